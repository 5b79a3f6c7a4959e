/*
 * Wraps a Toolbar found in a given view, along with title and right-hand TextViews, and installs
 * it as the activity's support action bar. Both constructors look up the three views and call
 * initToolbar, which hides the built-in title when a title view exists and routes menu clicks to
 * this object. onMenuItemClick then passes those clicks to the optional MenuItemClickListener. The
 * two-argument constructor always adds a back arrow that calls onBackPressed, while the
 * three-argument one adds it only on request.
 */
package com.ixdevex.uplive.base;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.ixdevex.base.BaseActivity;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.Logger;
import androidx.annotation.RequiresApi;

@NBSInstrumented
public class UpToolBar implements Toolbar.OnMenuItemClickListener {
    /**
     * Null when the layout has no upToolbar. The toolbar setters then return without effect.
     */
    private Toolbar toolbar;
    private TextView titleView;
    private TextView rightView;
    private BaseActivity activity;

    public UpToolBar(View activityView, BaseActivity activity) {

        this.activity = activity;

        toolbar = activityView.findViewById(R.id.upToolbar);

        titleView = activityView.findViewById(R.id.toolbar_title);

        rightView = activityView.findViewById(R.id.tv_right);

        // Installs the toolbar as the action bar before the back arrow is added.
        initToolbar();

        initBackNavigation();
    }

    public UpToolBar(View activityView, BaseActivity activity, boolean showBackNavigation) {

        this.activity = activity;

        toolbar = activityView.findViewById(R.id.upToolbar);

        titleView = activityView.findViewById(R.id.toolbar_title);

        rightView = activityView.findViewById(R.id.tv_right);

        initToolbar();
        // With false, the navigation icon and click handler are left unset.
        if (showBackNavigation) {
            initBackNavigation();
        }
    }

    public BaseActivity getActivity() {
        return activity;
    }

    /**
     * 返回右侧控件
     */
    public TextView getRightView() {
        return rightView;
    }

    /**
     * 返回Toolbar
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 返回标题TextView
     */
    public TextView getTitleView() {
        return titleView;
    }

    /**
     * 设置Toolbar、标题和右侧控件的背景色
     */
    public void setBackgroundColor2(int backgroundColor) {
        getToolbar().setBackgroundColor(backgroundColor);
        getTitleView().setBackgroundColor(backgroundColor);
        getRightView().setBackgroundColor(backgroundColor);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        // A null listener is ignored rather than clearing a listener already set.
        if (null != titleView && null != listener) {
            titleView.setOnClickListener(listener);
        }
    }

    /**
     * 设置标题
     */
    public void setTitleRes(int res) {
        if (null != titleView) {
            titleView.setText(res);
        }
    }

    /**
     * 设置标题
     */
    public void setTitleText(CharSequence title) {
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    /**
     * 启用返回按钮，点击时调用onBackPressed
     */
    public void initBackNavigation() {
        // Both calls do nothing when toolbar is null.
        setNavigationIconRes(R.mipmap.title_back);
        setNavigationClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                try {
                    // Exceptions from onBackPressed are logged, so a failing back press leaves the
                    // activity open instead of crashing.
                    getActivity().onBackPressed();
                } catch (Exception e) {
                    Logger.error(e);
                }
                // Placed after the try so every enter is paired with an exit, even when the back
                // press throws.
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 设置ActionBar的elevation
     */
    @RequiresApi(21)
    public void setElevation2(float elevation) {
        // Checks the framework action bar, which is separate from the support action bar set in
        // initToolbar. When it is null, nothing changes.
        if (getActivity().getActionBar() != null) {
            getActivity().getActionBar().setElevation(elevation);
        }
    }

    /**
     * 设置Toolbar标题
     */
    public void setToolbarTitleRes(int resId) {
        if (toolbar == null)
            return;
        toolbar.setTitle(resId);
    }

    /**
     * 设置Toolbar标题
     */
    public void setToolbarTitle(CharSequence title) {
        if (toolbar == null)
            return;
        toolbar.setTitle(title);
    }

    /**
     * 设置NavigationIconRes
     */
    public void setNavigationIconRes(int resId) {
        if (toolbar == null)
            return;
        toolbar.setNavigationIcon(resId);
    }

    /**
     * 设置NavigationIcon
     */
    public void setNavigationIcon(Drawable drawable) {
        if (toolbar == null)
            return;
        toolbar.setNavigationIcon(drawable);
    }

    /**
     * 设置NavigationClickListener
     */
    public void setNavigationClickListener(View.OnClickListener listener) {
        if (toolbar == null)
            return;
        toolbar.setNavigationOnClickListener(listener);
    }

    public void setMenuItemListener(MenuItemClickListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    private MenuItemClickListener menuItemListener;

    @Override
    @Instrumented
    public boolean onMenuItemClick(MenuItem menuItem) {
        VdsAgent.onMenuItemClick(this, menuItem);
        NBSActionInstrumentation.onMenuItemClickEnter(menuItem, this);
        // The click counts as consumed (true) only when a listener is set. Otherwise false lets
        // the system handle it, and the instrumentation exit is recorded on both paths before
        // returning.
        if (null != menuItemListener) {
            menuItemListener.onMenuItemClick(menuItem);
            NBSActionInstrumentation.onMenuItemClickExit();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        } else {
            NBSActionInstrumentation.onMenuItemClickExit();
            VdsAgent.handleClickResult(new Boolean(false));
            return false;
        }
    }

    /**
     * 设置右侧控件的图标
     */
    public void setRightIcon(int resId) {

        try {
            // resId goes in the left drawable slot, and 0 clears the top, right and bottom slots.
            // Failures are logged instead of thrown.
            getRightView().setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void setRightText(int resId) {
        rightView.setText(resId);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        getRightView().setOnClickListener(listener);

    }

    public void initToolbar() {
        // Needs both toolbar and activity. Otherwise nothing is installed, and menu clicks never
        // reach this object.
        if (null != toolbar && null != activity) {
            getActivity().setSupportActionBar(toolbar);
            if (null != titleView) {
                ActionBar supportActionBar = getActivity().getSupportActionBar();
                if (null != supportActionBar) {
                    // The built-in title is hidden only when a separate title view exists, so the
                    // custom TextView is the one visible title.
                    supportActionBar.setDisplayShowTitleEnabled(false);
                }
            }
            // Menu clicks are routed here whether or not a title view exists.
            toolbar.setOnMenuItemClickListener(this);
        }
    }

    public interface MenuItemClickListener {
        /**
         * Called from onMenuItemClick, which then reports the click as consumed no matter what
         * this does.
         */
        void onMenuItemClick(MenuItem menuItem);
    }
}
