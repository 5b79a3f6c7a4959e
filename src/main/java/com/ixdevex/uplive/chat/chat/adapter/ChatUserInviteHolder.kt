/*
 * Shows a chat invite message as a TextView holding the message text with a clickable link string
 * appended. setDatas works out a VIP level, builds a SpannableString and puts an InviteLinkSpan
 * over only the appended link part. The VIP level is the current user's own grade when the sender
 * is that user; otherwise it comes from the data controller's user info, defaulting to 0. Tapping
 * the link reads uid and roomId from the message's JSON bizBody and opens the live watch screen.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.chat.chat.base.ChatBaseDC
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.cia.lv.R
import com.google.gson.JsonParser

import unnamed.AppNavigator
import unnamed.FragmentPresenter2
import unnamed.UserPrefs

open class ChatUserInviteHolder(presenter: FragmentPresenter2?, view: View?) : ChatItemHolder(presenter, view) {
    lateinit var textView: TextView

    override fun getNonNullTextView(): TextView {
        return textView
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.chat_content_text_in, container, false)
        // The layout root must be a TextView or this cast throws; createView has to run before
        // setDatas because textView is lateinit.
        textView = view as TextView
        return textView
    }

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
        val vipLevel: Int = if (data.sid == UserPrefs.getUserId()) {
            UserPrefs.getUserVipGrade()
        } else {
            (manager.getDataController() as ChatBaseDC?)?.getUserInfo(data.sid)?.vipLevel ?: 0
        }
        // If the message is null, sb is null and the text is cleared.
        val content = data.message as IMMsgContent.MsgGotoText?
        val sb = content?.run {
            SpannableString(this.content + manager.getString(R.string.invite_user_link))
                    .also {
                        // The span starts where the message text ends, so only the link is
                        // clickable: text "Join" (4 chars) plus link "Go" gives a span from 4 to
                        // 6.
                        it.setSpan(InviteLinkSpan(this, this@ChatUserInviteHolder, data, vipLevel), this.content.length, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
        }

        textView.text = sb
    }

    /**
     * Link appended to the invite text; opens the live room described in the message body.
     */
    class InviteLinkSpan(val text: IMMsgContent.MsgGotoText, val holder: ChatUserInviteHolder, val model: BaseChatModel, val vipLevel: Int) : ClickableSpan() {

        override fun onClick(view: View) {
            val activity = holder.manager.activity
            val model = LiveListModel()
            val jsonObject = JsonParser().parse(text.bizBody).asJsonObject
            // A missing uid falls back to the sender's sid, and a missing roomId falls back to 0.
            model.uid = if (jsonObject.has("uid")) jsonObject.get("uid").asLong else this.model.sid
            model.roomId = if (jsonObject.has("roomId")) jsonObject.get("roomId")?.asLong else 0L
            AppNavigator.openLiveWatchWithRegisterType(activity, model, 1)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Below level 10 the default link color is kept; super then draws the text in
            // ds.linkColor.
            if (vipLevel >= 10) {
                ds.linkColor = Color.WHITE
            }
            super.updateDrawState(ds)
        }
    }
}
