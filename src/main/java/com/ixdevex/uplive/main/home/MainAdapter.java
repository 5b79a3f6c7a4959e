/*
 * Serves the home pager's pages by tab id. Each pager position is looked up in `tabIds`, and
 * `getTabFragment` turns that id into a single cached fragment per tab, creating it on first
 * request. When any cached field is empty, fragments the FragmentManager already holds are adopted
 * by type first, so a recreated screen reuses them instead of adding copies. Pages leaving the
 * pager are only hidden, and pages coming back are shown again. The visibility, pause and social
 * methods forward state to fragments already cached in the fields.
 */
package com.ixdevex.uplive.main.home;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.feed.list.FeedListFragment;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.main.discover.DiscoverLiveListFragment;
import com.ixdevex.uplive.main.family.FamilyListFragment;
import com.ixdevex.uplive.main.focus.FocusLiveListFragment;
import com.ixdevex.uplive.main.game.GameFragment;
import com.ixdevex.uplive.main.hot.HotLiveListFragment;
import com.ixdevex.uplive.main.livelist.BaseLiveListFragment;
import com.ixdevex.uplive.main.nearby.NearbyFragment;
import com.ixdevex.uplive.main.pk.PKListFragment;
import com.ixdevex.uplive.main.pk.PkLiveListFragment;
import com.ixdevex.uplive.main.social.SocialLiveListFragment;
import com.ixdevex.uplive.video.videolist.VideoListConfig;
import com.ixdevex.uplive.video.videolist.VideoListFragment;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import unnamed.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * A pager position is an index into `tabIds`, and the value stored there is the tab id that
 * `getTabFragment`, `getItemId` and `getTabTitleRes` switch on. For example, with `tabIds` [0, 11,
 * 13], position 1 gives id 11, which is the recommended video list.
 */
public class MainAdapter extends FragmentPagerAdapter {

    private HotLiveListFragment hotListFragment;
    private DiscoverLiveListFragment discoverFragment;
    private NearbyFragment nearbyFragment;
    private GameFragment gameFragment;
    private VideoListFragment videoFragment;
    private SocialLiveListFragment socialFragment;
    /**
     * Typed as `BaseUpFragment` because it holds a `PKListFragment` when created here, but can
     * hold a `PkLiveListFragment` when one is adopted from the FragmentManager.
     */
    private BaseUpFragment pkFragment;


    private FocusLiveListFragment focusFragment;
    /**
     * Not among the fields `hasMissingFragments` checks, so an empty `familyFragment` alone does
     * not start the FragmentManager scan.
     */
    private FamilyListFragment familyFragment;
    private FeedListFragment feedFragment;


    /**
     * Kept so `getTabFragment` can scan the fragments already added, and so the show and hide
     * transactions run on the same manager the pager uses.
     */
    private FragmentManager fragmentManager;
    private List<Integer> tabIds;

    /**
     * The list is stored as given and returned as the same reference by `getTabIds`, so changes
     * made to it by the caller change `getCount` and the position-to-id mapping.
     */
    public MainAdapter(FragmentManager fm, List<Integer> tabIds) {
        super(fm);
        this.fragmentManager = fm;
        this.tabIds = tabIds;
    }

    /**
     * 检查fragment是否都已存在，
     * 如果不存在，需要从FragmentManager中取出
     */
    private boolean hasMissingFragments() {

        // True when any of nine cached fields is null. In that case `getTabFragment` rescans the
        // FragmentManager before it creates anything.
        if (null == hotListFragment || null == nearbyFragment
                || null == gameFragment
                || null == discoverFragment
                || null == videoFragment
                || null == pkFragment || null == socialFragment || null == focusFragment || null == feedFragment) {
            return true;
        }
        return false;
    }


