package com.ixdevex.uplive.profile.ui;

import com.cia.lv.R;

import unnamed.SimplePageActivity;

/** The ranks page (its first-commit RankFragment waits for its RankManager). */
public class RankActivity extends SimplePageActivity {

    @Override
    protected int titleRes() {
        return R.string.rank_page_title;
    }
}
