/*
 * Shows a centered popup where the user picks between sending a red packet now or after a delay,
 * then confirms with a send button. The constructor inflates the layout, binds its views through
 * initViews and builds the PopupWindow. showGiftPopup fills in the gift's diamond count and delay
 * label, resets the choice to immediate and shows the window over the anchor view. The two option
 * views flip the shared delay flag through setDelay, which also restyles both options, and the
 * send button hands that flag to the listener stored by showGiftPopup before dismissing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 红包发送方式弹框：立即发送或延时发送
 */
public final class RedpackDelayPopup {
    /**
     * Set only by showGiftPopup and null until then, in which case a send tap just dismisses the
     * window.
     */
    private RedpackDelayPopup.OnSendClickListener onSendClickListener;

    /**
     * These four views are looked up by id in initViews, which the constructor calls, so the
     * getters' uninitialized checks fire only if a public field is later set to null directly.
     */
    @NotNull
    public TextView tvDiamond;

    @NotNull
    public TextView tvSendNow;

    @NotNull
    public TextView tvDelay;

    @NotNull
    public View btnSend;

    /**
     * The current choice, true for delayed sending; starts false, is reset to false by every
     * showGiftPopup, and is what the send button reports.
     */
    private boolean delay;

    /**
     * Supplies the context for inflation, screen size and colors, the format string for the delay
     * label, and the activity whose finishing state decides whether the popup is shown.
     */
    @NotNull
    private FragmentPresenter2 manager;

    @NotNull
    private PopupWindow popupWindow;

    /**
     * Anchor passed to showAtLocation; with centered gravity and zero offsets it only provides the
     * window the popup attaches to.
     */
    @NotNull
    private View view;

