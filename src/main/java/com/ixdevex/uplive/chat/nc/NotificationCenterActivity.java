/*
 * Gives BaseSimpleActivity its fragment: a NotificationCenterFragment built from an empty
 * MessageListParam, which carries no values.
 */
package com.ixdevex.uplive.chat.nc;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.chat.model.MessageListParam;

/** The notification centre (the own tab's messages row). */
public class NotificationCenterActivity extends BaseSimpleActivity<NotificationCenterFragment> {

    @Override
    public NotificationCenterFragment createFragment() {
        return NotificationCenterFragment.newInstance(new MessageListParam());
    }
}
