package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's delegate: its fragment hands it the view and the logic. It is a main-thread Handler,
 * so the screen's parts talk to it with obtainMessage/sendMessage codes handled in
 * {@link #handleMessage}. It owns the screen's data controller (the view side) and any holders
 * added to it, and passes the fragment's lifecycle on to them.
 *
 * The screens' files reach the data controller under many names (getHolder, getController,
 * getPage, ...): each is {@link #getDataController()}.
 */
public abstract class UpFragmentPresenter extends Handler {

    public final BaseFragment fragment;
    public final BaseActivity activity;
    public final BaseActivity hostActivity;
    public final BaseActivity baseActivity;
    public final Context context;
    /** The screen's data controller as the screens' files name it when they set or read it directly. */
    public BaseDataController AppContext;
    /** Another name of the data controller (the screen's view). */
    public BaseDataController view;
    public final LayoutInflater inflater;
    public final ViewGroup container;
    public BaseDataController dataController;
    private final List<BaseDataController> holders = new ArrayList<>();

    public UpFragmentPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        this(fragment, (BaseActivity) fragment.getActivity(), inflater, container);
    }

    public UpFragmentPresenter(BaseActivity activity) {
        this(null, activity, LayoutInflater.from(activity), null);
    }

    private UpFragmentPresenter(BaseFragment fragment, BaseActivity activity, LayoutInflater inflater, ViewGroup container) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        this.activity = activity;
        this.hostActivity = activity;
        this.baseActivity = activity;
        this.context = activity;
        this.inflater = inflater;
        this.container = container;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public BaseFragment getHostFragment() {
        return fragment;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    public BaseActivity getHostActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    public void setDataController(BaseDataController dataController) {
        this.dataController = dataController;
        this.AppContext = dataController;
        this.view = dataController;
        addHolder(dataController);
    }

    /** Adds a view part that gets the screen's lifecycle. */
    public void addHolder(BaseDataController holder) {
        if (holder != null && !holders.contains(holder)) {
            holders.add(holder);
        }
    }

    /** The data controller; a screen that sets AppContext itself is reached through it too. */
    public BaseDataController getDataController() {
        return dataController != null ? dataController : AppContext;
    }

    public BaseDataController getDisplay() {
        return getDataController();
    }

    public BaseDataController getViewHelper() {
        return getDataController();
    }

    public BaseDataController getView() {
        return getDataController();
    }

    public BaseDataController getHolder() {
        return getDataController();
    }

    public BaseDataController getController() {
        return getDataController();
    }

    public BaseDataController getDC() {
        return getDataController();
    }

    public BaseDataController getDc() {
        return getDataController();
    }

    public BaseDataController getPage() {
        return getDataController();
    }

    public BaseDataController getContentHolder() {
        return getDataController();
    }

    public BaseDataController getViewHolder() {
        return getDataController();
    }

    public BaseDataController getLayoutHolder() {
        return getDataController();
    }

    public BaseDataController getViewController() {
        return getDataController();
    }

    public BaseDataController getPresenterView() {
        return getDataController();
    }

    public BaseDataController getDelegateView() {
        return getDataController();
    }

    public BaseDataController getViewDelegate() {
        return getDataController();
    }

    public BaseDataController getBinding() {
        return getDataController();
    }

    public BaseDataController getListAdapter() {
        return getDataController();
    }

    public BaseDataController getPresenter() {
        return getDataController();
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    public int getColor(int resId) {
        return context.getResources().getColor(resId);
    }

    public float getDimension(int resId) {
        return context.getResources().getDimension(resId);
    }

    public int getDimensionPixelSize(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public int getDimenPixels(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public boolean isFinishing() {
        return activity == null || activity.isFinishing();
    }

    public void showToast(int resId) {
        activity.showToast(resId);
    }

    public void showToast(String text) {
        activity.showToast(text);
    }

    public void showToastRes(int resId) {
        showToast(resId);
    }

    public void showToastText(String text) {
        showToast(text);
    }

    public void showTextToast(String text) {
        showToast(text);
    }

    public void showTip(int resId) {
        showToast(resId);
    }

    /** A list of choices (string resources) in a dialog; the listener gets the index picked. */
    public void showOptionsDialog(Integer[] items, android.content.DialogInterface.OnClickListener listener) {
        CharSequence[] texts = new CharSequence[items.length];
        for (int i = 0; i < items.length; i++) {
            texts[i] = context.getString(items[i]);
        }
        new androidx.appcompat.app.AlertDialog.Builder(activity).setItems(texts, listener).show();
    }

    public void showSuccessToast(int resId) {
        showToast(resId);
    }

    public void showLoading() {
        activity.showLoading();
    }

    public void hideLoading() {
        activity.hideLoading();
    }

    public void dismissLoading() {
        activity.hideLoading();
    }

    /** The network error every screen shows when a request fails without a message of its own. */
    public void showDefaultError() {
        showToast(com.cia.lv.R.string.net_error);
    }

    public void onResume() {
        for (BaseDataController holder : new ArrayList<>(holders)) {
            holder.onResume();
        }
    }

    public void onPause() {
        for (BaseDataController holder : new ArrayList<>(holders)) {
            holder.onPause();
        }
    }

    public void onDestroy() {
        removeCallbacksAndMessages(null);
        for (BaseDataController holder : new ArrayList<>(holders)) {
            holder.onDestroy();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (BaseDataController holder : new ArrayList<>(holders)) {
            holder.onConfigurationChanged(newConfig);
        }
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
    }
}
