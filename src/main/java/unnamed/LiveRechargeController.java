/*
 * Drives a diamond recharge panel: it shows the balance and any shortfall, a grid of pay types,
 * and a grid of recharge configs for the selected pay type. updateRechargeData loads pay types
 * from a DiamondInfo, rebuilds the configs through refreshDiamondConfigs, updates the discount
 * timer and banners, and may confirm once automatically. selectedPayType and selectedConfig are
 * shared by the click listeners, refreshDiamondConfigs and the inner holders, which highlight the
 * item whose id matches. onViewCreated must run before updateRechargeData, because it creates the
 * lists and adapters that method clears and notifies. Confirming posts message 10023 with the
 * selected config to host.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.json.RechargeConfigModel;
import com.ixdevex.uplive.widget.UpGridView;
import com.ixdevex.uplive.widget.banner.BannerLayout;
import com.cia.lv.R;
import com.growingio.android.sdk.collection.AbstractGrowingIO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LiveRechargeController extends DiamondRechargeHolder {

    private View contentView, sureButton;

    private TextView diamondLeftText, diamondLackText;
    private UpGridView diamondConfigGrid;
    /**
     * Backing list shared with diamondConfigAdapter; refreshDiamondConfigs clears and refills this
     * same instance, so the adapter sees the new items after a notify.
     */
    private List<RechargeConfigModel> diamondConfigs;

    private UpGridView payTypeGrid;
    /**
     * Set by a pay-type click, by updateRechargeData to its first pay type, or by
     * PayTypeAdapter.notifyDataSetChanged while still null; PayTypeHolder.bind and
     * getSelectedPayTypeId dereference it.
     */
    private PayType selectedPayType;


    /**
     * Backing list of payTypeAdapter, created by initPayTypes and refilled in place by
     * updateRechargeData.
     */
    private List<PayType> payTypes;
    private PayTypeAdapter payTypeAdapter;


    /**
     * The config that confirmRecharge sends; refreshDiamondConfigs resets and reselects it, a grid
     * click replaces it, and DiamondConfigHolder.bind dereferences it to find the highlighted
     * item.
     */
    private RechargeConfigModel selectedConfig;
    private DiamondConfigAdapter diamondConfigAdapter;
    private View lackLayout;


    private TextView contentText;
    private LinearLayout textLayout;
    private TextView lackText;
    /**
     * Supplies the required diamonds, recharge amount, recharge state and dialog; it stays null
     * until setLiveDiamondModel is called, and every use here checks for null first.
     */
    private LiveDiamondModel liveDiamondModel;

    /**
     * 充值入口：0 默认，1 礼物墙，2 礼物墙第二页
     */
    private int payMode = 0;


    /**
     * Starts true; updateRechargeData clears it after its one automatic confirmRecharge, so later
     * data updates never confirm by themselves.
     */
    private boolean autoRechargePending = true;

    /**
     * Each entry is posted to host as message 10029 by sendPendingMessages; an empty list sends
     * nothing.
     */
    private List<OrderInfo> pendingMessages;


    public LiveRechargeController(@NonNull FragmentPresenter2 presenter, @NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(presenter, layoutInflater, viewGroup);
        startBackgroundTask();
    }


    /**
     * Without a selected config nothing happens. A config with status 0 and residue -1 only gets
     * the diamond_config_limit toast; any other config logs the confirm event and posts message
     * 10023 carrying it to host.
     */
    private void confirmRecharge() {
        if (selectedConfig != null) {
            if (selectedConfig.getStatus() == 0 && selectedConfig.getResidue() == -1) {
                showToast(R.string.diamond_config_limit);
                return;
            }
            Analytics.onEvent("chatroom_diaimond_buy_confirm");
            Handler handler = host;
            handler.sendMessage(handler.obtainMessage(10023, selectedConfig));
        }
    }


    /**
     * A click on a non-null item makes it selectedPayType, redraws the grid so PayTypeHolder.bind
     * moves the highlight, and then rebuilds the config grid for the new type.
     */
    private void initPayTypes() {
        payTypes = new ArrayList<>();
        payTypeAdapter = new PayTypeAdapter(host, payTypes);
        payTypeGrid.setAdapter(payTypeAdapter);
        payTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayType payType = (PayType) parent.getAdapter().getItem(position);
                if (payType != null) {
                    selectedPayType = payType;
                    payTypeAdapter.notifyDataSetChanged();
                    // Runs after selectedPayType is assigned because refreshDiamondConfigs reads
                    // it to choose which configs to load.
                    refreshDiamondConfigs();
                }
            }
        });
    }


    /**
     * A click only makes the item selectedConfig and rebinds the grid to move the highlight;
     * nothing is bought until btnSure calls confirmRecharge.
     */
    private void initDiamondConfigs() {
        this.diamondConfigs = new ArrayList<>();
        this.diamondConfigAdapter = new DiamondConfigAdapter(host, diamondConfigs);
        diamondConfigGrid.setAdapter(diamondConfigAdapter);
        diamondConfigGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RechargeConfigModel rechargeConfigModel = (RechargeConfigModel) parent.getAdapter().getItem(position);
                if (rechargeConfigModel != null) {
                    selectedConfig = rechargeConfigModel;
                    diamondConfigAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Clears the grid list first, so it ends empty when no pay type is selected. The configs come
     * from the pay type's own getRechargeConfigs, looked up with its id. An empty or null config
     * list throws inside the try; the catch logs it and leaves the list cleared, selectedConfig
     * null and the adapter not notified.
     */
    private void refreshDiamondConfigs() {
        diamondConfigs.clear();

        try {
            if (selectedPayType != null) {
                List<RechargeConfigModel> rechargeConfigModels = selectedPayType.getRechargeConfigs().get(selectedPayType.getId());

                long lackedDiamond = 0;
                if (liveDiamondModel != null) {
                    // Lack is required minus balance when a required amount is set, otherwise the
                    // model's recharge amount; with no model it stays 0, which picks the first
                    // config. Required 500 with balance 120 gives 380; required 500 with balance
                    // 600 gives -100, again the first config.
                    lackedDiamond = liveDiamondModel.getRequiredDiamond() > 0 ? liveDiamondModel.getRequiredDiamond() - UserPrefs.getDiamond() : liveDiamondModel.getRechargeAmount();
                }

                // Reset so a config from the previous pay type is never kept when the new list is
                // scanned.
                selectedConfig = null;

                for (RechargeConfigModel rechargeConfigModel : rechargeConfigModels) {
                    // This picks the first config at or above the lack. With lack 380 and
                    // amounts [100, 400, 1000] it picks 400; with lack 400 it also picks 400.
                    if (lackedDiamond <= rechargeConfigModel.getAmount()) {
                        selectedConfig = rechargeConfigModel;
                        break;
                    }
                }

                // selectedConfig is reset above, so the last entry is used whenever no config
                // covers the lack.
                if (selectedConfig == null) {
                    selectedConfig = rechargeConfigModels.get(rechargeConfigModels.size() - 1);
                }

                // Filled and notified only after selectedConfig is set, because
                // DiamondConfigHolder.bind compares every item against selectedConfig.
                diamondConfigs.addAll(rechargeConfigModels);
                diamondConfigAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    //***************************************************************************
    //**************************界面初始化***************************************
    //***************************************************************************

    @Override
    public void onViewCreated() {
        // The lookups come first because refreshBalance and the init methods below use these
        // fields.
        contentView = pageView.findViewById(R.id.llDiamondContent);
        sureButton = pageView.findViewById(R.id.btnSure);
        diamondLeftText = pageView.findViewById(R.id.tvDiamondLeft);
        lackLayout = pageView.findViewById(R.id.layoutLack);
        diamondLackText = pageView.findViewById(R.id.tvDiamondLack);
        diamondConfigGrid = pageView.findViewById(R.id.layoutDiamondConfigs);
        payTypeGrid = pageView.findViewById(R.id.layoutPayType);
        bannerLayout = pageView.findViewById(R.id.bannerLayout);
        bannerLayout.setOnBannerClickListener(this);
        contentText = pageView.findViewById(R.id.text_content);
        textLayout = pageView.findViewById(R.id.text_layout);
        lackText = pageView.findViewById(R.id.text_lack);

        sureButton.setOnClickListener(this);
        // liveDiamondModel may still be null here, in which case the lack layout is hidden and
        // contentText is shown.
        refreshBalance();

        initPayTypes();
        initDiamondConfigs();

        initDeadTimeViews();

        // The content area is sized to the full screen width and height, and a tap on it reaches
        // onClick2.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.width = ListUtils.getScreenWidth(host.getContext());
        layoutParams.height = ListUtils.getScreenHeight(host.getContext());

        contentView.setOnClickListener(this);
        pageView.findViewById(R.id.txtService).setOnClickListener(this);

    }

    /**
     * Throws if no pay type has been selected yet, since it dereferences selectedPayType directly.
     */
    @Override
    public String getSelectedPayTypeId() {
        return selectedPayType.getId();
    }


    /**
     * Reports a success event chosen by payMode: 1 and 2 each have their own event name, and mode
     * 0 or any other value reports nothing.
     */
    @Override
    public void onRelease() {

        if (payMode == 1) {
            ClientReporter.INSTANCE.saveEvent("action_giftwall_recharge_success");
        } else if (payMode == 2) {
            ClientReporter.INSTANCE.saveEvent("action_giftwall_page2_recharge_success_send");
        }

    }

    //***************************************************************************
    //**************************接口回调***************************************
    //***************************************************************************


    @Override
    public void refreshBalance() {
        // The balance text is set only once the view exists; the shortfall below is required minus
        // balance and is shown only when positive.
        if (diamondLeftText != null) {
            diamondLeftText.setText(String.valueOf(UserPrefs.getDiamond()));
        }

        // Required 500 with balance 120 shows 380 and the lack layout; a balance of 500 or more,
        // or no model, hides it.
        if (diamondLackText != null && liveDiamondModel != null && liveDiamondModel.getRequiredDiamond() > UserPrefs.getDiamond()) {
            diamondLackText.setText(String.valueOf(liveDiamondModel.getRequiredDiamond() - UserPrefs.getDiamond()));
            lackLayout.setVisibility(View.VISIBLE);
        } else {
            lackLayout.setVisibility(View.GONE);
        }

        // payMode picks the format string for lackText, and mode 0 leaves lackText as it was.
        // Modes other than 0 swap contentText for textLayout while a shortfall exists.
        if (lackText != null && liveDiamondModel != null && liveDiamondModel.getRequiredDiamond() > UserPrefs.getDiamond()) {
            if (payMode == 1) {
                lackText.setText(StringFormatter.format(host.getString(R.string.live_gift_drill), liveDiamondModel.getRequiredDiamond() - UserPrefs.getDiamond()));
            } else if (payMode == 2) {
                lackText.setText(StringFormatter.format(host.getString(R.string.live_gift_giving_drill), liveDiamondModel.getRequiredDiamond() - UserPrefs.getDiamond()));
            }
            if (contentText != null && textLayout != null) {
                if (payMode == 0) {
                    contentText.setVisibility(View.VISIBLE);
                    textLayout.setVisibility(View.GONE);
                } else {
                    contentText.setVisibility(View.GONE);
                    textLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (contentText != null && textLayout != null) {
                contentText.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void inflateLayout(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        setContentView(R.layout.live_exchange, layoutInflater, viewGroup);
    }

    @Override
    public void onClick2(View v) {
        // Any exception from a branch is logged rather than thrown out of the click handler.
        try {
            switch (v.getId()) {
                case R.id.llDiamondContent:
                    // A tap on the content area closes the model's dialog; with no model set the
                    // tap does nothing.
                    if (liveDiamondModel != null) {
                        liveDiamondModel.getDialog().dismissAllowingStateLoss();
                    }
                    break;
                case R.id.btnSure:
                    confirmRecharge();
                    break;
                case R.id.txtService:
                    AppNavigator.openCustomerService(host.getContext());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    @Override
    public void click(BannerLayout.Banner banner) {
        // Parent handling runs first; then the banner's position is tracked as
        // Android_live_recharge_banner, and a null banner skips tracking. Failures building or
        // sending the event are logged.
        super.click(banner);
        if (banner != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("banner_position", banner.getPosition());
                AbstractGrowingIO.getInstance().track("Android_live_recharge_banner", jsonObject);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * An empty pay-type list keeps the previous selectedPayType, so the configs are rebuilt for
     * it; a non-empty list always selects its first entry.
     */
    @Override
    public void updateRechargeData(DiamondInfo diamondInfo) {
        // 刷新支付方式
        payTypes.clear();

        if (ListUtils.isNotEmpty(diamondInfo.getPayTypes())) {
            payTypes.addAll(diamondInfo.getPayTypes());
            selectedPayType = payTypes.get(0);
        }
        payTypeAdapter.notifyDataSetChanged();
        refreshDiamondConfigs();


        // 刷新折扣
        updateDiscountTimer(diamondInfo);

        // 刷新横幅
        if (ListUtils.isNotEmpty(diamondInfo.getBanners())) {
            // Banners are added on the first call and updated in place once children exist; an
            // empty list leaves the layout as it was.
            bannerLayout.setVisibility(View.VISIBLE);
            if (bannerLayout.getChildCount() > 0) {
                bannerLayout.update(diamondInfo.getBanners());
            } else {
                bannerLayout.addBanner(diamondInfo.getBanners()).build();
            }
        }

        // 自动充值
        Logger.d("LiveDiamondDC", "go to recharge " + autoRechargePending);
        // Confirms once, only when there is no model or its recharge state is 0 or more; a
        // negative state keeps the flag set so a later update can still confirm.
        if (autoRechargePending && (liveDiamondModel == null || liveDiamondModel.getRechargeState() >= 0)) {
            confirmRecharge();
            autoRechargePending = false;
        }
    }


    @Override
    public void checkBindPhone() {

    }


    @Override
    public void refreshGooglePayItem() {

    }

    /**
     * When the balance now covers the required amount the dialog is dismissed; otherwise,
     * including when no model is set, the balance views are refreshed and the background task is
     * started again.
     */
    @Override
    public void onDiamondPurchased() {
        Analytics.onEvent("chatroom_diaimond_buy_success");
        if (liveDiamondModel != null && UserPrefs.getDiamond() >= liveDiamondModel.getRequiredDiamond()) {
            liveDiamondModel.getDialog().dismiss();
        } else {
            refreshBalance();
            startBackgroundTask();
        }

    }


    @Override
    public void checkRewardEntrance() {

    }


    /**
     * Reuses item views through the holder kept in each view's tag, creating a holder only when
     * convertView is null.
     */
    public class PayTypeAdapter extends BaseListAdapter<PayType> {

        public PayTypeAdapter(FragmentPresenter2 holder, List<PayType> list) {
            super(holder, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            PayTypeHolder payTypeHolder;
            if (null == convertView) {
                payTypeHolder = new PayTypeHolder(manager);
                view = payTypeHolder.initContentView(parent);
                view.setTag(payTypeHolder);
            } else {
                view = convertView;
                payTypeHolder = (PayTypeHolder) view.getTag();
            }
            payTypeHolder.bind(list.get(position));
            return view;
        }

        @Override
        public void notifyDataSetChanged() {
            // Selects the first pay type when none is selected yet, before the grid rebinds,
            // because PayTypeHolder.bind dereferences selectedPayType.
            if (ListUtils.isNotEmpty(list) && selectedPayType == null) {
                selectedPayType = list.get(0);
            }
            super.notifyDataSetChanged();
        }

    }


    public class PayTypeHolder extends BaseHolder {

        public TextView nameText;

        public PayTypeHolder(FragmentPresenter2 manager) {
            super(manager);
        }

        @Override
        public View initContentView(@NotNull ViewGroup parent) {
            LiveRechargeController.this.pageView = LayoutInflater.from(getManager().getContext()).inflate(R.layout.live_diamond_way_item, null);
            initViews(LiveRechargeController.this.pageView);
            return LiveRechargeController.this.pageView;
        }

        @Override
        public void initViews(@NotNull View view) {
            nameText = view.findViewById(R.id.tvWayName);
        }

        public void bind(PayType payType) {
            if (payType == null) {
                return;
            }

            nameText.setText(payType.getName());

            // Selection is matched by id with equals, so a distinct object with the same id is
            // still highlighted.
            if (selectedPayType.getId().equals(payType.getId())) {
                nameText.setBackgroundResource(R.drawable.guardian_select_round_border);
            } else {
                nameText.setBackgroundResource(R.drawable.diamond_live_default);
            }
        }

    }

    /**
     * Same view-reuse pattern as PayTypeAdapter, binding each RechargeConfigModel through
     * DiamondConfigHolder.
     */
    public class DiamondConfigAdapter extends BaseListAdapter<RechargeConfigModel> {

        public DiamondConfigAdapter(FragmentPresenter2 holder, List<RechargeConfigModel> list) {
            super(holder, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            DiamondConfigHolder configHolder;
            if (null == convertView) {
                configHolder = new DiamondConfigHolder(manager);
                view = configHolder.initContentView(parent);
                view.setTag(configHolder);
            } else {
                view = convertView;
                configHolder = (DiamondConfigHolder) view.getTag();
            }
            configHolder.bind(list.get(position));
            return view;
        }
    }

    public class DiamondConfigHolder extends BaseHolder {

        private TextView countText, priceText, originalPriceText, firstRechargeText;

        private LinearLayout priceLayout;

        public DiamondConfigHolder(FragmentPresenter2 manager) {
            super(manager);
        }

        /**
         * Every tag, text and flag is set on each call because recycled item views keep whatever
         * the previous item left.
         */
        public void bind(RechargeConfigModel rechargeConfigModel) {
            if (rechargeConfigModel == null) {
                return;
            }
            countText.setText(String.valueOf(rechargeConfigModel.getAmount()));
            firstRechargeText.setVisibility(View.GONE);
            // Type 1 with residue 0 or more shows the turntable tag and takes precedence over the
            // label; otherwise label 1 shows the hot tag, label 2 the discount tag, and any other
            // label leaves it hidden.
            if (rechargeConfigModel.getType() == 1 && rechargeConfigModel.getResidue() >= 0) {
                firstRechargeText.setText(R.string.recharge_turntable);
                firstRechargeText.setVisibility(View.VISIBLE);
            } else {
                if (rechargeConfigModel.getLabel() == 1) {
                    firstRechargeText.setText(R.string.diamond_hot_config);
                    firstRechargeText.setVisibility(View.VISIBLE);
                } else if (rechargeConfigModel.getLabel() == 2) {
                    firstRechargeText.setText(R.string.diamond_discount_config);
                    firstRechargeText.setVisibility(View.VISIBLE);
                }
            }

            // A positive discount price is shown as the price, with the regular money struck
            // through beside it; otherwise the struck text is cleared and its paint flags are
            // reset to 0.
            if (rechargeConfigModel.getAmountDiscount() > 0) {
                priceText.setText(rechargeConfigModel.getCurrencySymbol() + ScreenUtils.formatPrice(rechargeConfigModel.getAmountDiscount()));
                originalPriceText.setText(rechargeConfigModel.getCurrencySymbol() + ScreenUtils.formatPrice(rechargeConfigModel.getMoney()));
                originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                priceText.setText(rechargeConfigModel.getCurrencySymbol() + ScreenUtils.formatPrice(rechargeConfigModel.getMoney()));
                originalPriceText.setText("");
                originalPriceText.getPaint().setFlags(0);
            }


            // Config ids are compared with ==, and selectedConfig must be non-null here. Count
            // color is the same in both branches, so only the price color and background mark the
            // selection.
            if (rechargeConfigModel.getConfigId() == selectedConfig.getConfigId()) {
                priceText.setTextColor(LiveRechargeController.this.getColor(R.color.diamond_config_text_select));
                countText.setTextColor(LiveRechargeController.this.getColor(R.color.diamond_config_text_select));
                if (rechargeConfigModel.getAmountDiscount() > 0) {
                    priceLayout.setBackgroundResource(R.drawable.diamond_select_discount_bg);
                } else {
                    priceLayout.setBackgroundResource(R.drawable.diamond_select_bg);
                }
            } else {
                countText.setTextColor(LiveRechargeController.this.getColor(R.color.diamond_config_text_select));
                priceText.setTextColor(LiveRechargeController.this.getColor(R.color.txt_black_9_white));
                if (rechargeConfigModel.getAmountDiscount() > 0) {
                    priceLayout.setBackgroundResource(R.drawable.diamond_select_discount_bg_default);
                } else {
                    priceLayout.setBackgroundResource(R.drawable.diamond_live_default);
                }
            }
        }

        @Override
        public View initContentView(@NotNull ViewGroup parent) {
            LiveRechargeController.this.pageView = LayoutInflater.from(getManager().getContext()).inflate(R.layout.live_diamond_list_item, null);
            initViews(LiveRechargeController.this.pageView);
            return LiveRechargeController.this.pageView;
        }

        @Override
        public void initViews(@NotNull View view) {
            countText = view.findViewById(R.id.txtDiamondCount);
            priceText = view.findViewById(R.id.txtPrice);
            originalPriceText = view.findViewById(R.id.txtPrice1);
            firstRechargeText = view.findViewById(R.id.txtFirstRecharge);
            priceLayout = view.findViewById(R.id.layoutDiamondPrice);
        }
    }


    public void onPageChanged(int currentPosition) {

    }

    /**
     * 设置直播页面钻石数据弹框模型
     */
    public void setLiveDiamondModel(LiveDiamondModel liveDiamondModel) {
        // Only stores the model; nothing is redrawn until refreshBalance or refreshDiamondConfigs
        // run.
        this.liveDiamondModel = liveDiamondModel;
    }

    public void setPayMode(int payMode) {
        // payMode is stored first so later refreshBalance calls pick the matching text; if the
        // views exist, a non-zero mode shows textLayout only when lackText already holds text.
        this.payMode = payMode;
        if (textLayout != null && contentText != null && lackText != null) {
            if (payMode == 0) {
                contentText.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(lackText.getText().toString())) {
                    contentText.setVisibility(View.VISIBLE);
                    textLayout.setVisibility(View.GONE);
                } else {
                    contentText.setVisibility(View.GONE);
                    textLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    private void sendPendingMessages() {
        if (ListUtils.isNotEmpty(pendingMessages)) {
            for (OrderInfo orderInfo : pendingMessages) {
                host.sendMessage(host.obtainMessage(10029, orderInfo));
            }
        }
    }


    // 开始后台线程
    public void startBackgroundTask() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        thread.start();
    }
}
