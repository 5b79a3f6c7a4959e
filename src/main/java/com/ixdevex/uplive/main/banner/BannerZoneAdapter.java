/*
 * Pages groups of banners, giving each BannerModel2 its own BannerDetailFragment. Returning
 * POSITION_NONE makes the pager rebuild every page when the data changes. instantiateItem pushes
 * the current banners into any fragment the pager reuses. Titles can be read in reverse order, but
 * pages are always indexed directly.
 */
package com.ixdevex.uplive.main.banner;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import unnamed.BannerModel2;
import unnamed.Logger;

public class BannerZoneAdapter extends FragmentPagerAdapter {
    private List<BannerModel2> items;

    private boolean reversed;

    /**
     * 标题按倒序返回
     */
    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }


    public BannerZoneAdapter(FragmentManager fm, List<BannerModel2> items) {
        super(fm);
        this.items = items;
    }

    /**
     * Called only when no fragment is stored under this position's item id.
     */
    @Override
    public BannerDetailFragment getItem(int position) {
        BannerModel2 model = items.get(position);
        return BannerDetailFragment.newInstance(model.getBanners());
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged rebuilds all pages.
        return POSITION_NONE;
    }


    @Override
    public long getItemId(int position) {
        // The item id is the fragment's tag key: the id fills the high 32 bits and the position the
        // low 32 bits, and a new id or position yields a new fragment.
        return ((long) items.get(position).getId() << 32) +
                position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        try {
            if (null != items && items.size() > position) {
                // Only titles are reversed. With 3 items, position 0 shows the title of item 2.
                if (reversed) {
                    title = items.get(items.size() - position - 1).getTitle();
                } else {
                    title = items.get(position).getTitle();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass can return a fragment it already holds, so the banners are set again to
        // keep it current.
        BannerDetailFragment fragment = (BannerDetailFragment) super.instantiateItem(container, position);
        BannerModel2 model = items.get(position);
        fragment.setBanners(model.getBanners());
        return fragment;
    }

    public void refresh() {
    }
}
