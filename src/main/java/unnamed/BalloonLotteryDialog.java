package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.live.balloon.BalloonDrawDialog;
import com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog;
import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.game.GameConfig;
import com.ixdevex.uplive.proto.game.GameLuckDraw;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 气球抽奖Dialog
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\u0000L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u00012\u00020\u0002B\u001f\u0012\u0006\u0010\u001e\u001a\u00020\u0007\u0012\u0006\u0010\u0018\u001a\u00020\u0015\u0012\u0006\u0010%\u001a\u00020$\u00a2\u0006\u0004\b&\u0010'J\u000f\u0010\u0004\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u000f\u0010\u0006\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0005J\u000f\u0010\b\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\b\u0010\tJ\u0017\u0010\f\u001a\u00020\u00032\u0006\u0010\u000b\u001a\u00020\nH\u0016\u00a2\u0006\u0004\b\f\u0010\rJ\u0019\u0010\u000e\u001a\u00020\u00032\b\u0010\u000b\u001a\u0004\u0018\u00010\nH\u0016\u00a2\u0006\u0004\b\u000e\u0010\rJ\u000f\u0010\u000f\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u000f\u0010\u0005J\u0017\u0010\u0012\u001a\u00020\u00032\u0006\u0010\u0011\u001a\u00020\u0010H\u0007\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u000f\u0010\u0014\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0014\u0010\u0005R\u0016\u0010\u0018\u001a\u00020\u00158\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0016\u0010\u0017R\u0016\u0010\u001b\u001a\u00020\u00198\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\f\u0010\u001aR\u0016\u0010\u001e\u001a\u00020\u00078\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u001c\u0010\u001dR\u0016\u0010\u001f\u001a\u00020\u00198\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\b\u0010\u001aR\u0016\u0010#\u001a\u00020 8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b!\u0010\"\u00a8\u0006("}, d2 = {"Lj00;", "Lh00;", "Landroid/view/View$OnClickListener;", "Lfz3;", "j", "()V", "k", "", "c", "()I", "Landroid/view/View;", "view", "d", "(Landroid/view/View;)V", "onClick", "onAttachedToWindow", "Lrp0;", "event", "onEvent", "(Lrp0;)V", "onDetachedFromWindow", "Lo00;", "g", "Lo00;", "configModel", "", "Z", "isDrawing", "f", "I", "times", "isShowDrawAnim", "Lm00;", "e", "Lm00;", "balloonDao", "Lvf;", "manager", "<init>", "(ILo00;Lvf;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class BalloonLotteryDialog extends BaseDialog implements View.OnClickListener {

    private final BalloonDao balloonDao;
    private boolean isDrawing;
    private final int times;
    private final BalloonConfigModel configModel;
    private boolean isShowDrawAnim;

    final class DrawAnimCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        DrawAnimCheckedChangeListener() {
        }

        @Override
        @Instrumented
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
            BalloonLotteryDialog.this.isShowDrawAnim = !isChecked;
            UserManager.setShowBalloonDrawAnim(BalloonLotteryDialog.this.isShowDrawAnim);
        }
    }

    public final class LuckDrawCallback implements ApiCallback.ApiCallbackListener<LuckDrawResult> {

        public final class AnimDownloadCallback extends PayCallback {
            private final LuckDrawResult result;

            final class ShowResultRunnable implements Runnable {
                final boolean isSuccess;

                ShowResultRunnable(boolean isSuccess) {
                    this.isSuccess = isSuccess;
                }

                @Override
                public final void run() {
                    BalloonLotteryDialog.this.manager.hideLoading();
                    if (this.isSuccess) {
                        LuckDrawResult drawResult = AnimDownloadCallback.this.result;
                        FragmentPresenter2 uiManager = BalloonLotteryDialog.this.manager;
                        Intrinsics.checkNotNullExpressionValue(uiManager, "manager");
                        new BalloonAnimDialog(drawResult, uiManager).show();
                        return;
                    }
                    LuckDrawResult drawResult = AnimDownloadCallback.this.result;
                    FragmentPresenter2 uiManager = BalloonLotteryDialog.this.manager;
                    Intrinsics.checkNotNullExpressionValue(uiManager, "manager");
                    new BalloonDrawDialog(drawResult, uiManager).show();
                }
            }

            AnimDownloadCallback(LuckDrawResult result) {
                this.result = result;
            }

            @Override
            public void onResult(boolean isSuccess) {
                BalloonLotteryDialog.this.manager.context.runOnUiThread(new ShowResultRunnable(isSuccess));
            }
        }

        LuckDrawCallback() {
        }

        @Override
        public final void onSuccess(@Nullable LuckDrawResult result) {
            BalloonLotteryDialog.this.isDrawing = false;
            BalloonLotteryDialog.this.manager.hideLoading();
            if (result != null) {
                ResultResponse.Code code = result.code;
                if (code != null) {
                    switch (code) {
                        case SC_SUCCESS:
                            BalloonLotteryDialog.this.dismiss();
                            String balloonDrawAnimUrl = UserManager.getBalloonDrawAnimUrl();
                            // Play the draw animation only when it is enabled and an animation url is set
                            if (BalloonLotteryDialog.this.isShowDrawAnim && !(balloonDrawAnimUrl == null || StringsKt.isBlank(balloonDrawAnimUrl))) {
                                BalloonLotteryDialog.this.manager.showLoading();
                                PayHelper.pay(BalloonLotteryDialog.this.manager.context, balloonDrawAnimUrl, new AnimDownloadCallback(result));
                                break;
                            } else {
                                FragmentPresenter2 uiManager = BalloonLotteryDialog.this.manager;
                                Intrinsics.checkNotNullExpressionValue(uiManager, "manager");
                                new BalloonDrawDialog(result, uiManager).show();
                                break;
                            }
                        case SC_MALL_MONEY_NOT_ENOUGH:
                            BalloonLotteryDialog.this.showDiamondDialog();
                            BalloonLotteryDialog.this.manager.showToast(R.string.live_diamond_not_enough);
                            break;
                        default:
                            BalloonLotteryDialog.this.manager.showToast(R.string.pay_error);
                            break;
                    }
                } else {
                    BalloonLotteryDialog.this.manager.showToast(R.string.pay_error);
                }
                Logger.d("BalloonGame", "GameLuckDraw--code-->" + result.code + "--pokeTimes-->" + result.getPokeTimes() + "--notWinningCount-->" + result.getNotWinningCount());
                return;
            }
            BalloonLotteryDialog.this.manager.showNetError();
            Logger.d("BalloonGame", "GameLuckDraw---->NetError");
        }
    }

    public BalloonLotteryDialog(int times, @NotNull BalloonConfigModel configModel, @NotNull FragmentPresenter2 manager) {
        super(manager);
        Intrinsics.checkNotNullParameter(configModel, "configModel");
        Intrinsics.checkNotNullParameter(manager, "manager");
        this.times = times;
        this.configModel = configModel;
        this.isShowDrawAnim = true;
        BaseActivity baseActivity = manager.context;
        Intrinsics.checkNotNullExpressionValue(baseActivity, "manager.context");
        this.balloonDao = new BalloonDao(baseActivity);
    }

    private final void getGameLuckDraw() {
        BaseActivity baseActivity = this.manager.getContext();
        Intrinsics.checkNotNullExpressionValue(baseActivity, "manager.getContext()");
        if (GiftPermissionChecker.checkPermission(baseActivity)) {
            return;
        }
        BalloonConfigModel configModel = this.configModel;
        this.isDrawing = true;
        this.manager.showLoading();
        GameConfig.PokeTimesConfig pokeTimesConfig = configModel.getPokeTimesConfig();
        int count = 0;
        int times = pokeTimesConfig != null ? pokeTimesConfig.getTimes() : 0;
        GameConfig.PokeTimesConfig pokeTimesConfig2 = configModel.getPokeTimesConfig();
        if (pokeTimesConfig2 != null) {
            count = pokeTimesConfig2.getCount();
        }
        GameLuckDraw.Request build = GameLuckDraw.Request.newBuilder().setAcUid(configModel.getAcUid()).setRoomId((int) configModel.getRoomId()).setDiaMondCount(count).setTimes(times).build();
        BalloonDao balloonDao = this.balloonDao;
        Intrinsics.checkNotNullExpressionValue(build, "request");
        balloonDao.send(build, new LuckDrawCallback());
    }

    private final void showDiamondDialog() {
        RechargeEvent rechargeEvent = new RechargeEvent(true, 0L, UserManager.getUserId());
        LiveDiamondDialog newInstance = LiveDiamondDialog.newInstance(this.manager);
        newInstance.setListener(rechargeEvent);
        newInstance.setModel(new LiveDiamondModel(rechargeEvent.getCoins()));
        FragmentActivity fragmentActivity = this.manager.context;
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "manager.context");
        newInstance.show(fragmentActivity.getSupportFragmentManager(), "");
    }

    @Override
    public void initView(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((ImageView) view.findViewById(R.id.closeBtn)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.lotteryBtn)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.rechargeTv)).setOnClickListener(this);
        TextView textView = (TextView) view.findViewById(R.id.diamondTv);
        textView.setOnClickListener(this);
        Intrinsics.checkNotNullExpressionValue(textView, "view.diamondTv");
        textView.setText(String.valueOf(UserManager.getDiamond()));
        BalloonConfigModel configModel = this.configModel;
        GameConfig.BuyConfig buyConfig = configModel.getBuyConfig();
        String buyUrl = buyConfig != null ? buyConfig.getBuyurl() : null;
        if (!TextUtils.isEmpty(buyUrl)) {
            ((SimpleDraweeView) view.findViewById(R.id.buyGiftImg)).setImageURI(buyUrl);
        }
        TextView textView2 = (TextView) view.findViewById(R.id.buyGiftName);
        Intrinsics.checkNotNullExpressionValue(textView2, "view.buyGiftName");
        GameConfig.BuyConfig buyConfig2 = configModel.getBuyConfig();
        textView2.setText((buyConfig2 != null ? buyConfig2.getBuytitle() : null) + " x" + this.times);
        GameConfig.BuyConfig buyConfig3 = configModel.getBuyConfig();
        String sendUrl = buyConfig3 != null ? buyConfig3.getSendurl() : null;
        if (!TextUtils.isEmpty(sendUrl)) {
            ((SimpleDraweeView) view.findViewById(R.id.sendGiftImg)).setImageURI(sendUrl);
        }
        TextView textView3 = (TextView) view.findViewById(R.id.sendGiftName);
        Intrinsics.checkNotNullExpressionValue(textView3, "view.sendGiftName");
        GameConfig.BuyConfig buyConfig4 = configModel.getBuyConfig();
        textView3.setText((buyConfig4 != null ? buyConfig4.getSendtitle() : null) + " x" + this.times);
        TextView textView4 = (TextView) view.findViewById(R.id.buyTipTv);
        Intrinsics.checkNotNullExpressionValue(textView4, "view.buyTipTv");
        GameConfig.BuyConfig buyConfig5 = configModel.getBuyConfig();
        textView4.setText(buyConfig5 != null ? buyConfig5.getExplain() : null);
        this.isShowDrawAnim = UserManager.isShowBalloonDrawAnim();
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        Intrinsics.checkNotNullExpressionValue(checkBox, "view.checkBox");
        checkBox.setChecked(!this.isShowDrawAnim);
        ((CheckBox) view.findViewById(R.id.checkBox)).setOnCheckedChangeListener(new DrawAnimCheckedChangeListener());
    }

    @Override
    public int getLayoutId() {
        return R.layout.balloon_popping_lottery_dialog;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Override
    @Instrumented
    public void onClick(@Nullable View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Integer num = view != null ? view.getId() : null;
        if (num != null && num.intValue() == R.id.closeBtn) {
            dismiss();
        } else if (num != null && num.intValue() == R.id.lotteryBtn) {
            if (!this.isDrawing) {
                getGameLuckDraw();
            }
        } else if ((num != null && num.intValue() == R.id.rechargeTv) || (num != null && num.intValue() == R.id.diamondTv)) {
            showDiamondDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull EditResultEvent editResultEvent) {
        Intrinsics.checkNotNullParameter(editResultEvent, "event");
        if (Intrinsics.areEqual(editResultEvent.getAction(), "RECHARGE_SUCCESS")) {
            String valueOf = String.valueOf(UserManager.getDiamond());
            View contentView = this.contentView;
            Intrinsics.checkNotNullExpressionValue(contentView, "contentView");
            TextView textView = (TextView) contentView.findViewById(R.id.diamondTv);
            Intrinsics.checkNotNullExpressionValue(textView, "contentView.diamondTv");
            textView.setText(valueOf);
            Logger.d("BalloonGame", "Recharge Success---->" + valueOf);
        }
    }
}
