/*
 * Runs the profile editing screen: rows for avatar, nickname, signature, gender, birthday, number
 * and languages. refresh redraws the rows from UserPrefs and runs on views init, on resume, on
 * edit results and on status events. Text rows open their own edit screens. Gender and birthday
 * choices go to the presenter as messages, and the birthday shows only once onBirthdayUpdated is
 * called. PhotoHelper runs the avatar flow: a tap opens a full-screen preview, and a picked
 * picture is uploaded and then saved as the single avatar through the profile-set request.
 */
package unnamed;

import android.Manifest;
import android.app.DatePickerDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.profile.selectlang.LanguageSelectActivity;
import com.ixdevex.uplive.profile.ui.NickEditActivity;
import com.ixdevex.uplive.profile.ui.SignEditActivity;
import com.ixdevex.uplive.profile.ui.UNoEditActivity;
import com.ixdevex.uplive.utils.Uploader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * The profile editing screen's view (ProfileEditFragment, with ProfileSettingHandler): the user's
 * avatar, nickname, signature, gender, birthday and number, each a row that edits it. What is
 * saved shows in its row again.
 */
public class ProfileEditController extends BaseFragment2 {

    /**
     * One helper per screen; as an inner class it can use the screen's presenter and refresh.
     */
    private final PhotoHelper photoHelper = new PhotoHelper();
    private SimpleDraweeView avatarView;
    private TextView nickText;
    private TextView signText;
    private TextView genderText;
    private TextView birthdayText;
    private TextView uNoText;
    private TextView languageText;
    /**
     * The birthday picked last, in seconds since the epoch, kept until onBirthdayUpdated formats
     * it.
     */
    private long pendingBirthday;

    public ProfileEditController(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentLayout(R.layout.fragment_profile_edit, inflater, container);
    }

    public PhotoHelper getPhotoHelper() {
        return photoHelper;
    }

    @Override
    public void initViews() {
        UpToolBar toolBar = new UpToolBar(rootView, presenter.getBaseActivity());
        toolBar.setTitleRes(R.string.edit_profile);
        toolBar.initBackNavigation();
        avatarView = findViewById(R.id.ivEditAvatar);
        nickText = findViewById(R.id.txtEditNick);
        signText = findViewById(R.id.txtEditSign);
        genderText = findViewById(R.id.txtEditGender);
        birthdayText = findViewById(R.id.txtEditBirthday);
        uNoText = findViewById(R.id.txtEditUNo);
        languageText = findViewById(R.id.txtEditLanguage);
        // Every row sends its clicks to onViewClick through this.
        for (int id : new int[]{R.id.layoutEditAvatar, R.id.layoutEditNick, R.id.layoutEditSign, R.id.layoutEditGender,
                R.id.layoutEditBirthday, R.id.layoutEditUNo, R.id.layoutEditLanguage}) {
            findViewById(id).setOnClickListener(this);
        }
        avatarView.setOnClickListener(this);
        // The preview view is set only here, so openPreview and closePreview need initViews to
        // have run first.
        photoHelper.previewView = findViewById(R.id.ivAvatarPreview);
        photoHelper.previewView.setOnClickListener(v -> photoHelper.closePreview());
        refresh();
    }

    /** Shows the saved profile in the rows. */
    public void refresh() {
        avatarView.setImageURI(UserPrefs.getUserAvatar());
        nickText.setText(UserPrefs.getUserName());
        // An empty signature shows the default own-signature text.
        signText.setText(TextUtils.isEmpty(UserPrefs.getSignature()) ? getString(R.string.sign_default_own) : UserPrefs.getSignature());
        // Gender 2 shows female; any other value, 0 included, shows male.
        genderText.setText(UserPrefs.getUserGender() == 2 ? R.string.profile_female : R.string.profile_male);
        uNoText.setText(UserPrefs.getUpLiveCode());
        languageText.setText(languageNames(getContext(), UserPrefs.getSelectLanguage()));
    }

