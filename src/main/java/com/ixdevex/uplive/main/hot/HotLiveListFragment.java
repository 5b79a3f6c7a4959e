package com.ixdevex.uplive.main.hot;

import com.ixdevex.uplive.main.livelist.BaseLiveListFragment;

/** The hot list tab (tab id 0): the rooms live now, the most watched first, under the label buttons. */
public class HotLiveListFragment extends BaseLiveListFragment {

    public static HotLiveListFragment newInstance() {
        return new HotLiveListFragment();
    }

    @Override
    public int getLiveListType() {
        return 0;
    }
}
