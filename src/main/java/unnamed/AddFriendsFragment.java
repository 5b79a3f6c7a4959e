package unnamed;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ixdevex.uplive.addfriends.facebook.AddFriendsFacebookActivity;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.cia.lv.R;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 添加好友Fragment
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0X\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u00012\u00020\u0002B!\u0012\u0006\u0010%\u001a\u00020$\u0012\u0006\u0010'\u001a\u00020&\u0012\b\u0010)\u001a\u0004\u0018\u00010(\u00a2\u0006\u0004\b*\u0010+J\u000f\u0010\u0004\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u000f\u0010\u0007\u001a\u00020\u0006H\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\t\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\t\u0010\u0005J\u0019\u0010\f\u001a\u00020\u00032\b\u0010\u000b\u001a\u0004\u0018\u00010\nH\u0016\u00a2\u0006\u0004\b\f\u0010\rJ\u0019\u0010\u000f\u001a\u00020\u00032\b\u0010\u000b\u001a\u0004\u0018\u00010\u000eH\u0016\u00a2\u0006\u0004\b\u000f\u0010\u0010J\r\u0010\u0011\u001a\u00020\u0003\u00a2\u0006\u0004\b\u0011\u0010\u0005J\r\u0010\u0012\u001a\u00020\u0003\u00a2\u0006\u0004\b\u0012\u0010\u0005J\u000f\u0010\u0013\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0013\u0010\u0005R\u0018\u0010\u0017\u001a\u0004\u0018\u00010\u00148\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0015\u0010\u0016R$\u0010\u001f\u001a\u0004\u0018\u00010\u00188\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0019\u0010\u001a\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001eR\u0018\u0010#\u001a\u0004\u0018\u00010 8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b!\u0010\"\u00a8\u0006,", d2 = {"Lbf;",
        "Ltf;", "Lhe$f;", "Lfz3;", "A0", "()V", "Lcom/ixdevex/uplive/model/json/ProfileSettingsModel;", "y0",
        "()Lcom/ixdevex/uplive/model/json/ProfileSettingsModel;", "onCancel", "Lcom/facebook/FacebookException;", "p0",
        "onError", "(Lcom/facebook/FacebookException;)V", "Lcom/facebook/GraphResponse;", "onCompleted",
        "(Lcom/facebook/GraphResponse;)V", "B0", "C0", "V", "Landroidx/appcompat/widget/SwitchCompat;", "k",
        "Landroidx/appcompat/widget/SwitchCompat;", "scFb", "Lcom/ixdevex/uplive/base/UpToolBar;", "l",
        "Lcom/ixdevex/uplive/base/UpToolBar;", "z0", "()Lcom/ixdevex/uplive/base/UpToolBar;", "D0",
        "(Lcom/ixdevex/uplive/base/UpToolBar;)V", "toolbar", "Landroid/view/View;", "j", "Landroid/view/View;",
        "ivArrow1", "Lvf;", "manager", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;",
        "container", "<init>", "(Lvf;Landroid/view/LayoutInflater;Landroid/view/ViewGroup;)V",
        "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class AddFriendsFragment extends BaseFragment2 implements FacebookAuth.Callback {

    private View ivArrow1;

    private SwitchCompat scFb;

    @Nullable
    private UpToolBar toolbar;

    public AddFriendsFragment(@NotNull FragmentPresenter2 manager, @NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super(manager, inflater, container);
        NullChecks.checkParameter(manager, "manager");
        NullChecks.checkParameter(inflater, "inflater");
        inflateLayout(R.layout.add_friends, inflater, container);

        initView();

    }

    /**
     * 读ThirdFriendShowFB
     */
    private void updateFbSection() {
        ProfileSettingsModel profileSettingsModel = loadProfileSettings();
        if (profileSettingsModel.getThirdFriendShowFB() == 1) {
            if (scFb != null) {
                scFb.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(scFb, View.GONE);
            }
            if (ivArrow1 != null) {
                ivArrow1.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ivArrow1, View.VISIBLE);
            }
        } else {
            if (scFb != null) {
                scFb.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(scFb, View.VISIBLE);
            }
            if (scFb != null) {
                scFb.setChecked(false);
            }
            if (ivArrow1 != null) {
                ivArrow1.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ivArrow1, View.GONE);
            }
        }
        Logger.log("initData profileSettingsModel " + profileSettingsModel);
    }

    /**
     * Accessors used by the listeners created in {@link #initView()}.
     */
    public static final FragmentPresenter2 getManager(AddFriendsFragment fragment) {
        return fragment.presenter;
    }

    public static final ProfileSettingsModel getProfileSettings(AddFriendsFragment fragment) {
        return fragment.loadProfileSettings();
    }

    public static final void setManager(AddFriendsFragment fragment, FragmentPresenter2 presenter) {
        fragment.presenter = presenter;
    }

    private ProfileSettingsModel loadProfileSettings() {
        String string = UserPrefs.getProfileModel().getSetting();
        if (!TextUtils.isEmpty(string)) {
            Gson gson = new Gson();
            ProfileSettingsModel profileSettingsModel = (ProfileSettingsModel) NBSGsonInstrumentation.fromJson(gson,string, ProfileSettingsModel.class);
            NullChecks.checkExpressionValue(profileSettingsModel, "Gson().fromJson(setting,…ettingsModel::class.java)");
            return profileSettingsModel;
        } else {
            return (new ProfileSettingsModel());
        }
    }

    public final void handleActivityResult() {
        Logger.logWithTag("addFriends", "onActivityResult");
        this.updateFbSection();
    }

    public final void release() {
    }

    public final void setToolbar(@Nullable UpToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void initView() {
        UpToolBar bar = new UpToolBar(this.pageView, this.presenter.getActivity());
        this.toolbar = bar;
        if (bar != null) {
            bar.setTitleRes(R.string.add_friends);
        }
        UpToolBar currentToolbar = this.toolbar;
        if (currentToolbar != null) {
            currentToolbar.initBackNavigation();
        }

        TextView titleView = (TextView) this.pageView.findViewById(R.id.tvTitle1);
        titleView.setText(StringFormatter.format(this.presenter.getString(R.string.add_friends_fb_title), this.presenter.getString(R.string.app_name)));
        this.ivArrow1 = this.pageView.findViewById(R.id.ivArrow);
        this.scFb = (SwitchCompat) this.pageView.findViewById(R.id.scFb);
        View fbItem = this.pageView.findViewById(R.id.clFb);
        NullChecks.checkExpressionValue(fbItem, "view.findViewById<View>(R.id.clFb)");
        fbItem.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(fbItem, View.VISIBLE);
        this.pageView.findViewById(R.id.clFb).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(@Nullable View view) {
                super.onClicked(view);
                ProfileSettingsModel profileSetting=getProfileSettings(AddFriendsFragment.this);
                if (profileSetting.getThirdFriendShowFB() == 1) {
                    Intent intent = new Intent(getManager(AddFriendsFragment.this).activity, AddFriendsFacebookActivity.class);
                    getManager(AddFriendsFragment.this).activity.startActivityForResult(intent, 100);
                }
            }
        });
        SwitchCompat fbSwitch = this.scFb;
        if (fbSwitch != null) {
            fbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this,button,isChecked);
                    if (isChecked) {
                        PPThirdUtils.getInstance().requestFacebookPermissions(getManager(AddFriendsFragment.this).getActivity(), AddFriendsFragment.this, "public_profile", "user_friends");
                    }

                }
            });
        }

        this.updateFbSection();
    }

    @Override
    public void onCancel() {
        this.showToast(R.string.permission_cancel);
        SwitchCompat fbSwitch = this.scFb;
        if (fbSwitch != null) {
            fbSwitch.setChecked(false);
        }

    }

    @Override
    public void onCompleted(@Nullable GraphResponse response) {
        this.showToast(R.string.permission_success);
        SwitchCompat fbSwitch = this.scFb;
        if (fbSwitch != null) {
            fbSwitch.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(fbSwitch, View.GONE);
        }

        View arrow = this.ivArrow1;
        if (arrow != null) {
            arrow.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(arrow, View.VISIBLE);
        }

        Handler handler = this.presenter;
        handler.sendMessage(handler.obtainMessage(10049, 1));
    }

    @Override
    public void onError(@Nullable FacebookException exception) {
        SwitchCompat fbSwitch = this.scFb;
        if (fbSwitch != null) {
            fbSwitch.setChecked(false);
        }

        this.showToast(R.string.permission_error);
    }

    @Nullable
    public final UpToolBar getToolbar() {
        return toolbar;
    }
}
