package com.ixdevex.uplive.checkin;

import com.cia.lv.R;

import unnamed.SimplePageActivity;

/** The daily check-in page (its first-commit CheckinFragment waits for its CheckinPresenter). */
public class CheckinActivity extends SimplePageActivity {

    @Override
    protected int titleRes() {
        return R.string.checkin_page_title;
    }
}
