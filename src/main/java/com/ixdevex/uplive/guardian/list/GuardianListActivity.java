package com.ixdevex.uplive.guardian.list;

import android.os.Bundle;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.cia.lv.R;

/**
 * The user's guardians (the own tab's guardian row). Its page, GuardianListFragment, waits for its
 * delegates (GuardianListPresenter and the item pages'); until then the screen shows an empty list.
 */
public class GuardianListActivity extends BaseUpActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_container_trans);
    }
}
