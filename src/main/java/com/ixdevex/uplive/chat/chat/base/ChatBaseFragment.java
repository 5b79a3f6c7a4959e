package com.ixdevex.uplive.chat.chat.base;

import com.ixdevex.uplive.base.BaseUpFragment;

/** The fragment of a chat screen. */
public abstract class ChatBaseFragment extends BaseUpFragment {

    /** True when the fragment used the back press itself. */
    public boolean handleBackPressed() {
        return false;
    }
}
