/*
 * Builds and shows the app's gift-season, music-setting, membership and friend-search dialogs;
 * each builder inflates a layout, wires its clicks, shows it and returns the Dialog. Gift actions
 * are not performed here: buttons post numbered messages through the FragmentPresenter2 passed in,
 * or report back through the two listener interfaces, which must be set beforehand. The detail and
 * bright dialogs are created once per instance and rebound on every call, while the others are new
 * each time. When the diamond balance in UserPrefs is below a gift's price, one cached recharge
 * fragment is shown instead. buildOnGiftSeasonDetailContent and setProgressNoAni act on views kept
 * from the latest detail and loading dialogs, so they do nothing until those builders have run.
 */
package com.ixdevex.uplive.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog;
import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftRecordModel;
import com.ixdevex.uplive.proto.MallSubConfig;
import com.ixdevex.uplive.proto.account.UserBriefInfoGet;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import unnamed.AppNavigator;
import unnamed.CoinsRequest;
import unnamed.FragmentPresenter2;
import unnamed.Logger;
import unnamed.ScreenUtils;
import unnamed.UserPrefs;

public class BuildDialog {

    /**
     * Recharge fragment created by showCoinsDialog on first need and reused afterwards; the
     * builders' local variables named dialog shadow it.
     */
    private LiveDiamondDialog dialog;
    /**
     * Detail dialog and its inflated view are kept across calls, so repeated detail requests reuse
     * one window and only rebind its contents.
     */
    private Dialog mDetailDialog;
    private View mDetailView;
    /**
     * Content text of the most recent detail dialog, filled later by
     * buildOnGiftSeasonDetailContent; stays null until a detail dialog is built.
     */
    private TextView mDetailContent;
    /**
     * Bright dialog and view are cached the same way as the detail pair.
     */
    private Dialog mBrightDialog;
    private View mBrightView;
    /**
     * Listeners are plain fields, so the membership open button and the loading skip/close buttons
     * only report if a listener was set before the click.
     */
    private DialogMembarListener mMembarListener;
    private DialogOneListener mDialogOneListener;

    /**
     * Ring of the most recently built loading dialog; each new loading dialog replaces it, so
     * progress updates always go to the latest one.
     */
    private CircleProgressView progressView;

