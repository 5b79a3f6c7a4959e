/*
 * A TabLayout whose tabs use a custom view containing a title (text1), an image badge (ivBadge), a
 * count badge (txtBadgeCount) and a divider. The tabStyle XML attribute picks the layout that
 * newTab inflates and how selection is drawn. A listener added while parsing attributes hides the
 * image badge on selection, applies or undoes the selected look when useScale is on, and toggles
 * the divider except for the BIG and IMAGE_LARGE styles. The selected look either bolds and
 * resizes the text, when selectedTextSize is set, or scales the whole tab view. The badge and
 * title helpers look views up by tab position, so the index must exist and the custom view must
 * contain the ids they use.
 */
package com.ixdevex.uplive.chat.nc;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.ErrorReporter;
import unnamed.Logger;

public class NotificationCenterTabLayout extends TabLayout {


    // tabStyle 的取值
    public static final int TAB_LAYOUT_STYEL_SAMALL = 1;
    public static final int TAB_LAYOUT_STYEL_MIDDLE = 2;
    public static final int TAB_LAYOUT_STYEL_BIG = 3;
    public static final int TAB_LAYOUT_STYEL_SAMALL_IMAGE = 4;
    public static final int TAB_LAYOUT_STYEL_IMAGE_LARGE = 5;

    /**
     * A value of 0 makes newTab fall back to the default tab layout; only styles 1, 2, 4 and 5 set
     * it.
     */
    private int customTabLayoutRes = 0;
    /**
     * Stays -1 when the Context-only constructor is used, because that path skips applyAttributes
     * and so adds no selection listener.
     */
    private int tabStyle = -1;
    private boolean useScale = true;
    // Title size in px as inflated, before normalTextSize is applied.
    private float defaultTextSizePx = 0;

    /**
     * Sizes in sp, because setTextSize(int) uses the default scaled-pixel unit; 0 means unset.
     * newTab reads normalTextSize, so set it before tabs are added.
     */
    public int selectedTextSize = 0;
    public int normalTextSize = 0;


    public NotificationCenterTabLayout(Context context) {
        super(context);
    }

