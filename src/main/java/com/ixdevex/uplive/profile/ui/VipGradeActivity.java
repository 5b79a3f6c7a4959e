package com.ixdevex.uplive.profile.ui;

import com.cia.lv.R;

import unnamed.SimplePageActivity;

/** The VIP grade page (its first-commit VipGradeFragment waits for its VipGradeManager). */
public class VipGradeActivity extends SimplePageActivity {

    @Override
    protected int titleRes() {
        return R.string.vip_grade_page_title;
    }
}
