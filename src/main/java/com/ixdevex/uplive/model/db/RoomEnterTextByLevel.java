package com.ixdevex.uplive.model.db;

/** A room entrance text of the room's configuration: for a grade step or for a label, with its animation. */
public class RoomEnterTextByLevel {

    private int grade;
    private String label;
    private String text;
    private String animation;

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    @Override
    public String toString() {
        return "RoomEnterTextByLevel{grade=" + grade + ", label=" + label + ", animation=" + animation + "}";
    }
}