    public NotificationCenterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);

    }

    public NotificationCenterTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);

    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.NotificationCenterTabLayout);
        // Indices 1 and 0 are positions in the styleable array. When the style is absent, the
        // default is a layout resource id, which matches none of the style constants and leaves
        // customTabLayoutRes at 0.
        tabStyle = a.getInt(1, R.layout.fragment_notificationcenter_tab);
        useScale = a.getBoolean(0, true);

        // BIG (3) assigns no layout and keeps the default; SMALL_IMAGE reuses the small layout and
        // IMAGE_LARGE reuses the middle one.
        if (tabStyle == TAB_LAYOUT_STYEL_SAMALL) {
            customTabLayoutRes = R.layout.fragment_notificationcenter_tab_small;
        } else if (tabStyle == TAB_LAYOUT_STYEL_MIDDLE) {
            customTabLayoutRes = R.layout.fragment_notificationcenter_tab_middle;
        } else if (tabStyle == TAB_LAYOUT_STYEL_SAMALL_IMAGE) {
            customTabLayoutRes = R.layout.fragment_notificationcenter_tab_small;
        } else if (tabStyle == TAB_LAYOUT_STYEL_IMAGE_LARGE) {
            customTabLayoutRes = R.layout.fragment_notificationcenter_tab_middle;
        }

        // The TypedArray must not be touched after recycle, so every value is read above.
        a.recycle();

        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // newTab always sets a custom view, so getCustomView is expected to be non-null
                // here; selecting a tab clears its image badge.
                ImageView badge = (ImageView) tab.getCustomView().findViewById(R.id.ivBadge);
                if (badge != null) {
                    badge.setVisibility(View.GONE);
                }
                if (useScale) {
                    applySelectedStyle(tab);
                }

                // The divider marks the selection only for styles other than BIG and IMAGE_LARGE.
                if (getTabStyle(NotificationCenterTabLayout.this)!=TAB_LAYOUT_STYEL_BIG && getTabStyle(NotificationCenterTabLayout.this)!=TAB_LAYOUT_STYEL_IMAGE_LARGE){
                    setDividerVisibility(tab, View.VISIBLE);
                }

            }

            @Override
            public void onTabUnselected(Tab tab) {
                if (useScale) {
                    resetTabStyle(tab);
                }
                if (getTabStyle(NotificationCenterTabLayout.this)!=TAB_LAYOUT_STYEL_BIG && getTabStyle(NotificationCenterTabLayout.this)!=TAB_LAYOUT_STYEL_IMAGE_LARGE){
                    setDividerVisibility(tab, View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(Tab tab) {
                ImageView badge = (ImageView) tab.getCustomView().findViewById(R.id.ivBadge);
                if (badge != null) {
                    badge.setVisibility(View.GONE);
                }

            }
        });

    }


    /**
     * Undoes applySelectedStyle. IMAGE_LARGE restores normalTextSize, or 16sp when unset, and
     * resets the typeface only when normalTextSize is set. Other styles reset the typeface and
     * size when selectedTextSize is set, and otherwise scale the view back to 1.
     */
    public void resetTabStyle(Tab tab) {
        View tabView = tab.getCustomView();
        if (tabStyle == TAB_LAYOUT_STYEL_IMAGE_LARGE) {
            if (normalTextSize != 0) {
                ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTypeface(Typeface.DEFAULT);
                ((TextView) tabView.findViewById(android.R.id.text1)).setTextSize(normalTextSize);
            } else {
                ((TextView) tabView.findViewById(android.R.id.text1)).setTextSize(16);
            }
        } else {

            try {
                if (selectedTextSize != 0) {
                    ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTypeface(Typeface.DEFAULT);
                    if (normalTextSize != 0) {
                        ((TextView) tabView.findViewById(android.R.id.text1)).setTextSize(normalTextSize);
                    } else if (defaultTextSizePx > 0) {
                        ((TextView) tabView.findViewById(android.R.id.text1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSizePx);
                    }
                } else {
                    tabView.setScaleX(1.0f);
                    tabView.setScaleY(1.0f);
                }


            } catch (Exception e) {
                Logger.log(e.toString());
                ErrorReporter.instance.report(e);
            }

        }
    }

    /**
     * IMAGE_LARGE bolds and uses selectedTextSize, or only sets 20sp when that is unset. Other
     * styles bold and resize when selectedTextSize is set, otherwise they enlarge the view by
     * scaling.
     */
    public void applySelectedStyle(Tab tab) {
        View tabView = tab.getCustomView();
        if (tabStyle == TAB_LAYOUT_STYEL_IMAGE_LARGE) {
            if (selectedTextSize != 0) {
                ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTypeface(Typeface.DEFAULT_BOLD);
                ((TextView) tabView.findViewById(android.R.id.text1)).setTextSize(selectedTextSize);
            } else {
                ((TextView) tabView.findViewById(android.R.id.text1)).setTextSize(20);
            }
        } else {

            try {
                if (selectedTextSize != 0) {
                    ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTypeface(Typeface.DEFAULT_BOLD);
                    ((TextView) tabView.findViewById(android.R.id.text1)).setTextSize(selectedTextSize);
                } else {
                    // Scaling affects only drawing, not layout, so neighbouring tabs do not move;
                    // a tab 100 px wide draws about 118 px wide.
                    tabView.setScaleX(1.176f);
                    tabView.setScaleY(1.176f);
                }

            } catch (Exception e) {
                Logger.log(e.toString());
                ErrorReporter.instance.report(e);
            }


        }

    }

    public void hideBadge(int tabPosition) {
        // getTabAt returns null for an index outside 0..getTabCount()-1, so callers must pass an
        // existing position.
        View badge = getTabAt(tabPosition).getCustomView().findViewById(R.id.ivBadge);
        badge.setVisibility(View.GONE);
        // Each visibility change is also reported to VdsAgent so its view tracking sees the same
        // state.
        VdsAgent.onSetViewVisibility(badge, View.GONE);
    }

    public void hideBadgeCount(int tabPosition) {
        View txtBadgeCount = getTabAt(tabPosition).getCustomView().findViewById(R.id.txtBadgeCount);
        txtBadgeCount.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(txtBadgeCount, View.GONE);
    }

    /**
     * 隐藏new badge
     *
     * @param tabPosition
     */
    public void setHiddenNewBadge(int tabPosition) {
        // Leaves the text as "NEW" while hiding it, so the badge reads NEW if something later
        // makes it visible directly.
        TextView txtBadgeCount = (TextView) getTabAt(tabPosition).getCustomView().findViewById(R.id.txtBadgeCount);
        txtBadgeCount.setText("NEW");
        txtBadgeCount.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(txtBadgeCount, View.GONE);
    }

    public void setTabTitle(CharSequence title, int tabPosition) {
        ((TextView) getTabAt(tabPosition).getCustomView().findViewById(android.R.id.text1)).setText(title);
    }

    public void showBadge(int tabPosition) {
        View badge = getTabAt(tabPosition).getCustomView().findViewById(R.id.ivBadge);
        badge.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(badge, View.VISIBLE);
    }

    /**
     * Shows the count badge for positive counts only: 7 shows "7", 150 shows "99+", and 0 or a
     * negative value hides it.
     */
    public void setBadgeCount(int tabPosition, long count) {

        TextView txtBadgeCount = (TextView) getTabAt(tabPosition).getCustomView().findViewById(R.id.txtBadgeCount);

        if (count > 0) {

            txtBadgeCount.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(txtBadgeCount, View.VISIBLE);


            if (count <= 0) {
                txtBadgeCount.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(txtBadgeCount, View.GONE);

            } else if (count > 99) {
                txtBadgeCount.setText("99+");

            } else {
                txtBadgeCount.setText("" + count);

            }
        } else {
            txtBadgeCount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(txtBadgeCount, View.GONE);
        }
    }

    public void showNewBadge(int tabPosition) {
        TextView txtBadgeCount = (TextView) getTabAt(tabPosition).getCustomView().findViewById(R.id.txtBadgeCount);
        txtBadgeCount.setText("NEW");
        txtBadgeCount.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(txtBadgeCount, View.VISIBLE);
    }

    /**
     * Recomputes every tab's divider and title colour from the current selection, recolouring for
     * all styles, whereas setDividerVisibility recolours only for MIDDLE and SMALL_IMAGE.
     */
    public void updateDividers() {
        for (int i = 0; i < getTabCount(); i++) {
            View divider = getTabAt(i).getCustomView().findViewById(R.id.divider);
            int visibility = i == getSelectedTabPosition() ? View.VISIBLE : View.INVISIBLE;
            divider.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(divider, visibility);
            TextView title = (TextView) getTabAt(i).getCustomView().findViewById(android.R.id.text1);
            final Resources resources = this.getContext()
                    .getResources();
            if (i == getSelectedTabPosition()) {
                title.setTextColor(resources.getColor(R.color.tabSelectTextColor));
            } else {
                title.setTextColor(resources.getColor(R.color.txt_black_9));
            }
        }
    }

    public void setDividerVisibility(Tab tab, int visibility) {
        View divider = tab.getCustomView().findViewById(R.id.divider);
        divider.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(divider, visibility);
        // Only these two styles change the title colour together with the divider.
        if (tabStyle == TAB_LAYOUT_STYEL_MIDDLE || tabStyle == TAB_LAYOUT_STYEL_SAMALL_IMAGE) {
            TextView title = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
            final Resources resources = this.getContext()
                    .getResources();
            if (visibility == View.VISIBLE) {
                title.setTextColor(resources.getColor(R.color.tabSelectTextColor));
            } else {
                title.setTextColor(resources.getColor(R.color.txt_black_9));
            }
        }
    }

    @NonNull
    @Override
    public Tab newTab() {
        Tab tab = super.newTab();
        // Every tab gets a custom view, which the listener and the helpers rely on when calling
        // findViewById.
        if (customTabLayoutRes>0){
            tab.setCustomView(customTabLayoutRes);
        }else{
            tab.setCustomView(R.layout.fragment_notificationcenter_tab);
        }

        // BIG only bolds the title. IMAGE_LARGE also makes it white, allows two lines and removes
        // padding.
        if (tabStyle == TAB_LAYOUT_STYEL_BIG) {
            ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTypeface(Typeface.DEFAULT_BOLD);
        } else if (tabStyle == TAB_LAYOUT_STYEL_IMAGE_LARGE) {
            TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
            textView.setTypeface(Typeface.DEFAULT_BOLD);

            textView.setTextColor(Color.WHITE);
            textView.setMaxLines(2);
            textView.setPadding(0, 0, 0, 0);
        }

        try {
            TextView defaultTitle = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
            if (defaultTitle != null) {
                // Captured before normalTextSize is applied, so resetTabStyle can return to the
                // inflated size.
                defaultTextSizePx = defaultTitle.getTextSize();
            }
            if (normalTextSize != 0) {
                ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTextSize(normalTextSize);
                if (tab.getPosition() == 0) {
                    ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        } catch (Exception e) {
            Logger.log(e.toString());
            ErrorReporter.instance.report(e);
        }


        return tab;
    }

    /**
     * Static accessors that the anonymous listener uses to read this layout's tabStyle.
     */
    public static int getTabStyle(NotificationCenterTabLayout tabLayout) {
        return tabLayout.tabStyle;
    }

    public static boolean isScaleEnabled(NotificationCenterTabLayout tabLayout) {
        return tabLayout.useScale;
    }
}