    public RedpackDelayPopup(@NotNull FragmentPresenter2 manager, @NotNull View view) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(view, "view");
        this.manager = manager;
        this.view = view;
        // Inflated with no parent, so the layout root's own size params are not applied and the
        // popup's width and height decide the size.
        View inflate = LayoutInflater.from(this.manager.getContext()).inflate(R.layout.live_gift_delay_redpack_pop, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "this");
        // Views must be bound here, before anything calls setDelay or showGiftPopup, since both
        // read them.
        initViews(inflate);
        // Popup width is 80% of the smaller screen dimension
        PopupWindow buildPop = PopupWindowUtils.buildPop(inflate, (int) (Math.min(ListUtils.getScreenWidth(this.manager.getContext()), ListUtils.getScreenHeight(this.manager.getContext())) * 0.8f), -2);
        // Example: on a 1080 by 1920 screen the width is (int)(1080 * 0.8) = 864 px in either
        // orientation; the height -2 is WRAP_CONTENT.
        Intrinsics.checkNotNullExpressionValue(buildPop, "PopupWindowUtils\n       \u2026ayoutParams.WRAP_CONTENT)");
        this.popupWindow = buildPop;
    }

    @NotNull
    public final TextView getTvDiamond() {
        TextView textView = this.tvDiamond;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDiamond");
        }
        return textView;
    }

    @NotNull
    public final TextView getTvSendNow() {
        TextView textView = this.tvSendNow;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSendNow");
        }
        return textView;
    }

    @NotNull
    public final TextView getTvDelay() {
        TextView textView = this.tvDelay;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDelay");
        }
        return textView;
    }

    @NotNull
    public final View getBtnSend() {
        View view = this.btnSend;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnSend");
        }
        return view;
    }

    public final boolean getDelay() {
        return this.delay;
    }

    @NotNull
    public final FragmentPresenter2 getManager() {
        return this.manager;
    }

    @NotNull
    public final PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    @NotNull
    public final View getView() {
        return this.view;
    }

    /**
     * Binds the diamond, option and send views from the inflated layout and wires the three click
     * handlers; each lookup is checked, so a layout lacking any of these ids throws here rather
     * than later.
     */
    public final void initViews(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.tvDiamond);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tvDiamond)");
        this.tvDiamond = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvSendNow);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tvSendNow)");
        this.tvSendNow = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tvDelay);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tvDelay)");
        this.tvDelay = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.btnSend);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.btnSend)");
        this.btnSend = findViewById4;
        View view2 = this.btnSend;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnSend");
        }
        // The listener gets the flag first and the window is dismissed after, so the choice made
        // during this showing is what is reported.
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View view) {
                // The instrumentation enter and exit calls bracket the body of each handler.
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                RedpackDelayPopup.OnSendClickListener onSendClickListener = RedpackDelayPopup.this.onSendClickListener;
                if (onSendClickListener != null) {
                    onSendClickListener.onSendClick(RedpackDelayPopup.this.getDelay());
                }
                RedpackDelayPopup.this.getPopupWindow().dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        TextView textView = this.tvDelay;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDelay");
        }
        // Choosing delayed only updates the flag and styling; nothing is sent until the send
        // button is tapped.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View view) {
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                RedpackDelayPopup.this.setDelay(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        TextView textView2 = this.tvSendNow;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSendNow");
        }
        // Tapping an already selected option just reapplies the same flag and styling.
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View view) {
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                RedpackDelayPopup.this.setDelay(false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Only replaces the reference; the click handler set in initViews stays on the view it was
     * attached to.
     */
    public final void setBtnSend(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.btnSend = view;
    }

    /**
     * Stores the choice and restyles both options so exactly one looks selected: the chosen one
     * gets the rounded white drawable and the checked text color, the other a transparent
     * background and the normal color. For example, setDelay(true) highlights tvDelay and dims
     * tvSendNow.
     */
    public final void setDelay(boolean z) {
        this.delay = z;
        if (z) {
            TextView textView = this.tvDelay;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDelay");
            }
            textView.setBackgroundResource(R.drawable.white_corner_four_15dp);
            TextView textView2 = this.tvDelay;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDelay");
            }
            textView2.setTextColor(ContextCompat.getColor(this.manager.getContext(), R.color.redpack_delay_checked));
            TextView textView3 = this.tvSendNow;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSendNow");
            }
            textView3.setBackgroundColor(ContextCompat.getColor(this.manager.getContext(), R.color.transparent));
            TextView textView4 = this.tvSendNow;
            if (textView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSendNow");
            }
            textView4.setTextColor(ContextCompat.getColor(this.manager.getContext(), R.color.redpack_delay_normal));
            // Returning here keeps the immediate-send styling below from overwriting the delayed
            // styling.
            return;
        }
        TextView textView5 = this.tvSendNow;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSendNow");
        }
        textView5.setBackgroundResource(R.drawable.white_corner_four_15dp);
        TextView textView6 = this.tvSendNow;
        if (textView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSendNow");
        }
        textView6.setTextColor(ContextCompat.getColor(this.manager.getContext(), R.color.redpack_delay_checked));
        TextView textView7 = this.tvDelay;
        if (textView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDelay");
        }
        textView7.setBackgroundColor(ContextCompat.getColor(this.manager.getContext(), R.color.transparent));
        TextView textView8 = this.tvDelay;
        if (textView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDelay");
        }
        textView8.setTextColor(ContextCompat.getColor(this.manager.getContext(), R.color.redpack_delay_normal));
    }

    /**
     * Later color lookups, label formatting and the finishing check use the new manager; the popup
     * and views built from the old one are kept.
     */
    public final void setManager(@NotNull FragmentPresenter2 fragmentPresenter2) {
        Intrinsics.checkNotNullParameter(fragmentPresenter2, "<set-?>");
        this.manager = fragmentPresenter2;
    }

    /**
     * Replaces the window used both for showing and for the send button's dismiss; the inflated
     * views are not moved into it.
     */
    public final void setPopupWindow(@NotNull PopupWindow popupWindow2) {
        Intrinsics.checkNotNullParameter(popupWindow2, "<set-?>");
        this.popupWindow = popupWindow2;
    }

    /**
     * setDelay styles whichever view is stored here, but the click handler stays on the view bound
     * in initViews.
     */
    public final void setTvDelay(@NotNull TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tvDelay = textView;
    }

    public final void setTvDiamond(@NotNull TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tvDiamond = textView;
    }

    public final void setTvSendNow(@NotNull TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tvSendNow = textView;
    }

    public final void setView(@NotNull View view2) {
        Intrinsics.checkNotNullParameter(view2, "<set-?>");
        this.view = view2;
    }

    /**
     * Called for each showing: it replaces any earlier listener, writes the diamond count, resets
     * the choice to immediate, fills in the delay label and then shows the window. Example: a gift
     * with delayTime 30 formats the redpack_pop_delay string with the Integer 30.
     */
    public final void showGiftPopup(@NotNull RedpackDelayPopup.OnSendClickListener onSendClickListener2, @NotNull GiftModel giftModel) {
        Intrinsics.checkNotNullParameter(onSendClickListener2, "onSendClickListener");
        Intrinsics.checkNotNullParameter(giftModel, "giftModel");
        this.onSendClickListener = onSendClickListener2;
        TextView textView = this.tvDiamond;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDiamond");
        }
        textView.setText(String.valueOf(giftModel.getDiamond()));
        // Reset so a delayed choice from an earlier showing does not carry over.
        setDelay(false);
        TextView textView2 = this.tvDelay;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDelay");
        }
        textView2.setText(StringFormatter.format(this.manager.getString(R.string.redpack_pop_delay), Integer.valueOf(giftModel.getDelayTime())));
        Activity activity = this.manager.getActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "manager.getContext()");
        // Showing is skipped while the activity is finishing; the listener and texts set above
        // stay in place regardless.
        if (!activity.isFinishing()) {
            PopupWindow popupWindow2 = this.popupWindow;
            View view2 = this.view;
            // Gravity 17 is Gravity.CENTER, so with offsets 0, 0 the popup sits in the middle of
            // the anchor's window.
            popupWindow2.showAtLocation(view2, 17, 0, 0);
            // Passes the same window, anchor, gravity and offsets to the instrumentation agent
            // after the real show call.
            VdsAgent.showAtLocation(popupWindow2, view2, 17, 0, 0);
        }
    }

    /**
     * Receives the flag left selected when send is tapped: true for delayed, false for immediate.
     */
    public interface OnSendClickListener {
        void onSendClick(boolean delay);
    }
}
