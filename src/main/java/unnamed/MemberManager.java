/*
 * The constructor builds the page, its toolbar and the benefits link, shows the current status,
 * then shows loading and sends 19000 as the page opens. showSubConfigResponse later replaces the
 * list with one row per subscription, and a tapped row sends 19003 with its config. showSubConfig
 * turns a chosen config into 10023. The status line prefers endTime, set by handleEvent, and
 * otherwise uses the stored membership value. Several pay-flow callbacks just refresh that line or
 * show loading.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.profile.member.MemberDetailActivity;
import com.ixdevex.uplive.proto.MallSubConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The membership page's delegate (MemberFragment): whether the user is a member and until when,
 * and the subscriptions on offer (loaded as the page opens); choosing one (19003) pays for it (10023).
 */
public class MemberManager extends MembershipPayBase {

    private final BaseDataController page;
    private final TextView statusText;
    private final LinearLayout configsLayout;
    /**
     * Membership end in epoch seconds. It stays zero until handleEvent sets it, and while it is
     * zero showStatus uses the stored membership value instead.
     */
    private long endTime;

    public MemberManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_member, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.getRootView(), activity);
        toolBar.setTitleRes(R.string.profile_member);
        toolBar.initBackNavigation();
        statusText = page.findViewById(R.id.txtMemberStatus);
        configsLayout = page.findViewById(R.id.layoutSubConfigs);
        page.findViewById(R.id.layoutMemberBenefits).setOnClickListener(v -> ActivityNavigator.start(context, MemberDetailActivity.class));
        showStatus();
        showLoading();
        // Loading is shown before 19000 is sent and is not hidden anywhere in this class.
        sendEmptyMessage(19000);
    }

    private void showStatus() {
        if (endTime > 0) {
            statusText.setText(StringFormatter.format(getString(R.string.member_until),
                    new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(endTime * 1000))));
        } else {
            // With no end time known, any positive stored membership value reads as a member.
            statusText.setText(UserPrefs.getMemberShip() > 0 ? R.string.member_yes : R.string.member_none);
        }
    }

    /** The membership's new end time (seconds) after a purchase. */
    public void handleEvent(long subEndTime) {
        endTime = subEndTime;
        showStatus();
    }

    @Override
    public void showSubConfigResponse(MallSubConfig.Response response) {
        configsLayout.removeAllViews();
        for (MallSubConfig.SubConfig config : response.getSubConfigsList()) {
            // The row is inflated with attachToRoot false and cast to TextView, so the row
            // layout's root must be a TextView; addView attaches it below.
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_member_config, configsLayout, false);
            row.setText(config.getCurrencySymbol() + config.getMoney());
            // Each lambda captures its own loop's config, so every row sends its own subscription.
            row.setOnClickListener(v -> sendMessage(obtainMessage(19003, config)));
            configsLayout.addView(row);
        }
    }

    @Override
    public void showSubConfig(MallSubConfig.SubConfig data) {
        if (data != null) {
            sendMessage(obtainMessage(10023, data));
        }
    }

    @Override
    public void setContentVisibility(int visible) {
        // Only the subscription list is shown or hidden; the status line stays as it is.
        configsLayout.setVisibility(visible);
    }

    @Override
    public void onMembershipActivated() {
        showStatus();
    }

    @Override
    public void onWxEntrustStarted() {
        showLoading();
    }

    @Override
    public void onSubscribeFinished() {
        showStatus();
    }

    @Override
    public void onSubscribeConfirmed() {
        showStatus();
    }

    @Override
    public void prepareProductPay(int productId) {
        showLoading();
    }
}
