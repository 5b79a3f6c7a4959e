/*
 * Lays out check-in reward cards in two rows, the first taking four and every later card going to
 * the second, and styles each card from a status model whose check-in day count marks the cards
 * already claimed. addItem inflates cards and tags each view with its config model, so
 * refreshItems can rebind every card when setStatusModel supplies a different status object.
 * startCurrentAnimation runs the path animation on today's card, and applyResult marks the card
 * just claimed and closes check-in in the status model. setInDialog should be called before items
 * are added, since it chooses the card layout and only dialog mode forwards card clicks to the
 * stored listener.
 */
package com.ixdevex.uplive.checkin;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.model.checkin.CheckinConfigModel;
import com.ixdevex.uplive.model.checkin.CheckinResultModel;
import com.ixdevex.uplive.model.checkin.CheckinStatusModel;
import com.ixdevex.uplive.widget.CheckInFlagImageView;
import com.ixdevex.uplive.widget.PathRelativeLayout;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;

@NBSInstrumented
public class CheckinListLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Cards with index 0 to 3 go to firstLine; every later card goes to secondLine, which has no
     * limit.
     */
    private static final int ITEMS_PER_LINE = 4;
    private boolean inDialog;
    private OnClickListener clickListener;
    private CheckinStatusModel statusModel;
    /**
     * Remembered by startCurrentAnimation so stopAnimation can stop the same layout later.
     */
    private PathRelativeLayout animatingLayout;
    private final LinearLayout firstLine;
    private final LinearLayout secondLine;
    /**
     * Card views in insertion order; a card's list position is the index used by bindItemState and
     * applyResult, and itemCount tracks the list's size.
     */
    private final List<View> itemViews = new ArrayList<>();
    private int itemCount = 0;

    public CheckinListLayout(Context context) {
        this(context, null);
    }

    public CheckinListLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckinListLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);
        // attachToRoot is true, so the container's rows become children of this layout and line1
        // and line2 can be found directly.
        LayoutInflater.from(context).inflate(R.layout.checkin_list_conainer, this, true);
        firstLine = (LinearLayout) findViewById(R.id.line1);
        secondLine = (LinearLayout) findViewById(R.id.line2);

        // In the layout editor seven empty cards are added as a preview: four in the first row and
        // three in the second.
        if (isInEditMode()) {
            for (int i = 0; i < 7; i++) {
                addItem(null);
            }
        }
    }

    /**
     * Does nothing until a status model is set. With lastIndex as the day count, cards before it
     * take the claimed look, the card at lastIndex is enabled only while check-in is open, and
     * once more than six days are counted card 6 acts as today's card. Example: 3 days with
     * check-in open masks cards 0 to 2, enables card 3 and leaves the rest disabled.
     */
    private void bindItemState(int index, View itemView, CheckinConfigModel configModel) {
        if (statusModel == null) {
            return;
        }
        View mask = itemView.findViewById(R.id.checkinItemMask);
        View dayText = itemView.findViewById(R.id.ivCheckinItemDay);
        TextView short_text = (TextView) itemView.findViewById(R.id.checkinItemText);
        TextView boundText = (TextView) itemView.findViewById(R.id.checkinItemTitle);
        SimpleDraweeView bg = (SimpleDraweeView) itemView.findViewById(R.id.ivCheckinCardBg);
        final int lastIndex = statusModel.getCheckinDays();

        if (index < lastIndex) {
            // The claimed look is skipped only for card 6 when more than six days are counted and
            // check-in is still open; for example 9 days with check-in open leaves card 6
            // unmasked.
            if (lastIndex <= 6 || index != 6 || !statusModel.isCheckinEnabled()) {
                mask.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mask, VISIBLE);
                short_text.setTextColor(this.getResources().getColor(R.color.white));
                boundText.setTextColor(this.getResources().getColor(R.color.white));
                bg.setImageURI("res:///2131624044");
            } else {
                mask.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mask, GONE);
                dayText.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(dayText, VISIBLE);
                short_text.setTextColor(this.getResources().getColor(R.color.checkin_gift_label));
                boundText.setTextColor(this.getResources().getColor(R.color.checkin_gift_label));
                bg.setImageURI("res:///2131624039");
            }
        } else {
            mask.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mask, GONE);
            dayText.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(dayText, VISIBLE);
            short_text.setTextColor(this.getResources().getColor(R.color.checkin_gift_label));
            boundText.setTextColor(this.getResources().getColor(R.color.checkin_gift_label));
            bg.setImageURI("res:///2131624039");
        }
        // At most one card is enabled: the one at lastIndex, or card 6 once the count passes 6,
        // and then only while check-in is open.
        if (index == lastIndex || (lastIndex > 6 && index == 6)) {
            if (statusModel.isCheckinEnabled()) {
                itemView.setEnabled(true);
            } else {
                itemView.setEnabled(false);
            }
        } else {
            itemView.setEnabled(false);
        }
        SimpleDraweeView iconView = (SimpleDraweeView)itemView.findViewById(R.id.checkinItemImage);
        // Type 4 cards before lastIndex switch to their checked picture; every other card uses its
        // normal picture.
        if (index < lastIndex && configModel.getType() == 4) {
            iconView.setImageURI(configModel.getCheckedPic());
        } else {
            iconView.setImageURI(configModel.getPic());
        }
    }

    /**
     * Rebinds cards by list position, using the model addItem stored as each view's tag.
     */
    private void refreshItems() {
        int i = 0;
        for (View view : itemViews) {
            bindItemState(i, view, (CheckinConfigModel) view.getTag());
            i++;
        }
    }

    public void addItem(CheckinConfigModel model) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout target;
        // With four per line, the fifth card (itemCount 4) is the first to land in secondLine.
        if (itemCount < ITEMS_PER_LINE) {
            target = firstLine;
        } else {
            target = secondLine;
        }
        // The layout variant depends on inDialog at the moment of adding, so changing inDialog
        // later does not restyle existing cards.
        View itemView = inflater.inflate(inDialog ? R.layout.checkin_award_item_dialog : R.layout.checkin_award_item, target, false);
        itemView.setTag(model);
        // Cards start disabled; bindItemState enables the current one once a status model exists.
        itemView.setEnabled(false);

        if (null != model) {
            TextView boundText = (TextView) itemView.findViewById(R.id.checkinItemTitle);
            TextView short_text = (TextView) itemView.findViewById(R.id.checkinItemText);
            TextView takeDay = (TextView) itemView.findViewById(R.id.checkinItemDay);
            // Only cards built from a model get this layout as their click listener.
            itemView.setOnClickListener(this);

            int num = model.getCount();
            switch (model.getType()) {
                case 1:
                    boundText.setText(R.string.share_pack_ucoin);
                    break;
                case 2:
                    boundText.setText("EXP");
                    break;
                case 3:
                    boundText.setText(model.getGiftName());
                    break;
                case 4:
                    break;
                case 5:
                    boundText.setText(model.getRewardName());
                    break;
            }
            // Falls back to a default title when the title is still empty after the switch, which
            // covers type 4 and unlisted types, which set nothing, and empty names from the model.
            if(TextUtils.isEmpty(boundText.getText())){
                boundText.setText(R.string.live_gift_imagic);
            }
            short_text.setText("");
            // Counts below 1 are shown as 1, so a count of 0 reads "x1".
            short_text.setText("x" + Math.max(num, 1));
            takeDay.setText(String.valueOf(model.getDay()));
            // The day number is followed by " day" at 9dp, so day 3 reads "3 day" with a smaller
            // suffix.
            SpannableString spanstr = new SpannableString(" day");
            spanstr.setSpan(new AbsoluteSizeSpan(9, true), 0, spanstr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            takeDay.append(spanstr);
            if (null != statusModel) {
                // itemCount has not been incremented yet, so it equals this card's index.
                bindItemState(itemCount, itemView, model);
            }
        }
        target.addView(itemView);
        itemViews.add(itemView);
        ++itemCount;
    }

    /**
     * Replaces every card; a null list leaves the layout empty.
     */
    public void setItems(List<CheckinConfigModel> models) {
        clearItems();
        if (null != models) {
            for (CheckinConfigModel model : models) {
                addItem(model);
            }
        }
    }

    /**
     * Resets itemCount along with the views so the next addItem starts again on the first row.
     */
    public void clearItems() {
        firstLine.removeAllViews();
        secondLine.removeAllViews();
        itemCount = 0;
        itemViews.clear();
    }

    public void stopAnimation() {
        // Errors while stopping are logged rather than thrown.
        try {
            if (null != animatingLayout) {
                animatingLayout.stop();
            }
        } catch(Exception e) {
            Logger.error(e);
        }
    }

    public void startCurrentAnimation() {
        try {
            if (statusModel != null) {
                int lastIndex = statusModel.getCheckinDays();
                // Clamps to the last card; for example 9 days with seven cards animates card 6.
                if (lastIndex >= itemViews.size()) {
                    lastIndex = itemViews.size() - 1;
                }
                // Animation runs only while check-in is open, and any exception in this path is
                // logged.
                if (lastIndex < itemViews.size() && statusModel.isCheckinEnabled()) {
                    animatingLayout = ((PathRelativeLayout) itemViews.get(lastIndex).findViewById(R.id.pathRelativeLayout));
                    if (null != animatingLayout) {
                        animatingLayout.startAnimation();
                    }
                }
            }
        } catch(Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Marks the claimed card by disabling it, starting its flag animation, turning its texts white
     * and hiding its path layout; each card's day view must be a CheckInFlagImageView for the cast
     * to hold.
     */
    public void applyResult(CheckinResultModel resultModel) {
        // From the seventh day on, only the last card is updated
        if (resultModel.getContinuousDays() >= 7) {
            // With fewer than seven cards nothing is updated.
            if (itemViews.size() > 6) {
                itemViews.get(6).setEnabled(false);
                View ivCheckinItemDay = itemViews.get(6).findViewById(R.id.ivCheckinItemDay);
                ((CheckInFlagImageView)ivCheckinItemDay).startAnimation();
                ((TextView)itemViews.get(6).findViewById(R.id.checkinItemText)).setTextColor(this.getResources().getColor(R.color.white));
                ((TextView)itemViews.get(6).findViewById(R.id.checkinItemTitle)).setTextColor(this.getResources().getColor(R.color.white));
                View pathRelativeLayout=itemViews.get(6).findViewById(R.id.pathRelativeLayout);
                pathRelativeLayout.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(pathRelativeLayout, GONE);
            }
            return;
        }

        // lastindex counts cards up to checkinDays, stopping after index 6 while check-in is open and
        // the count passes 6. Card lastindex-1 is marked. Example: 3 days with five cards marks
        // card 2. statusModel must be set.
        int lastindex = 0;
        for (int i = 0; i < this.itemViews.size(); i++) {
            // The i == 7 test reads isCheckinEnabled before it is set to false just below, so
            // these steps must stay in this order.
            if (i >= resultModel.getCheckinDays() || (resultModel.getCheckinDays() > 6 && i == 7 && statusModel.isCheckinEnabled())) {
                break;
            }
            lastindex++;
        }
        // Closes check-in in the shared status model, so later bindItemState calls enable no card.
        statusModel.setCheckinEnabled(false);
        // lastindex stays 0 when checkinDays is 0 or there are no cards, and then nothing is
        // marked.
        if (lastindex > 0) {
            itemViews.get(lastindex - 1).setEnabled(false);
            View ivCheckinItemDay = itemViews.get(lastindex - 1).findViewById(R.id.ivCheckinItemDay);
            ((CheckInFlagImageView)ivCheckinItemDay).startAnimation();
            ((TextView)itemViews.get(lastindex - 1).findViewById(R.id.checkinItemText)).setTextColor(this.getResources().getColor(R.color.white));
            ((TextView)itemViews.get(lastindex - 1).findViewById(R.id.checkinItemTitle)).setTextColor(this.getResources().getColor(R.color.white));
            View pathRelativeLayout=itemViews.get(lastindex - 1).findViewById(R.id.pathRelativeLayout);
            pathRelativeLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(pathRelativeLayout, GONE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Card clicks are forwarded only in dialog mode; otherwise only the tracing calls run.
        if (inDialog) {
            if (null != this.clickListener) {
                this.clickListener.onClick(v);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setInDialog(boolean inDialog) {
        this.inDialog = inDialog;

        if (inDialog) {
            LinearLayout.LayoutParams params = (LayoutParams) secondLine.getLayoutParams();
            // In dialog mode the second row gets a bottom margin from the twenty_dp dimension;
            // turning dialog mode off again does not remove it.
            params.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.twenty_dp);
            secondLine.setLayoutParams(params);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Stores the listener for card clicks instead of making the layout itself clickable;
        // onClick calls it only while inDialog is set.
        this.clickListener = onClickListener;
    }

    public void setStatusModel(CheckinStatusModel statusModel) {
        // Compares by reference, so changes made to the same model object do not trigger a
        // refresh.
        if (statusModel != this.statusModel) {
            this.statusModel = statusModel;
            refreshItems();
        }
    }
}
