/*
 * Runs the diamond recharge page: it picks one of two layouts, binds its views, and rebuilds one
 * tab and one pay item per pay type each time updateRechargeData receives a DiamondInfo. The
 * selected tab decides which pay item's view fills the pay container, and the remembered pay type
 * id lets a refresh reselect the same tab. The same data drives the discount countdown, the
 * banners and a first-recharge confirm dialog. User actions go to the presenter as numbered
 * messages, some carrying the default config or an unpaid order. Lifecycle callbacks start and
 * stop the banner auto-play and the countdown.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.chat.nc.NotificationCenterTabLayout;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.model.json.RechargeConfigModel;
import com.ixdevex.uplive.model.mall.CON_TYPE;
import com.ixdevex.uplive.profile.diamond.chargereward.RewardChargeHolder;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;
import com.ixdevex.uplive.profile.ui.fragment.MemberFragment;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;
import com.ixdevex.uplive.widget.banner.BannerLayout;
import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiamondRechargeHolder extends BaseFragment2 implements BannerLayout.OnBannerClickListener {

    public BannerLayout bannerLayout;
    private TextView balanceText;
    private TextView rechargeText;
    private TextView jpRechargeLinkText;
    private NotificationCenterTabLayout payTypeTabs;
    private FrameLayout payContainer;
    private TextView getDiamondText;
    /**
     * Only one timer exists at a time: startCountdown cancels the old one before creating a new
     * one, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    private View deadTimeLayout;
    private TextView deadHourText;
    private TextView deadMinuteText;
    private TextView deadSecondText;
    private NestedScrollView scrollLayout;
    private View memberLayout;
    private View showMemberButton;
    private MemberFragment memberFragment;
    private DiamondLayoutHelper diamondLayoutHelper;
    private RewardChargeHolder rewardHolder;
    /**
     * Kept in the same order as the tabs in payTypeTabs, so a tab position indexes straight into
     * this list; updateRechargeData clears and refills both together.
     */
    private List<DiamondPayItem> payItems = new ArrayList();
    /**
     * The first config of the first pay type in the last data. It stays null until a refresh finds
     * one, and both sendDefaultRechargeConfig and the confirm dialog do nothing while it is null.
     */
    private RechargeConfigModel defaultConfig;
    /**
     * Created on the first showBindPhoneTips call and reused by later calls.
     */
    private Dialog bindPhoneDialog;
    private UpToolBar toolBar;
    /**
     * The pay type id last read by getSelectedPayTypeId; updateRechargeData uses it to reselect
     * the same tab after a refresh.
     */
    private String selectedPayType;

    /**
     * Set in inflateLayout and passed to every DiamondPayItem; it also decides whether
     * onViewCreated builds the member section.
     */
    public boolean useNewLayout = false;


    public DiamondRechargeHolder(@NonNull FragmentPresenter2 presenter,
                                 @NonNull LayoutInflater inflater, ViewGroup parent) {
        super(presenter, inflater, parent);

        // The layout choice is made here, so useNewLayout is only set on this path.
        inflateLayout(inflater, parent);
    }

    /**
     * Wraps an already inflated view. inflateLayout is not called here, so useNewLayout keeps its
     * default of false and onViewCreated skips the member section.
     */
    public DiamondRechargeHolder(@NonNull FragmentPresenter2 presenter, View pageView) {
        super(presenter, null, null);
        // pageView must be set before onViewCreated, which finds every view through it.
        this.pageView = pageView;
        onViewCreated();
    }

    private void addPayTypeTab(String title){
        TabLayout.Tab tab = payTypeTabs.newTab();
        tab.setText(title);
        payTypeTabs.addTab(tab);
    }

    private DiamondPayItem createPayItem(PayType payType){
        DiamondPayItem payItem = new DiamondPayItem(presenter, useNewLayout);

        payItem.bind(payType, useNewLayout);

        return payItem;
    }

    private void showBindPhoneTips(){
        try {
            if (presenter.activity == null || presenter.activity.isFinishing()){
                return;
            }

            // A dialog that is already showing is left alone, so repeated calls neither stack
            // dialogs nor log a second show event.
            if (bindPhoneDialog != null) {
                if (!bindPhoneDialog.isShowing()) {
                    bindPhoneDialog.show();
                    Analytics.trackEvent(presenter.getBaseActivity(), "bind_phone_tips_show");
                }
            } else {
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_diamond_bind_mobile_tips, null);
                TextView cancle = contentView.findViewById(R.id.txtCancle);
                TextView ok = contentView.findViewById(R.id.txtOk);

                bindPhoneDialog = new Dialog(presenter.getBaseActivity());
                bindPhoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The content is 80% of the screen width, e.g. 864 px on a 1080 px screen, and its
                // height follows the content.
                bindPhoneDialog.setContentView(contentView, new ViewGroup.LayoutParams((int)(0.8 * ListUtils.getScreenWidth(presenter.getBaseActivity())), ViewGroup.LayoutParams.WRAP_CONTENT));

                cancle.setOnClickListener(v->bindPhoneDialog.dismiss());

                ok.setOnClickListener(v->{
                    bindPhoneDialog.dismiss();

                    Analytics.trackEvent(presenter.getBaseActivity(), "bind_phone_tips_ok");

                    Bundle bd = new Bundle();
                    bd.putBoolean("showBindReward", true);
                    AppNavigator.startActivityWithBundle(presenter.getBaseActivity(), BindMobileActivity.class, bd);
                });

                bindPhoneDialog.show();

                Analytics.trackEvent(presenter.getBaseActivity(), "bind_phone_tips_show");
            }
        }catch (Exception e) {
            Logger.logError(e);
        }

    }

    private void initMemberFragment(){
        try {
            showMemberButton = pageView.findViewById(R.id.layoutShowMember);

            memberLayout = pageView.findViewById(R.id.memberLayout);

            // A layout without a member container gets no member section.
            if (memberLayout == null) {
                return;
            }

            showMemberButton.setOnClickListener(this);

            FragmentManager fm = presenter.fragment.getChildFragmentManager();

            // Reuses a MemberFragment the child fragment manager already holds, for example after
            // the fragment is recreated, so a second one is not added. If several exist, the last
            // one found is used.
            if (memberFragment == null && fm.getFragments() != null && fm.getFragments().size() > 0) {
                for (Fragment fragment : fm.getFragments()) {
                    if (fragment instanceof MemberFragment) {
                        memberFragment = (MemberFragment) fragment;
                    }
                }
            }

            // The transaction is committed only when a new fragment is added.
            // commitAllowingStateLoss lets the commit go through even after state has been saved.
            FragmentTransaction transaction = fm.beginTransaction();

            if (memberFragment == null) {
                memberFragment = MemberFragment.companion.newInstance();
                transaction.add(R.id.memberLayout, memberFragment);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    private void setupTabListener()  {

        // Shows the cached diamond balance before any data arrives.
        balanceText.setText(String.valueOf(UserPrefs.getDiamond()));

        payTypeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Swaps in the view of the pay item at the selected position; this relies on
                // payItems matching the tab order.
                payContainer.removeAllViews();
                payContainer.addView(payItems.get(payTypeTabs.getSelectedTabPosition()).getView());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void showRechargeConfirm() {

        try {
            if (presenter.getBaseActivity() == null || presenter.getBaseActivity().isFinishing()) {
                return;
            }

            ChargeConfirmDialog chargeConfirmDialog = new ChargeConfirmDialog(presenter.getBaseActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent if the last data gave no default config.
                    if (defaultConfig == null) {
                        return;
                    }

                    presenter.sendMessage(presenter.obtainMessage(10023, defaultConfig));

                }
            });

            chargeConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Every dismissal, including one after confirming, calls
                    // UserPrefs.disableDiamondPackageShow().
                    UserPrefs.disableDiamondPackageShow();
                }
            });
            if (!presenter.getBaseActivity().isFinishing() && !chargeConfirmDialog.isShowing()) {
                chargeConfirmDialog.show();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    private void startCountdown(long totalSecond){
        // A zero or negative duration starts nothing and leaves any running timer alone.
        if (totalSecond <= 0){
            return;
        }
        // Cancels the previous timer so that two timers never write to the same text views.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Runs for totalSecond seconds and ticks once a second.
        countDownTimer = new CountDownTimer(totalSecond * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // l is the remaining time in milliseconds. For example, 3,725,000 ms is 3725 s,
                // shown as hours 01, minutes 02 and seconds 05; hours are not wrapped at 24.
                deadHourText.setText(new DecimalFormat("00").format(l / 1000 / 60 / 60));
                deadMinuteText.setText(new DecimalFormat("00").format(l / 1000 / 60 % 60));
                deadSecondText.setText(new DecimalFormat("00").format(l / 1000 % 60));
            }

            @Override
            public void onFinish() {
                deadTimeLayout.setVisibility(View.GONE);

                // When the discount period ends, sends message 10028, the same message the diamond
                // layout click sends.
                presenter.sendEmptyMessage(10028);
            }
        };

        countDownTimer.start();
    }

    /**
     * 获取当前选中item的支付方式id
     */
    public String getSelectedPayTypeId(){
        // Reads the pay type of the item under the selected tab and stores it for the next
        // refresh.
        selectedPayType = payItems.get(payTypeTabs.getSelectedTabPosition()).getPayType();
        return selectedPayType;
    }

    public void openUrl(String url) {
        AppNavigator.openWebViewWithUrl(context, url);
    }

    public void inflateLayout(@NonNull LayoutInflater inflater, ViewGroup parent) {
        boolean useNewLayout = false;
        //只给一半用户新布局
        if (UserPrefs.getUserId() % 2 == 0 && UserPrefs.isDiamondNewLayout()) {
            useNewLayout = true;
        }

        this.useNewLayout = useNewLayout ? true : false;

        setLayout(this.useNewLayout ? R.layout.fragment_diamond_list_new : R.layout.fragment_diamond_list, inflater, parent);
    }

    @Override
    public void onClick2(View v) {
        // The parent handler runs first, then the view id chooses the action; any failure is only
        // logged.
        super.onClick2(v);
        try {
            switch (v.getId()) {
                case R.id.txtRecharge:
                    AppNavigator.openCustomerService(presenter.getBaseActivity());
                    break;
                case R.id.txtJPRechargeLink:
                    AppNavigator.openWebViewWithUrl(presenter.getBaseActivity(), APIConfigs.zencmsPageUrl());
                    break;
                case R.id.layoutGetDiamond:
                    try {
                        // The tag is the unpaid order list stored by setGetDiamondTags, and each
                        // order is sent to the presenter as its own message 10029.
                        if (v.getTag() != null) {
                            List<OrderInfo> unpaid = (List<OrderInfo>) v.getTag();

                            if (unpaid.size() > 0) {
                                for (int i = 0; i < unpaid.size(); i++) {
                                    presenter.sendMessage(presenter.obtainMessage(10029, unpaid.get(i)));
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.logError(e);
                        presenter.sendEmptyMessage(60002);
                    }
                    break;
                case R.id.layoutShowMember:
                    if (memberLayout != null) {
                        // Scrolls until the top of the member section reaches the top of the
                        // scroll view.
                        scrollLayout.scrollTo(0, memberLayout.getTop());
                    }
                    break;
                case R.id.tvReward:
                    AppNavigator.openWebViewWithUrl(presenter.getBaseActivity(), APIConfigs.rewardUrl());
                    break;
                case R.id.tv_right:
                    // The tag is the url stored by showToolbarButton; without a tag the click does
                    // nothing.
                    if (v.getTag() != null) {
                        AppNavigator.openWebViewWithUrl(presenter.getBaseActivity(), (String) v.getTag());
                    }
                    break;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onViewCreated() {
        // The reward holder is created only when either checkin condition holds.
        if (Utils.isCheckinFirst() || Utils.isCheckinReward()) {
            rewardHolder = new RewardChargeHolder(pageView, presenter.getBaseActivity());
        }

        // The page draws its own toolbar only when DiamondListMode is off. Otherwise toolBar stays
        // null and showToolbarButton posts an event instead.
        if (!DiamondListMode.isEnabled()) {
            pageView.findViewById(R.id.llToolBar).setVisibility(View.VISIBLE);

            toolBar = new UpToolBar(pageView, presenter.getBaseActivity());
            toolBar.setTitleRes(R.string.profile_u_diamond);
            toolBar.getRightView().setText(R.string.recharge_turntable);
            // The right button stays hidden until showToolbarButton supplies a url.
            toolBar.getRightView().setVisibility(View.GONE);
            toolBar.getRightView().setOnClickListener(this);
        }

        // The countdown views must be found before any call to updateDiscountTimer.
        initDeadTimeViews();

        scrollLayout = pageView.findViewById(R.id.scrollLayout);
        balanceText = pageView.findViewById(R.id.txtAccountBalance);
        rechargeText = pageView.findViewById(R.id.txtRecharge);
        jpRechargeLinkText = pageView.findViewById(R.id.txtJPRechargeLink);
        payTypeTabs = pageView.findViewById(R.id.tabDiamondPayType);
        payContainer = pageView.findViewById(R.id.containerPay);
        getDiamondText = pageView.findViewById(R.id.layoutGetDiamond);
        bannerLayout = pageView.findViewById(R.id.bannerLayout);
        bannerLayout.setOnBannerClickListener(this);

        rechargeText.setText(R.string.diamond_qa);
        // Appends an HTML-styled contact string, built from a format resource and the contact
        // label, after the question text.
        rechargeText.append(Html.fromHtml(StringFormatter.format(getString(R.string.diamond_des_color), getString(R.string.diamond_contact))));

        diamondLayoutHelper = new DiamondLayoutHelper(pageView, presenter);
        diamondLayoutHelper.bind(pageView.findViewById(R.id.layoutDiamond)).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the diamond layout refreshes the helper and hides both recharge links,
                // which updateRechargeData shows again once pay types arrive. It then sends
                // message 10028 to the presenter.
                diamondLayoutHelper.refresh();

                rechargeText.setVisibility(View.GONE);
                jpRechargeLinkText.setVisibility(View.GONE);
                presenter.sendEmptyMessage(10028);
            }
        });

        // Must run after payTypeTabs, payContainer and balanceText have been found above.
        setupTabListener();

        rechargeText.setOnClickListener(this);
        getDiamondText.setOnClickListener(this);
        jpRechargeLinkText.setOnClickListener(this);
        checkRewardEntrance();

        // Only the new layout carries the member section.
        if (useNewLayout) {
            initMemberFragment();
        }

        Analytics.onEvent("my_diamond_shown");
        // Reports which layout this user was shown.
        ClientReporter.INSTANCE.saveEventWithParam(ClientReporter.INSTANCE.getActionRechargeList(), "new_layout", "" + useNewLayout);
    }

    public void onRelease() {

    }

    /**
     * Sends message 10023 with the default config, the same message that confirming the
     * first-recharge dialog sends. It does nothing until a config is known.
     */
    public void sendDefaultRechargeConfig() {
        if (defaultConfig == null) {
            return;
        }

        presenter.sendMessage(presenter.obtainMessage(10023, defaultConfig));
    }

    public void refreshGooglePayItem() {
        for (DiamondPayItem payItem : payItems) {
            // Only the first item with that pay type is refreshed.
            if (payItem.getPayType().equals(CON_TYPE.GP.toString())) {
                payItem.refreshGooglePay();
                break;
            }
        }
    }

    public void updateDiscountTimer(DiamondInfo diamondInfo){
        // A countdown of 2 seconds or less hides the block instead of starting a timer.
        if (diamondInfo.getCountdownSeconds() > 2){//优惠截至时间大于2s
            deadTimeLayout.setVisibility(View.VISIBLE);
            // Fills in the fields at once so they are not blank until the first tick. For example,
            // 7265 s gives 02:01:05.
            deadHourText.setText(new DecimalFormat("00").format(diamondInfo.getCountdownSeconds() / 60 / 60));
            deadMinuteText.setText(new DecimalFormat("00").format(diamondInfo.getCountdownSeconds() / 60 % 60));
            deadSecondText.setText(new DecimalFormat("00").format(diamondInfo.getCountdownSeconds() % 60));

            startCountdown(diamondInfo.getCountdownSeconds());
        }else {
            deadTimeLayout.setVisibility(View.GONE);
        }
    }

    public void updateRechargeData(DiamondInfo diamondInfo) {
        updateDiscountTimer(diamondInfo);

        // Items and tabs are rebuilt from scratch on every refresh, which keeps them the same
        // length and in the same order.
        payItems.clear();
        payTypeTabs.removeAllTabs();

        List<PayType> list = diamondInfo.getPayTypes();

        int tabIndex = 0;  //默认选1项
        // Both links are shown only when there are pay types. The second link also needs the
        // country check, and it is underlined.
        if (list != null && list.size() > 0) {
            rechargeText.setVisibility(View.VISIBLE);

            if (CountryFilter.isVisibleInCountry()) {
                jpRechargeLinkText.setVisibility(View.VISIBLE);
                jpRechargeLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        } else {
            rechargeText.setVisibility(View.GONE);
            jpRechargeLinkText.setVisibility(View.GONE);
        }

        // Each item is added before its tab. When the first tab is added, TabLayout selects it
        // automatically, and by then the listener can already fetch payItems.get(0).
        for (int i = 0; i < list.size(); i++) {
            PayType pt = list.get(i);
            if (i == 0) {
                try {
                    Map<String, List<RechargeConfigModel>> rechargeConfig = pt.getConfigMap();

                    // If the first pay type has no config, the whole method ends early, and no
                    // items, tabs, banners or confirm dialog are set up for this data.
                    if (rechargeConfig == null) {
                        return;
                    }

                    if (ListUtils.isEmpty(rechargeConfig.get(pt.getTypeId()))) {
                        return;
                    }

                    // The default config is the first entry in the first pay type's list, looked
                    // up by that type's own id.
                    defaultConfig = rechargeConfig.get(pt.getTypeId()).get(0);
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
            payItems.add(createPayItem(pt));

            addPayTypeTab(pt.getTypeName());

            // Matches the remembered pay type id; if that id is no longer listed, tabIndex stays
            // 0.
            if (!TextUtils.isEmpty(selectedPayType) && selectedPayType.equals(pt.getTypeId())){ //已经有选择过的支付方式，以后刷新后默认选中
                tabIndex = i;
            }

        }

        try {

            // Index 0 needs no call because the first tab added is already selected. For example,
            // with tabs A, B and C and B remembered, tab 1 is selected and its view replaces A's.
            if (tabIndex > 0){
                payTypeTabs.getTabAt(tabIndex).select();
            }

            if (ListUtils.isNotEmpty(diamondInfo.getBanners())) {
                bannerLayout.setVisibility(View.VISIBLE);

                // A banner that already has children is updated in place; an empty one is built
                // once.
                if (bannerLayout.getChildCount() > 0) {
                    bannerLayout.update(diamondInfo.getBanners());
                } else {
                    bannerLayout.addBanner(diamondInfo.getBanners()).build();
                }

            }

            // The first-recharge confirm dialog appears only while the package-show preference
            // allows it.
            if (diamondInfo.isFirstRecharge() && UserPrefs.isDiamondPackageShow()) {
                showRechargeConfirm();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void retryLoadIfEmpty() {
        // With no pay items yet, the helper's view is shown; otherwise the existing data stays and
        // only a network error toast appears.
        if (payItems.size() == 0) {
            diamondLayoutHelper.show();
        } else {
            showToast(R.string.net_error);
        }
    }

    public void initDeadTimeViews() {
        deadTimeLayout = pageView.findViewById(R.id.layoutDiscountDeadTime);
        deadHourText = pageView.findViewById(R.id.txtDeadHH);
        deadMinuteText = pageView.findViewById(R.id.txtDeadmm);
        deadSecondText = pageView.findViewById(R.id.txtDeadss);
    }

    public void refreshBalance() {
        balanceText.setText(String.valueOf(UserPrefs.getDiamond()));
    }

    public void checkRewardEntrance() {
        Logger.logDebug("showReward switchMultiDiamond = " + UserPrefs.diamondResponse);

        // Uses the response cached in UserPrefs; without one, no reward entry is shown.
        if (UserPrefs.diamondResponse == null) {
            return;
        }

        if (UserPrefs.diamondResponse.getMyUDiamondIsShow() == 1) {

            // Inside DiamondListActivity with DiamondListMode on, the entry is signalled through
            // an event. Otherwise this page's own tvReward is shown, and its clicks go to
            // onClick2.
            if (presenter.getBaseActivity() instanceof DiamondListActivity && DiamondListMode.isEnabled()) {
                EventDispatcher.post(new RewardDisplayEvent());
            } else {
                pageView.findViewById(R.id.tvReward).setVisibility(View.VISIBLE);
                pageView.findViewById(R.id.tvReward).setOnClickListener(this);
            }
        }
    }

    public void checkBindPhone() {
        // Does nothing when UserPrefs.isNeverEnabled() is true; otherwise the tips appear whenever
        // no phone number is stored.
        if (UserPrefs.isNeverEnabled()) {
            return;
        }

        if (TextUtils.isEmpty(UserPrefs.getUserPhone())) {
            showBindPhoneTips();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Banner auto-play runs only while the page is resumed.
        startBannerAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();

        stopBannerAutoPlay();
    }

    public void hideRechargeLink() {
        diamondLayoutHelper.hide();
        rechargeText.setVisibility(View.GONE);
    }

    public void startBannerAutoPlay() {
        // Auto-play starts only for a visible banner, and updateRechargeData makes the banner
        // visible once there are banners.
        if (bannerLayout != null && bannerLayout.getVisibility() == View.VISIBLE) {
            bannerLayout.startAutoPlay();
        }
    }

    public void stopBannerAutoPlay() {
        if (bannerLayout != null) {
            bannerLayout.stopAutoPlay();
        }
    }

    public void onDiamondPurchased() {
        // After a purchase, the unpaid order entry is hidden and the balance is read again from
        // UserPrefs.
        getDiamondText.setVisibility(View.GONE);

        balanceText.setText(String.valueOf(UserPrefs.getDiamond()));
    }

    @Override
    public void click(BannerLayout.Banner banner) {
        // Banners without a jump target are ignored.
        if (banner == null || banner.getBannerModel() == null || TextUtils.isEmpty(banner.getBannerModel().getJump())) {
            return;
        }

        BannerModel.jumpByType(presenter, banner.getBannerModel(), 0, 0);
    }

    public void setGetDiamondTags(List<OrderInfo> list) {
        try {
            if (getDiamondText != null) {
                getDiamondText.setVisibility(View.VISIBLE);
                // onClick2 reads this list back when the view is clicked.
                getDiamondText.setTag(list);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void showToolbarButton(String url) {
        if (toolBar != null) {
            // onClick2 reads this url tag when tv_right is clicked.
            toolBar.getRightView().setTag(url);
            toolBar.getRightView().setVisibility(View.VISIBLE);
        } else {
            EventDispatcher.post(new ToolbarTitleEvent(url));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its ticks no longer update views after destruction.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
