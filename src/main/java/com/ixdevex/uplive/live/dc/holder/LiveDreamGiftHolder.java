package com.ixdevex.uplive.live.dc.holder;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseDanmakuFragment;
import unnamed.FragmentPresenter2;

/** The room's dream gift part; it hears the room's calls as one of its parts. */
public class LiveDreamGiftHolder extends BaseDanmakuFragment {

    public LiveDreamGiftHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    /** The wish gift's progress as the last notice of each kind gave it (the notice's JSON). */
    private final Map<String, String> wishProgress = new HashMap<>();

    public void updateWishGift(String json, String kind) {
        if (!TextUtils.isEmpty(json)) {
            wishProgress.put(kind, json);
            refresh();
        }
    }

    /** The room's gift list changed: the dream gifts shown are drawn again. */
    public void onGiftListUpdated() {
        refresh();
    }
}