    /**
     * 设置可见状态
     */
    public void setTabVisible(int position, boolean visible) {
        // `position` is a tab id here, not a pager position, because it is passed straight to
        // `getTabFragment`. Ids below 4 are resolved, and created if needed, through that method,
        // and only fragments that are `BaseLiveListFragment` instances receive the flag.
        if (position < 4) {
            if (getTabFragment(position) instanceof BaseLiveListFragment) {
                ((BaseLiveListFragment) getTabFragment(position)).setPageVisible(visible);
            }
        } else if (position == 4) {
            // From here on the cached fields are used directly, so `getTabFragment` must already
            // have run for ids 4, 5, 9, 10, 11 and 13 before their visibility is set.
            nearbyFragment.setPageVisible(visible);
        } else if (position == 9) {
            if (pkFragment instanceof PKListFragment) {

                ((PKListFragment) pkFragment).refreshList(visible);
            } else if (pkFragment instanceof PkLiveListFragment) {
                ((PkLiveListFragment) pkFragment).setPresenterVisible(visible);
            }
        } else if (position == 5) {

            gameFragment.needRefresh(visible);
        } else if (position == 10) {
            socialFragment.setPageVisible(visible);
        } else if (position == 11) {
            videoFragment.updateVisibility(visible);
        } else if (position == 13) {
            feedFragment.setRefreshEnabled(visible);
        }


    }

