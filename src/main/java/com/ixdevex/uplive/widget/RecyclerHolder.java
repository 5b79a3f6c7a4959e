package com.ixdevex.uplive.widget;

import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseDataController;
import unnamed.FragmentPresenter2;

/**
 * One row of a list: it knows the screen's presenter (manager), finds its views in initView, which
 * each holder calls from its own constructor, and shows one item in setDatas.
 * {@link RecyclerAdapter} binds an item through {@link #setDatas(Object, int, int)}, which hands it
 * on to the shorter forms, so a holder overrides the one it needs.
 */
public class RecyclerHolder<T> extends RecyclerView.ViewHolder {

    public final FragmentPresenter2 manager;
    /** The item this row shows, set by setDatas. */
    public T data;
    /** The data index of that item. */
    public int position = RecyclerView.NO_POSITION;

    public RecyclerHolder(View itemView) {
        this((FragmentPresenter2) null, itemView);
    }

    public RecyclerHolder(FragmentPresenter2 manager, View itemView) {
        super(itemView);
        this.manager = manager;
    }

    /** A holder made by a screen's view side works for that view side's presenter. */
    public RecyclerHolder(BaseDataController dc, View itemView) {
        this((FragmentPresenter2) dc.presenter, itemView);
    }

    public FragmentPresenter2 getManager() {
        return manager;
    }

    /** Finds the row's views; a holder overrides it and calls it from its constructor. */
    public void initView(View view) {
    }

    public void setDatas(@NonNull T data, int position, int count) {
        setDatas(data, position);
    }

    public void setDatas(@NonNull T data, int position) {
        this.position = position;
        setDatas(data);
    }

    public void setDatas(@NonNull T data) {
        this.data = data;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
