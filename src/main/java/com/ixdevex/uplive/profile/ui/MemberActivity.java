package com.ixdevex.uplive.profile.ui;

import com.cia.lv.R;

import unnamed.SimplePageActivity;

/** The membership page (its first-commit MemberFragment waits for its MemberManager). */
public class MemberActivity extends SimplePageActivity {

    @Override
    protected int titleRes() {
        return R.string.member_page_title;
    }
}
