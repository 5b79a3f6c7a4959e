package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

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
    public final BaseActivity context;
    /** The screen's data controller as the screens' files name it when they set or read it directly. */
    public BaseDataController AppContext;
    /** Another name of the data controller (the screen's view). */
    public BaseDataController view;
    public final Context hostContext;
    public final LayoutInflater inflater;
    public final ViewGroup container;
    /** The screen's host under the name some screens use (a Context to start screens from). */
    public final Context pageView;
    public BaseDataController dataController;
    /** The screen's view when a screen sets it as its page delegate instead. */
    public PageDelegate pageDelegate;
    /** Another name of the data controller (the screen's view). */
    public BaseDataController viewController;
    /** Another name of the data controller (the screen's views, as the fan group screens name them). */
    public BaseDataController views;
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
        this.hostContext = activity;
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

    public BaseActivity getContext() {
        return context;
    }

    /** The screen's activity as a context (the same as {@link #getContext()}). */
    public Context getHostContext() {
        return context;
    }

    public void setDataController(BaseDataController dataController) {
        this.dataController = dataController;
        this.AppContext = dataController;
        this.view = dataController;
        this.viewController = dataController;
        this.views = dataController;
        addHolder(dataController);
    }

    private AlertDialogBuilder dialogBuilder;

    /** The screen's shared message dialog builder (bound to its activity). */
    public AlertDialogBuilder getDialogBuilder() {
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialogBuilder(activity);
        }
        return dialogBuilder;
    }

    /** Shows the screen's content (its root view) once loading is over. */
    public void showContent() {
        if (dataController != null && dataController.rootView != null) {
            dataController.rootView.setVisibility(android.view.View.VISIBLE);
        }
    }

    /** Shows the screen's content afresh; a screen with content to reset overrides it. */
    public void reloadData() {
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
            viewController = holder;
        }
    }

    /** The data controller; a screen that sets AppContext itself is reached through it too. */
    public BaseDataController getDataController() {
        if (dataController != null) {
            return dataController;
        }
        return AppContext != null ? AppContext : pageDelegate;
    }

    public PageDelegate getPageDelegate() {
        return pageDelegate;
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

    public ContentHolder getContentHolder() {
        return getDataController();
    }

    public BaseDataController getViews() {
        return getDataController();
    }

    public BaseDataController holder() {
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

    public BaseDataController getContentView() {
        return getDataController();
    }

    public BaseDataController getRoot() {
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

    /** A dimension in whole pixels (callers set margins and strokes with it). */
    public int getDimension(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public int getDimensionPixelSize(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public int getDimensionPixel(int resId) {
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

    /** A list of choices (string resources) in a dialog; the listener gets the index picked. */
    public void showOptionsDialog(Integer[] items, android.content.DialogInterface.OnClickListener listener) {
        CharSequence[] texts = new CharSequence[items.length];
        for (int i = 0; i < items.length; i++) {
            texts[i] = context.getString(items[i]);
        }
        showListDialog(texts, listener);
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

    /** Another name of showDefaultError. */
    public void showNetError() {
        showDefaultError();
    }

    /** The items the screen shows, as its rows read them (a list screen overrides it). */
    public List<?> getData() {
        return new ArrayList<>();
    }

    /** A list page resumes loading after a pause (see LiveListPresenter). */
    public void resume() {
    }

    /** The page came on screen under its parent's tabs. */
    public void onShow() {
    }

    /** The fragment became visible (not hidden, user-visible): the page came on screen. */
    public void onFragmentVisible() {
        onShow();
    }

    /** Runs the screen's login; the login screen's delegate does it. */
    public void login() {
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
    // ---- dialogs the screens open through their presenter (live room and its panels) ----

    /**
     * A dialog with a title, a message and up to two buttons. An empty title or button text
     * leaves that part out; a button without a listener just closes the dialog.
     */
    public AlertDialog showDialog(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
                                  DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        if (isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, onNegative != null ? onNegative : DISMISS);
        }
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, onPositive != null ? onPositive : DISMISS);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    private static final DialogInterface.OnClickListener DISMISS = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    private String text(int resId) {
        return resId == 0 ? null : context.getString(resId);
    }

    public AlertDialog showDialog(int title, int message, int negative, int positive,
                                  DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return showDialog(text(title), text(message), text(negative), text(positive), onNegative, onPositive);
    }

    public AlertDialog showConfirmDialog(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
                                         DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return showDialog(title, message, negative, positive, onNegative, onPositive);
    }

    public AlertDialog showConfirmDialog(int title, int message, int negative, int positive,
                                         DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return showDialog(title, message, negative, positive, onNegative, onPositive);
    }

    public AlertDialog showResConfirmDialog(int title, int message, int negative, int positive,
                                            DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return showDialog(title, message, negative, positive, onNegative, onPositive);
    }

    public AlertDialog showResConfirmDialog(int title, CharSequence message, int negative, int positive,
                                            DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return showDialog(text(title), message, text(negative), text(positive), onNegative, onPositive);
    }

    public AlertDialog showAlertDialog(int title, int message, int negative, int positive,
                                       DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return showDialog(title, message, negative, positive, onNegative, onPositive);
    }

    public AlertDialog showTextDialog(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
                                      DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return showDialog(title, message, negative, positive, onNegative, onPositive);
    }

    public AlertDialog showChoiceDialog(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
                                        DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return showDialog(title, message, negative, positive, onNegative, onPositive);
    }

    public AlertDialog showHintDialog(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
                                      DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return showDialog(title, message, negative, positive, onNegative, onPositive);
    }

    /** A hint with an OK button. */
    public AlertDialog showHintDialog(CharSequence title, CharSequence message) {
        return showDialog(title, message, null, context.getString(com.cia.lv.R.string.ok), null, null);
    }

    public AlertDialog showSingleButtonDialog(int title, int message, int button, DialogInterface.OnClickListener onClick) {
        return showDialog(title, message, 0, button, null, onClick);
    }

    public AlertDialog showMessage(int message) {
        return showDialog(0, message, 0, com.cia.lv.R.string.ok, null, null);
    }

    public AlertDialog showMessage(CharSequence message) {
        return showDialog(null, message, null, text(com.cia.lv.R.string.ok), null, null);
    }

    public void showLongToast(int resId) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_LONG).show();
    }

    /** An error told in a dialog with an OK button (the same as {@link #showMessage(int)}). */
    public AlertDialog showErrorDialog(int message) {
        return showMessage(message);
    }

    /** A list of choices; a tap reaches the listener with the item's index. */
    public AlertDialog showListDialog(CharSequence[] items, DialogInterface.OnClickListener onItem) {
        if (isFinishing()) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setItems(items, onItem).create();
        dialog.show();
        return dialog;
    }

    public void showTip(int resId) {
        showToast(resId);
    }

    public void showErrorToast(int resId) {
        showToast(resId);
    }

    public android.graphics.drawable.Drawable getDrawable(int resId) {
        return androidx.core.content.ContextCompat.getDrawable(context, resId);
    }

    /** The dialog builder of this screen. */
    public AlertDialogBuilder getDialogHelper() {
        return new AlertDialogBuilder(activity);
    }

    // ---- what the profile, settings and rank screens call on their presenter ----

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

    public AlertDialog showAlertDialog(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
                                       DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return showDialog(title, message, negative, positive, onNegative, onPositive);
    }

    /** A list of choices, each given by its string resource. */
    public AlertDialog showItemsDialog(Integer[] itemResIds, DialogInterface.OnClickListener listener) {
        CharSequence[] items = new CharSequence[itemResIds.length];
        for (int i = 0; i < itemResIds.length; i++) {
            items[i] = getString(itemResIds[i]);
        }
        return showListDialog(items, listener);
    }
}
