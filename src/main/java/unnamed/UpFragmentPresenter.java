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
    public final Context AppContext;
    public final LayoutInflater inflater;
    public final ViewGroup container;
    /** The screen's host under the name some screens use (a Context to start screens from). */
    public final Context pageView;
    public BaseDataController dataController;
    /** The screen's view when a screen sets it as its page delegate instead. */
    public PageDelegate pageDelegate;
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
        this.AppContext = activity.getApplicationContext();
        this.inflater = inflater;
        this.container = container;
        this.pageView = activity;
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
        addHolder(dataController);
    }

    /**
     * Adds a view part that gets the screen's lifecycle; the first one added is the screen's data
     * controller unless one was set.
     */
    public void addHolder(BaseDataController holder) {
        if (holder != null && !holders.contains(holder)) {
            holders.add(holder);
        }
        if (dataController == null) {
            dataController = holder;
        }
    }

    public BaseDataController getDataController() {
        return dataController != null ? dataController : pageDelegate;
    }

    public PageDelegate getPageDelegate() {
        return pageDelegate;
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

    public void addController(BaseDataController controller) {
        addHolder(controller);
    }

    public void addHeader(BaseDataController header) {
        addHolder(header);
    }

    public BaseDataController getContentPresenter() {
        return getDataController();
    }

    public void showToastById(int resId) {
        showToast(resId);
    }

    public void showToastResId(int resId) {
        showToast(resId);
    }

    public void showErrorToast(int resId) {
        showToast(resId);
    }

    public void showError(int resId) {
        showToast(resId);
    }

    /** Reloads what the screen shows; a screen with data to load overrides it. */
    public void refresh() {
    }

    public void refreshData() {
        refresh();
    }

    public void dismissDialog() {
        hideLoading();
    }

    /** The screen became visible again; a screen that refreshes then overrides it. */
    public void onVisible() {
    }

    /** Lets go of what the screen holds (requests, timers) when its host goes away. */
    public void release() {
        removeCallbacksAndMessages(null);
    }

    /** A dialog with a title, a message (0: none) and two buttons. */
    public void showConfirmDialog(int titleRes, int messageRes, int cancelRes, int okRes,
            android.content.DialogInterface.OnClickListener onCancel,
            android.content.DialogInterface.OnClickListener onOk) {
        showDialog(titleRes == 0 ? null : getString(titleRes), messageRes == 0 ? null : getString(messageRes),
                getString(cancelRes), getString(okRes), onCancel, onOk);
    }

    public void showDialog(String title, String message, String cancel, String ok,
            android.content.DialogInterface.OnClickListener onCancel,
            android.content.DialogInterface.OnClickListener onOk) {
        if (isFinishing()) {
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setNegativeButton(cancel, onCancel).setPositiveButton(ok, onOk).show();
    }

    public void showAlertDialog(String title, String message, String cancel, String ok,
            android.content.DialogInterface.OnClickListener onCancel,
            android.content.DialogInterface.OnClickListener onOk) {
        showDialog(title, message, cancel, ok, onCancel, onOk);
    }

    /** A list of choices, each given by its string resource. */
    public void showItemsDialog(Integer[] itemResIds, android.content.DialogInterface.OnClickListener listener) {
        if (isFinishing()) {
            return;
        }
        CharSequence[] items = new CharSequence[itemResIds.length];
        for (int i = 0; i < itemResIds.length; i++) {
            items[i] = getString(itemResIds[i]);
        }
        new androidx.appcompat.app.AlertDialog.Builder(activity).setItems(items, listener).show();
    }
}
