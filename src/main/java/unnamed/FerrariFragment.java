/*
 * Shows a car page with two tabs, a mall and the user's own cars, in a ViewPager whose tab order
 * flips when ListUtils.isMallFirst is true, and overlays a preview animation of a chosen mount.
 * initView wires the views, builds the toolbar with its help button and tabs, picks the starting
 * page from the "tab" intent extra and records a page-show event. playMountAnimation shows the
 * loading overlay and stores mountId, then plays the preview when its resource is cached or hands
 * the mount to MountManager otherwise. onMountResourceReady plays that mount later if it is still
 * waiting.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.ferrari.mall.FerrariMallFragment;
import com.ixdevex.uplive.ferrari.my.FerrariMyFragment;
import com.ixdevex.uplive.live.widget.AnimationView;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.webview.WebViewModel;
import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FerrariFragment extends BaseLiveFragment2 implements AnimationListener2 {

    private ViewPager viewPager;
    private FerrariPagerAdapter pagerAdapter;
    private TabLayout tabLayout;

    private AnimationView animationView;

    private ViewGroup animationContainer;

    private View loadingView;

    private UpToolBar toolBar;

    /**
     * Player built for the latest cached preview; hideAnimation detaches it from animationView but
     * leaves this reference set.
     */
    private MountAnimationPlayer preview;

    /**
     * Mount whose preview is pending or playing; reset to -1 when the overlay is hidden, so a late
     * onMountResourceReady for it is ignored.
     */
    private int mountId;

    /**
     * Created on the first cached preview and reused afterwards; hideAnimation releases it only
     * when preview is non-null.
     */
    private CarPreviewController animationController;

    public FerrariFragment(@NonNull FragmentPresenter2 presenter, @NonNull LayoutInflater layoutInflater, ViewGroup parentContainer) {
        super(presenter, layoutInflater, parentContainer);
        inflateView(R.layout.fragment_ferrari, LayoutInflater.from(context), parentContainer);
    }

    @Override
    public void initView() {
        animationView = pageView.findViewById(R.id.ivAnim);
        animationContainer = pageView.findViewById(R.id.ivAnimMp4Container);
        loadingView = pageView.findViewById(R.id.ivAnimLoading);

        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Tapping the loading overlay dismisses the preview.
                hideAnimation();
                Logger.info("点击播放");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        toolBar = new UpToolBar(pageView, presenter.context);
        // Clicks on the right toolbar view go to onClick below, which opens the help page.
        toolBar.getRightView().setOnClickListener(this);
        toolBar.setRightIcon(R.mipmap.guardian_rules_icon);
        toolBar.initBackNavigation();
        ViewGroup vg = toolBar.getToolbar();
        // The toolbar is passed only for layout parameters; the tab strip is then added at index
        // 0, ahead of the toolbar's other children.
        tabLayout = (TabLayout) LayoutInflater.from(presenter.context).inflate(R.layout.ferrari_tab, vg, false);
        vg.addView(tabLayout, 0);

        viewPager = pageView.findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                NBSActionInstrumentation.onPageSelectedEnter(i, this);
                // The page type, not its index, picks the event, so the order set by isMallFirst
                // does not matter here; getItem builds a new fragment just for this check.
                if (pagerAdapter.getItem(i) instanceof FerrariMallFragment) {
                    Analytics.track(presenter.getHostActivity(), "Car_shopping_mall_page_show");
                } else {
                    Analytics.track(presenter.getHostActivity(), "My_car_page_show");
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        pagerAdapter = new FerrariPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // previousItem is read before setCurrentItem so the check below can tell whether the page
        // actually changed.
        int selectedTab = presenter.getHostActivity().getIntent().getIntExtra("tab", 0);
        int previousItem = viewPager.getCurrentItem();

        // In both layouts extra 0 means the mall and 1 the user's cars: with mall first, tab 0
        // maps to position 1, which getItem fills with FerrariMallFragment.
        if (ListUtils.isMallFirst(presenter.getHostActivity())) {
            viewPager.setCurrentItem(1 - selectedTab);
        } else {
            viewPager.setCurrentItem(selectedTab);
        }

        // onPageSelected records the event when the page changes; otherwise record it here.
        if (viewPager.getCurrentItem() == previousItem) {
            // Mirrors the adapter: the mall sits at position 1 when isMallFirst holds, else at 0.
            int mallPosition = ListUtils.isMallFirst(presenter.getHostActivity()) ? 1 : 0;
            if (previousItem == mallPosition) {
                Analytics.track(presenter.getHostActivity(), "Car_shopping_mall_page_show");
            } else {
                Analytics.track(presenter.getHostActivity(), "My_car_page_show");
            }
        }
    }

    public void onMountResourceReady(MallMountInfo.MountInfo mount) {
        Logger.info("座驾资源下载成功" + mount);
        // Plays only if the ready resource belongs to the mount still waiting and the overlay is
        // still up; after hideAnimation mountId is -1, so the callback does nothing.
        if (mountId == mount.getMountId() && loadingView.getVisibility() == View.VISIBLE) {
            playMountAnimation(mount);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void selectDefaultTab() {
        if (ListUtils.isMallFirst(presenter.getHostActivity())) {
            // Both branches select the user's-cars page: position 0 when the mall is listed first,
            // otherwise position 1.
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 收起座驾动画
     */
    public boolean hideAnimation() {
        // Returns true only when a visible overlay was hidden, so a caller can tell whether
        // anything was dismissed.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loadingView, View.GONE);
            mountId = -1;
            if (preview != null) {
                animationView.detach(preview);

                if (animationController != null) {
                    animationController.release();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onAnimationStart(AnimationEvent evt) {

    }

    @Override
    public void onAnimationFinished(AnimationEvent evt) {
        // Unlike hideAnimation, this leaves the player attached and the controller alive.
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        mountId = -1;
    }

    public void playMountAnimation(MallMountInfo.MountInfo mount) {
        // A null mount or one without an SVGA URL returns before the overlay is shown or mountId
        // changes.
        if (mount == null || TextUtils.isEmpty(MountImageUtils.getSvgaUrl(mount))) {
            return;
        }
        String url = MountImageUtils.getSvgaUrl(mount);
        String url2 = MountImageUtils.getImageUrl(mount);
        ViewGroup ivAnimMp4Container = null;
        // The MP4 container goes to the player only for MP4 mounts; otherwise it gets null.
        if (MountImageUtils.isMp4(mount)) {
            ivAnimMp4Container = animationContainer;
        }
        // Overlay and mountId are set before the cache check, so on the uncached path the overlay
        // stays up and onMountResourceReady can later play this mount.
        loadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
        mountId = mount.getMountId();
        if (AudioCache.cache.exists(url, ActivityStack.currentKey)) {
            Analytics.track(this.presenter.getHostActivity(), "Car_shopping_preview_animation_page_show");
            animationView.stop();
            if (this.animationController == null) {
                this.animationController = new CarPreviewController(this.presenter, this.pageView);
            }
            // Sender info comes from the current user's stored name, VIP grade and avatar, the
            // avatar URL built with the "_100_100" suffix.
            GiftSenderInfo giftSenderInfo = new GiftSenderInfo();
            giftSenderInfo.setGrade(UserPrefs.getUserVipGrade());
            giftSenderInfo.setAvatar(ImageUrlUtil.buildUrl(UserPrefs.getUserAvatar(), "_100_100"));
            giftSenderInfo.setName(UserPrefs.getUserName());
            MountResourceMessage msg = new MountResourceMessage(giftSenderInfo, StringFormatter.format(presenter.getHostActivity().getString(R.string.ferrari_into), mount.getName()));
            this.animationController.show(msg);
            preview = new MountAnimationPlayer(presenter.context, animationView.getDraweeHolder(), url, url2, mount.getName(), 1000, animationView.getWidth(), animationView.getHeight(), ivAnimMp4Container);
            preview.setSenderInfo(new GiftSenderInfo(UserPrefs.getUserName(), UserPrefs.getUserAvatar(), UserPrefs.getUserName(), UserPrefs.getUserVipGrade()));
            // As listener, this fragment gets onAnimationFinished, which hides the overlay when
            // the preview ends.
            preview.setListener(this);
            animationView.play(preview);
        } else {
            // Resource not cached: the mount goes to MountManager and the overlay stays visible,
            // waiting for onMountResourceReady.
            MountManager.instance.showMountInfo(mount);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the toolbar's right view is handled; it opens the help page in a web view.
        if (view.getId() == R.id.tv_right) {
            Analytics.track(presenter.getHostActivity(), "Car_shopping_help_page_show");

            WebViewModel webviewModel = new WebViewModel(getString(R.string.ferrari_help), APIConfigs.explainUrl());

            AppNavigator.openWebView(context, webviewModel);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public class FerrariPagerAdapter extends FragmentPagerAdapter {
        public FerrariPagerAdapter() {
            super(presenter.getHostActivity().getSupportFragmentManager());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 1 is the mall when isMallFirst holds, position 0 otherwise; the other
            // position is the user's cars, matching getItem.
            if (ListUtils.isMallFirst(presenter.getHostActivity())) {
                if (position == 1) {
                    return FerrariFragment.this.getString(R.string.ferrari_mall_title);
                } else {
                    return FerrariFragment.this.getString(R.string.profile_ferrari);
                }
            } else {
                if (position == 0) {
                    return FerrariFragment.this.getString(R.string.ferrari_mall_title);
                } else {
                    return FerrariFragment.this.getString(R.string.profile_ferrari);
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            if (ListUtils.isMallFirst(presenter.getHostActivity())) {
                if (position == 1) {
                    return FerrariMallFragment.newInstance();
                } else {
                    return FerrariMyFragment.newInstance();
                }
            } else {
                if (position == 0) {
                    return FerrariMallFragment.newInstance();
                } else {
                    return FerrariMyFragment.newInstance();
                }
            }
        }

        @Override
        public int getCount() {
            // Always exactly two pages, so positions are 0 and 1.
            return 2;
        }
    }
}
