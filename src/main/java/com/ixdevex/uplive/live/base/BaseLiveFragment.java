package com.ixdevex.uplive.live.base;

import com.ixdevex.uplive.base.BaseUpFragment;

import unnamed.LiveManager;
import unnamed.UpFragmentPresenter;

/** Base of a live room's page: its delegate is the room's presenter. */
public class BaseLiveFragment extends BaseUpFragment {

    /** The room's presenter (the same object as the base's delegate). */
    public LiveManager delegate;

    @Override
    public void setDelegate(UpFragmentPresenter delegate) {
        super.setDelegate(delegate);
        this.delegate = delegate instanceof LiveManager ? (LiveManager) delegate : null;
    }
}
