package com.ixdevex.uplive.chat.social;

import android.view.View;

import com.ixdevex.uplive.base.BaseUpFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 \u00042\u00020\u0001:\u0001\u0005B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0006", d2 = {"Lcom/ixdevex/uplive/chat/social/SocialChatFragment;",
        "Lcom/ixdevex/uplive/base/BaseUpFragment;", "<init>", "()V", "c", "a", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1,
        4, 0})
public final class SocialChatFragment extends BaseUpFragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007", d2 = {"com/ixdevex/uplive/chat/social/SocialChatFragment$a",
            "", "Lcom/ixdevex/uplive/chat/social/SocialChatFragment;", "a",
            "()Lcom/ixdevex/uplive/chat/social/SocialChatFragment;", "<init>", "()V",
            "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final SocialChatFragment newInstance() {
            return new SocialChatFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
