package com.ixdevex.uplive.main.social;

import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.main.discover.LanguageLiveListViewHolder;
import com.ixdevex.uplive.main.focus.FocusEmptyErrorHolder;
import com.ixdevex.uplive.main.home.UpLiveListAdapter;
import com.ixdevex.uplive.main.hot.HotEmptyErrorHolder;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.SocialHotMessage;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.Logger;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.FragmentPresenter2;
import unnamed.RequestContext;
import unnamed.StringUtils;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000x\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0018\u0002\n\u0002\u0010\t\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010 \n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\u00002\u00020\u0001:\u0003FGHB'\u0012\f\u0010?\u001a\b\u0012\u0004\u0012\u00020\n0>\u0012\u0006\u0010A\u001a\u00020@\u0012\b\u0010C\u001a\u0004\u0018\u00010B\u00a2\u0006\u0004\bD\u0010EJ\u000f\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J'\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\n0\t2\b\u0010\u0006\u001a\u0004\u0018\u00010\u00052\u0006\u0010\b\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u000b\u0010\fJ#\u0010\u000f\u001a\u00020\u00022\n\u0010\r\u001a\u0006\u0012\u0002\b\u00030\t2\u0006\u0010\u000e\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u000f\u0010\u0010J\r\u0010\u0011\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0011\u0010\u0004J\u0015\u0010\u0013\u001a\u00020\u00022\u0006\u0010\u0012\u001a\u00020\u0007\u00a2\u0006\u0004\b\u0013\u0010\u0014J\r\u0010\u0015\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0015\u0010\u0004J\r\u0010\u0016\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0016\u0010\u0004J\r\u0010\u0017\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0017\u0010\u0004J)\u0010\u001d\u001a\u00020\u00022\u001a\u0010\u001c\u001a\u0016\u0012\u0004\u0012\u00020\u0019\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001b0\u001a\u0018\u00010\u0018\u00a2\u0006\u0004\b\u001d\u0010\u001eJ\r\u0010\u001f\u001a\u00020\u0002\u00a2\u0006\u0004\b\u001f\u0010\u0004R\u0016\u0010#\u001a\u00020 8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b!\u0010\"R\u0016\u0010'\u001a\u00020$8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b%\u0010&R\u0018\u0010+\u001a\u0004\u0018\u00010(8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b)\u0010*R\"\u00101\u001a\u00020\u00078\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b,\u0010-\u001a\u0004\b.\u0010/\"\u0004\b0\u0010\u0014R\u001c\u00105\u001a\b\u0012\u0004\u0012\u0002020\u001a8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b3\u00104R\u001c\u00108\u001a\b\u0012\u0004\u0012\u0002060\u001a8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b7\u00104R\u0016\u0010:\u001a\u00020$8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b9\u0010&R*\u0010=\u001a\u0016\u0012\u0004\u0012\u00020\u0019\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001b0\u001a\u0018\u00010\u00188\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b;\u0010<\u00a8\u0006I"}, d2 = {"Lcom/ixdevex/uplive/main/social/SocialLiveListAdapter;", "Lcom/ixdevex/uplive/main/home/UpLiveListAdapter;", "Lfz3;", "w", "()V", "Landroid/view/ViewGroup;", "parent", "", "viewType", "Lcom/ixdevex/uplive/widget/RecyclerHolder;", "Lcom/ixdevex/uplive/model/db/LiveListModel;", "getViewHolder", "(Landroid/view/ViewGroup;I)Lcom/ixdevex/uplive/widget/RecyclerHolder;", "viewHolder", "position", "onBindViewHolder", "(Lcom/ixdevex/uplive/widget/RecyclerHolder;I)V", "A", "dy", "B", "(I)V", "D", "z", "E", "Ljava/util/HashMap;", "", "", "Lcom/ixdevex/uplive/model/json/SocialHotMessage;", "msgList", "y", "(Ljava/util/HashMap;)V", "x", "", "r", "Ljava/lang/String;", "showPosition", "", "q", "Z", "isShowFirst", "Ljava/lang/Runnable;", "o", "Ljava/lang/Runnable;", "runnable", "s", "I", "v", "()I", "C", "hotCount", "Lcom/ixdevex/uplive/main/social/SocialLiveListAdapter$a;", "l", "Ljava/util/List;", "scrollHotListener", "Lcom/ixdevex/uplive/main/social/SocialLiveListAdapter$b;", "m", "scrollListenerList", "p", "isStop", "n", "Ljava/util/HashMap;", "hotMsgList", "", "models", "Lvf;", "manager", "Lno0;", "labelSelectEvent", "<init>", "(Ljava/util/List;Lvf;Lno0;)V", "a", "b", "SocialBottomHolder", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class SocialLiveListAdapter extends UpLiveListAdapter {

    private List<HotMessageCallback> scrollHotListener;

    private List<ScrollListener> scrollListenerList;

    private HashMap<Long, List<SocialHotMessage>> hotMsgList;

    private Runnable runnable;

    private boolean isStop;

    private boolean isShowFirst;

    // Comma-separated adapter positions whose hot holders currently scroll
    private String showPosition;

    private int hotCount;

    @Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u001b\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\t"}, d2 = {"Lcom/ixdevex/uplive/main/social/SocialLiveListAdapter$SocialBottomHolder;", "Lcom/ixdevex/uplive/widget/RecyclerHolder;", "Lcom/ixdevex/uplive/model/db/LiveListModel;", "Lvf;", "manager", "Landroid/view/View;", "itemView", "<init>", "(Lvf;Landroid/view/View;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class SocialBottomHolder extends RecyclerHolder<LiveListModel> {
        public SocialBottomHolder(@Nullable FragmentPresenter2 manager, @Nullable View itemView) {
            super(manager, itemView);
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0014\n\u0000\n\u0002\u0010\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"com/ixdevex/uplive/main/social/SocialLiveListAdapter$b", "", "", "dy", "Lfz3;", "scroll", "(I)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public interface ScrollListener {
        void scroll(int dy);
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\u0000(\n\u0000\n\u0002\u0010\u0000\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0006\bf\u0018\u00002\u00020\u0001J\u001f\u0010\u0006\u001a\u00020\u00052\u000e\u0010\u0004\u001a\n\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u0002H&\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u000f\u0010\t\u001a\u00020\bH&\u00a2\u0006\u0004\b\t\u0010\nJ\u000f\u0010\f\u001a\u00020\u000bH&\u00a2\u0006\u0004\b\f\u0010\rJ\u000f\u0010\u000e\u001a\u00020\u0005H&\u00a2\u0006\u0004\b\u000e\u0010\u000fJ\u000f\u0010\u0010\u001a\u00020\u0005H&\u00a2\u0006\u0004\b\u0010\u0010\u000f\u00a8\u0006\u0011"}, d2 = {"com/ixdevex/uplive/main/social/SocialLiveListAdapter$a", "", "", "Lcom/ixdevex/uplive/model/json/SocialHotMessage;", "messageList", "Lfz3;", "b", "(Ljava/util/List;)V", "", "e", "()Z", "", "f", "()J", "c", "()V", "g", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public interface HotMessageCallback {
        void updateMessages(@Nullable List<SocialHotMessage> messageList);

        void stopScroll();

        boolean isActive();

        long getRoomId();

        void release();
    }

    public SocialLiveListAdapter(@NotNull List<? extends LiveListModel> models, @NotNull FragmentPresenter2 manager, @Nullable RequestContext labelSelectEvent) {
        super((List) models, manager, "", labelSelectEvent);
        Intrinsics.checkParameterIsNotNull(models, "models");
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        this.scrollHotListener = new ArrayList();
        this.scrollListenerList = new ArrayList();
        this.hotMsgList = new HashMap<>();
        this.isShowFirst = true;
        this.showPosition = "1,3,5";
    }

    private final void startPolling() {
        Runnable runnable = this.runnable;
        if (runnable == null) {
            // Every 2 seconds, hands each active hot holder the cached messages of its room
            this.runnable = new Runnable() {
                @Override
                public final void run() {
                    if (SocialLiveListAdapter.this.isStop) {
                        return;
                    }
                    if (SocialLiveListAdapter.this.scrollHotListener.size() > 0) {
                        for (SocialLiveListAdapter.HotMessageCallback callback : SocialLiveListAdapter.this.scrollHotListener) {
                            if (callback.isActive()) {
                                long roomId = callback.getRoomId();
                                if (roomId > 0) {
                                    HashMap<Long, List<SocialHotMessage>> hotMsgList = SocialLiveListAdapter.this.hotMsgList;
                                    if (hotMsgList != null && hotMsgList.containsKey(Long.valueOf(roomId))) {
                                        HashMap<Long, List<SocialHotMessage>> hotMsgList2 = SocialLiveListAdapter.this.hotMsgList;
                                        callback.updateMessages(hotMsgList2 != null ? hotMsgList2.get(Long.valueOf(roomId)) : null);
                                        continue;
                                    }
                                }
                                callback.updateMessages(null);
                            }
                        }
                    }
                    SocialLiveListAdapter socialLiveListAdapter = SocialLiveListAdapter.this;
                    socialLiveListAdapter.manager.postDelayed(socialLiveListAdapter.runnable, 2000L);
                }
            };
            this.manager.postDelayed(this.runnable, 2000L);
            return;
        }
        this.manager.postDelayed(runnable, 1000L);
    }

    @Override
    @NotNull
    public RecyclerHolder<LiveListModel> getViewHolder(@Nullable ViewGroup parent, int viewType) {
        RecyclerHolder viewHolder;
        if (viewType == LiveListItemModel.VIEW_TYPES.getTitleViewType()) {
            FragmentPresenter2 manager = this.manager;
            Intrinsics.checkExpressionValueIsNotNull(manager, "manager");
            View inflate = this.inflater.inflate(R.layout.item_social_title, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "inflate.inflate(R.layout\u2026ial_title, parent, false)");
            viewHolder = new LiveListSocialTitleHolder(manager, inflate);
        } else if (viewType == LiveListItemModel.VIEW_TYPES.getHotViewType()) {
            FragmentPresenter2 manager2 = this.manager;
            Intrinsics.checkExpressionValueIsNotNull(manager2, "manager");
            View inflate2 = this.inflater.inflate(R.layout.item_social_live_list, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate2, "inflate.inflate(R.layout\u2026live_list, parent, false)");
            LiveListSocialHotHolder liveListSocialHotHolder = new LiveListSocialHotHolder(manager2, inflate2);
            liveListSocialHotHolder.setHotMessages(ListUtils.toList(liveListSocialHotHolder.manager.getData()));
            viewHolder = liveListSocialHotHolder;
        } else if (viewType == LiveListItemModel.VIEW_TYPES.getMultiLiveStartViewType()) {
            FragmentPresenter2 manager3 = this.manager;
            Intrinsics.checkExpressionValueIsNotNull(manager3, "manager");
            View inflate3 = this.inflater.inflate(R.layout.item_social_live_list_multilive_start, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate3, "inflate.inflate(R.layout\u2026ive_start, parent, false)");
            viewHolder = new LiveListSocialMultiLiveStartHolder(manager3, inflate3);
        } else if (viewType == LiveListItemModel.VIEW_TYPES.getSocialViewType()) {
            FragmentPresenter2 manager4 = this.manager;
            Intrinsics.checkExpressionValueIsNotNull(manager4, "manager");
            View inflate4 = this.inflater.inflate(R.layout.item_social_main_live_list, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate4, "inflate.inflate(R.layout\u2026live_list, parent, false)");
            LiveListSocialHolder liveListSocialHolder = new LiveListSocialHolder(manager4, inflate4);
            liveListSocialHolder.setListener(this.listener);
            viewHolder = liveListSocialHolder;
        } else if (viewType == LiveListItemModel.VIEW_TYPES.getNearbyViewType()) {
            FragmentPresenter2 fragmentPresenter2 = this.manager;
            View inflate5 = this.inflater.inflate(R.layout.include_social_neayby_live_list, parent, false);
            viewHolder = new LanguageLiveListViewHolder(fragmentPresenter2, inflate5, true);
        } else if (viewType == LiveListItemModel.VIEW_TYPES.getErrorViewType()) {
            FragmentPresenter2 fragmentPresenter22 = this.manager;
            View inflate6 = this.inflater.inflate(R.layout.common_error_social_empty, parent, false);
            viewHolder = new FocusEmptyErrorHolder(fragmentPresenter22, inflate6, true);
        } else if (viewType == LiveListItemModel.VIEW_TYPES.getLoadMoreViewType()) {
            FragmentPresenter2 manager5 = this.manager;
            View inflate7 = this.inflater.inflate(R.layout.item_main_live_load_more, parent, false);
            viewHolder = new SocialBottomHolder(manager5, inflate7);
        } else {
            FragmentPresenter2 fragmentPresenter23 = this.manager;
            View inflate8 = this.inflater.inflate(R.layout.common_error, parent, false);
            viewHolder = new HotEmptyErrorHolder(fragmentPresenter23, inflate8, false);
        }
        return viewHolder;
    }

    public final int getHotCount() {
        return this.hotCount;
    }

    public final void stopHotMessages() {
        this.isStop = true;
        Runnable runnable = this.runnable;
        if (runnable != null) {
            this.manager.removeCallbacks(runnable);
        }
        if (this.scrollHotListener.size() > 0) {
            for (HotMessageCallback callback : this.scrollHotListener) {
                callback.stopScroll();
            }
        }
    }

    // Alternates the scrolling hot holders between positions "1,3,5" and "2,4"
    public final void switchShowPosition() {
        int count = this.hotCount;
        if (count <= 1) {
            notifyDataSetChanged();
            return;
        }
        this.showPosition = this.isShowFirst ? "1,3,5" : "2,4";
        notifyDataSetChanged();
        boolean showFirst = !this.isShowFirst;
        this.isShowFirst = showFirst;
    }

    public final void updateHotMessages(@Nullable HashMap<Long, List<SocialHotMessage>> msgList) {
        if (msgList != null) {
            for (Long key : msgList.keySet()) {
                HashMap<Long, List<SocialHotMessage>> hashMap2 = this.hotMsgList;
                if (hashMap2 != null && hashMap2.containsKey(key)) {
                    HashMap<Long, List<SocialHotMessage>> hashMap3 = this.hotMsgList;
                    List<SocialHotMessage> list = hashMap3 != null ? hashMap3.get(key) : null;
                    if (list != null) {
                        list.clear();
                        List<SocialHotMessage> list2 = msgList.get(key);
                        if (list2 != null) {
                            list.addAll(list2);
                        }
                    }
                } else {
                    List<SocialHotMessage> list3 = msgList.get(key);
                    if (list3 != null) {
                        HashMap<Long, List<SocialHotMessage>> hashMap4 = this.hotMsgList;
                        if (hashMap4 != null) {
                            hashMap4.put(key, new ArrayList(list3));
                        }
                    }
                }
            }
        }
    }

    public final void startHotMessages() {
        this.isStop = false;
        startPolling();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        if (getItemViewType(position) == LiveListItemModel.VIEW_TYPES.getHotViewType() && (viewHolder instanceof LiveListSocialHotHolder)) {
            if (this.scrollListenerList.indexOf(viewHolder) < 0) {
                ((List) this.scrollListenerList).add(viewHolder);
            }
            try {
                HashMap<Long, List<SocialHotMessage>> hashMap = this.hotMsgList;
                if (hashMap == null || !hashMap.containsKey(((LiveListModel) this.datas.get(position)).getRoomId())) {
                    HashMap<Long, List<SocialHotMessage>> hashMap2 = this.hotMsgList;
                    if (hashMap2 != null) {
                        hashMap2.put(((LiveListModel) this.datas.get(position)).getRoomId(), new ArrayList());
                    }
                }
                HashMap<Long, List<SocialHotMessage>> hashMap3 = this.hotMsgList;
                List<SocialHotMessage> list = hashMap3 != null ? hashMap3.get(((LiveListModel) this.datas.get(position)).getRoomId()) : null;
                if (ListUtils.isNotEmpty(list)) {
                    List<SocialHotMessage> messages = ((LiveListSocialHotHolder) viewHolder).getMessages();
                    if (messages != null) {
                        messages.clear();
                    }
                    if (list != null) {
                        List<SocialHotMessage> messages2 = ((LiveListSocialHotHolder) viewHolder).getMessages();
                        if (messages2 != null) {
                            messages2.addAll(list);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
            if (this.scrollHotListener.indexOf(viewHolder) < 0) {
                if (!StringUtils.contains(this.showPosition, String.valueOf(position), false, 2, (Object) null)) {
                    ((LiveListSocialHotHolder) viewHolder).stopScroll();
                } else {
                    ((LiveListSocialHotHolder) viewHolder).startScroll();
                    ((List) this.scrollHotListener).add(viewHolder);
                }
            } else if (!StringUtils.contains(this.showPosition, String.valueOf(position), false, 2, (Object) null)) {
                ((LiveListSocialHotHolder) viewHolder).stopScroll();
                this.scrollHotListener.remove(viewHolder);
            } else {
                ((LiveListSocialHotHolder) viewHolder).startScroll();
            }
        }
        super.onBindViewHolder(viewHolder, position);
    }

    public final void onScroll(int dy) {
        for (ScrollListener scrollListener : this.scrollListenerList) {
            scrollListener.scroll(dy / 4);
        }
    }

    public final void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

    public final void releaseHotMessages() {
        this.isStop = true;
        Runnable runnable = this.runnable;
        if (runnable != null) {
            this.manager.removeCallbacks(runnable);
        }
        if (this.scrollHotListener.size() > 0) {
            for (HotMessageCallback callback : this.scrollHotListener) {
                callback.release();
            }
        }
    }

    public final void destroy() {
        releaseHotMessages();
        this.scrollListenerList.clear();
        this.scrollHotListener.clear();
    }
}
