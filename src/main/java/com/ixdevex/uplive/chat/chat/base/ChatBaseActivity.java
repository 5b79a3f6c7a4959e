package com.ixdevex.uplive.chat.chat.base;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;

/**
 * The screen of a chat: it hosts the chat's fragment, and back first goes to the fragment, which may
 * keep it (to close a panel of the input bar).
 */
public abstract class ChatBaseActivity extends BaseSimpleActivity<BaseFragment> {

    /** The kind of chat the screen shows; a chat with customer service says so. */
    public String getChatType() {
        return "chat";
    }

    @Override
    public void onBackPressed() {
        if (fragment instanceof ChatBaseFragment && ((ChatBaseFragment) fragment).handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
