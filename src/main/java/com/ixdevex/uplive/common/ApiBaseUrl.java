package com.ixdevex.uplive.common;

import android.text.TextUtils;

import unnamed.UserPrefs;

/**
 * Where the app's API hosts come from, applied by the app's start: first the environment that
 * APIConfigs' environment dialog saved (switchEnvironment, stored as PRODUCT 1, STAGE 0, DEV 2),
 * then the setting {@value #PROPERTY}, a system property with a base URL (e.g.
 * http://127.0.0.1:8080, the stand-in backend of stubs/server): when it is set, changeDomain moves
 * the API URLs (and the upload host) to it and switchEnvironment(PRODUCT) rebuilds the root, sms
 * and account URLs from it.
 */
public final class ApiBaseUrl {

    public static final String PROPERTY = "lv.api.base";

    private ApiBaseUrl() {
    }

    public static void apply() {
        int saved = UserPrefs.getNamedPrefs(UserPrefs.spName).getInt("environment", 1);
        APIConfigs.switchEnvironment(saved == 0 ? APIConfigs.Environment.STAGE
                : saved == 2 ? APIConfigs.Environment.DEV : APIConfigs.Environment.PRODUCT);
        String base = System.getProperty(PROPERTY);
        if (!TextUtils.isEmpty(base)) {
            APIConfigs.UPLOAD_HOST = base;
            APIConfigs.changeDomain(base);
            APIConfigs.switchEnvironment(APIConfigs.Environment.PRODUCT);
        }
    }
}
