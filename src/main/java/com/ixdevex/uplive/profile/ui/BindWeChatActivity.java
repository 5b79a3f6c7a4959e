/*
 * Wraps BindWeChatFragment: the base activity receives it from createFragment, which calls the
 * fragment's static newInstance factory.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.BindWeChatFragment;

/** Shows the WeChat binding page (BindWeChatFragment). */
public class BindWeChatActivity extends BaseSimpleActivity<BindWeChatFragment> {

    @Override
    public BindWeChatFragment createFragment() {
        return BindWeChatFragment.newInstance();
    }
}
