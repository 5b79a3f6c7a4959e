/*
 * Shows one list of banners as a single banner row and runs its auto play while the fragment is
 * resumed. The banners can arrive through newInstance before any view exists; setBanners copies
 * them and bind hands them to the row only once onCreateView has built the holder. The holder is
 * made only when the parent fragment's delegate is a FragmentPresenter2, which it works for.
 * onResume and onPause start and stop the row's auto play.
 */
package com.ixdevex.uplive.main.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.BannerModel;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPresenter2;

/**
 * One zone of the banner zone: its banners playing in a banner row; a tap opens what the banner
 * points to. The row works for the zone screen's presenter.
 */
public class BannerDetailFragment extends BaseUpFragment {

    private final ArrayList<BannerModel> banners = new ArrayList<>();
    private BannerMainHolder holder;

    public static BannerDetailFragment newInstance(List<BannerModel> banners) {
        BannerDetailFragment fragment = new BannerDetailFragment();
        fragment.setBanners(banners);
        return fragment;
    }

    /**
     * Replaces the kept banners (null leaves the list empty) and can be called before or after the
     * view exists; before it, bind does nothing and onCreateView binds later.
     */
    public void setBanners(List<BannerModel> banners) {
        this.banners.clear();
        if (banners != null) {
            this.banners.addAll(banners);
        }
        bind();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_main_banner, container, false);
        Fragment parent = getParentFragment();
        // Without a BaseUpFragment parent whose delegate is a FragmentPresenter2, no holder is
        // made, so bind, onResume and onPause leave the row untouched.
        if (parent instanceof BaseUpFragment && ((BaseUpFragment) parent).delegate instanceof FragmentPresenter2) {
            holder = new BannerMainHolder((FragmentPresenter2) ((BaseUpFragment) parent).delegate, view, false, "");
            bind();
        }
        return view;
    }

    private void bind() {
        // An empty list never reaches the holder, so the row keeps whatever it showed before.
        if (holder != null && !banners.isEmpty()) {
            LiveListModel row = new LiveListModel();
            // A fresh copy, so a later setBanners clearing the kept list does not change the row
            // already handed to the holder.
            row.setBannerModels(new ArrayList<>(banners));
            holder.setDatas(row);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (holder != null) {
            holder.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (holder != null) {
            holder.stopAutoPlay();
        }
    }
}
