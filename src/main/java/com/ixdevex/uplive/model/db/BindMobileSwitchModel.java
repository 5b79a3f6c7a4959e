/*
 * A plain bean holding a country code and an actions string, both null until set; actions is
 * stored as given, with no parsing here.
 */
package com.ixdevex.uplive.model.db;

public class BindMobileSwitchModel {
    private String countryCode;
    private String actions;

    public BindMobileSwitchModel() {
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getActions() {
        return this.actions;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }

}
