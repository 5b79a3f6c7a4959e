/*
 * Generic host for a single fragment. onCreate sets the container layout, then initFragment either
 * reuses the fragment the manager already holds under FRAGMENT_TAG or asks the subclass for a new
 * one and adds it to R.id.container. The public fragment field is assigned only in initFragment.
 */
package com.ixdevex.uplive.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.ixdevex.base.BaseFragment;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * BaseSimpleActivity
 *
 * @description BaseSimpleActivity 作为Fragment容器
 */

public abstract class BaseSimpleActivity<T extends BaseFragment> extends BaseUpActivity {

    private boolean userVisible = false;
    private long timestamp = 0L;
    private String tag = "";

    public T fragment;
    public static final String FRAGMENT_TAG = "BaseSimpleActivity_fragment_tag";

    @Override
    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    public abstract T createFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_container_trans);
        initFragment();
    }

    public void initFragment(){
        // Unchecked cast. After recreation the manager restores the old fragment under this tag,
        // and finding it first avoids adding a second copy.
        fragment = (T) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = createFragment();
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            FragmentTransaction addTransaction = mFragmentTransaction.add(R.id.container, fragment,FRAGMENT_TAG);
            // Reports the add to the GrowingIO agent with the same container, fragment and tag,
            // before commit.
            VdsAgent.onFragmentTransactionAdd(mFragmentTransaction, R.id.container, fragment, FRAGMENT_TAG, addTransaction);
            // commit only schedules the transaction, so the fragment's view does not exist yet
            // when onCreate returns.
            addTransaction.commit();
        }
    }

    public T getFragment() {
        return fragment;
    }
}