    /** The names of the languages of a comma-separated list of their codes. */
    public static String languageNames(android.content.Context context, String codes) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // An empty or null list gives an empty string. A code missing from DeviceUtils.LANGUAGES
        // shows as the code itself, and spaces are not trimmed, so in "a, b" the second code is
        // looked up as " b".
        for (String code : TextUtils.isEmpty(codes) ? new String[0] : codes.split(",")) {
            DeviceUtils.Language language = DeviceUtils.LANGUAGES.get(code);
            names.add(language != null ? context.getString(language.getNameResId()) : code);
        }
        return TextUtils.join(", ", names);
    }

    @Override
    public void onResume() {
        refresh();
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ivEditAvatar) {
            photoHelper.openPreview(UserPrefs.getUserAvatar());
        } else if (id == R.id.layoutEditAvatar) {
            // The first item posts a ProfileEvent. The second asks for storage permission, and the
            // flow goes on in the permission result.
            presenter.showItemsDialog(new Integer[]{R.string.profile_take_photo, R.string.profile_choose_photo}, (dialog, which) -> {
                if (which == 0) {
                    EventBusHelper.post(new ProfileEvent());
                } else {
                    ActivityCompat.requestPermissions(presenter.getBaseActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ActivityHelper.PERMISSION_STORAGE);
                }
            });
        } else if (id == R.id.layoutEditNick) {
            ActivityNavigator.start(getContext(), NickEditActivity.class);
        } else if (id == R.id.layoutEditLanguage) {
            ActivityNavigator.start(getContext(), LanguageSelectActivity.class);
        } else if (id == R.id.layoutEditSign) {
            ActivityNavigator.start(getContext(), SignEditActivity.class);
        } else if (id == R.id.layoutEditUNo) {
            // The number can be set only once: after it exists, a tap on this row does nothing.
            if (TextUtils.isEmpty(UserPrefs.getUpLiveCode())) {
                ActivityNavigator.start(getContext(), UNoEditActivity.class);
            }
        } else if (id == R.id.layoutEditGender) {
            // The second item (female) sends 2 and the first sends 1, matching the check in
            // refresh.
            presenter.showItemsDialog(new Integer[]{R.string.profile_male, R.string.profile_female}, (dialog, which) ->
                    presenter.sendMessage(presenter.obtainMessage(10014, which == 1 ? 2 : 1)));
        } else if (id == R.id.layoutEditBirthday) {
            Calendar calendar = Calendar.getInstance();
            // The picker opens on today's date 18 years back.
            calendar.add(Calendar.YEAR, -18);
            new DatePickerDialog(presenter.getBaseActivity(), (picker, year, month, day) -> {
                Calendar picked = Calendar.getInstance();
                // Midnight local time on the picked day. Dividing by 1000 gives whole seconds,
                // which are sent to the presenter as a Long.
                picked.set(year, month, day, 0, 0, 0);
                pendingBirthday = picked.getTimeInMillis() / 1000;
                presenter.sendMessage(presenter.obtainMessage(10043, pendingBirthday));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    public void onEditResult(EditResultEvent event) {
        refresh();
    }

    public void onBirthdayUpdated() {
        // Converts the seconds back to milliseconds and formats them in the device time zone;
        // Locale.US keeps the digits in ASCII.
        birthdayText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(pendingBirthday * 1000)));
    }

    public void onGenderUpdated() {
        refresh();
    }

    public void onEvent(StatusEvent event) {
        refresh();
    }

    /**
     * The avatar: a cropped picture (its Uri on the event bus) is uploaded and its URL becomes the
     * user's avatar on the server; a tap on the avatar shows it full screen until tapped or backed
     * out of.
     */
    public class PhotoHelper {
        private SimpleDraweeView previewView;

        public boolean isFullScreen() {
            // When the preview is open, this closes it and returns true, so a back press can be
            // treated as handled; a second call returns false.
            if (previewView != null && previewView.getVisibility() == View.VISIBLE) {
                closePreview();
                return true;
            }
            return false;
        }

        void openPreview(String url) {
            previewView.setImageURI(url);
            previewView.setVisibility(View.VISIBLE);
        }

        void closePreview() {
            previewView.setVisibility(View.GONE);
        }

        public void onEvent(Uri uri) {
            presenter.showLoading();
            // The Uri's path is uploaded as a local file path.
            Uploader.upload(getContext(), Uploader.UploadType.IMAGE, uri.getPath(), null, (path, type, result) -> {
                // A null result, a missing data object or an empty url all end in the
                // network-error toast.
                PushJson data = result == null ? null : result.getObject("data");
                if (data == null || TextUtils.isEmpty(data.getString("url"))) {
                    presenter.hideLoading();
                    presenter.showToast(R.string.net_error);
                } else {
                    saveAvatar(data.getString("url"));
                }
            });
        }

        /** The uploaded picture's URL becomes the user's avatar on the server. */
        private void saveAvatar(String url) {
            // The request carries only this one avatar, at index 0 with identity set.
            ProfileInfoOuterClass.UserAvatarInfo avatar = ProfileInfoOuterClass.UserAvatarInfo.newBuilder()
                    .setUrl(url).setIndex(0).setIdentity(true).build();
            ProtoApiClient.request(getContext(), ProfileSet.Request.newBuilder().addAvatars(avatar).build(),
                    APIConfigs.profileSetUrl(),
                    (ResultConverters.Converter<ResultResponse.Result>) ResultResponse.Result::getCode,
                    (NetworkCallbacks.SuccessCallback<Object>) code -> {
                        presenter.hideLoading();
                        if (code == ResultResponse.Code.SC_SUCCESS) {
                            // Locally the avatar list is replaced by this single avatar. The
                            // posted events make any screen listening for them refresh, this one
                            // included.
                            UserPrefs.setUserAvatar(url);
                            UserPrefs.setUserAvatars(Collections.singletonList(avatar));
                            EventBusHelper.post(new EditResultEvent("AVATAR_EDIT_EVENT"));
                            EventBusHelper.post(new StatusEvent());
                        } else {
                            // Fills the failure text's argument with an empty string.
                            presenter.showToast(StringFormatter.format(getString(R.string.uno_update_fail), ""));
                        }
                    },
                    error -> {
                        presenter.hideLoading();
                        presenter.showToast(R.string.net_error);
                    });
        }

        public void onEvent(EditEvent event) {
            refresh();
        }

        public void onEvent(StatusEvent event) {
            refresh();
        }
    }
}
