package com.ixdevex.uplive.live.adapter.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.AnchorEvent;
import unnamed.FragmentPresenter2;
import unnamed.LiveBottomHolder;
import unnamed.MessageExtras;

/**
 * Shows one line of the room's chat on its text view: the line's words, or the text its holder
 * makes of them; a line that is not plain text may carry a clickable link text, and a tap on a
 * clickable line is its content click. A link opens as a page over the room (message 4075).
 */
public class LiveMsgChatBaseHolder {

    public final FragmentPresenter2 manager;
    /** The line shown. */
    public AnchorEvent model;
    /** The line's words without a sender's "name:". */
    public String whiteNoColonText = "";
    private TextView textView;

    public LiveMsgChatBaseHolder(FragmentPresenter2 manager) {
        this.manager = manager;
    }

    /** Binds the line to its view: its text, and its click while the line is clickable. */
    public void bind(TextView view, AnchorEvent event) {
        textView = view;
        view.setMovementMethod(null);
        bindModel(event);
        if (textView.getText().length() == 0 || isPlainText()) {
            view.setText(isPlainText() ? getCustomizeText() : getMsgContent());
        }
        view.setOnClickListener(isClickable() ? v -> onContentClick() : null);
        view.setClickable(isClickable());
    }

    public void bindModel(AnchorEvent event) {
        model = event;
        MessageExtras.bind(event);
        whiteNoColonText = event == null || event.getDisplayText() == null ? "" : event.getDisplayText();
        if (textView != null) {
            textView.setText("");
        }
    }

    /** What a tap on a line that opens no link does (the room opens the line's sender's card). */
    public Runnable plainClick;

    /** A tap on the line; by default the line's link state is reset and the plain click runs. */
    public void onContentClick() {
        resetLinkState();
        if (plainClick != null) {
            plainClick.run();
        }
    }

    public void resetLinkState() {
    }

    public boolean isClickable() {
        return false;
    }

    public boolean isPlainText() {
        return model == null || model.isPlainText();
    }

    public String getCustomizeText() {
        return model == null ? "" : LiveBottomHolder.lineText(model);
    }

    public CharSequence getMsgContent() {
        return model == null ? "" : model.getMsgContent();
    }

    public String getText(int type) {
        return getCustomizeText();
    }

    /** Opens the link as a page over the room. */
    public void openLink(String url) {
        manager.sendMessage(manager.obtainMessage(4075, url));
    }

    /** Shows the line's words followed by a clickable text; its tap goes to the listener. */
    public void setClickableText(final LinkSpan.OnLinkClickListener listener, boolean underline, final String text) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder line = new SpannableStringBuilder(getCustomizeText()).append(' ');
        int start = line.length();
        line.append(text);
        line.setSpan(new LinkSpan(listener, underline, text), start, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(line);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** A clickable text of a line. */
    public static class LinkSpan extends ClickableSpan {

        /** Hears a tap on a line's link text. */
        public abstract static class OnLinkClickListener {
            public abstract void onLinkClick(String link);
        }

        private final OnLinkClickListener listener;
        private final boolean underline;
        private final String link;

        public LinkSpan(OnLinkClickListener listener, boolean underline, String link) {
            this.listener = listener;
            this.underline = underline;
            this.link = link;
        }

        @Override
        public void onClick(@NonNull View widget) {
            listener.onLinkClick(link);
        }

        @Override
        public void updateDrawState(@NonNull android.text.TextPaint paint) {
            super.updateDrawState(paint);
            paint.setUnderlineText(underline);
        }
    }
}
