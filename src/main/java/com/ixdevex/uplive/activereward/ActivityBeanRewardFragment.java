package com.ixdevex.uplive.activereward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;

/**
 * The bean-level activity's reward page (delegate ActivityBeanRewardPresenter: the user's level
 * and each level's reward and privilege, from the backend), shown as the reward tab of the home's
 * dynamic page and by ActivityBeanRewardActivity.
 */
public final class ActivityBeanRewardFragment extends BaseUpFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public ActivityBeanRewardFragment newInstance() {
            return new ActivityBeanRewardFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        delegate = new ActivityBeanRewardPresenter(this, inflater, container);
        return delegate.getDataController().getRootView();
    }
}
