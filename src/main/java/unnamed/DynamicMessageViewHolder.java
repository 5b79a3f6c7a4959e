/*
 * Binds one feed notification message to a list row showing the sender's name, avatar, date, cover
 * photo and a content line built from the message type. bindMessage stores the message in a field
 * that the row tap, avatar tap and long-press handlers read when they fire, so they act on
 * whichever message was bound last. Reply notifications turn an HTML anchor carrying the
 * replied-to user's uid into a UserLinkSpan that opens that profile. Like notifications draw an
 * icon in place of a text placeholder. Long-pressing offers deletion, which is announced as a
 * DeleteDynamicEvent rather than carried out here.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ixdevex.uplive.feed.details.FeedDetailsActivity;
import com.ixdevex.uplive.feed.message.AbstractFeedMessageViewHolder;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.proto.DynamicMessageOuterClass;
import com.ixdevex.uplive.widget.VerticalImageSpan;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DynamicMessageViewHolder extends AbstractFeedMessageViewHolder implements View.OnLongClickListener {
    private TextView nameView;
    private TextView contentView;
    private TextView dateView;
    private SimpleDraweeView photoView;
    private SimpleDraweeView avatarView;
    private ImageView videoIconView;
    private TextView deletedView;
    /**
     * Set by bindMessage and null until the first bind, which is why onLongClick checks it.
     */
    private DynamicMessageOuterClass.DynamicMessage message;

    public DynamicMessageViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.txtName);
        contentView = (TextView) itemView.findViewById(R.id.txtContent);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
        // (UserLinkSpan) placed in the reply text.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        dateView = (TextView) itemView.findViewById(R.id.txtDate);
        photoView = (SimpleDraweeView) itemView.findViewById(R.id.ivPhoto);
        avatarView = (SimpleDraweeView) itemView.findViewById(R.id.ivAvatar);
        videoIconView = (ImageView) itemView.findViewById(R.id.ivVideoIcon);
        deletedView = (TextView) itemView.findViewById(R.id.tvDeleted);
        // Registered once here because onLongClick reads the current message field, while the
        // click listeners in bindMessage are replaced on every bind.
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void bindMessage(DynamicMessageOuterClass.DynamicMessage message) {
        // Must be stored before the listeners below can fire, since they read this field rather
        // than the parameter.
        this.message = message;

        final Context context = itemView.getContext();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Only the rid is copied into the model handed to the details screen under the
                // "feedinfo" key.
                FeedInfoModel feedInfoModel = new FeedInfoModel();
                feedInfoModel.setRid(DynamicMessageViewHolder.this.message.getRid());
                AppNavigator.startActivity(itemView.getContext(), FeedDetailsActivity.class, "feedinfo", feedInfoModel);
                Analytics.onEvent("dynamic_notification_list_click");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        this.nameView.setText(message.getUserInfo().getUserName());
        // status 2: the message was deleted
        if (message.getMessageStatus() == 2) {
            contentView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(contentView, View.GONE);
            deletedView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(deletedView, View.VISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(contentView, View.VISIBLE);
            deletedView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(deletedView, View.GONE);
            switch (message.getDynamicMessageType()) {
                case 3:
                    // With no reply target (no user info, or a uid of 0), the sanitized comment is
                    // shown as plain text with no link.
                    if (message.getReplyUserInfo() == null || message.getReplyUserInfo().getUid() == 0) {
                        contentView.setText(TextFormatter.sanitize(message.getCommentContent().getText()));
                    } else {
                        // The name placeholder in the localized template is wrapped in an anchor
                        // whose href is the uid. For example, uid 42 gives <a href='42'>%1$s</a>,
                        // so after formatting the name becomes a link carrying 42.
                        String text = context.getString(R.string.feed_reply_to_with_content).replace("%1$s", "<a href='" + message.getReplyUserInfo().getUid() + "'>%1$s</a>");
                        // Both the name and the comment are HTML-escaped before insertion, so
                        // markup they contain is shown as text instead of being parsed by
                        // Html.fromHtml.
                        text = StringFormatter.format(text, Html.escapeHtml(message.getReplyUserInfo().getUserName()), Html.escapeHtml(TextFormatter.sanitize(message.getCommentContent().getText())));
                        Spanned spanned = Html.fromHtml(text);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
                        // Each anchor parsed by Html.fromHtml becomes one URLSpan whose URL is the
                        // uid string.
                        URLSpan[] spans = spannableStringBuilder.getSpans(0, text.length(), URLSpan.class);
                        // Find every URLSpan and process
                        for (URLSpan span : spans) {
                            // UserLinkSpan takes over the tap and treats the URL as a uid, and the
                            // no-underline and orange colour spans cover the same range. Start and
                            // end are read from the original span, so it can only be removed after
                            // all three are set.
                            spannableStringBuilder.setSpan(
                                    new UserLinkSpan(span.getURL()),
                                    spannableStringBuilder.getSpanStart(span),
                                    spannableStringBuilder.getSpanEnd(span),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            spannableStringBuilder.setSpan(
                                    new NoUnderlineSpan(),
                                    spannableStringBuilder.getSpanStart(span),
                                    spannableStringBuilder.getSpanEnd(span),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            spannableStringBuilder.setSpan(
                                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_lighter)),
                                    spannableStringBuilder.getSpanStart(span),
                                    spannableStringBuilder.getSpanEnd(span),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            // Removing the original span keeps the TextView from also handling the
                            // tap as a web link.
                            spannableStringBuilder.removeSpan(span);

                        }
                        contentView.setText(spannableStringBuilder);
                    }
                    break;
                case 4:
                    // The like icon is decoded and scaled to 16dp on each side. For example, a
                    // 48px bitmap on a device where 16dp converts to 32px gets a scale of 32/48 ≈
                    // 0.67 on each axis.
                    Bitmap bitmap =  NBSBitmapFactoryInstrumentation.decodeResource(itemView.getContext().getResources(), R.mipmap.feed_icon_like);
                    Matrix matrix = new Matrix();
                    matrix.postScale(
                            DensityUtils.dpToPx(context, 16) / (float) bitmap.getWidth(),
                            DensityUtils.dpToPx(context, 16) / (float) bitmap.getHeight()
                    );
                    // The true argument turns on filtering while the bitmap is scaled.
                    Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    VerticalImageSpan imgSpan = new VerticalImageSpan(itemView.getContext(), resizeBitmap);
                    // the "[like]" placeholder is drawn as the like icon
                    SpannableString spannableString = new SpannableString(context.getString(R.string.like_you) + " [like]");
                    // The span starts after the like text and its space and runs 6 characters, the
                    // length of "[like]". With a 15-character like text, for example, it covers 16
                    // to 22.
                    spannableString.setSpan(imgSpan, context.getString(R.string.like_you).length() + 1, context.getString(R.string.like_you).length() + 1 + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    contentView.setText(spannableString);
                    break;
            }
        }
        // createTime is in seconds, and multiplying by the long 1000L gives milliseconds in long
        // arithmetic, so large values do not overflow an int.
        this.dateView.setText(TimeFormatter.format(itemView.getContext(), message.getCreateTime() * 1000L));
        this.avatarView.setImageURI(message.getUserInfo().getAvatar());
        this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(itemView.getContext(), ProfileActivity.class);
                // Passes the message sender's uid under the "uid" extra, not the replied-to user's
                // uid.
                intent.putExtra("uid", DynamicMessageViewHolder.this.message.getUserInfo().getUid());
                itemView.getContext().startActivity(intent);
                Analytics.onEvent("dynamic_notification_author_avatar_click");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.photoView.setImageURI(message.getContent().getCoverUrl());

        // Dynamic types 2, 5 and 7 show the video icon over the cover, and every other type hides
        // it, so a reused row never keeps an icon from its previous message.
        switch (message.getDynamicType()) {
            case 2:
                videoIconView.setVisibility(View.VISIBLE);
                break;
            case 5:
                videoIconView.setVisibility(View.VISIBLE);
                break;
            case 7:
                videoIconView.setVisibility(View.VISIBLE);
                break;
            default:
                videoIconView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v, this);
        // Before any bind there is no message to delete, so the long press is not consumed.
        if (message == null) {
            NBSActionInstrumentation.onLongClickEventExit();
            return false;
        }
        Context context = itemView.getContext();
        // The item order must match the which values handled below: index 0 is delete and index 1
        // is cancel.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).
                setItems(
                        new String[]{context.getString(R.string.chat_action_delete), context.getString(R.string.cancel)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                switch (which) {
                                    case 0:
                                        // Only the event is posted; the deletion and any list
                                        // update happen wherever DeleteDynamicEvent is handled.
                                        // Cancel (index 1) has no case, so the dialog just closes.
                                        EventDispatcher.post(new DeleteDynamicEvent(message.getDynamicId()));
                                        break;
                                }
                            }
                        }
                ).create();
        dialog.show();
        VdsAgent.showDialog(dialog);
        NBSActionInstrumentation.onLongClickEventExit();
        // Returning true consumes the long press, so the row's click listener does not also open
        // the details screen.
        return true;
    }

    @NBSInstrumented
    public class UserLinkSpan extends ClickableSpan {

        private String url;

        public UserLinkSpan(String url) {
            this.url = url;
        }

        @Override
        @Instrumented
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            try {
                long uid = Long.parseLong(url);
                AppNavigator.openProfileByUid(widget.getContext(), uid);
            } catch (Exception e) {
                Logger.error(e);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Applied over the reply links; it turns underlining off on the paint when the text is drawn.
     * UpdateAppearance marks it as changing only how text is drawn, not its layout.
     */
    public class NoUnderlineSpan extends CharacterStyle implements UpdateAppearance {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setUnderlineText(false);
        }
    }
}
