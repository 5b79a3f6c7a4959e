/*
 * Loads the saved reply into the text field when the screen opens and, on save, stores the trimmed
 * text, shows a toast and closes the screen.
 */
package com.ixdevex.uplive.profile.autoresponse;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.cia.lv.R;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.base.UpToolBar;

import unnamed.UserPrefs;

/** The host's automatic reply to new messages: its text, kept for the user. */
public class AutoResponseActivity extends BaseUpActivity {

    /**
     * Prefix of the preferences key; the user id is appended, so each account on the device keeps
     * its own reply.
     */
    static final String KEY = "autoReplyText";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_response);
        UpToolBar toolBar = new UpToolBar(findViewById(android.R.id.content), this);
        toolBar.setTitleRes(R.string.profile_auto_response);
        toolBar.initBackNavigation();
        SharedPreferences prefs = UserPrefs.getNamedPrefs(UserPrefs.spName);
        EditText text = findViewById(R.id.editAutoReply);
        // Falls back to empty text when nothing has been saved for this user.
        text.setText(prefs.getString(KEY + UserPrefs.getUserId(), ""));
        findViewById(R.id.btnAutoReplySave).setOnClickListener(v -> {
            // The key is rebuilt from the user id at tap time; apply writes in the background, so
            // finish does not wait for the disk.
            prefs.edit().putString(KEY + UserPrefs.getUserId(), text.getText().toString().trim()).apply();
            Toast.makeText(this, R.string.edit_success, Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
