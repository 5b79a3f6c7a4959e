/*
 * Shows a season's gifts as RecyclerView rows: an icon, grey when the count is zero and in full
 * colour otherwise, and an "x<count>" label. A tap opens a dialog for a zero-count gift; for any
 * other gift it posts a message to the presenter, and the message code depends on the gift's uid.
 * selectGift records a position, and binding that row starts a one-shot Fresco animation.
 * FinalImageListener attaches a FrameAnimationListener to that animation, and on its last frame
 * applySelection restores the row, clears the selection and sends the season id to the presenter.
 * All holders share the gifts list, seasonId, selectedPosition and animController, which belong to
 * the adapter.
 */
package com.ixdevex.uplive.profile.giftmall.ui;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel;
import com.ixdevex.uplive.widget.BuildDialog;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.growingio.android.sdk.autoburry.VdsAgent;

import javax.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.Logger;
import unnamed.UserPrefs;

public class GiftSeasonAdapter extends RecyclerView.Adapter<GiftSeasonAdapter.SeasonViewHolder> {

    /**
     * Supplies the context, colours and message handler. Both click results and the end of the
     * animation are reported back through its sendMessage.
     */
    private FragmentPresenter2 manager;

    /**
     * Owned by the adapter. updateGifts refills this same list instead of replacing it.
     */
    private List<GiftCurrentInfoModel> gifts = new ArrayList();

    private LayoutInflater inflater;

    private BuildDialog buildDialog;

    /**
     * Set by updateGifts and passed on to the zero-count dialog and to the message sent when the
     * animation finishes.
     */
    private long seasonId;

    /**
     * -1 means no row is selected. selectGift sets it, and applySelection clears it once the
     * animation reaches its last frame.
     */
    private int selectedPosition = -1;

    private boolean clickable = true;

    /**
     * Holds the controller of the most recent selected-row animation, so any holder can check
     * whether its own view is showing it.
     */
    private DraweeController animController;

    public GiftSeasonAdapter(FragmentPresenter2 fragmentPresenter2) {
        this.manager = fragmentPresenter2;
        this.buildDialog = new BuildDialog();
        // Resolves the inflater from the presenter's context, so getContext must return a live
        // context at construction time.
        this.inflater = (LayoutInflater) this.manager.getContext().getSystemService("layout_inflater");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<GiftCurrentInfoModel> list = this.gifts;
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return this.gifts.size();
    }

