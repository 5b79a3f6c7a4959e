package com.ixdevex.uplive.profile.ui;

import com.cia.lv.R;

import unnamed.SimplePageActivity;

/** The user's grade page (its first-commit GradeFragment waits for its GradeManager). */
public class GradeActivity extends SimplePageActivity {

    @Override
    protected int titleRes() {
        return R.string.grade_page_title;
    }
}