    /**
     * Creates a fresh thanks dialog per call. isLight chooses both the text and the message: true
     * shows the name row with the light-gift text and posts 100007, false hides the name and
     * formats anchorName into the give text, posting 100015; the uid travels as the message
     * object.
     */
    public Dialog buildOnGiftSeasonThanksDialog(final FragmentPresenter2 manager, String url, long uid, boolean isLight, String anchorName) {
        final Dialog dialog = new Dialog(manager.getActivity(), R.style.gift_dialog);
        View contentView = ((LayoutInflater) manager.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_gift_season, null);
        dialog.setContentView(contentView);

        final ImageView close = (ImageView) dialog.findViewById(R.id.gift_season_close);
        final SimpleDraweeView icon = (SimpleDraweeView) dialog.findViewById(R.id.gift_season_person_icon);
        final TextView button = (TextView) dialog.findViewById(R.id.gift_has_knowen);
        final TextView name = (TextView) dialog.findViewById(R.id.gift_season_person_name);
        final TextView content = (TextView) dialog.findViewById(R.id.gift_season_person_content);
        if (isLight) {
            name.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(name, View.VISIBLE);
            content.setText(manager.getString(R.string.live_gift_light_gift));
        } else {
            name.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(name, View.GONE);
            content.setText(String.format(manager.getString(R.string.gift_records_give_content), anchorName));
        }
        // Button and close icon do the same thing, so either way out posts the message once and
        // then dismisses.
        button.setOnClickListener((v) -> {
            VdsAgent.lambdaOnClick(v);
            if (isLight) {
                manager.sendMessage(manager.obtainMessage(100007, uid));
            } else {
                manager.sendMessage(manager.obtainMessage(100015, uid));
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        close.setOnClickListener((v) -> {
            VdsAgent.lambdaOnClick(v);
            if (isLight) {
                manager.sendMessage(manager.obtainMessage(100007, uid));
            } else {
                manager.sendMessage(manager.obtainMessage(100015, uid));
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // setOldController lets Fresco reuse the view's existing controller; with an empty url the
        // icon keeps its placeholder.
        if (!TextUtils.isEmpty(url)) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                            .build())
                    .setOldController(icon.getController())
                    .build();
            icon.setController(controller);
        }
        // Touching outside does not close it, leaving the two buttons, which both post the
        // message, as the ways out by tap.
        dialog.setCanceledOnTouchOutside(false);
        // If show fails, for example because the activity window is already gone, the error is
        // only logged and the unshown dialog is still returned.
        try {
            if (!dialog.isShowing()) {
                dialog.show();
                VdsAgent.showDialog(dialog);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        return dialog;
    }

    /**
     * Current-gift overload: giftTypeFlag and sendFlag are both true, so the giving button is
     * always visible and a send posts 100014 with infoModel.
     */
    public Dialog buildOnGiftSeasonDetailDialog(final FragmentPresenter2 manager, GiftCurrentInfoModel infoModel, UserBriefInfoGet.UserBriefInfo briefInfo, long uid) {
        return buildOnGiftSeasonDetailDialog(manager, briefInfo, infoModel, null, true, true, uid);
    }

    /**
     * Record overload: giftTypeFlag is false and sendFlag comes from giftModel.isSend(), so the
     * giving button shows only for sent records and a send posts 100016 with giftModel.
     */
    public Dialog buildOnGiftSeasonDetailDialog(final FragmentPresenter2 manager, GiftRecordModel giftModel, UserBriefInfoGet.UserBriefInfo briefInfo, long uid) {
        return buildOnGiftSeasonDetailDialog(manager, briefInfo, null, giftModel, false, giftModel.isSend(), uid);
    }

    /**
     * Views are looked up again on every call because the cached dialog is rebound with new data
     * and new listeners each time. infoModel takes precedence over giftModel when both are given;
     * with neither, the price shows 0 and the icon is left unchanged.
     */
    public Dialog buildOnGiftSeasonDetailDialog(final FragmentPresenter2 manager, final UserBriefInfoGet.UserBriefInfo briefInfo, final GiftCurrentInfoModel infoModel, final GiftRecordModel giftModel, final boolean giftTypeFlag, boolean sendFlag, final long uid) {
        if (mDetailDialog == null) {
            mDetailDialog = new Dialog(manager.getActivity(), R.style.gift_dialog);
        }
        if (mDetailView == null) {
            mDetailView = ((LayoutInflater) manager.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_gift_season_detail_layout, null);
            mDetailDialog.setContentView(mDetailView);
        }
        final ImageView close = (ImageView) mDetailDialog.findViewById(R.id.gift_season_close);
        final TextView title = (TextView) mDetailDialog.findViewById(R.id.gift_season_detail);
        final SimpleDraweeView icon = (SimpleDraweeView) mDetailDialog.findViewById(R.id.gift_season_detail_icon);
        final TextView price = (TextView) mDetailDialog.findViewById(R.id.gift_season_detail_price);
        final TextView name = (TextView) mDetailDialog.findViewById(R.id.gift_season_detail_name);
        // Kept in a field so text fetched later can be put into this dialog via
        // buildOnGiftSeasonDetailContent.
        mDetailContent = (TextView) mDetailDialog.findViewById(R.id.gift_season_detail_content);
        final LinearLayout detailLayout = (LinearLayout) mDetailDialog.findViewById(R.id.gift_season_detail_layout);
        final TextView giving = (TextView) mDetailDialog.findViewById(R.id.gift_season_detail_giving);

        String imgUrl = "";
        long finalGiftPrice = 0;

        if (infoModel != null) {
            if (!TextUtils.isEmpty(infoModel.getGiftName())) {
                title.setText(infoModel.getGiftName());
            }
            imgUrl = infoModel.getGiftUrl();
            finalGiftPrice = infoModel.getPrice();
        } else if (giftModel != null) {
            if (!TextUtils.isEmpty(giftModel.getGiftName())) {
                title.setText(giftModel.getGiftName());
            }
            imgUrl = giftModel.getGiftUrl();
            finalGiftPrice = giftModel.getPrice();
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            icon.setImageURI(imgUrl);
        }
        // Appending an empty string turns the long price into text for setText.
        price.setText(finalGiftPrice + "");

        // The person row appears only with a non-empty username; its click opens that user's
        // profile and closes the dialog.
        if (briefInfo != null && !TextUtils.isEmpty(briefInfo.getUsername())) {
            detailLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(detailLayout, View.VISIBLE);
            name.setText(String.format(manager.getString(R.string.live_gift_light_person), briefInfo.getUsername()));
        } else {
            detailLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(detailLayout, View.GONE);
        }

        // Giving is hidden only when both flags are false, i.e. a record that was not sent; any
        // current-gift request shows it.
        if (!giftTypeFlag && !sendFlag) {
            giving.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(giving, View.GONE);
        } else {
            giving.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(giving, View.VISIBLE);
        }

        // A separate final copy is needed because finalGiftPrice is reassigned above and the
        // anonymous click listener can only capture an effectively final value.
        final long finalGiftPrice1 = finalGiftPrice;

        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (briefInfo != null && !TextUtils.isEmpty(briefInfo.getUsername())) {
                    AppNavigator.openProfileWithAvatarOnly(manager.getActivity(), briefInfo.getUid(), briefInfo.getAvatar());
                }

                if (mDetailDialog != null && mDetailDialog.isShowing()) {
                    mDetailDialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        giving.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ClientReporter.INSTANCE.saveEvent("action_giftwall_page2_click_send");
                // Balance is read at click time, not at build time. Example: balance 50 and price
                // 80 fails the check, logs the not-enough event and opens the recharge fragment
                // with list type 2 and the 80 diamond price; balance 80 passes and posts the send
                // message.
                if (UserPrefs.getDiamond() >= finalGiftPrice1) {
                    if (giftTypeFlag) {
                        manager.sendMessage(manager.obtainMessage(100014, infoModel));
                    } else {
                        manager.sendMessage(manager.obtainMessage(100016, giftModel));
                    }
                } else {
                    ClientReporter.INSTANCE.saveEvent("action_giftwall_page2_send_balance_notenough");
                    showCoinsDialog(new CoinsRequest(true, finalGiftPrice1, uid), manager, 2);
                }
                // The detail dialog is dismissed in both branches, so the recharge fragment never
                // opens on top of it.
                if (mDetailDialog != null && mDetailDialog.isShowing()) {
                    mDetailDialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        close.setOnClickListener((v) -> onDetailCloseClick(v));

        // Unlike the thanks and loading dialogs, the detail dialog may be closed by touching
        // outside.
        mDetailDialog.setCanceledOnTouchOutside(true);

        try {
            if (mDetailDialog != null && !mDetailDialog.isShowing()) {
                mDetailDialog.show();
                VdsAgent.showDialog(mDetailDialog);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        return mDetailDialog;
    }

    /**
     * Reuses the cached bright dialog. With a null infoModel nothing is rebound except the close
     * button, and the dialog is still shown.
     */
    public Dialog buildOnGiftSeasonBrightDialog(final FragmentPresenter2 manager, GiftCurrentInfoModel infoModel, Long uid) {
        if (mBrightDialog == null) {
            mBrightDialog = new Dialog(manager.getActivity(), R.style.gift_dialog);
        }
        if (mBrightView == null) {
            mBrightView = ((LayoutInflater) manager.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_gift_season_bright_layout, null);
            mBrightDialog.setContentView(mBrightView);
        }
        final ImageView close = (ImageView) mBrightDialog.findViewById(R.id.gift_season_close);
        final SimpleDraweeView icon = (SimpleDraweeView) mBrightDialog.findViewById(R.id.bright_gift_icon);
        final TextView button = (TextView) mBrightDialog.findViewById(R.id.bright_gift_btn);
        final TextView money = (TextView) mBrightDialog.findViewById(R.id.bright_gift_money);
        final TextView descText = (TextView) mBrightDialog.findViewById(R.id.bright_gift_price_text);

        if (infoModel != null) {
            String url = infoModel.getGiftUrl();
            if (!TextUtils.isEmpty(url)) {
                icon.setImageURI(url);
            }
            // Saturation 0 renders the gift icon in grayscale, showing it as not yet lit.
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0f);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
            icon.setColorFilter(colorFilter);
            descText.setText(infoModel.getPrice() + ""); // 需要钻石数量
            long userDiamond = UserPrefs.getDiamond(); // 用户拥有钻石数量
            // Shows the current balance next to the needed price, both read when the dialog is
            // built.
            money.setText(String.valueOf(userDiamond));
            button.setOnClickListener((v) -> onSendGiftClick(infoModel, manager, uid, v));
        }
        close.setOnClickListener((v) -> {
            onBrightCloseClick(v);
        });

        mBrightDialog.setCanceledOnTouchOutside(true);

        try {
            if (mBrightDialog != null && !mBrightDialog.isShowing()) {
                mBrightDialog.show();
                VdsAgent.showDialog(mBrightDialog);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        return mBrightDialog;
    }

    /**
     * 点亮弹窗： 赠送礼物
     */
    private void onSendGiftClick(GiftCurrentInfoModel infoModel, FragmentPresenter2 manager, Long uid, View v) {
        VdsAgent.lambdaOnClick(v);

        // The click event is logged with the gift id before the balance check, so it is recorded
        // even when the send cannot go ahead.
        ClientReporter.INSTANCE.saveEventWithParam("action_giftwall_click_send", "giftId", String.valueOf(infoModel.getGiftId()));

        if (UserPrefs.getDiamond() >= infoModel.getPrice()) {
            manager.sendMessage(manager.obtainMessage(100003, infoModel));
        } else {
            ClientReporter.INSTANCE.saveEvent("action_giftwall_send_balance_notenough");
            showCoinsDialog(new CoinsRequest(true, infoModel.getPrice(), uid), manager, 1);
        }
        if (mBrightDialog != null && mBrightDialog.isShowing()) {
            mBrightDialog.dismiss();
        }
    }

    /**
     * 礼物详情：关闭
     */
    private void onDetailCloseClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (mDetailDialog != null && mDetailDialog.isShowing()) {
            mDetailDialog.dismiss();
        }
    }

    /**
     * 点亮弹窗：关闭
     */
    private void onBrightCloseClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (mBrightDialog != null && mBrightDialog.isShowing()) {
            mBrightDialog.dismiss();
        }
    }

    /**
     * Fills the latest detail dialog's content view; null or empty input clears it, and before any
     * detail dialog exists the call only logs.
     */
    public void buildOnGiftSeasonDetailContent(String instr) {
        Logger.log("buildDialog buildOnGiftSeasonDetailContent instr==" + instr);
        if (!TextUtils.isEmpty(instr) && mDetailContent != null) {
            mDetailContent.setText(instr);
        } else if (mDetailContent != null) {
            mDetailContent.setText("");
        }
    }

    /**
     * Returns null without showing anything when infoModel is null; otherwise passes the gift id
     * in the uid parameter along with the gift image.
     */
    public Dialog buildOnGiftSeasonLoadingDialog(final FragmentPresenter2 manager, GiftCurrentInfoModel infoModel) {
        if (infoModel != null) {
            return buildOnGiftSeasonLoadingDialog(manager, infoModel.getGiftId(), infoModel.getGiftUrl());
        }
        return null;
    }

    /**
     * Builds a new loading dialog per call and points progressView at its ring, so later
     * setProgressNoAni calls drive this dialog.
     */
    public Dialog buildOnGiftSeasonLoadingDialog(final FragmentPresenter2 manager, final long uid, String url) {
        final Dialog dialog = new Dialog(manager.getActivity(), R.style.gift_dialog);
        View contentView = ((LayoutInflater) manager.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_gift_season_loading_layout, null);
        dialog.setContentView(contentView);

        final SimpleDraweeView icon = (SimpleDraweeView) dialog.findViewById(R.id.gift_season_loading_icon);
        final ImageView close = (ImageView) dialog.findViewById(R.id.gift_season_close);
        final TextView button = (TextView) dialog.findViewById(R.id.gift_season_loading_skip);
        progressView = (CircleProgressView) dialog.findViewById(R.id.gift_season_loading_circle);
        // Stroke width and both colors come from resources through the presenter, giving a white
        // arc over a translucent white track.
        progressView.setStroke(manager.getDimension(R.dimen.four_dp));
        progressView.setCircleBgColor(manager.getColor(R.color.white_40));
        progressView.setColor(manager.getColor(R.color.white));
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
        icon.setColorFilter(colorFilter);
        // Skip and close behave the same: each reports the uid to DialogOneListener if one is set,
        // then dismisses.
        button.setOnClickListener((v) -> {
            onLoadingSkipClick(uid, dialog, v);
        });

        close.setOnClickListener((v) -> {
            onLoadingCloseClick(uid, dialog, v);
        });

        if (!TextUtils.isEmpty(url)) {
            icon.setImageURI(url);
        }
        // Outside touches are ignored so the loading dialog closes only through skip or close,
        // both of which notify the listener.
        dialog.setCanceledOnTouchOutside(false);

        try {
            if (!dialog.isShowing()) {
                dialog.show();
                VdsAgent.showDialog(dialog);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        return dialog;
    }

    private void onLoadingSkipClick(long uid, Dialog dialog, View v) {
        VdsAgent.lambdaOnClick(v);
        if (mDialogOneListener != null) {
            mDialogOneListener.onCenterBtnClick(uid);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void onLoadingCloseClick(long uid, Dialog dialog, View v) {
        VdsAgent.lambdaOnClick(v);
        if (mDialogOneListener != null) {
            mDialogOneListener.onCenterBtnClick(uid);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Posting to the view's queue runs the update on the UI thread after pending layout, so this
     * may be called from any thread; before a loading dialog exists it does nothing.
     */
    public void setProgressNoAni(float v) {

        if (progressView != null) {
            progressView.post(() -> showProgress(v));
        }
    }

    /**
     * Called only from the posted task, where progressView was already checked non-null; makes the
     * ring visible before setting the value.
     */
    private void showProgress(float v) {
        progressView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(progressView, View.VISIBLE);
        progressView.setProgressNoAni(v);
    }


    public void setOnDialogOneListener(DialogOneListener listener) {
        mDialogOneListener = listener;
    }

    /**
     * Receives the uid passed to the loading dialog when its skip or close button is tapped.
     */
    public interface DialogOneListener {
        void onCenterBtnClick(long uid);
    }

    /**
     * 音乐设置Dialog
     */
    public Dialog buildMusicSettingDialog(Context context) {

        // Each switch starts from the stored preference and writes every toggle straight back, so
        // there is no save step and closing the dialog needs no extra handling.
        Dialog dialog = new Dialog(context, R.style.gift_dialog);
        View contentView = ((LayoutInflater) LayoutInflater.from(context)).inflate(R.layout.dialog_music_setting, null);

        dialog.setContentView(contentView);

        final SwitchButton backgroundMusic = (SwitchButton) dialog.findViewById(R.id.background_music);
        final SwitchButton dynamicMusic = (SwitchButton) dialog.findViewById(R.id.dynamic_music);

        backgroundMusic.setChecked(UserPrefs.isBackgroundMusic());
        dynamicMusic.setChecked(UserPrefs.isDynamicMusic());

        backgroundMusic.setOnCheckedChangeListener((view, check) -> {
            UserPrefs.setBackgroundMusic(check);
        });

        dynamicMusic.setOnCheckedChangeListener((view, check) -> {
            UserPrefs.setDynamicMusic(check);
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Passing true docks the dialog at the bottom without bringing up the keyboard.
        initWindowDown(dialog, context, contentView, true);
        try {
            dialog.show();
            VdsAgent.showDialog(dialog);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        return dialog;
    }

    /**
     * 会员 + 赠送钻石提示弹窗
     */
    public Dialog buildMemberDiamondsReceiveDialog(FragmentPresenter2 manager, long diamonds, MallSubConfig.SubConfig subConfig) {
        Dialog dialog = new Dialog(manager.getActivity(), R.style.gift_dialog);
        View contentView = ((LayoutInflater) manager.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_member_diamonds_receive, null);
        dialog.setContentView(contentView);
        TextView title = dialog.findViewById(R.id.dialog_mdr_title);
        FrameLayout open = dialog.findViewById(R.id.dialog_mdr_open);
        TextView buyPrice = dialog.findViewById(R.id.txtMemberBuy);
        TextView close = dialog.findViewById(R.id.dialog_mdr_close);

        title.setText(String.format(manager.getString(R.string.member_receive_diamonds_hint), diamonds));

        String showMoney = ScreenUtils.formatMoney(subConfig.getMoney());//原价
        String firstBuyMoney = ScreenUtils.formatMoney(subConfig.getMoneyFisrt());//首次购买
        SpannableString tips = null;
        String buyTipsText;
        // Prices are compared as formatted strings. If both format the same, one same-price line
        // is shown in white with a 10dp tip; otherwise the first-purchase price leads and the
        // normal price follows as a white 10dp tip.
        if (showMoney.equals(firstBuyMoney)) {
            buyPrice.setTextColor(manager.getColor(R.color.white));
            tips = new SpannableString(manager.getString(R.string.membership_bug_same_tips));
            // Passing true makes the size 10 density-independent pixels rather than raw pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
            tips.setSpan(sizeSpan, 0, tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            buyTipsText = String.format(manager.getString(R.string.membership_bug_same_price), subConfig.getCurrencySymbol(), firstBuyMoney);
        } else {
            tips = new SpannableString(String.format(manager.getString(R.string.membership_bug_tips), subConfig.getCurrencySymbol(), showMoney));
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
            tips.setSpan(sizeSpan, 0, tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan tipFc = new ForegroundColorSpan(Color.WHITE);
            tips.setSpan(tipFc, 0, tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            buyTipsText = String.format(manager.getString(R.string.membership_bug_price), subConfig.getCurrencySymbol(), firstBuyMoney);
        }


        // append after setText keeps the spans on the tip text, so only the tip gets the small
        // size while the main price keeps the view's style.
        buyPrice.setText(buyTipsText);
        buyPrice.append(tips);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The membership action is delegated to DialogMembarListener; with none set, the
                // open button only dismisses.
                if (mMembarListener != null) {
                    mMembarListener.onBtnClick();
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        initWindowDown(dialog, manager.getActivity(), contentView, true);

        try {
            dialog.show();
            VdsAgent.showDialog(dialog);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }

        return dialog;
    }

    public void setDialogMembarListener(DialogMembarListener listener) {
        mMembarListener = listener;
    }

    // 赠送钻石触发弹窗
    public interface DialogMembarListener {
        /**
         * Called when the open button of the membership dialog is tapped, just before it is
         * dismissed.
         */
        void onBtnClick();
    }

    /**
     * 搜索好友
     */
    public Dialog buildSearchGameFriendDialog(FragmentPresenter2 manager) {

        Dialog dialog = new Dialog(manager.getActivity(), R.style.gift_dialog);
        View contentView = ((LayoutInflater) LayoutInflater.from(manager.getActivity())).inflate(R.layout.dialog_search_game_friend, null);

        dialog.setContentView(contentView);

        EditText searchEdit = dialog.findViewById(R.id.dialog_search_number);
        TextView txtSend = dialog.findViewById(R.id.dialog_search_send);

        searchEdit.requestFocus();

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        initWindowDown(dialog, manager.getActivity(), contentView, false);

        try {
            dialog.show();
            VdsAgent.showDialog(dialog);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }

        return dialog;
    }

    /**
     * Docks the dialog to the bottom at full screen width. flag true sets FLAG_ALT_FOCUSABLE_IM so
     * the window does not engage the input method; false asks for the keyboard visible and panning
     * the window so the focused field stays in view.
     */
    private void initWindowDown(Dialog dialog, Context context, View contentView, Boolean flag) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        if (flag) {
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams mWlp = window.getAttributes();
        if (mWlp != null) {
            mWlp.width = context.getResources().getDisplayMetrics().widthPixels;
            // measure(0, 0) passes unspecified specs in both directions, so the measured height is
            // the content's natural height, which becomes the window height.
            contentView.measure(0, 0);
            mWlp.height = contentView.getMeasuredHeight();
            // Dims whatever is behind the dialog to half strength.
            mWlp.dimAmount = 0.5f;
            window.setAttributes(mWlp);
        }
    }

    /**
     * 充值钻石框提示
     */
    private void showCoinsDialog(CoinsRequest coinsRequest, FragmentPresenter2 manager, int requestType) {
        //显示充值框
        if (dialog == null) {
            // Created once; later calls reconfigure the same fragment with the new model, list
            // type, listener and user id.
            dialog = LiveDiamondDialog.newInstance(manager);
        }
        dialog.setModel(new LiveDiamondModel(coinsRequest.getModelData()));
        // requestType tells the fragment which caller opened it: 1 from the bright dialog, 2 from
        // the detail dialog.
        dialog.setListType(requestType);
        dialog.setListener(coinsRequest);
        dialog.setUserId(coinsRequest.getUserId());

        // Removing the fragment first lets the one cached instance be added again when it is
        // already attached; allowing state loss keeps both commits from throwing if the activity
        // has already saved its state.
        manager.getActivity().getSupportFragmentManager().beginTransaction().remove(dialog).commitAllowingStateLoss();
        FragmentManager fragmentManager = manager.getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The fixed tag lets this fragment be found in the FragmentManager.
        FragmentTransaction transaction = ft.add(dialog, "diamonddialog");
        VdsAgent.onFragmentTransactionAdd(ft, dialog, "diamonddialog", transaction);
        transaction.commitAllowingStateLoss();

    }
}
