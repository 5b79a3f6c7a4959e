package com.ixdevex.uplive.profile.ui;

import com.cia.lv.R;

import unnamed.SimplePageActivity;

/** The withdrawal records (its first-commit WithdrawRecordsFragment waits for its WithdrawRecordsViewHelper). */
public class WithdrawRecordsActivity extends SimplePageActivity {

    @Override
    protected int titleRes() {
        return R.string.withdraw_records_page_title;
    }
}
