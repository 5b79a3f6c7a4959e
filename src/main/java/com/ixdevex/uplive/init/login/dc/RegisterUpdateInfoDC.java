/*
 * Runs the screen where a user finishes a new or guest profile by setting a nickname, gender,
 * avatar and, in some flows, a country, then hands the result to the presenter as a ProfileSet
 * request under message 10014. initViews reads the intent flags and stored prefs, and clicks go
 * through onClick. The avatar path runs showAvatarDialog, then openCamera or pickImage; a picked
 * image comes back through onEvent(Uri), Uploader sends the file, uploadListener pulls out its
 * URL, uploadAvatar saves it through AvatarService, and onAvatarUploaded stores it in UserPrefs,
 * which is what the Next check reads. skipRegister decides whether leaving goes to mobile binding,
 * back to the caller, or to MainActivity.
 */
package com.ixdevex.uplive.init.login.dc;

import android.Manifest;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.login.ui.RegisterEmailBackPasswordActivity;
import com.ixdevex.uplive.init.login.ui.RegisterEmailValidateActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMailActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileEditPasswordActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileResetPasswordActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.selectcountry.SelectCountryActivity;
import com.ixdevex.uplive.settings.ui.BindAccountActivity;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;
import com.ixdevex.uplive.utils.Uploader;
import com.ixdevex.uplive.widget.AvatarFrameUtils;
import com.ixdevex.uplive.widget.Square.ActionDialogClick;
import com.ixdevex.uplive.widget.Square.SquareDragDialog;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AppNavigator;
import unnamed.AppState;
import unnamed.Analytics;
import unnamed.AvatarService;
import unnamed.AvatarServiceImpl;
import unnamed.BaseFragment2;
import unnamed.BaseResponse;
import unnamed.CountryFilter;
import unnamed.EventBus;
import unnamed.FragmentPresenter2;
import unnamed.GuestEvent;
import unnamed.ImageUrlUtil;
import unnamed.KeyboardUtils;
import unnamed.ListUtils;
import unnamed.LoginEvent;
import unnamed.LbsUtils;
import unnamed.Logger;
import unnamed.ProfileEvent;
import unnamed.PushJson;
import unnamed.StringFormatter;
import unnamed.UserPrefs;

/**
 * Fragment-like controller built on BaseFragment2; it owns the views in rootView and talks to its
 * host only through presenter.
 */
public class RegisterUpdateInfoDC extends BaseFragment2 implements View.OnClickListener {

    private UpToolBar toolBar;
    private SimpleDraweeView avatarView;
    private TextView statusView;
    private EditText nickEdit;
    private LinearLayout genderLayout;
    private RelativeLayout countryLayout;
    private AlertDialog genderDialog;

    private TextView selectCountryText;
    private TextView countryText;
    private TextView genderText;
    private TextView nextButton;

    private ProfileSettingsModel profileSettings;
    /**
     * Cleared in initViews when the stored profile setting has sexModify 0; when false the gender
     * row gets no click listener.
     */
    private boolean sexModifiable = true;
    private boolean fromGuest = false;
    /**
     * From the isUpdateForGuest extra; it picks the toolbar title and shows the bind-account link.
     */
    private boolean updateForGuest = false;
    /**
     * When true the country picker is shown, Next requires a country, and any way back is blocked
     * or clears UserPrefs.
     */
    private boolean uploadCountry = false;
    /**
     * Starts from the isFromRegister extra but initViews also forces it true when no avatar is
     * stored or uploadCountry is set; skipRegister reads the forced value.
     */
    private boolean fromRegister = false;
    /**
     * Only tested for emptiness in showSelectedCountry; its text is never shown.
     */
    private String presetCountry;
    private AvatarService avatarService;
    /**
     * 1 means man and 2 means woman, as set by refreshGender and the gender dialog; it is sent as
     * the request's gender.
     */
    private int gender = 1;
    /**
     * Row index picked in the gender dialog, not a gender value: row 1 maps to woman, any other
     * row maps to man.
     */
    private int pendingSex = -1;
    public boolean takingPhoto = false;
    private LoginEvent.CountryInfo selectedCountry;
    private SquareDragDialog actionDialog;
    /**
     * Last image URI handed to onEvent, kept public for outside readers.
     */
    public Uri pickedUri;

