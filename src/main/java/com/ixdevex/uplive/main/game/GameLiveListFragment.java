/*
 * Shows the game rooms as a live list fragment: it reports its list type to the base class and
 * builds its content from a GamePresenter, whose controller supplies the root view. Instances come
 * only from the static factory.
 */
package com.ixdevex.uplive.main.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.main.livelist.BaseLiveListFragment;

import unnamed.GamePresenter;

/** The game rooms on their own screen (GameLiveListActivity). */
public class GameLiveListFragment extends BaseLiveListFragment {

    /**
     * The only way to create instances; the factory's private constructor keeps it the single
     * factory.
     */
    public static final Factory factory = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public GameLiveListFragment newInstance() {
            return new GameLiveListFragment();
        }
    }

    @Override
    public int getLiveListType() {
        // The list type value this fragment hands to the shared live list code.
        return 5;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stores the presenter in the inherited field before returning its controller's root view,
        // so the base class can reach it afterwards.
        presenter = new GamePresenter(this, inflater, container);
        return presenter.getController().getRootView();
    }
}
