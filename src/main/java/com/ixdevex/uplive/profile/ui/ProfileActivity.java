package com.ixdevex.uplive.profile.ui;

import android.os.Bundle;

import com.cia.lv.R;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ResultResponse;

import unnamed.NetworkCallbacks;
import unnamed.ProfileNetApi;
import unnamed.SimplePageActivity;

/** A user's profile (the "uid" extra): name, signature, and the follow and fan counts. */
public class ProfileActivity extends SimplePageActivity {

    @Override
    protected int titleRes() {
        return R.string.profile_page_title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long uid = getIntent().getLongExtra("uid", 0L);
        new ProfileNetApi(this).getProfile(ProfileGet.Request.newBuilder().setVuid(uid).build(),
                (NetworkCallbacks.SuccessCallback<ProfileModel>) profile -> {
                    if (profile.getCode() != ResultResponse.Code.SC_SUCCESS) {
                        showEmpty(R.string.net_error);
                        return;
                    }
                    addLine(profile.getUsername());
                    addLine(profile.getSignature());
                    addLine(getString(R.string.profile_page_counts, profile.getFollowTotal(), profile.getFanTotal()));
                }, error -> showEmpty(R.string.net_error));
    }
}
