/*
 * Renders one comment row in a feed and turns taps on it into messages for the presenter. setDatas
 * stores the item as the row's tag, shows the author flag and calls bindContent, which fills the
 * avatar, name, time, VIP tags and a body built by buildReplyContent; when the comment replies to
 * a user, the body carries a colored, tappable name that opens that user's profile. onClick and
 * onLongClick read the row tag back, so they only act after setDatas has run. A long press shows a
 * menu of string resource ids from buildMenuItems, and handleMenuAction turns the chosen id into a
 * reply, report or delete message.
 */
package com.ixdevex.uplive.feed.common;

import android.content.DialogInterface;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.proto.DynamicReport;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppNavigator;
import unnamed.AlertDialogBuilder;
import unnamed.AvatarFrameDecorator;
import unnamed.Analytics;
import unnamed.CommentModel;
import unnamed.ConfigUtils;
import unnamed.FeedItem;
import unnamed.FragmentPresenter2;
import unnamed.ImageUrlUtil;
import unnamed.LoginDialogManager;
import unnamed.Logger;
import unnamed.PremiumUtil;
import unnamed.ReportDialog;
import unnamed.StringFormatter;
import unnamed.TextFormatter;
import unnamed.TextMovementUtils;
import unnamed.TimeFormatter;
import unnamed.UserPrefs;

@NBSInstrumented
public class CommentHolder extends FeedBaseHolder implements View.OnClickListener, View.OnLongClickListener {

    private TextView nameView;

    private TextView contentView;

    private TextView timeView;
    private SimpleDraweeView avatarView;
    public View nameFlagView;

    /**
     * Color applied to the reply-target name; read once in initView.
     */
    private int replyColor;
    private AvatarFrameDecorator avatarFrameView;
    private VipGradeTagView vipTagView;

    public CommentHolder(FragmentPresenter2 manager, View rootView) {
        super(manager, rootView);
    }

