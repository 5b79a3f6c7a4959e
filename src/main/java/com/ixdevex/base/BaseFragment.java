package com.ixdevex.base;

import androidx.fragment.app.Fragment;

/** Base of every fragment of the app. */
public class BaseFragment extends Fragment {

    /** The fragment's own view (null before it is created). */
    public android.view.View getContentView() {
        return getView();
    }
}
