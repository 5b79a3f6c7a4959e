package com.ixdevex.uplive.model.db;

public class LiveNumberModel {
    public int amount;
    private String description;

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

}
