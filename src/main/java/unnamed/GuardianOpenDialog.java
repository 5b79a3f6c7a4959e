/*
 * Bottom-anchored dialog for choosing a guard grade and one of that grade's price options, built
 * on the first show() from its own inflated layout. Guard data is requested by sending message
 * 19001 through the manager. onGuardInfoLoaded() takes a GuardInfoResponse, caches it, and fills
 * both grids, the privilege views and the button text through refreshGuardData(). Picking a grade
 * replaces the price options with that grade's list. Confirming passes login, interaction and
 * balance checks before message 19004 goes out with the chosen price id; handleBuyResult() then
 * re-requests data and stores the new balance and grade.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.guardian.open.GuardianPrivilegeView;
import com.ixdevex.uplive.proto.MallGuardConfig;
import com.ixdevex.uplive.widget.InfoDialog;
import com.ixdevex.uplive.widget.UpDialog;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GuardianOpenDialog extends BaseDanmakuFragment implements View.OnClickListener {

    private View rootView;
    private View guardLayout;
    private Button confirmButton;
    private Dialog dialog;

    private GridView gradeGrid;
    private GridView priceGrid;
    private GuardLevelAdapter gradeAdapter;
    private GuardPriceAdapter priceAdapter;
    private List<MallGuardConfig.GradeInfo> gradeInfoList;
    private List<MallGuardConfig.guardPriceConfig> priceConfigList;
    private MallGuardConfig.GradeInfo selectedGrade;
    private MallGuardConfig.guardPriceConfig selectedPrice;
    private GuardianPrivilegeView badgeView;
    private GuardianPrivilegeView mountView;
    private GuardianPrivilegeView barrageView;
    private GuardianPrivilegeView rightsView;

    /**
     * Grade preselected when no pending grade is set; onGuardInfoLoaded() fills it from the
     * response's guard level, and reset() sets it back to 0.
     */
    private int defaultGrade;
    /**
     * Room id of the last loaded response; when nothing is cached, show() compares it with the
     * config's room to decide whether to send a new request.
     */
    private long lastRoomId;
    /**
     * Cached reply; while it is non-null, show() re-renders from it instead of requesting again.
     */
    private GuardInfoResponse guardInfoResponse;
    /**
     * Lets setConfig() trigger at most one request until reset() clears it.
     */
    private boolean hasRequested = false;
    /**
     * One-shot grade target from showForGrade(); it takes priority over defaultGrade and is set
     * back to 0 after each refreshGuardData().
     */
    private int pendingGrade = 0;
    /**
     * Grades taken from the response's guard-level list; when the selected grade is in it, the
     * button shows the guardian_open text.
     */
    private List<Integer> guardLevels = new ArrayList<>();
    private LinearLayout includeLayout;

    /**
     * Handed to the diamond list screen when the balance is too low; it stays null with the
     * one-argument constructor.
     */
    private String webUrl;

    public GuardianOpenDialog(FragmentPresenter2 manager) {
        super(manager);
    }

    public GuardianOpenDialog(FragmentPresenter2 manager, String webUrl) {
        super(manager);
        this.webUrl = webUrl;
    }

    /**
     * The back icon dismisses the dialog, the right icon routes to this class's onClick(), and
     * llToolBar is made visible, with the VdsAgent call reporting the visibility change.
     */
    private void initToolBar(View view) {
        UpToolBar upToolBar = new UpToolBar(view, getManager().getActivity());
        upToolBar.setTitleRes(R.string.live_more_guard);
        upToolBar.setRightIcon(R.mipmap.guardian_rules_icon);
        upToolBar.setNavigationIconRes(R.mipmap.guard_open_back);
        upToolBar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        upToolBar.getRightView().setOnClickListener(this);
        View toolbar = (View) view.findViewById(R.id.llToolBar);
        toolbar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(toolbar, View.VISIBLE);
    }

    public void setDefaultGrade(int defaultGrade) {
        this.defaultGrade = defaultGrade;
    }

    public void show() {
        // Returns early when there is no live activity to attach the dialog to, or when the
        // inherited isActive flag is false.
        if (getManager() == null || getManager().getActivity() == null || getManager().getActivity().isFinishing()) {
            return;
        }

        if (!isActive) {
            return;
        }

        // The first call inflates guardian_open, binds views and creates the dialog; later calls
        // reuse it, so from here on the views and adapters exist.
        if (dialog == null) {
            View view = LayoutInflater.from(getManager().getActivity()).inflate(R.layout.guardian_open, null);
            initToolBar(view);
            bindViews(view);
            dialog = new Dialog(getManager().getActivity(), R.style.dialog_login);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.popup_window_animation);
                window.setDimAmount(0.0f);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wlp.height = (int) (ListUtils.getScreenHeight(getManager().getActivity()) * 0.8);
            }
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        // Reload the guard info when none is cached or the room has changed
        if (guardInfoResponse != null) {
            // With a cached reply, no request is made; the data is re-rendered so a grade set by
            // showForGrade() takes effect.
            refreshGuardData();
        } else if (config == null || lastRoomId != config.getRoomId()) {
            // Sent only when nothing is cached and either no config exists or its room differs
            // from lastRoomId; if nothing is cached but the room equals lastRoomId, no request
            // goes out here.
            getManager().sendEmptyMessage(19001);
        }
        updateOpenButton();

        // Avoids showing an already visible dialog a second time.
        if (!dialog.isShowing()) {
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }

    public void showForGrade(int grade) {
        // Stored before show() so that refreshGuardData() picks it up, either from the cache right
        // away or later when onGuardInfoLoaded() runs.
        pendingGrade = grade;
        show();
    }

    @Override
    public void reset() {
        super.reset();
        // Data fields are cleared even when the dialog was never built.
        defaultGrade = 0;
        hasRequested = false;
        guardInfoResponse = null;
        pendingGrade = 0;
        guardLevels.clear();
        // The view fields below exist only after bindViews(), so view state is touched only once
        // the dialog has been created.
        if (dialog == null) return;
        guardLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(guardLayout, View.GONE);
        selectedGrade = null;
        selectedPrice = null;
        gradeInfoList.clear();
        gradeAdapter.notifyDataSetChanged();
        barrageView.setHadPrivilege(false);
        rightsView.setHadPrivilege(false);
    }

    @Override
    public boolean handleBackPressed() {
        // Reports whether the dialog is up; the dialog itself is not dismissed here.
        return isShowing();
    }

    @Override
    public void setConfig(CachedConfig config) {
        super.setConfig(config);
        if (dialog == null) return;
        // With no dialog yet, setConfig sends nothing and leaves hasRequested false, so the first
        // setConfig after the dialog exists sends the request.
        if (!hasRequested) {
            hasRequested = true;
            requestGuardInfo();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void initViews(View view) {
        // Only keeps the given view; the dialog uses the tree it inflates in show().
        rootView = view;
    }

    @Override
    public void onClose() {
        super.onClose();
        dismiss();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // btnConfirm runs its checks in order and stops at the first that holds: startGuestLogin
        // returns true, isInteractionBlocked returns true, no price is selected, or the diamond
        // balance is below the price.
        switch (v.getId()) {
            case R.id.btnConfirm:
                if (LoginDialogManager.startGuestLogin(getManager().getActivity())) {
                    break;
                }
                if (LoginDialogManager.isInteractionBlocked(getManager().getActivity())) {
                    break;
                }
                if (selectedPrice == null) {
                    break;
                }
                // A balance below the price, e.g. 50 diamonds for a price of 100, opens an
                // InfoDialog instead of buying. Its button 0 only closes it; any other button also
                // logs the event and opens the diamond list with webUrl.
                if (UserPrefs.getDiamond() < selectedPrice.getPrice()) {
                    InfoDialog infoDialog = new InfoDialog(getManager().getActivity());
                    infoDialog.setSendText(R.string.live_go_buy);
                    infoDialog.setInfo(getManager().getString(R.string.gift_buy_error_no_recharge));
                    infoDialog.setOnActionClickListener(new UpDialog.OnActionClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            if (which == 0) {
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                Analytics.onEvent("Car_mall_insufficient_balance_pay_click");
                                AppNavigator.openDiamondList(getManager().getActivity(), webUrl);
                            }
                        }
                    });
                    infoDialog.show();
                    VdsAgent.showDialog(infoDialog);
                    break;
                }
                // Request the purchase of the selected price option
                getManager().sendMessage(getManager().obtainMessage(19004,
                        selectedPrice.getId()));
                break;
            case R.id.tv_right:
                // Opens the guard rules page from APIConfigs.guardRuleUrl() in a web view.
                AppNavigator.openWebViewWithUrl(getManager().getActivity(), APIConfigs.guardRuleUrl());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void handleBuyResult(BuyGuardianResult result) {
        // Requested before the null check, so the grids refresh even when the result carries no
        // data.
        requestGuardInfo();
        if (result.getData() == null) {
            return;
        }
        // Balance and profile grade are taken from the result, so later balance checks in
        // onClick() use the new value.
        UserPrefs.setDiamond(result.getData().getDiamond());
        if (UserPrefs.getProfileModel() != null) {
            UserPrefs.getProfileModel().setGrade(result.getData().getSendUserInfo().getGrade());
        }
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public MallGuardConfig.guardPriceConfig getSelectedPrice() {
        return selectedPrice;
    }

    public GuardInfoResponse getGuardInfoResponse() {
        return guardInfoResponse;
    }

    public void bindViews(View view) {
        this.includeLayout = (LinearLayout) view.findViewById(R.id.layoutIncludeGuardian);
        this.gradeGrid = (GridView) view.findViewById(R.id.layoutGuardLevel);
        this.priceGrid = (GridView) view.findViewById(R.id.layoutGuardPrice);
        this.confirmButton = (Button) view.findViewById(R.id.btnConfirm);
        this.guardLayout = view.findViewById(R.id.layoutGuard);
        this.badgeView = (GuardianPrivilegeView) view.findViewById(R.id.guardBadge);
        this.mountView = (GuardianPrivilegeView) view.findViewById(R.id.guardianMount);
        this.barrageView = (GuardianPrivilegeView) view.findViewById(R.id.guardBarrage);
        this.rightsView = (GuardianPrivilegeView) view.findViewById(R.id.guardRights);
        // -1 is MATCH_PARENT; the included layout gets 70% of the screen height at the bottom,
        // e.g. 1920 px gives 1344 px.
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(-1, (int) (ListUtils.getScreenHeight(getManager().getActivity()) * 0.7));
        linearParams.gravity = Gravity.BOTTOM;
        includeLayout.setLayoutParams(linearParams);
        this.confirmButton.setOnClickListener(this);
        // Runs after the grids are looked up above, since both init methods set adapters and
        // listeners on them.
        initGradeList();
        initPriceList();
    }

    private void initGradeList() {
        // The adapter keeps this list instance, and later updates clear and refill it before
        // calling notifyDataSetChanged(), so the field must not be reassigned.
        gradeInfoList = new ArrayList<>();
        gradeAdapter = new GuardLevelAdapter(getManager(), gradeInfoList);
        gradeGrid.setAdapter(gradeAdapter);
        gradeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The item comes from the adapter; a null item leaves the selection unchanged.
                MallGuardConfig.GradeInfo levelBean = (MallGuardConfig.GradeInfo) parent.getAdapter().getItem(position);
                if (levelBean == null) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                selectedGrade = levelBean;
                gradeAdapter.setSelected(selectedGrade);
                gradeAdapter.notifyDataSetChanged();
                refreshGradeBadges();
                // Selecting a grade resets the price to that grade's first option and replaces the
                // price grid contents, so each grade must offer at least one price.
                selectedPrice = levelBean.getGuardPriceConfigList().get(0);
                if (priceAdapter != null) {
                    priceConfigList.clear();
                    priceConfigList.addAll(levelBean.getGuardPriceConfigList());
                    priceAdapter.setSelected(selectedPrice);
                    priceAdapter.notifyDataSetChanged();
                }
                updateOpenButton();
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    // Shows the privilege images for the grade range (1-100, 100-200, 200-300)
    private void refreshGradeBadges() {
        // The low bound is strict, so a grade of 1 or less, or above 300, matches no branch and
        // leaves the four views unchanged; e.g. 150 takes the second branch, with barrage on and
        // rights off.
        if (selectedGrade.getGrade() > 1 && selectedGrade.getGrade() <= 100) {
            badgeView.setImageSelect(R.mipmap.guardian_badge);
            mountView.setImageSelect(R.mipmap.guardian_privilege);
            barrageView.setHadPrivilege(false);
            rightsView.setHadPrivilege(false);
        } else if (selectedGrade.getGrade() > 100 && selectedGrade.getGrade() <= 200) {
            badgeView.setImageSelect(R.mipmap.guardian_badge_1);
            mountView.setImageSelect(R.mipmap.guardian_privilege_1);
            barrageView.setImageSelect(R.mipmap.guardian_barrage_1);
            barrageView.setHadPrivilege(true);
            rightsView.setHadPrivilege(false);
        } else if (selectedGrade.getGrade() > 200 && selectedGrade.getGrade() <= 300) {
            badgeView.setImageSelect(R.mipmap.guardian_badge_2);
            mountView.setImageSelect(R.mipmap.guardian_privilege_2);
            barrageView.setImageSelect(R.mipmap.guardian_barrage_2);
            barrageView.setHadPrivilege(true);
            rightsView.setHadPrivilege(true);
        }
    }

    private void initPriceList() {
        // Uses the same shared-list arrangement as the grade grid.
        priceConfigList = new ArrayList<>();
        priceAdapter = new GuardPriceAdapter(getManager(), priceConfigList);
        priceGrid.setAdapter(priceAdapter);
        priceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                MallGuardConfig.guardPriceConfig priceBean = (MallGuardConfig.guardPriceConfig) parent.getAdapter().getItem(position);
                if (priceBean == null) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                // Choosing a price only changes the selection; the button text depends on the
                // grade alone, so updateOpenButton() is not called here.
                selectedPrice = priceBean;
                priceAdapter.setSelected(selectedPrice);
                priceAdapter.notifyDataSetChanged();
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    private void refreshGuardData() {
        // Needs guardInfoResponse and its data to be non-null; both callers run only after a reply
        // is cached.
        List<MallGuardConfig.GradeInfo> grades = guardInfoResponse.getData().getGradeInfoList();
        // Example: grades 100, 200, 300 with pendingGrade 0 and defaultGrade 200 select 200; with
        // no match, e.g. a target of 250, the first grade (100) stays selected.
        int targetGrade = pendingGrade > 0 ? pendingGrade : defaultGrade;
        if (ListUtils.isNotEmpty(grades)) {
            selectedGrade = grades.get(0);
            for (int i = 0; i < grades.size(); i++) {
                if (grades.get(i).getGrade() == targetGrade) {
                    selectedGrade = grades.get(i);
                    break;
                }
            }

            guardLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(guardLayout, View.VISIBLE);
            gradeInfoList.clear();
            gradeInfoList.addAll(grades);
            gradeAdapter.setSelected(selectedGrade);
            gradeAdapter.notifyDataSetChanged();
            refreshGradeBadges();

            selectedPrice = selectedGrade.getGuardPriceConfigList().get(0);
            if (priceAdapter != null) {
                priceConfigList.clear();
                priceConfigList.addAll(selectedGrade.getGuardPriceConfigList());
                priceAdapter.setSelected(selectedPrice);
                priceAdapter.notifyDataSetChanged();
            }
        }
        // Cleared even when the list is empty, so a showForGrade() target applies to one refresh
        // only.
        pendingGrade = 0;
        updateOpenButton();
    }

    public void requestGuardInfo() {
        getManager().sendEmptyMessage(19001);
    }

    public void updateOpenButton() {
        if (confirmButton == null || selectedGrade == null) return;
        // Example: with guardLevels [100, 200], selected grade 200 shows guardian_open and grade
        // 300 shows live_more_guard.
        if (guardLevels.contains(selectedGrade.getGrade())) {
            confirmButton.setText(R.string.guardian_open);
        } else {
            confirmButton.setText(R.string.live_more_guard);
        }
    }

    public void onGuardInfoLoaded(GuardInfoResponse response) {
        if (config != null) {
            // Records which room this reply belongs to, for the comparison in show().
            lastRoomId = config.getRoomId();
        }
        guardInfoResponse = response;
        // Replaced on each reply rather than merged.
        guardLevels.clear();
        if (ListUtils.isNotEmpty(response.getData().getGuardLevelsList())) {
            guardLevels.addAll(response.getData().getGuardLevelsList());
        }
        if (response.getData() != null) {
            setDefaultGrade(response.getData().getGuardLevel());
        }
        // Before the dialog is built, only the data is cached; show() renders it later through
        // refreshGuardData().
        if (guardLayout == null) return;
        refreshGuardData();
    }

}