    /**
     * 获取tab对应的fragment，不存在时创建
     */
    @NotNull
    public Fragment getTabFragment(int position) {
        // The scan is skipped when every field is set or the manager holds no fragments. Fragments
        // are matched by type in list order, so a later fragment of the same type overwrites an
        // earlier match. A `PkLiveListFragment` or a `PKListFragment` found later replaces
        // whichever pk fragment was stored before it.
        if (hasMissingFragments() && null != fragmentManager.getFragments() && fragmentManager.getFragments().size() > 0) {

            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof HotLiveListFragment) {
                    hotListFragment = (HotLiveListFragment) fragment;
                } else if (fragment instanceof NearbyFragment) {
                    nearbyFragment = (NearbyFragment) fragment;
                } else if (fragment instanceof GameFragment) {
                    gameFragment = (GameFragment) fragment;
                } else if (fragment instanceof DiscoverLiveListFragment) {
                    discoverFragment = (DiscoverLiveListFragment) fragment;
                } else if (fragment instanceof VideoListFragment) {
                    videoFragment = (VideoListFragment) fragment;
                } else if (fragment instanceof PkLiveListFragment) {
                    pkFragment = (PkLiveListFragment) fragment;
                } else if (fragment instanceof PKListFragment) {
                    pkFragment = (PKListFragment) fragment;
                } else if (fragment instanceof SocialLiveListFragment) {
                    socialFragment = (SocialLiveListFragment) fragment;
                } else if (fragment instanceof FocusLiveListFragment) {
                    focusFragment = (FocusLiveListFragment) fragment;
                } else if (fragment instanceof FeedListFragment) {
                    feedFragment = (FeedListFragment) fragment;
                } else if (fragment instanceof FamilyListFragment) {
                    familyFragment = (FamilyListFragment) fragment;
                }
            }
        }
        // Each case creates its fragment only when the field is still null, and otherwise returns
        // the cached or adopted instance. Repeated calls for one id therefore return the same
        // object.
        switch (position) {
            case 0:
                if (null == hotListFragment) {
                    hotListFragment = new HotLiveListFragment();
                }
                return hotListFragment;
            case 3:
                if (null == discoverFragment) {
                    discoverFragment = new DiscoverLiveListFragment();
                }
                return discoverFragment;
            case 4:
                if (null == nearbyFragment) {
                    nearbyFragment = new NearbyFragment();
                }
                return nearbyFragment;
            case 5:
                if (null == gameFragment) {
                    gameFragment = new GameFragment();
                }
                return gameFragment;
            case 11:
                if (null == videoFragment) {
                    videoFragment = VideoListFragment.newInstanceWithConfig(new VideoListConfig().setVideoType(VideoListConfig.VideoType.RECOMMEND));
                }
                return videoFragment;
            case 9:
                if (null == pkFragment) {
                    pkFragment = PKListFragment.Companion.newInstance();
                }
                return pkFragment;
            case 10:
                if (null == socialFragment) {
                    socialFragment = SocialLiveListFragment.Companion.newInstance();
                }
                return socialFragment;
            case 2:
                if (null == focusFragment) {
                    focusFragment = FocusLiveListFragment.newInstance();
                }
                return focusFragment;
            case 12:
                if (null == familyFragment) {
                    familyFragment = FamilyListFragment.Companion.newInstance();
                }
                return familyFragment;
            case 13:
                if (null == feedFragment) {
                    final FeedConfig config = new FeedConfig(0L, false, 2);
                    config.withPosition(2);
                    feedFragment = FeedListFragment.newInstance(config);
                }
                return feedFragment;
            // Ids with no case, such as 1 or 6, share `videoFragment` with id 11. Two such ids in
            // `tabIds` would map to one fragment.
            default:
                if (null == videoFragment) {
                    videoFragment = VideoListFragment.newInstanceWithConfig(new VideoListConfig().setVideoType(VideoListConfig.VideoType.RECOMMEND));
                }
                return videoFragment;
        }
    }

    public List<Integer> getTabIds() {
        return tabIds;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Maps the pager position to its tab id and hides that fragment instead of calling the
            // superclass, so the fragment stays in the manager with its state.
            // `commitAllowingStateLoss` lets this run after state has been saved. Failures, such
            // as a position outside `tabIds`, are only logged.
            Fragment fragment = getTabFragment(tabIds.get(position));
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * `mainTab` is a tab id. Only a `SocialLiveListFragment` is refreshed, and asking for another
     * id may still create that id's fragment through `getTabFragment`.
     */
    public void refreshSocialTab(int mainTab) {
        try {
            Fragment fragment = getTabFragment(mainTab);
            if (fragment instanceof SocialLiveListFragment) {
                ((SocialLiveListFragment) fragment).refresh();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Acts only on a pk fragment that is already cached and never creates one, then calls the load
     * or refresh method of whichever concrete type is held.
     */
    public void pausePkTab() {
        if (pkFragment != null) {
            if (pkFragment instanceof PKListFragment) {
                ((PKListFragment) pkFragment).loadIfVisible();
            } else if (pkFragment instanceof PkLiveListFragment) {
                ((PkLiveListFragment) pkFragment).refreshIfVisible();
            }
        }
    }

    @Override
    public int getCount() {
        return tabIds.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getTabFragment(tabIds.get(position));
    }

    /**
     * Returns the tab id as the item id. `FragmentPagerAdapter` builds its fragment tag from this
     * id, so a tab keeps its tag even when its position in `tabIds` changes.
     */
    @Override
    public long getItemId(int position) {
        return tabIds.get(position);
    }

    /**
     * Does nothing until the social fragment has been created or adopted.
     */
    public void resumeSocialTab() {
        if (null != socialFragment) {
            socialFragment.setTabSelected(true);
            socialFragment.onResume();
        }
    }

    public void pauseSocialTab() {
        if (null != socialFragment) {
            socialFragment.setTabSelected(false);
            socialFragment.onTabPause();
        }
    }

    @Override
    @NotNull
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass adds or reattaches the fragment. A separate show transaction is then
        // needed because `destroyItem` left it hidden. VdsAgent is told about the transaction
        // before the commit.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FragmentTransaction shownTransaction = transaction.show(fragment);
        VdsAgent.onFragmentShow(transaction, fragment, shownTransaction);
        shownTransaction.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Maps a tab id to its title string. Any id without its own branch, including 1, gets
     * `news_home_tab`.
     */
    public int getTabTitleRes(int tabId) {
        return tabId == 0 ? R.string.live_list_hot :
                tabId == 3 ? R.string.main_title_discover :
                        tabId == 4 ? R.string.main_title_nearby :
                                tabId == 2 ? R.string.main_title_focus :
                                        tabId == 5 ? R.string.competition_live_list :
                                                tabId == 11 ? R.string.short_video :
                                                        tabId == 9 ? R.string.pk_title :
                                                                tabId == 13 ? R.string.square :
                                                                        tabId == 12 ? R.string.family :
                                                                                tabId == 10 ? R.string.social_title : R.string.news_home_tab;

    }

    /**
     * With `POSITION_NONE`, every `notifyDataSetChanged` makes the ViewPager drop and
     * re-instantiate all items. This goes through the hide and show overrides above, so no
     * fragment is recreated.
     */
    @Override
    public int getItemPosition(@NotNull Object object) {
        return POSITION_NONE;
    }
}
