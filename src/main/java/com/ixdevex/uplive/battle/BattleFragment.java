/*
 * Battle screen fragment that adds only a lazily filled cache of child views, keyed by view id,
 * and a factory. The cache is emptied when the view is destroyed, so lookups made after the view
 * is recreated search the new hierarchy.
 */
package com.ixdevex.uplive.battle;

import android.view.View;

import com.ixdevex.uplive.base.BaseUpFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * Battle module
 */
public final class BattleFragment extends BaseUpFragment {
    public static final Companion Companion = new Companion(null);
    private HashMap findViewCache;

    public BattleFragment() {
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns null while the fragment has no view. A lookup that finds nothing is stored as null,
     * so the next call searches the root view again.
     */
    public View _$_findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = (View) findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final BattleFragment newInstance() {
            return new BattleFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
