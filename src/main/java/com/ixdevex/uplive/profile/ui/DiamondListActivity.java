package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.profile.diamond.WalletFragment;
import com.ixdevex.uplive.profile.ui.fragment.DiamondListFragment;

import unnamed.DiamondListMode;

/**
 * The user's diamonds: the wallet (diamonds and coins) in wallet mode, else the diamond recharge
 * list with the balance.
 */
public class DiamondListActivity extends BaseSimpleActivity<BaseUpFragment> {

    @Override
    public BaseUpFragment createFragment() {
        return DiamondListMode.isWalletMode() ? WalletFragment.Companion.newInstance() : DiamondListFragment.newInstance();
    }
}
