/*
 * Builds the account-binding screen. initViews must run first: it finds the two row containers and
 * fills para, the table from server bind-source ids to share channels. reload then reads the
 * channel order and the bind JSON from UserPrefs, parses the JSON into a channel-to-login-name
 * map, and inflates one row per channel. A row click stores the clicked item and routes by channel
 * to presenter message 20014, an e-mail screen, a web view or a toast. refreshBinding later marks
 * that stored row bound, or rebuilds every row when nothing was stored. showGuide and updateGuide
 * share one lazily created TipHelper.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.login.ui.RegisterEmailBackPasswordActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMailActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileActivity;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.cia.lv.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindAccountFragment extends BaseFragment2 implements BindAccountItem.BindItemListener {

    /**
     * Channel order from ChannelUtils, rebuilt on each reload; refreshBindView iterates it, so
     * reload must run before any rebuild.
     */
    private List<PP_SHARE_CHANNEL> shareChannels;
    /**
     * Channel to bound login name, parsed from the bind JSON; null until the first non-empty
     * object is parsed, then reused and cleared on every parse.
     */
    private Map<PP_SHARE_CHANNEL, String> bindedSources;
    /**
     * Row last clicked, kept so refreshBinding can update that one row instead of rebuilding the
     * list.
     */
    private BindAccountItem bindAccountItem;
    private LinearLayout layoutBindCommon, llBindOther;
    private TipHelper tipHelper;
    /**
     * Null until initViews calls bindSource; setShareStates needs it to turn JSON keys into
     * channels.
     */
    private SparseArray<PP_SHARE_CHANNEL> para = null;
    private String bindJsonStr = "";
    /**
     * Starts from UserPrefs guest mode and is forced true when neither phone nor e-mail is bound;
     * onBindItemClick uses it to pick the e-mail screen.
     */
    private boolean isGuest = false;

    public BindAccountFragment(@NonNull FragmentPresenter2 presenter, @NonNull LayoutInflater inflater, ViewGroup root) {
        super(presenter, inflater, root);
        setView(R.layout.fragment_bind_account, inflater, root);
    }

    /**
     * Creates the TipHelper on first use; updateGuide then reuses the same helper.
     */
    public void showGuide() {
        if (tipHelper == null) {
            tipHelper = new TipHelper(presenter, true);
        }
        tipHelper.show();
    }

    /**
     * Order matters: channels first, then the parsed bindings, then the rows built from both. An
     * exception is logged, and the rows may stay as they were before the failing step.
     */
    public void reload(boolean refresh) {
        try {
            setShareChannel(refresh);
            setShareStates();
            refreshBindView();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Re-parses bindings first. When a row was clicked and bindings exist, only that row is marked
     * bound: SMS shows the phone stored in UserPrefs, other channels the name from the JSON.
     * Otherwise every row is rebuilt.
     */
    public void refreshBinding() {
        setShareStates();
        if (bindAccountItem != null && bindedSources != null) {
            String loginName = "";
            if (bindAccountItem.getChannel() == PP_SHARE_CHANNEL.SMS) {
                loginName = UserPrefs.getUserPhone();
            } else {
                loginName = bindedSources.get(bindAccountItem.getChannel());
            }
            bindAccountItem.setBoundAccount(true, loginName);
        } else {
            refreshBindView();
        }
    }

    //分享渠道顺序
    private void setShareChannel(boolean refresh) {
        // The pk flag from UserPrefs selects the channel array; its order becomes the on-screen
        // order of the rows.
        PP_SHARE_CHANNEL[] array = ChannelUtils.getChannels(UserPrefs.isPkEnabled());
        shareChannels = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            shareChannels.add(array[i]);
        }
    }

    private void refreshBindView() {
        // Both containers are emptied first so repeated calls don't add duplicate rows.
        layoutBindCommon.removeAllViews();
        llBindOther.removeAllViews();
        for (int index = 0; index < shareChannels.size(); index++) {
            // Instagram is listed only when it is the one and only bound account
            if (shareChannels.get(index) == PP_SHARE_CHANNEL.INS) {
                if (bindedSources == null || bindedSources.size() != 1 || !bindedSources.containsKey(PP_SHARE_CHANNEL.INS)) {
                    continue;
                }
            }
            BindAccountItem model = new BindAccountItem(presenter);
            model.setChannel(shareChannels.get(index));
            model.setListener(this);
            // Inflated with a null parent, so addView gives the row default layout params.
            View modelView = LayoutInflater.from(presenter.getActivity()).inflate(R.layout.item_bind_account, null);
            model.initViews(modelView);

            // The row is unbound when there is no map, the map is empty or it lacks this channel;
            // otherwise it shows the stored login name.
            if (bindedSources == null || bindedSources.size() == 0 || !bindedSources.containsKey(shareChannels.get(index))) {
                model.setBound(false);
            } else {
                String loginName = "";
                loginName = bindedSources.get(shareChannels.get(index));
                model.setBoundAccount(true, loginName);
            }

            // SMS and EMAIL rows go to the common section; every other channel goes to the second
            // section.
            if (shareChannels.get(index) == PP_SHARE_CHANNEL.SMS
                    || shareChannels.get(index) == PP_SHARE_CHANNEL.EMAIL) {
                layoutBindCommon.addView(modelView);
            } else {
                llBindOther.addView(modelView);
            }
        }
    }

    /**
     * Parses a JSON object keyed by numeric source id with the login name as value. Example:
     * {"1":"x","2":"y"} gives SMS to x and QQ to y through para, and isGuest keeps its UserPrefs
     * value because key 1 exists. An empty string or empty object leaves the map empty or null;
     * non-object JSON or a non-numeric key throws, is logged, and entries put before the failure
     * stay.
     */
    private void setShareStates() {
        try {
            isGuest = UserPrefs.isGuestMode();
            bindJsonStr = UserPrefs.getBindSource();
            if (bindedSources != null) {
                bindedSources.clear();
            }
            if (TextUtils.isEmpty(bindJsonStr)) {
                bindJsonStr = "";
                return;
            }
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(bindJsonStr);
            JsonObject jsonObj = element.getAsJsonObject();
            if (null == jsonObj || jsonObj.size() <= 0) {
                return;
            }
            if (bindedSources == null) {
                bindedSources = new HashMap<>();
            }
            bindedSources.clear();
            //处理游客
            // no phone (1) and no e-mail (17) binding
            if (!jsonObj.has(String.valueOf(1)) && !jsonObj.has(String.valueOf(17))) {
                isGuest = true;
            }
            Object[] objKeys = jsonObj.keySet().toArray();
            for (Object obj : objKeys) {
                bindedSources.put(para.get(Integer.parseInt(obj.toString())), jsonObj.get(obj.toString()).getAsString());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void initViews() {
        // Sets the toolbar title, finds both row containers and fills para, all of which reload
        // depends on.
        new UpToolBar(pageView, presenter.getActivity()).setTitleRes(R.string.bind_account);
        layoutBindCommon = (LinearLayout) pageView.findViewById(R.id.layoutBindCommon);
        llBindOther = (LinearLayout) pageView.findViewById(R.id.layoutBindOther);

        bindSource();
    }

    // maps the server's bind source ids to share channels
    private void bindSource() {
        para = new SparseArray<>();
        para.put(1, PP_SHARE_CHANNEL.SMS);
        para.put(2, PP_SHARE_CHANNEL.QQ);
        para.put(3, PP_SHARE_CHANNEL.WEIXIN);
        para.put(4, PP_SHARE_CHANNEL.FACEBOOK);
        para.put(5, PP_SHARE_CHANNEL.SINA);
        para.put(15, PP_SHARE_CHANNEL.GOOGLE_PLUS);
        para.put(16, PP_SHARE_CHANNEL.TWITTER);
        para.put(17, PP_SHARE_CHANNEL.EMAIL);
        para.put(19, PP_SHARE_CHANNEL.LINE);
        para.put(20, PP_SHARE_CHANNEL.KAKAO);
        para.put(23, PP_SHARE_CHANNEL.OTHER);
        para.put(25, PP_SHARE_CHANNEL.INS);
    }

    @Override
    public synchronized void onBindItemClick(BindAccountItem bindItem, BindResult bindResult) {
        if (presenter == null || presenter.getActivity() == null || presenter.getActivity().isFinishing()) {
            return;
        }
        if (bindResult == null) {
            return;
        }
        // Stored before dispatch so refreshBinding can later mark this row bound.
        bindAccountItem = bindItem;
        if (bindResult.getChannel() == PP_SHARE_CHANNEL.SMS) {
            presenter.sendMessage(presenter.obtainMessage(20014, bindResult.getChannel()));
        } else if (bindResult.getChannel() == PP_SHARE_CHANNEL.OTHER) {
            AppNavigator.openWebViewWithUrl(context, APIConfigs.telegramLoginUrl());
        } else if (bindResult.getChannel() == PP_SHARE_CHANNEL.EMAIL) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBindAccount", true);
            // Guests go to RegisterMailActivity, others to RegisterEmailBackPasswordActivity; both
            // get isBindAccount set to true.
            AppNavigator.startActivityWithBundle(presenter.getActivity(), isGuest ? RegisterMailActivity.class : RegisterEmailBackPasswordActivity.class, bundle);
        } else if (!PPThirdUtils.isAppInstalled(presenter.getActivity(), bindResult.getChannel())
                && (bindResult.getChannel() == PP_SHARE_CHANNEL.WEIXIN || bindResult.getChannel() == PP_SHARE_CHANNEL.QQ)) {
            presenter.showToast(bindResult.getMessage());
        } else if (bindResult.getChannel() == PP_SHARE_CHANNEL.GOOGLE_PLUS && !PPThirdUtils.isAppInstalled(presenter.getActivity(), PP_SHARE_CHANNEL.GOOGLE_PLUS)) {
            presenter.showToast(bindResult.getMessage());
        } else if (bindResult.getChannel() == PP_SHARE_CHANNEL.INS) {
            AppNavigator.openWebViewWithUrl(presenter.getActivity(), APIConfigs.thirdPartyBaseUrl());
        } else if (bindResult.getChannel() == PP_SHARE_CHANNEL.LINE && !PPThirdUtils.isAppInstalled(presenter.getActivity(), PP_SHARE_CHANNEL.LINE)) {
            presenter.showToast(getString(R.string.live_client_noinstall));
        } else {
            presenter.sendMessage(presenter.obtainMessage(20014, bindResult.getChannel()));
        }
    }

    /**
     * When show is true, attaches the tip to pageView with a click handler; when false, hides it.
     */
    public void updateGuide(boolean show) {
        if (tipHelper == null) {
            tipHelper = new TipHelper(presenter, true);
        }
        if (show) {
            tipHelper.showTip(pageView, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Cached data is cleared and loginRequired set before LoginActivity restarts
                    // on a cleared task; RegisterMobileActivity then opens on top of it.
                    CacheManager.getInstance().clear(presenter.getActivity());
                    AppState.loginRequired = true;
                    AppNavigator.startActivityClearTask(presenter.getActivity(), LoginActivity.class, null);
                    ActivityNavigator.start(presenter.getActivity(), RegisterMobileActivity.class);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            tipHelper.hideTip(pageView);
        }
    }
}
