package com.ixdevex.uplive.chat.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The answer of the group permission endpoint (APIConfigs.groupPermissionUrl) as the app keeps it
 * (UserPrefs.getGroupPermissionResponse): JSON whose "hadPermission" says whether the user may
 * create a chat group.
 */
public class GroupPermissionResponse {

    public String permissionModel;

    public boolean hadPermission() {
        if (TextUtils.isEmpty(permissionModel)) {
            return false;
        }
        try {
            return new JSONObject(permissionModel).optBoolean("hadPermission");
        } catch (Exception e) {
            return false;
        }
    }
}
