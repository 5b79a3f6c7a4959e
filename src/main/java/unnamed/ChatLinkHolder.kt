/*
 * A chat message view holder that decides, by message type, whether a row is clickable, shown as
 * rich text, and what a tap does. Types 53 and 1003, and type 45 notices with snType 32, always
 * count as links that open msgContent. Type 53 rows also get a span whose click forwards the
 * stored URL to the manager as message 4075 and sets hasClickLink. resetLinkState reads that flag
 * once and clears it. Other types fall back to the model's flags or the base holder.
 */
package unnamed

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem
import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder
import com.cia.lv.R

class ChatLinkHolder(manager: FragmentPresenter2?) : LiveMsgChatBaseHolder(manager) {

    /**
     * When set, the next resetLinkState call clears it and returns, skipping its type 53 and 58
     * URL jump.
     */
    var hasClickLink = false

    // Sends the URL stored under key 9, if there is one, to the manager
    private fun jumpToCrowdUrl(): Boolean {
        Logger.debug("jumpToCrowedUrl ")
        if (MessageExtras.get(9) != null) {
            val url = MessageExtras.get(9) as String
            Logger.debug("jumpToCrowedUrl url $url")
            manager.sendMessage(manager.obtainMessage(4075, url))
            // A true result ends resetLinkState early for type 1004 rows.
            return true
        }
        return false
    }

    override fun onContentClick() {
        if (model == null) {
            super.onContentClick()
            return
        }

        // isClickable and isPlainText repeat these type checks, so keep all three in step; a type
        // 45 notice with another snType falls through to hasLink.
        when (model.type) {
            45 -> //系统消息
            {
                if ((model.message as ConnectorSystem.SystemNotice).snType == 32) {
                    openLink(model.msgContent.toString())
                    return
                }
            }
            53, 1003 //点击链接
            -> {
                openLink(model.msgContent.toString())
                return
            }
        }

        if (model.hasLink()) {
            openLink(model.msgContent.toString())
            return
        }

        super.onContentClick()
    }

    override fun isClickable(): Boolean {
        if (model == null) {
            return super.isClickable()
        }

        when (model.type) {
            45 -> //系统消息
            {
                if ((model.message as ConnectorSystem.SystemNotice).snType == 32) {
                    return true
                }
            }
            53, 1003 //点击链接
            -> return true
        }

        // A type 1004 row, for example, is clickable only when isUnclickable() is false.
        return !model.isUnclickable()
    }

    override fun bindModel(event: AnchorEvent?) {
        super.bindModel(event)

        if (event != null) {
            when(event.type) {
                // Only type 53 events get the clickable span, labelled with the click_to_join
                // string.
                53 ->
                    setClickableText(object : LiveMsgChatBaseHolder.LinkSpan.OnLinkClickListener() {
                        override fun onLinkClick(link: String?) {
                            jumpToCrowdUrl()
                            hasClickLink = true
                        }
                    }, true, manager.getString(R.string.click_to_join))
            }
        }
    }

    override fun isPlainText(): Boolean {
        if (model == null) {
            return super.isPlainText()
        }

        when (model.type) {
            45 -> //系统消息
            {
                if ((model.message as ConnectorSystem.SystemNotice).snType == 32) {
                    return false
                }
            }
            53, 1003 //点击链接
            -> return false
        }

        return model.isPlainText()
    }

    override fun getCustomizeText(): String {
        if (model == null) {
            return super.getCustomizeText()
        }

        if (model.type == 45) {
            if ((model.message as ConnectorSystem.SystemNotice).snType == 23) {
                return whiteNoColonText
            }
        }

        // A positive textId picks a string resource; zero or negative defers to the base text.
        return if (model.textId > 0) {
            manager.getString(model.textId)
        } else {
            super.getCustomizeText()
        }
    }

    override fun getMsgContent(): CharSequence {
        return model.msgContent
    }

    override fun getText(type: Int): String {
        return super.getText(type)
    }

    override fun resetLinkState() {
        // A type 45 notice with snType 22 posts message 4100 and does not stop the later checks.
        if (model != null && model.type == 45 && (model.message as ConnectorSystem.SystemNotice).snType == 22) {
            manager.sendEmptyMessage(4100)
        }
        if (model != null && model.type == 1004 && jumpToCrowdUrl()) {
            return
        }
        if (hasClickLink) {
            hasClickLink = false
            return
        }
        if (model != null ) {
            val type = model.type
            if (type == 53 || type == 58) {
                jumpToCrowdUrl()
            }
        }
    }
}
