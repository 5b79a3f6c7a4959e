/*
 * Holds an amount together with its description and effect level, with plain accessors and no
 * logic.
 */
package com.ixdevex.uplive.model.db;

public class LiveNumberModel {
    /**
     * This field is public and also reachable through getAmount and setAmount, so both routes read
     * and write the same value.
     */
    public int amount;
    private String description;
    private int effectLevel;

    public LiveNumberModel() {
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEffectLevel() {
        return this.effectLevel;
    }

    public void setEffectLevel(int effectLevel) {
        this.effectLevel = effectLevel;
    }

}