    /**
     * Copies the entries into the existing list and swaps the season id. A null list throws from
     * addAll.
     */
    public void updateGifts(List<GiftCurrentInfoModel> list, long j) {
        this.gifts.clear();
        this.gifts.addAll(list);
        this.seasonId = j;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull SeasonViewHolder seasonViewHolder, int i) {
        seasonViewHolder.bind(this.gifts.get(i), i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public SeasonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SeasonViewHolder(this.inflater.inflate(R.layout.item_gift_mall_records, viewGroup, false));
    }

    public void setClickable(boolean z) {
        this.clickable = z;
    }

    /**
     * Searches linearly and bumps only the first matching gift by one, then rebinds just that row.
     * An unknown id changes nothing.
     */
    public void incrementGiftCount(long j) {
        List<GiftCurrentInfoModel> list = this.gifts;
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.gifts.size(); i++) {
            if (j == this.gifts.get(i).getGiftId()) {
                this.gifts.get(i).setCount(this.gifts.get(i).getCount() + 1);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Uses the same scan as incrementGiftCount. Rebinding the matched row makes bind see the
     * selection and start the animation.
     */
    public void selectGift(long j) {
        List<GiftCurrentInfoModel> list = this.gifts;
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.gifts.size(); i++) {
            if (j == this.gifts.get(i).getGiftId()) {
                this.selectedPosition = i;
                notifyItemChanged(i);
                return;
            }
        }
    }

    public class SeasonViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout countLayout;

        private RelativeLayout iconLayout;

        private TextView countText;

        private SimpleDraweeView iconView;

        private SimpleDraweeView animView;

        public SeasonViewHolder(@NonNull View view) {
            super(view);
            this.iconLayout = (RelativeLayout) view.findViewById(R.id.giftIconLayout);
            this.countLayout = (LinearLayout) view.findViewById(R.id.giftICountLl);
            this.iconView = (SimpleDraweeView) view.findViewById(R.id.giftIconIv);
            this.countText = (TextView) view.findViewById(R.id.giftICountTv);
            this.animView = (SimpleDraweeView) view.findViewById(R.id.giftIconGift);
        }

        public void bind(final GiftCurrentInfoModel giftCurrentInfoModel, final int i) {
            String d = giftCurrentInfoModel.getIconUrl();
            if (!TextUtils.isEmpty(d)) {
                this.iconView.setImageURI(d);
            }
            ColorMatrix colorMatrix = new ColorMatrix();
            // A zero or negative count means the gift is not yet owned. Such a row gets the
            // records background and muted text, and saturation 0 renders the icon in greyscale.
            if (giftCurrentInfoModel.getCount() <= 0) {
                this.iconLayout.setBackgroundResource(R.drawable.gift_mall_records_item_bg);
                this.countText.setTextColor(GiftSeasonAdapter.this.manager.getColor(R.color.gift_season_text_color_80));
                colorMatrix.setSaturation(0.0f);
            } else {
                this.iconLayout.setBackgroundResource(R.drawable.gift_mall_season_item_bg);
                this.countText.setTextColor(GiftSeasonAdapter.this.manager.getColor(R.color.gift_season_text_color));
                colorMatrix.setSaturation(1.0f);
            }
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            this.iconView.setColorFilter(colorMatrixColorFilter);
            // The cap is written back into the model. A count of 123456 becomes 99999 and shows
            // "x99999", and later increments start from 99999.
            if (giftCurrentInfoModel.getCount() > 99999) {
                giftCurrentInfoModel.setCount(99999L);
            }
            this.countText.setText("x" + giftCurrentInfoModel.getCount());
            // The listener captures the position and model at bind time, so a recycled view always
            // acts on its latest binding.
            this.countLayout.setOnClickListener(view -> onItemClick(i, giftCurrentInfoModel, view));
            if (GiftSeasonAdapter.this.selectedPosition == i) {
                this.animView.setVisibility(View.VISIBLE);
                // Each bind of the selected row builds a new auto-playing controller, which
                // reports to a FinalImageListener tied to this holder and position. It is kept in
                // the adapter field so other rows can recognise it.
                GiftSeasonAdapter.this.animController = ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequest.fromUri("https://cdn.example/background/android/profile_gift_bg_ani.webp"))).setAutoPlayAnimations(true)).setControllerListener(new FinalImageListener(this, i)).build();
                this.animView.setController(GiftSeasonAdapter.this.animController);
                return;
            }
            this.animView.setVisibility(View.GONE);
            // animController is a single adapter-wide field, so a row rebinding without selection
            // stops the running highlight only when this row's view is the one showing it.
            if (GiftSeasonAdapter.this.animController == null || this.animView.getController() != GiftSeasonAdapter.this.animController || GiftSeasonAdapter.this.animController.getAnimatable() == null || !GiftSeasonAdapter.this.animController.getAnimatable().isRunning()) {
                return;
            }
            GiftSeasonAdapter.this.animController.getAnimatable().stop();
        }

        /**
         * Taps are ignored while clicking is disabled or while this row is the selected, animating
         * one.
         */
        private void onItemClick(int i, GiftCurrentInfoModel giftCurrentInfoModel, View view) {
            VdsAgent.lambdaOnClick(view);
            if (!GiftSeasonAdapter.this.clickable || GiftSeasonAdapter.this.selectedPosition == i) {
                return;
            }
            ClientReporter.INSTANCE.reportEventWithParam("action_giftwall_click_detail", "giftId", String.valueOf(giftCurrentInfoModel.getGiftId()));
            // A gift the user doesn't own yet opens the dialog, which gets the presenter, the gift
            // and the current season. The dialog builder is recreated if it was cleared.
            if (giftCurrentInfoModel.getCount() <= 0) {
                if (GiftSeasonAdapter.this.buildDialog == null) {
                    GiftSeasonAdapter.this.buildDialog = new BuildDialog();
                }
                GiftSeasonAdapter.this.buildDialog.buildOnGiftSeasonBrightDialog(GiftSeasonAdapter.this.manager, giftCurrentInfoModel, GiftSeasonAdapter.this.seasonId);
                return;
            }
            Logger.info("GiftSeasonAdapter updateView is uid===:" + giftCurrentInfoModel.getUid());
            // A uid of 0 and a non-zero uid send different message codes, each carrying the gift
            // model as the payload.
            if (giftCurrentInfoModel.getUid() == 0) {
                FragmentPresenter2 fragmentPresenter2 = GiftSeasonAdapter.this.manager;
                fragmentPresenter2.sendMessage(fragmentPresenter2.obtainMessage(100008, giftCurrentInfoModel));
                return;
            }
            FragmentPresenter2 fragmentPresenter22 = GiftSeasonAdapter.this.manager;
            fragmentPresenter22.sendMessage(fragmentPresenter22.obtainMessage(100005, giftCurrentInfoModel));
        }

        // Restores the normal item look once the highlight animation has played through.
        private void applySelection(AnimatedDrawable2 animatedDrawable2, int i) {
            animatedDrawable2.stop();
            ColorMatrix colorMatrix = new ColorMatrix();
            this.iconLayout.setBackgroundResource(R.drawable.gift_mall_season_item_bg);
            colorMatrix.setSaturation(1.0f);
            // Clearing the selection before the presenter is notified means the next bind of this
            // row hides the animation view.
            GiftSeasonAdapter.this.selectedPosition = -1;
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            this.iconView.setColorFilter(colorMatrixColorFilter);
            // The count goes up by one unless the gift's uid equals the signed-in user's id. Only
            // the model changes here, so the label keeps its old value until the row is bound
            // again.
            if (((GiftCurrentInfoModel) GiftSeasonAdapter.this.gifts.get(i)).getUid() != UserPrefs.getUserId()) {
                ((GiftCurrentInfoModel) GiftSeasonAdapter.this.gifts.get(i)).setCount(((GiftCurrentInfoModel) GiftSeasonAdapter.this.gifts.get(i)).getCount() + 1);
            }
            FragmentPresenter2 fragmentPresenter2 = GiftSeasonAdapter.this.manager;
            // The season id is sent boxed as a Long.
            fragmentPresenter2.sendMessage(fragmentPresenter2.obtainMessage(100001, Long.valueOf(GiftSeasonAdapter.this.seasonId)));
        }
    }

    /**
     * Watches the frames of one highlight animation and calls the owning holder's applySelection
     * when the last frame is reached.
     */
    public class FrameAnimationListener implements AnimationListener {

        public final FinalImageListener imageListener;

        public final AnimatedDrawable2 drawable;

        public FrameAnimationListener(FinalImageListener finalImageListener, AnimatedDrawable2 animatedDrawable2) {
            this.imageListener = finalImageListener;
            this.drawable = animatedDrawable2;
        }

        @Override // com.facebook.fresco.animation.drawable.AnimationListener
        public void onAnimationFrame(AnimatedDrawable2 animatedDrawable2, int i) {
            Logger.debug("GiftSeasonAdapter onFinalImageSet frameNumber = " + i + "  frameCount = " + animatedDrawable2.getFrameCount());
            // Last frame reached
            if (i == animatedDrawable2.getFrameCount() - 1) {
                this.imageListener.holder.applySelection(this.drawable, this.imageListener.position);
            }
        }

        @Override // com.facebook.fresco.animation.drawable.AnimationListener
        public void onAnimationStop(AnimatedDrawable2 animatedDrawable2) {
            AnimatedDrawable2 animatedDrawable22 = this.drawable;
            // Stops the drawable only if it is still running, so an animation that already stopped
            // is left alone.
            if (animatedDrawable22 == null || !animatedDrawable22.isRunning()) {
                return;
            }
            this.drawable.stop();
        }

        @Override // com.facebook.fresco.animation.drawable.AnimationListener
        public void onAnimationRepeat(AnimatedDrawable2 animatedDrawable2) {
        }

        @Override // com.facebook.fresco.animation.drawable.AnimationListener
        public void onAnimationReset(AnimatedDrawable2 animatedDrawable2) {
        }

        @Override // com.facebook.fresco.animation.drawable.AnimationListener
        public void onAnimationStart(AnimatedDrawable2 animatedDrawable2) {
        }
    }

    /**
     * Waits for Fresco to deliver the final image, then hooks frame tracking onto the resulting
     * animation.
     */
    public class FinalImageListener extends BaseControllerListener<ImageInfo> {
        public final SeasonViewHolder holder;
        public final int position;

        public FinalImageListener(SeasonViewHolder seasonViewHolder, int i) {
            this.holder = seasonViewHolder;
            this.position = i;
        }

        @Override // com.facebook.drawee.controller.BaseControllerListener, com.facebook.drawee.controller.ControllerListener
        public void onFinalImageSet(String str, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            super.onFinalImageSet(str, imageInfo, animatable);
            // Only a stopped animatable gets the frame listener. With no animatable, or one
            // already running, nothing is attached and applySelection never fires for this load.
            if (animatable == null || animatable.isRunning()) {
                return;
            }
            // The cast expects Fresco's AnimatedDrawable2. Any other Animatable type would throw a
            // ClassCastException here.
            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
            animatedDrawable2.setAnimationListener(new FrameAnimationListener(this, animatedDrawable2));
        }
    }
}
