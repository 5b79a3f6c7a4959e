/*
 * Holds one country's code, a phone value, an integer flag and its display name in many languages,
 * and picks the name to show for the app's current language setting. getCountryNameByLanguage
 * reads the static AppState.language and maps a handful of locale tags to the matching name field,
 * falling back to the English name. Instances are filled through the long positional constructor
 * or through the setters.
 */
package com.ixdevex.uplive.model.db;

import android.text.TextUtils;

import unnamed.AppState;

public class CountryModel {
    /**
     * 国家编码
     */
    private String countrycode;

    /**
     * The English name doubles as the fallback for every language that has no matching branch or
     * an empty entry in getCountryNameByLanguage.
     */
    private String enUS;

    private String zhCN;

    private String zhTW;

    private String jaJP;

    private String viVN;

    private String arEG;

    private String frFR;

    private String ptPT;

    private String ruRU;

    /**
     * KR, ES and ID are chosen for the ko-KR, es-ES and id-ID settings; AT, CH, TR, MY, BE and TH
     * are only stored and exposed through accessors, and the language lookup never returns them.
     */
    private String KR;

    private String AT;

    private String ES;

    private String CH;

    private String TR;

    private String ID;

    private String MY;

    private String BE;

    private String TH;

    private String phone;

    private int isAR;



    /**
     * A missing or "auto" setting selects English directly; zh-TW and zh-HK share the zhTW name;
     * any other unlisted tag, such as th-TH, leaves the name empty. The final check replaces any
     * empty or null choice with enUS, so a ja-JP setting with a null jaJP value yields the English
     * name, and the result is empty or null only when enUS itself is.
     */
    public String getCountryNameByLanguage() {
        String showName = "";

        // Tags are matched exactly and case-sensitively, so en-us or zh-hk fall through to the
        // empty default and then to English.
        if (TextUtils.isEmpty(AppState.language) || AppState.language.equals("auto")) {
            showName = enUS;
        } else if (AppState.language.equals("zh-CN")) {
            showName = zhCN;
        } else if (AppState.language.equals("zh-TW") || AppState.language.equals("zh-HK")) {
            showName = zhTW;
        } else if (AppState.language.equals("en-US")) {
            showName = enUS;
        } else if (AppState.language.equals("ja-JP")) {
            showName = jaJP;
        } else if (AppState.language.equals("ar-EG")) {
            showName = arEG;
        } else if (AppState.language.equals("vi-VN")) {
            showName = viVN;
        } else if (AppState.language.equals("fr-FR")) {
            showName = frFR;
        } else if (AppState.language.equals("ru-RU")) {
            showName = ruRU;
        } else if (AppState.language.equals("id-ID")) {
            showName = ID;
        } else if (AppState.language.equals("pt-PT")) {
            showName = ptPT;
        } else if (AppState.language.equals("ko-KR")) {
            showName = KR;
        } else if (AppState.language.equals("es-ES")) {
            showName = ES;
        } else {
            showName = "";
        }
        if (TextUtils.isEmpty(showName)) {
            showName = enUS;
        }
        return showName;
    }

    /**
     * Arguments are positional and mostly Strings, so they must follow the field order exactly;
     * swapping two names compiles but stores each under the other language.
     */
    public CountryModel(String countrycode, String enUS, String zhCN, String zhTW,
                        String jaJP, String viVN, String arEG, String frFR, String ptPT,
                        String ruRU, String KR, String AT, String ES, String CH, String TR,
                        String ID, String MY, String BE, String TH, String phone,
                        int isAR) {
        this.countrycode = countrycode;
        this.enUS = enUS;
        this.zhCN = zhCN;
        this.zhTW = zhTW;
        this.jaJP = jaJP;
        this.viVN = viVN;
        this.arEG = arEG;
        this.frFR = frFR;
        this.ptPT = ptPT;
        this.ruRU = ruRU;
        this.KR = KR;
        this.AT = AT;
        this.ES = ES;
        this.CH = CH;
        this.TR = TR;
        this.ID = ID;
        this.MY = MY;
        this.BE = BE;
        this.TH = TH;
        this.phone = phone;
        this.isAR = isAR;
    }

    /**
     * Leaves every field null and isAR at 0 until the setters fill them; getCountryNameByLanguage
     * then returns null for any language setting.
     */
    public CountryModel() {
    }


    public String getEnUS() {
        return this.enUS;
    }

    public void setEnUS(String enUS) {
        this.enUS = enUS;
    }

    public String getZhCN() {
        return this.zhCN;
    }

    public void setZhCN(String zhCN) {
        this.zhCN = zhCN;
    }

    public String getZhTW() {
        return this.zhTW;
    }

    public void setZhTW(String zhTW) {
        this.zhTW = zhTW;
    }

    public String getJaJP() {
        return this.jaJP;
    }

    public void setJaJP(String jaJP) {
        this.jaJP = jaJP;
    }

    public String getViVN() {
        return this.viVN;
    }

    public void setViVN(String viVN) {
        this.viVN = viVN;
    }

    public String getArEG() {
        return this.arEG;
    }

    public void setArEG(String arEG) {
        this.arEG = arEG;
    }

    public String getFrFR() {
        return this.frFR;
    }

    public void setFrFR(String frFR) {
        this.frFR = frFR;
    }

    public String getPtPT() {
        return this.ptPT;
    }

    public void setPtPT(String ptPT) {
        this.ptPT = ptPT;
    }

    public String getRuRU() {
        return this.ruRU;
    }

    public void setRuRU(String ruRU) {
        this.ruRU = ruRU;
    }

    public String getKR() {
        return this.KR;
    }

    public void setKR(String KR) {
        this.KR = KR;
    }

    public String getAT() {
        return this.AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    public String getES() {
        return this.ES;
    }

    public void setES(String ES) {
        this.ES = ES;
    }

    public String getCH() {
        return this.CH;
    }

    public void setCH(String CH) {
        this.CH = CH;
    }

    public String getTR() {
        return this.TR;
    }

    public void setTR(String TR) {
        this.TR = TR;
    }

    public int getIsAR() {
        return this.isAR;
    }

    public void setIsAR(int isAR) {
        this.isAR = isAR;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountrycode() {
        return this.countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMY() {
        return this.MY;
    }

    public void setMY(String MY) {
        this.MY = MY;
    }

    public String getBE() {
        return this.BE;
    }

    public void setBE(String BE) {
        this.BE = BE;
    }

    public String getTH() {
        return this.TH;
    }

    public void setTH(String TH) {
        this.TH = TH;
    }

}
