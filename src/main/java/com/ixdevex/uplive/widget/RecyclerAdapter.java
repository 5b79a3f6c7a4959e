package com.ixdevex.uplive.widget;

import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.FragmentPresenter2;

/**
 * The list plumbing of every list screen: a RecyclerView adapter over a list of items. A subclass
 * makes the holders in getViewHolder; each row is bound by handing the item at
 * {@link #getPosition(int)} to the holder's setDatas. The list is the screen's own: it changes
 * datas and notifies the adapter.
 */
@SuppressWarnings("rawtypes")
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    /** A row that follows the screen's state: the screen's resume and stop reach it through the adapter. */
    public interface OnStateUpdateListener {
        void onResume();

        void onStop();
    }

    public List<T> datas;
    public final FragmentPresenter2 manager;
    private final Set<RecyclerHolder<?>> attached = new LinkedHashSet<>();

    public RecyclerAdapter(List<T> datas, FragmentPresenter2 manager) {
        this.datas = datas;
        this.manager = manager;
    }

    public RecyclerAdapter(FragmentPresenter2 manager) {
        this(new ArrayList<T>(), manager);
    }

    /** Makes the holder of a view type; a subclass overrides this or onCreateViewHolder. */
    public RecyclerHolder<?> getViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("No holder for view type " + viewType + " in " + getClass().getName());
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        bindHolder(holder, position);
    }

    /** Binds the item of an adapter position; false when the position holds no item. */
    @SuppressWarnings("unchecked")
    public boolean bindHolder(RecyclerHolder<?> holder, int position) {
        int index = getPosition(position);
        if (index < 0 || index >= datas.size()) {
            return false;
        }
        ((RecyclerHolder<T>) holder).setDatas(datas.get(index), index, datas.size());
        return true;
    }

    /** The data index shown at an adapter position; a list with extra rows maps them here. */
    public int getPosition(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerHolder holder) {
        super.onViewAttachedToWindow(holder);
        attached.add(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerHolder holder) {
        super.onViewDetachedFromWindow(holder);
        attached.remove(holder);
    }

    /** The screen came back: rows that follow its state start again. */
    public void onResume() {
        for (RecyclerHolder<?> holder : new ArrayList<>(attached)) {
            if (holder instanceof OnStateUpdateListener) {
                ((OnStateUpdateListener) holder).onResume();
            }
        }
    }

    /** The screen stopped: rows that follow its state stop too. */
    public void onStop() {
        for (RecyclerHolder<?> holder : new ArrayList<>(attached)) {
            if (holder instanceof OnStateUpdateListener) {
                ((OnStateUpdateListener) holder).onStop();
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (RecyclerHolder<?> holder : new ArrayList<>(attached)) {
            holder.onConfigurationChanged(newConfig);
        }
    }
}
