package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.base.BaseActivity;

/**
 * The view side of a screen (its data controller): it inflates the screen's layout, finds and
 * fills its views, and sends what the user does to its presenter as messages. The root view is
 * reachable as rootView, pageView and contentView, the presenter as presenter, manager, hostActivity
 * and host (the presenter type that the screen's lists and rows are built with).
 */
public class BaseDataController implements ContentHolder, View.OnClickListener {

    public FragmentPresenter2 presenter;
    public final FragmentPresenter2 manager;
    public final FragmentPresenter2 hostActivity;
    public final FragmentPresenter2 host;
    public final Context context;
    public final LayoutInflater inflater;
    public final ViewGroup container;
    public View rootView;
    public View pageView;
    public View contentView;
    /** The root view under the name some screens use (the view an UpToolBar is found in). */
    public View activity;
    public View view;
    /** The root view as the screens' view bindings name it. */
    public View root;

    public BaseDataController(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        this.presenter = presenter;
        this.manager = presenter;
        this.hostActivity = presenter;
        this.host = presenter;
        this.context = presenter.getContext();
        this.inflater = inflater;
        this.container = container;
    }

    public BaseDataController(FragmentPresenter2 presenter) {
        this(presenter, presenter.inflater, presenter.container);
    }

    /** Inflates the screen's layout as its root view. */
    public View setContentView(int layoutId, LayoutInflater inflater, ViewGroup container) {
        setRootView(inflater.inflate(layoutId, container, false));
        return rootView;
    }

    public View inflateLayout(int layoutId, LayoutInflater inflater, ViewGroup container) {
        return setContentView(layoutId, inflater, container);
    }

    public View setLayout(int layoutId, LayoutInflater inflater, ViewGroup container) {
        return setContentView(layoutId, inflater, container);
    }

    public View setView(int layoutId, LayoutInflater inflater, ViewGroup container) {
        return setContentView(layoutId, inflater, container);
    }

    public View initContentView(int layoutId, LayoutInflater inflater, ViewGroup container) {
        return setContentView(layoutId, inflater, container);
    }

    public View inflateContent(int layoutId, LayoutInflater inflater, ViewGroup container) {
        return setContentView(layoutId, inflater, container);
    }

    public void setRootView(View view) {
        rootView = view;
        pageView = view;
        contentView = view;
        activity = view;
        this.view = view;
        root = view;
    }

    public View getContentView() {
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public View getView() {
        return rootView;
    }

    /** The root view, for the Kotlin fragments' onCreateView. */
    public View createView() {
        return rootView;
    }

    /** The root view, for the fragment's onCreateView. */
    public View onCreateView() {
        return rootView;
    }

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public BaseActivity getActivity() {
        return presenter.getActivity();
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public int getDimensionPixelSize(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public void showToast(int resId) {
        presenter.showToast(resId);
    }

    /** A short note to the user. */
    public void showTip(String text) {
        presenter.showToast(text);
    }

    public void showMessage(String text) {
        presenter.showToast(text);
    }

    public void showMessage(int resId) {
        presenter.showToast(resId);
    }

    public int getColor(int resId) {
        return context.getResources().getColor(resId);
    }

    /** Called once the fragment's view exists: finds and binds the views. */
    public void initView() {
        initViews();
    }

    /** Finds and binds the views of the layout; a screen overrides it (or initViews2). */
    public void initViews() {
        initViews2();
    }

    public void initViews2() {
        bindViews();
    }

    /** Finds and binds the views under the name the main screen's DC gives it. */
    public void bindViews() {
    }

    /** Finds and binds the views, under the name the recharge holders give it: their host calls it. */
    public void onViewCreated() {
    }

    public View setContentLayout(int layoutId, LayoutInflater inflater, ViewGroup container) {
        return setContentView(layoutId, inflater, container);
    }

    /**
     * The views a screen binds with setOnClickListener(this) report their clicks here. A click
     * reaches the first of onViewClick, onClick2 and onClick3 that the screen overrides.
     */
    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
        onClick2(v);
    }

    public void onClick2(View v) {
        onClick3(v);
    }

    public void onClick3(View v) {
    }

    /** A message dialog with an OK button (titleRes 0: no title). */
    public void showMessage(int messageRes, int titleRes, android.content.DialogInterface.OnClickListener onOk) {
        BaseActivity host = getActivity();
        if (host == null || host.isFinishing()) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(host)
                .setMessage(messageRes).setPositiveButton(android.R.string.ok, onOk);
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        builder.show();
    }

    public void onResume() {
        onResume2();
    }

    /** The resume hook under the name the main screen's DC overrides. */
    public void onResume2() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