    /**
     * Builds the body text by filling a localized HTML template, parsing it, and replacing each
     * parsed link with custom spans that open a profile instead of a URL.
     */
    private CharSequence buildReplyContent(@NonNull CommentModel model) {
        FeedUserModel userModel = model.getReplyUser();
        if (userModel != null && userModel.getUid() > 0) {
            //按from/to设置结果的显示格式
            String replyFormat = manager.getString(R.string.feed_reply_to_with_content);
            // Wraps the first placeholder in an anchor whose href is the reply user's uid; for uid
            // 42 it becomes <a href='42'>%1$s</a>, and that "42" later reaches ReplyClickSpan as
            // its uid string.
            replyFormat = replyFormat.replace("%1$s", "<a href='" + userModel.getUid() + "'>%1$s</a>");
            //用户名与评论内容需转义, 避免被当作html解析
            String userName = userModel.getUserName();
            CharSequence content = TextFormatter.format(model.getContent());
            // A null name or null content is passed on as null rather than escaped.
            replyFormat = StringFormatter.format(replyFormat, userName == null ? null : Html.escapeHtml(userName), content == null ? null : Html.escapeHtml(content));
            Spanned result = Html.fromHtml(replyFormat);
            SpannableStringBuilder styleReplyText = new SpannableStringBuilder(result);
            // Html.fromHtml turns each anchor into a URLSpan; every one is swapped for a click
            // span, an underline remover and the reply color over the same range, and then
            // removed, so tapping it never tries to open "42" as a URL.
            URLSpan[] spans = styleReplyText.getSpans(0, replyFormat.length(), URLSpan.class);
            for (URLSpan urlSpan : spans) {
                styleReplyText.setSpan(new ReplyClickSpan(urlSpan.getURL()), styleReplyText.getSpanStart(urlSpan), styleReplyText.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                styleReplyText.setSpan(new NoUnderlineSpan(), styleReplyText.getSpanStart(urlSpan), styleReplyText.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                styleReplyText.setSpan(new ForegroundColorSpan(replyColor), styleReplyText.getSpanStart(urlSpan), styleReplyText.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                styleReplyText.removeSpan(urlSpan);
            }
            return styleReplyText;
        }
        // With no reply user, or a uid of 0 or below, the plain formatted content is shown without
        // any link.
        return TextFormatter.format(model.getContent());
    }

    @Override
    public void initView(View rootView) {
        // The two-argument FeedBaseHolder constructor calls initView while the superclass
        // constructor is still running, before any field initializers of this class; the fields
        // assigned here must stay without initializers or those would overwrite these views.
        super.initView(rootView);
        avatarView = rootView.findViewById(R.id.sdAvatar);
        nameView = rootView.findViewById(R.id.commentName);
        contentView = rootView.findViewById(R.id.commentContent);
        timeView = rootView.findViewById(R.id.commentTime);

        nameFlagView = rootView.findViewById(R.id.commentNameFlag);


        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        avatarView.setOnClickListener(this);

        // The movement method lets taps reach the ClickableSpans in the text; the content view
        // also gets the holder's click and long-click listeners, so a tap outside a span acts like
        // a tap on the row.
        contentView.setMovementMethod(TextMovementUtils.Companion.getInstance());
        contentView.setOnLongClickListener(this);
        contentView.setOnClickListener(this);
        replyColor = ContextCompat.getColor(rootView.getContext(), R.color.orange_lighter);
        avatarFrameView = new AvatarFrameDecorator(rootView);
        vipTagView =  rootView.findViewById(R.id.vipGradeTagView);
    }

    /**
     * 构建菜单
     *
     * @param model         评论
     * @param commentUserId 动态发布者uid
     * @return 菜单文字资源id
     */
    @NonNull
    public List<Integer> buildMenuItems(CommentModel model, long commentUserId) {
        // commentUserId is the feed owner's uid at the call site. If the viewer owns the feed,
        // they get reply and delete for their own comment, or reply, report and delete for someone
        // else's; otherwise their own comment gets reply and delete, and someone else's gets reply
        // and report.
        long currentUid = UserPrefs.getUserId();
        List<Integer> items = new ArrayList<>();


        if (commentUserId == currentUid) {
            //动态发布者为自己
            if (model.getUid() == UserPrefs.getUserId()) {
                //评论者为自己
                items.add(R.string.live_reply);
                items.add(R.string.chat_action_delete);
            } else {
                //评论者为他人
                items.add(R.string.live_reply);
                items.add(R.string.profile_report);
                items.add(R.string.chat_action_delete);
            }
        } else if (model.getUid() == UserPrefs.getUserId()) {
            //评论者为自己
            items.add(R.string.live_reply);

            items.add(R.string.chat_action_delete);
        } else {
            //评论者为其他人
            items.add(R.string.live_reply);
            items.add(R.string.profile_report);


            // Delete is added for someone else's comment on someone else's feed only when the
            // delComment config switch is on.
            if (ConfigUtils.isEnabled("delComment")) {
                items.add(R.string.chat_action_delete);

            }
        }
        return items;
    }

    public void handleMenuAction(int textRes, int position, CommentModel model) {
        // Dispatches on the same string resource ids that buildMenuItems put into the menu, so
        // adding a menu entry needs a matching branch here.
        if (textRes == R.string.live_reply) {
            openComment(model);//回复
        } else if (textRes == R.string.profile_report) {
            ReportDialog.showReportDialog(manager.context, new ReportDialog.ReportListener() {
                @Override
                public void onReasonSelected(DialogInterface dialog, int which) {
                    // The report request carries the comment's rid, feed id, author uid and the
                    // index of the chosen reason as report type, and goes to the presenter as
                    // message 14.
                    DynamicReport.Request req = DynamicReport.Request.newBuilder()
                            .setRid(model.getRid())
                            .setDynamicId(model.getDynamicId())
                            .setDynamicType(3)
                            .setAccessUid(model.getUid())
                            .setReportType(which)
                            .build();
                    manager.sendMessage(Message.obtain(manager, 14, req));
                }
            });
        } else if (textRes == R.string.chat_action_delete) {
            // Delete hands the whole model to the presenter as message 11.
            manager.sendMessage(Message.obtain(manager, 11, model));//删除
        }

    }

    public void openComment(CommentModel model) {
        // Message code 1 with the model; onClick sends the same code for a tap on the row.
        manager.sendMessage(Message.obtain(manager, 1, model));
    }

    public void bindContent(final CommentModel model) {
        // A null model changes nothing, so the views keep whatever was bound before.
        if (model != null) {
            String userAvatar = model.getAvatar();

            userAvatar = ImageUrlUtil.resize(userAvatar, "_80_80");


            avatarView.setImageURI(userAvatar);

            nameView.setText(model.getUserName());

            contentView.setText(buildReplyContent(model));

            timeView.setText(TimeFormatter.format(timeView.getContext(), model.getCreateTime()));
            FeedUserModel userModel=model.getUserModel();
            // The avatar frame and VIP tag are only updated when a user model is present; without
            // one a recycled row keeps the previous values.
            if (userModel != null) {
                avatarFrameView.bind(userModel.getVipLevel(), PremiumUtil.isPremium(userModel.getPremiumInfo()), userModel.getFixedAvartarFramInfo());
                vipTagView.setGrade(userModel.getVipLevel());
                vipTagView.setShowMember(PremiumUtil.isPremium(userModel.getPremiumInfo()));
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The tag is set at the end of setDatas; before that it is null and every tap is ignored.
        FeedItem item = (FeedItem) itemView.getTag();
        if (item != null && item.comment != null) {
            if (view.getId() == R.id.sdAvatar) {
                //头像，打开用户
                AppNavigator.openProfileByUid(view.getContext(), item.comment.getUid());
            } else {
                //打开评论
                if (LoginDialogManager.startGuestLogin(manager.getActivity())) {
                    // When startGuestLogin returns true the tap goes to the login flow and no
                    // message is sent; the tracking exit call still has to run before returning.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                manager.sendMessage(Message.obtain(manager, 1, item.comment));

                // The analytics event fires only after the message has been sent, never for guest
                // taps.
                Analytics.onEvent(manager.context, "feed_details_comment_list_click");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onLongClick(View view) {
        NBSActionInstrumentation.onLongClickEventEnter(view, this);
        final FeedItem item = (FeedItem) itemView.getTag();
        if (item != null && item.comment != null) {
            // Guest taps start the login flow and still return true, so the long press is consumed
            // and no menu appears.
            if (LoginDialogManager.startGuestLogin(manager.getActivity())) {
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }

            AlertDialogBuilder builder = new AlertDialogBuilder(manager.context);
            // The list is kept final so the dialog's index i maps back to its resource id in
            // handleMenuAction.
            final List<Integer> items = buildMenuItems(item.comment, item.feedOwnerUid);

            builder.showItems(items, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialogInterface, int i) {
                    VdsAgent.onClick(this, dialogInterface, i);
                    handleMenuAction(items.get(i), i, item.comment);
                }
            });
            NBSActionInstrumentation.onLongClickEventExit();
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }
        NBSActionInstrumentation.onLongClickEventExit();
        return false;
    }

    @Override
    public void setDatas(@NonNull FeedItem item) {
        super.setDatas(item);

        CommentModel model = item.comment;

        // The flag is shown when the commenter's uid equals the feed owner's uid.
        int visibility = model.getUid() == item.feedOwnerUid ? View.VISIBLE : View.GONE;
        nameFlagView.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(nameFlagView, visibility);

        bindContent(model);

        // Stored last, as the click handlers read the item back from this tag.
        itemView.setTag(item);
    }


    /**
     * Set over the same range as ReplyClickSpan in buildReplyContent; it turns underlining off in
     * the text paint.
     */
    public class NoUnderlineSpan extends CharacterStyle implements UpdateAppearance {
        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setUnderlineText(false);
        }
    }

    @NBSInstrumented
    public class ReplyClickSpan extends ClickableSpan {
        /**
         * The anchor's href text from buildReplyContent, parsed as a uid on each tap.
         */
        private String uid;

        public ReplyClickSpan(String uid) {
            this.uid = uid;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // An href that is not a number throws NumberFormatException, which is logged and the
            // tap then does nothing.
            try {
                //匹配uid, 打开用户
                long newUid = Long.parseLong(uid);
                AppNavigator.openProfileByUid(view.getContext(), newUid);
            } catch (Exception e) {
                Logger.error(e);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
