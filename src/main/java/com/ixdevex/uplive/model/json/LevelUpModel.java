/*
 * Holds a grade with its exp bounds and derives a percent from them. getCurrentProgress reads exp,
 * currentExp and nextExp, so all three must be set before it is called.
 */
package com.ixdevex.uplive.model.json;

public class LevelUpModel {
    private int grade;
    private long exp;
    private long currentExp;
    private long nextExp;
    private boolean hasPlayAni;

    public LevelUpModel() {
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public long getExp() {
        return this.exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public long getCurrentExp() {
        return this.currentExp;
    }

    public void setCurrentExp(long currentExp) {
        this.currentExp = currentExp;
    }

    public long getNextExp() {
        return this.nextExp;
    }

    public void setNextExp(long nextExp) {
        this.nextExp = nextExp;
    }

    public boolean getHasPlayAni() {
        return this.hasPlayAni;
    }

    public void setHasPlayAni(boolean hasPlayAni) {
        this.hasPlayAni = hasPlayAni;
    }

    /** Percent (0-100) of the way from this grade's exp to the next grade's. */
    public int getCurrentProgress() {
        // Example: exp 150, currentExp 100 and nextExp 300 give a span of 200 and (50 * 100) / 200
        // = 25. Integer division drops the remainder, so 199/200 of the way gives 99.
        long span = nextExp - currentExp;
        // A zero or negative span would divide by zero or flip the sign, so it yields 0, as does
        // an unset nextExp.
        if (span <= 0L || nextExp == 0L) {
            return 0;
        }
        // The 0-100 range holds only while currentExp <= exp <= nextExp; the result is not
        // clamped.
        return (int) ((exp - currentExp) * 100L / span);
    }
}
