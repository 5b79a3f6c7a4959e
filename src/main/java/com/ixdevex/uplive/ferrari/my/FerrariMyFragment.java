/*
 * Shows the car shop's garage page, the cars the user owns, by handing its view and behaviour to
 * FerrariMyManager. onCreateView stores that manager in the base class's delegate field and
 * returns the manager's content view as the fragment's root.
 */
package com.ixdevex.uplive.ferrari.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;

import unnamed.FerrariMyManager;

/** The car shop's garage page: the cars the user has; its view and work are FerrariMyManager's. */
public class FerrariMyFragment extends BaseUpFragment {

    public static FerrariMyFragment newInstance() {
        FerrariMyFragment fragment = new FerrariMyFragment();
        // An empty argument bundle means later getArguments calls find a bundle instead of null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        delegate = new FerrariMyManager(this, inflater, container);
        return delegate.getViewDelegate().getContentView();
    }
}