    /**
     * Inflates fragment_register_update_info while the object is built, before initViews looks up
     * its views.
     */
    public RegisterUpdateInfoDC(@NonNull FragmentPresenter2 fragmentPresenter, @NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(fragmentPresenter, layoutInflater, viewGroup);
        inflateLayout(R.layout.fragment_register_update_info, layoutInflater, viewGroup);
    }

    @Override
    public void initViews() {
        // Each boolean extra defaults to false when absent; presetCountry is null when the country
        // extra is missing.
        fromGuest = presenter.getActivity().getIntent().getBooleanExtra("isFromGuest", false);
        fromRegister = presenter.getActivity().getIntent().getBooleanExtra("isFromRegister", false);
        updateForGuest = presenter.getActivity().getIntent().getBooleanExtra("isUpdateForGuest", false);
        uploadCountry = presenter.getActivity().getIntent().getBooleanExtra("uploadCountry", false);
        presetCountry = presenter.getActivity().getIntent().getStringExtra("country");
        toolBar = new UpToolBar(rootView, presenter.getActivity());
        toolBar.setTitleRes(updateForGuest ? R.string.guest_complete_info : R.string.user_info);
        toolBar.setNavigationIconRes(R.mipmap.title_back);
        // Uses the extra's value; the skip button shows only for a real register entry, because
        // the forcing of fromRegister below comes after this check.
        if (fromRegister) {
            TextView txtSkip = rootView.findViewById(R.id.txtSkip);
            txtSkip.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(txtSkip,View.VISIBLE);
            txtSkip.setOnClickListener(this);
        }
        // No stored avatar, or a country upload, makes skipRegister treat the user as freshly
        // registered and offer mobile binding.
        if (TextUtils.isEmpty(UserPrefs.getUserAvatar()) || uploadCountry) {
            fromRegister = true;
        }
        toolBar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving the country-upload flow through the toolbar wipes all stored user prefs
                // before going back.
                if (uploadCountry) {
                    UserPrefs.clearAll();
                }
                presenter.getActivity().onBackPressed();
            }
        });
        // Any failure, including a setting that parses to null, is caught and logged, and gender
        // then stays modifiable.
        try {
            String setting = UserPrefs.getProfileModel().getSetting();
            if (!TextUtils.isEmpty(setting)) {
                profileSettings = new Gson().fromJson(setting, ProfileSettingsModel.class);
                if (profileSettings.getSexModify() == 0) {
                    sexModifiable = false;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        avatarView = rootView.findViewById(R.id.ivPhoto);
        statusView = rootView.findViewById(R.id.tvStatus);
        nextButton = rootView.findViewById(R.id.txtNext);
        nickEdit = rootView.findViewById(R.id.editNick);
        genderLayout = rootView.findViewById(R.id.layoutGender);
        countryLayout = rootView.findViewById(R.id.layoutSelectCountry);
        selectCountryText = rootView.findViewById(R.id.txtSelectCountry);
        countryText = rootView.findViewById(R.id.txtCountry);
        genderText = rootView.findViewById(R.id.txtGender);
        // A locked gender is greyed and never gets a listener, so the layoutGender case in onClick
        // cannot run for it.
        if (!sexModifiable) {
            genderText.setTextColor(getColor(R.color.txt_black_9));
        } else {
            genderLayout.setOnClickListener(this);
        }
        if (updateForGuest) {
            View txtBind = rootView.findViewById(R.id.txtBindDes);
            txtBind.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(txtBind,View.VISIBLE);
            txtBind.setOnClickListener(this);
        }

        avatarView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        // initNickInput may call loadAvatar, which touches avatarView and statusView, so the view
        // lookups above must come first.
        initNickInput();
        showSelectedCountry();
        refreshGender();
        reportDataShown();

        // Runs after showSelectedCountry, so with countries disabled this fixed CN entry replaces
        // any default chosen there.
        if (!AppState.countryEnabled) {
            LoginEvent.CountryInfo cnCountryInfo = new LoginEvent.CountryInfo("中国", "CN", 86);
            setSelectedCountry(cnCountryInfo);
        }

        if (fromGuest) {
            EventBus.post(new GuestEvent());
        }

        // Reloads the avatar on every resume, so an avatar saved while another screen was on top
        // shows on return; an observer added to an already resumed lifecycle also gets the resume
        // event at once.
        presenter.getActivity().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            private void onResume() {
                loadAvatar();
            }
        });
        // Together with refreshAvatarStatus, which hides the label for any other flag, this ties
        // the label to flag value 2.
        if (UserPrefs.getAvatarExamineFlag() == 2) {
            statusView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(statusView,View.VISIBLE);
        }

    }

    /**
     * Returns true to consume the back press and show a tip while a country must still be
     * uploaded; false lets normal back handling go on.
     */
    public boolean onBackPressedIntercept() {
        if (uploadCountry) {
            presenter.showTip(R.string.update_user_info_back_tips);
            return true;
        }
        return false;
    }

    /**
     * Shows the first stored avatar, asking ImageUrlUtil for the _300_300 sized variant and
     * falling back to the plain URL if that load fails; an empty list leaves the image alone but
     * still refreshes the status label.
     */
    public void loadAvatar() {
        List<ProfileInfoOuterClass.UserAvatarInfo> avatars = UserPrefs.getUserAvatars();
        if (ListUtils.isNotEmpty(avatars)) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(ImageUrlUtil.withSize(avatars.get(0).getUrl(), "_300_300")).setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFailure(String id, Throwable throwable) {
                    try {
                        if (ListUtils.isNotEmpty(avatars)) {
                            avatarView.setImageURI(Uri.parse(avatars.get(0).getUrl()));
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }).build();
            avatarView.setController(controller);
        }
        refreshAvatarStatus();
    }

    /**
     * countryInfo must be non-null, since its name is read at once.
     */
    public void setSelectedCountry(LoginEvent.CountryInfo countryInfo) {
        selectedCountry = countryInfo;
        countryText.setText(countryInfo.getName());
    }

    /**
     * Gets the upload result for the picked image; every failure branch hides the loading spinner
     * and shows a network error, while success leaves it showing until the avatar save returns.
     */
    private Uploader.UploadCallback uploadListener = new Uploader.UploadCallback() {

        @Override
        public void onUploadResult(String path, Uploader.UploadType type, PushJson result) {
            try {
                if (result != null) {
                    String url = result.getObject("data").getString("url");
                    // Keeps only the part before the first '#', for example a returned a.jpg#w300
                    // is saved as a.jpg.
                    if (!TextUtils.isEmpty(url) && url.contains("#")) {
                        String[] split = url.split("#");
                        url = split[0];
                    }
                    if (TextUtils.isEmpty(url)) {
                        presenter.hideLoading();
                        showToast(R.string.net_error);
                        return;
                    }
                    Logger.debug("path," + path);
                    Logger.debug("url," + url);
                    uploadAvatar(url);
                } else {
                    presenter.hideLoading();
                    showToast(R.string.net_error);
                }
            } catch (Exception e) {
                presenter.hideLoading();
                showToast(R.string.net_error);
            }
        }

    };

    /**
     * On Android M and above a missing storage grant triggers a runtime request with code 1
     * instead of opening the album in this call.
     */
    private void pickImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(presenter.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(presenter.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                AppNavigator.openPhotoAlbumList(AppNavigator.buildSimpleConfig(), presenter.getActivity());
            }
        } else {
            // Below M permissions are granted at install, so this only checks the package's grant
            // and shows a toast naming the app when it is missing.
            final boolean isPermissionOk = presenter.getActivity().getPackageManager().
                    checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            presenter.getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (!isPermissionOk) {
                presenter.showToast(StringFormatter.format(presenter.getString(R.string.permission_read_storage), presenter.getString(R.string.app_name)));
            } else {
                AppNavigator.openPhotoAlbumList(AppNavigator.buildSimpleConfig(), presenter.getActivity());
            }
        }
    }

    /**
     * Uses request code 0 when asking for the camera grant; when granted it resets takingPhoto and
     * posts a ProfileEvent on the EventBus rather than opening a camera here.
     */
    private void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(presenter.getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(presenter.activity, new String[]{Manifest.permission.CAMERA},
                        0);
            } else {
                Analytics.onEvent("avatar_update_camera_click");
                takingPhoto = false;
                EventBus.post(new ProfileEvent());
            }
        } else {
            boolean isPermissionOk = presenter.getActivity().getPackageManager().
                    checkPermission(Manifest.permission.CAMERA,
                            presenter.getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (!isPermissionOk) {
                presenter.showToast(StringFormatter.format(presenter.getString(R.string.permission_camera), presenter.getString(R.string.app_name)));
            } else {
                Analytics.onEvent("avatar_update_camera_click");
                takingPhoto = false;
                EventBus.post(new ProfileEvent());
            }
        }
    }

    /**
     * Creates the avatar service lazily and reuses it, then sends a request whose only content is
     * a single avatar at index 1.
     */
    private void uploadAvatar(String url) {
        if (avatarService == null) {
            avatarService = new AvatarServiceImpl(presenter.getActivity());
        }

        ArrayList<ProfileInfoOuterClass.UserAvatarInfo> avatarInfos = new ArrayList<>();

        ProfileInfoOuterClass.UserAvatarInfo uai = ProfileInfoOuterClass.UserAvatarInfo.newBuilder().setUrl(url).setIndex(1).build();
        avatarInfos.add(uai);
        Logger.debug("头像上传=" + avatarInfos.toString());
        ProfileSet.Request request = ProfileSet.Request.newBuilder().addAllAvatars(avatarInfos).build();
        // The sent list is captured in the success lambda so onAvatarUploaded can use it when the
        // response carries no data.
        avatarService.uploadProfile(request, wu1 -> postAvatarResult(avatarInfos, wu1), o -> postAvatarError(o));
    }

    private void postAvatarResult(ArrayList<ProfileInfoOuterClass.UserAvatarInfo> list, BaseResponse wu1) {
        // Defers the UI update through presenter.post instead of touching views inside the service
        // callback.
        presenter.post(() -> onAvatarUploaded(wu1, list));
    }

    public LoginEvent.CountryInfo getSelectedCountry() {
        return selectedCountry;
    }

    public int getGender() {
        return gender;
    }

    public String getNickname() {
        // Trimmed, so a name of only spaces counts as empty for the Skip and Next checks.
        return nickEdit.getText().toString().trim();
    }

    private void postAvatarError(Object o) {
        // The error object is ignored; every failure gives the same network-error toast.
        presenter.post(() -> onAvatarUploadFailed());
    }

    private void onAvatarUploadFailed() {
        presenter.hideLoading();
        showToast(R.string.net_error);
    }

    // Hides the avatar status label unless the examine flag is 2.
    private void refreshAvatarStatus() {
        if (UserPrefs.getAvatarExamineFlag() != 2) {
            statusView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(statusView,View.GONE);
            AvatarFrameUtils.INSTANCE.showAvatarIdentityStatus(statusView);
        }
    }

    /**
     * Only SC_SUCCESS stores anything; any other code leaves UserPrefs unchanged and shows save
     * failed.
     */
    private void onAvatarUploaded(BaseResponse wu1, ArrayList<ProfileInfoOuterClass.UserAvatarInfo> list) {
        presenter.hideLoading();
        if (wu1.code == ResultResponse.Code.SC_SUCCESS) {
            presenter.showSuccessToast(R.string.avatar_edit_success);
            Logger.debug("头像返回=" + wu1.data);

            // A null data field is replaced with the list that was sent, so get(0) below yields
            // the uploaded URL.
            if (wu1.data == null) {
                wu1.data = list;
            }
            // Storing the avatar here is what lets the Next button's avatar check pass.
            UserPrefs.setUserAvatars(wu1.data);
            UserPrefs.setUserAvatar(wu1.data.get(0).getUrl());
            avatarView.setImageURI(wu1.data.get(0).getUrl());
        } else {
            showToast(R.string.save_failed);
        }
    }

    /**
     * Prefills the stored name with the cursor at the trimmed length, loads the avatar only when
     * one is stored, and caps the nickname length while typing.
     */
    private void initNickInput() {
        nickEdit.setText(UserPrefs.getUserName());
        nickEdit.setSelection(nickEdit.getText().toString().trim().length());
        if (!TextUtils.isEmpty(UserPrefs.getUserAvatar())) {
            loadAvatar();
        }
        nickEdit.addTextChangedListener(new TextWatcher() {
            private String trimmed;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Limits the name to 24 bytes in GBK, where ASCII takes 1 byte and Chinese
                    // characters take 2; 13 Chinese characters are 26 bytes and get cut to 12.
                    int length = s.toString().getBytes("GBK").length;
                    if (length > 24) {
                        // The watcher is removed around setText so the rewrite does not call
                        // afterTextChanged again; any exception, such as an unsupported charset,
                        // leaves the text as typed.
                        nickEdit.removeTextChangedListener(this);
                        trimmed = s.toString();
                        // Drops one character at a time from the end until the byte count fits.
                        while (trimmed.getBytes("GBK").length > 24) {
                            trimmed = trimmed.substring(0, trimmed.length() - 1);
                        }
                        nickEdit.setText(trimmed);
                        nickEdit.setSelection(trimmed.length());
                        nickEdit.addTextChangedListener(this);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Finishes every open login or register screen whose class matches exactly, so subclasses are
     * left open; an empty or null list does nothing.
     */
    private void finishRegisterActivities() {
        try {
            if (AppState.activities == null || AppState.activities.size() == 0) {
                return;
            }
            // Loops over a copy so finishing an activity cannot disturb the iteration if
            // AppState.activities changes.
            List<BaseUpActivity> list = new ArrayList<>();
            list.addAll(AppState.activities);
            for (int i = 0; i < list.size(); i++) {
                Class c = list.get(i).getClass();
                if (c == LoginActivity.class || c == RegisterEmailBackPasswordActivity.class || c == RegisterEmailValidateActivity.class || c == RegisterMailActivity.class || c == RegisterMobileActivity.class || c == RegisterMobileEditPasswordActivity.class || c == RegisterMobileResetPasswordActivity.class) {
                    list.get(i).finish();
                }
            }
            list.clear();
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * Has three exits: a guest goes to mobile binding or finishes; a registering user without a
     * phone goes to binding; everyone else goes to MainActivity; the data extra is passed along in
     * each route that opens a screen.
     */
    public void skipRegister() {
        KeyboardUtils.hideKeyboard(presenter.getActivity());
        if (fromGuest) {
            // Binding is offered only when mobile binding is enabled and the profile has no phone
            // number.
            if (CountryFilter.isMobileBindEnabled() && TextUtils.isEmpty(UserPrefs.getProfileModel().getMobilePhone())) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromGuest", true);
                bundle.putString("data", presenter.getActivity().getIntent().getStringExtra("data"));
                AppNavigator.startActivity(presenter.getActivity(), BindMobileActivity.class, bundle);
                // Takes the user out of guest mode and marks them logged in under the current user
                // id before opening binding; this screen is not finished on this route.
                UserPrefs.getProfileModel().setFromGuest(false);
                UserPrefs.setGuestMode(false);
                UserPrefs.setLoginState(true, UserPrefs.getUserId());
                UserPrefs.setGuestMode(false);
                return;
            }
            // Same state change as the bind route, but this route closes the login and register
            // screens and this activity too.
            UserPrefs.getProfileModel().setFromGuest(false);
            UserPrefs.setGuestMode(false);
            UserPrefs.setLoginState(true, UserPrefs.getUserId());
            UserPrefs.setGuestMode(false);
            finishRegisterActivities();
            presenter.getActivity().finish();
            return;
        }
        // fromRegister may have been forced true in initViews by a missing avatar or a country
        // upload.
        if (fromRegister && CountryFilter.isMobileBindEnabled() && TextUtils.isEmpty(UserPrefs.getProfileModel().getMobilePhone())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromRegister", true);
            bundle.putString("data", presenter.getActivity().getIntent().getStringExtra("data"));
            bundle.putBoolean("isRegisterBind", true);
            AppNavigator.launchActivity(presenter.getActivity(), BindMobileActivity.class, bundle);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("data", presenter.getActivity().getIntent().getStringExtra("data"));
        AppNavigator.startActivity(presenter.getActivity(), MainActivity.class, bundle);
        presenter.getActivity().finish();
    }

    /**
     * Does nothing unless uploadCountry; then the picker shows and, when a preset country extra
     * exists, CountryFilter's default country is displayed and selected.
     */
    private void showSelectedCountry() {
        if (uploadCountry) {
            countryLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(countryLayout,View.VISIBLE);
            selectCountryText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(selectCountryText,View.VISIBLE);
            if (TextUtils.isEmpty(presetCountry)) {
                return;
            }

            LoginEvent.CountryInfo defaultCountry = CountryFilter.getDefaultCountry(presenter.getActivity());
            if (defaultCountry != null) {
                countryText.setText(defaultCountry.getName());
                selectedCountry = defaultCountry;
            }
        }
    }

    /**
     * A stored gender of 2 shows woman; every other stored value, including unset ones, shows man
     * with gender 1.
     */
    private void refreshGender() {
        if (UserPrefs.getUserGender() == 2) {
            gender = 2;
            genderText.setText(R.string.woman);
        } else {
            gender = 1;
            genderText.setText(R.string.man);
        }
    }

    private void reportDataShown() {
        if (UserPrefs.isNewUser2()) {
            Analytics.onEvent("e_reg_data_shown");
        }
    }

    @Override
    public void onClick(View v) {
        // Stays empty unless the stored profile settings could be parsed, and is sent as the
        // request's setting.
        String profileStr = "";
        switch (v.getId()) {
            case R.id.txtSkip:
                // A nickname typed is saved on the way (as Next sends it), the rest is skipped.
                if (TextUtils.isEmpty(getNickname())) {
                    skipRegister();
                } else {
                    // Sends a request carrying only the username under the same message 10014 as
                    // Next.
                    presenter.sendMessage(presenter.obtainMessage(10014, ProfileSet.Request.newBuilder().setUsername(getNickname()).build()));
                }
                break;
            case R.id.ivPhoto:
                showAvatarDialog();
                break;
            case R.id.layoutSelectCountry:
                // The picker opens only when countries are enabled; otherwise the fixed CN entry
                // stays.
                if (AppState.countryEnabled) {
                    ActivityNavigator.start(context, SelectCountryActivity.class);
                }
                break;
            case R.id.layoutGender:
                // Preselects row 1 for woman and row 0 for man, so reopening after choosing woman
                // starts on row 1.
                pendingSex = (gender == 2 ? 1 : 0);
                genderDialog = new AlertDialog.Builder(context, R.style.dialog).setSingleChoiceItems(presenter.getActivity().getResources().getStringArray(R.array.sex), (gender == 2 ? 1 : 0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingSex = which;
                    }
                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK opens a second confirmation: cancel closes both dialogs with gender
                        // unchanged, confirm applies pendingSex.
                        presenter.showConfirmDialog(0, R.string.sex_modify_dialog_text, R.string.cancel, R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                genderDialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                genderDialog.dismiss();
                                //--数数
                                ClientReporter.INSTANCE.saveRegisterSex();

                                // Only pendingSex 1 selects woman. Every other value selects
                                // man; it starts at the preselected row when the dialog opens.
                                if (pendingSex == 1) {
                                    gender = 2;
                                    genderText.setText(R.string.woman);
                                } else {
                                    gender = 1;
                                    genderText.setText(R.string.man);
                                }
                            }
                        });
                    }
                }).setTitle(R.string.please_choose_sex).create();
                genderDialog.show();
                VdsAgent.showDialog(genderDialog);
                break;
            case R.id.txtNext:
                // Checks run in order nickname, stored avatar, then country when needed, and the
                // first failure shows its toast and stops.
                if (TextUtils.isEmpty(nickEdit.getText().toString().trim())) {
                    showToast(R.string.nick_not_null);
                    return;
                }
                if (TextUtils.isEmpty(UserPrefs.getUserAvatar())) {
                    showToast(R.string.photo_edit_message);
                    return;
                }
                if (uploadCountry && selectedCountry == null) {
                    showToast(R.string.country_empty);
                    return;
                }
                try {
                    // The saved settings mark sex as no longer modifiable, which is the flag
                    // initViews reads as sexModify 0.
                    if (profileSettings != null) {
                        profileSettings.setSexModify(0);
                        Gson gson = new Gson();
                        profileStr = gson.toJson(profileSettings);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                //--数数
                ClientReporter.INSTANCE.saveRegisterConfirm();

                SharedPreferences preferences = UserPrefs.getNamedPrefs("push");
                // Country code falls back from the selected country to the stored code to an empty
                // string; push type defaults to 0 and the token to an empty string when the push
                // prefs lack them.
                ProfileSet.Request request = ProfileSet.Request.newBuilder().setUsername(nickEdit.getText().toString().trim()).setGender(gender).setCountryCode(selectedCountry == null ? (UserPrefs.getCountryCode() == null ? "" : UserPrefs.getCountryCode()) : selectedCountry.getCode()).setPushTypeValue(preferences.getInt("type", 0)).setPushToken(preferences.getString("token", "")).setLocation(LbsUtils.getLbsInfo()).setSetting(profileStr).build();

                presenter.sendMessage(presenter.obtainMessage(10014, request));
                break;
            case R.id.txtBindDes:
                ActivityNavigator.start(context, BindAccountActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The action dialog is built once and reused on later taps; its delete action does nothing,
     * and any error while showing it is logged.
     */
    private void showAvatarDialog() {
        try {
            if (actionDialog == null) {
                actionDialog = new SquareDragDialog(presenter.getActivity());
                actionDialog.setActionDialogClick(new ActionDialogClick() {
                    @Override
                    public void onTakePhotoClick(View view) {
                        openCamera();
                    }

                    @Override
                    public void onPickImageClick(View view) {
                        pickImage();
                    }

                    @Override
                    public void onDeleteClick(View view) {
                    }
                });
            }
            actionDialog.show();
            VdsAgent.showDialog(actionDialog);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Takes the picked image URI, starts its upload under module avatar for the current user id,
     * and records the URI.
     */
    public void onEvent(Uri uri) {
        pickedUri = uri;
        // Evicting the URI from Fresco's memory cache keeps an older bitmap under the same URI
        // from being shown for the new image.
        Fresco.getImagePipeline().evictFromMemoryCache(uri);
        HashMap<String, String> values = new HashMap<>();
        values.put("module", "avatar");
        values.put("multiple", "1");
        values.put("uid", "" + UserPrefs.getUserId());
        values.put("desc", "update  avatar");
        // Loading is hidden in onAvatarUploaded, in onAvatarUploadFailed, or by the upload
        // callback when it has no usable URL or throws.
        presenter.showLoading();
        Uploader.upload(presenter.getActivity(), Uploader.UploadType.IMAGE, uri.getPath(), values, uploadListener);
    }
}
