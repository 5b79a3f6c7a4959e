package com.ixdevex.uplive.live.balloon.rank;

import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import unnamed.AppNavigator;
import unnamed.ImageUrlUtil;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import unnamed.RoomModel;
import unnamed.BaseFragment2;
import unnamed.FragmentManager;

@Metadata(bv = {1, 0, 3}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001$B!\u0012\u0006\u0010!\u001a\u00020 \u0012\u0006\u0010\u0013\u001a\u00020\u000e\u0012\b\u0010\u001f\u001a\u0004\u0018\u00010\u001a\u00a2\u0006\u0004\b\"\u0010#J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0007\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bJ\u001d\u0010\f\u001a\u00020\u00042\u000e\u0010\u000b\u001a\n\u0012\u0004\u0012\u00020\n\u0018\u00010\t\u00a2\u0006\u0004\b\f\u0010\rR\u0019\u0010\u0013\u001a\u00020\u000e8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u000f\u0010\u0010\u001a\u0004\b\u0011\u0010\u0012R\u001e\u0010\u000b\u001a\n\u0012\u0004\u0012\u00020\n\u0018\u00010\t8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0014\u0010\u0015R\u001c\u0010\u0019\u001a\b\u0018\u00010\u0016R\u00020\08\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0017\u0010\u0018R\u001b\u0010\u001f\u001a\u0004\u0018\u00010\u001a8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u001b\u0010\u001c\u001a\u0004\b\u001d\u0010\u001e\u00a8\u0006%", d2 = {"Lcom/ixdevex/uplive/live/balloon/rank/BalloonSkyRankDC;", "Ltf;", "", "isEmpty", "Lfz3;", "F0", "(Z)V", "V", "()V", "", "Lt00;", "roomModels", "E0", "(Ljava/util/List;)V", "Landroid/view/LayoutInflater;", "l", "Landroid/view/LayoutInflater;", "D0", "()Landroid/view/LayoutInflater;", "inflater", "k", "Ljava/util/List;", "Lcom/ixdevex/uplive/live/balloon/rank/BalloonSkyRankDC$SkyRankAdapter;", "j", "Lcom/ixdevex/uplive/live/balloon/rank/BalloonSkyRankDC$SkyRankAdapter;", "skyRankAdapter", "Landroid/view/ViewGroup;", "m", "Landroid/view/ViewGroup;", "C0", "()Landroid/view/ViewGroup;", "container", "Lu00;", "manager", "<init>", "(Lu00;Landroid/view/LayoutInflater;Landroid/view/ViewGroup;)V", "SkyRankAdapter", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class BalloonSkyRankDC extends BaseFragment2 {
    @NotNull
    private final LayoutInflater inflater;
    @Nullable
    private final ViewGroup container;
    private SkyRankAdapter skyRankAdapter;
    private List<RoomModel> roomModels;

    @Metadata(bv = {1, 0, 3}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\b\b\u0086\u0004\u0018\u00002\u0010\u0012\f\u0012\n0\u0002R\u00060\0R\u00020\u00030\u0001:\u0001\u0018B\u0007\u00a2\u0006\u0004\b\u0016\u0010\u0017J'\u0010\b\u001a\n0\u0002R\u00060\0R\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\b\u0010\tJ'\u0010\r\u001a\u00020\f2\u000e\u0010\n\u001a\n0\u0002R\u00060\0R\u00020\u00032\u0006\u0010\u000b\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\r\u0010\u000eJ\u000f\u0010\u000f\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u000f\u0010\u0010R\u001e\u0010\u0015\u001a\n \u0012*\u0004\u0018\u00010\u00110\u00118\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0013\u0010\u0014\u00a8\u0006\u0019", d2 = {"Lcom/ixdevex/uplive/live/balloon/rank/BalloonSkyRankDC$SkyRankAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lcom/ixdevex/uplive/live/balloon/rank/BalloonSkyRankDC$SkyRankAdapter$ViewHolder;", "Lcom/ixdevex/uplive/live/balloon/rank/BalloonSkyRankDC;", "Landroid/view/ViewGroup;", "parent", "", "viewType", "e", "(Landroid/view/ViewGroup;I)Lcom/ixdevex/uplive/live/balloon/rank/BalloonSkyRankDC$SkyRankAdapter$ViewHolder;", "holder", "position", "Lfz3;", "d", "(Lcom/ixdevex/uplive/live/balloon/rank/BalloonSkyRankDC$SkyRankAdapter$ViewHolder;I)V", "getItemCount", "()I", "Landroid/view/LayoutInflater;", "kotlin.jvm.PlatformType", "a", "Landroid/view/LayoutInflater;", "inflater", "<init>", "(Lcom/ixdevex/uplive/live/balloon/rank/BalloonSkyRankDC;)V", "ViewHolder", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public final class SkyRankAdapter extends RecyclerView.Adapter<SkyRankAdapter.ViewHolder> {
        private final LayoutInflater inflater = LayoutInflater.from(BalloonSkyRankDC.this.context);

        @Metadata(bv = {1, 0, 3}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010\r\u001a\u00020\f\u00a2\u0006\u0004\b\u000e\u0010\u000fJ\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u001d\u0010\n\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u00022\u0006\u0010\t\u001a\u00020\b\u00a2\u0006\u0004\b\n\u0010\u000b\u00a8\u0006\u0010", d2 = {"Lcom/ixdevex/uplive/live/balloon/rank/BalloonSkyRankDC$SkyRankAdapter$ViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "", "colorId", "Lfz3;", "i", "(I)V", "position", "Lt00;", "roomModel", "j", "(ILt00;)V", "Landroid/view/View;", "itemView", "<init>", "(Lcom/ixdevex/uplive/live/balloon/rank/BalloonSkyRankDC$SkyRankAdapter;Landroid/view/View;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
        public final class ViewHolder extends RecyclerView.ViewHolder {
            private final void setBorderColor(int colorId) {
                RoundingParams roundingParams;
                View view = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.roomCoverSd);
                Intrinsics.checkNotNullExpressionValue(simpleDraweeView, "itemView.roomCoverSd");
                GenericDraweeHierarchy currentHierarchy = (GenericDraweeHierarchy) simpleDraweeView.getHierarchy();
                if (currentHierarchy != null) {
                    roundingParams = currentHierarchy.getRoundingParams();
                } else {
                    roundingParams = null;
                }
                if (roundingParams != null) {
                    roundingParams.setBorderColor(BalloonSkyRankDC.this.presenter.getColor(colorId));
                }
                View coverHolderView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(coverHolderView, "itemView");
                SimpleDraweeView coverSd = (SimpleDraweeView) coverHolderView.findViewById(R.id.roomCoverSd);
                Intrinsics.checkNotNullExpressionValue(coverSd, "itemView.roomCoverSd");
                GenericDraweeHierarchy genericDraweeHierarchy = (GenericDraweeHierarchy) coverSd.getHierarchy();
                if (genericDraweeHierarchy != null) {
                    genericDraweeHierarchy.setRoundingParams(roundingParams);
                }
            }

            public final void bindRoom(final int position, @NotNull final RoomModel roomModel) {
                Intrinsics.checkNotNullParameter(roomModel, "roomModel");
                if (position <= 2) {
                    View view = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(view, "itemView");
                    TextView textView = (TextView) view.findViewById(R.id.rankingTv);
                    Intrinsics.checkNotNullExpressionValue(textView, "itemView.rankingTv");
                    textView.setText("");
                    if (position != 0) {
                        if (position != 1) {
                            if (position == 2) {
                                View rankHolderView = this.itemView;
                                Intrinsics.checkNotNullExpressionValue(rankHolderView, "itemView");
                                ((TextView) rankHolderView.findViewById(R.id.rankingTv)).setBackgroundResource(R.mipmap.balloon_rank_top_three_3);
                                View backgroundHolderView = this.itemView;
                                Intrinsics.checkNotNullExpressionValue(backgroundHolderView, "itemView");
                                backgroundHolderView.getRootView().setBackgroundResource(R.drawable.balloon_rank_item_bg_3);
                                setBorderColor(R.color.balloon_avatar_border_3);
                            }
                        } else {
                            View rankHolderView = this.itemView;
                            Intrinsics.checkNotNullExpressionValue(rankHolderView, "itemView");
                            ((TextView) rankHolderView.findViewById(R.id.rankingTv)).setBackgroundResource(R.mipmap.balloon_rank_top_three_2);
                            View backgroundHolderView = this.itemView;
                            Intrinsics.checkNotNullExpressionValue(backgroundHolderView, "itemView");
                            backgroundHolderView.getRootView().setBackgroundResource(R.drawable.balloon_rank_item_bg_2);
                            setBorderColor(R.color.balloon_avatar_border_2);
                        }
                    } else {
                        View rankHolderView = this.itemView;
                        Intrinsics.checkNotNullExpressionValue(rankHolderView, "itemView");
                        ((TextView) rankHolderView.findViewById(R.id.rankingTv)).setBackgroundResource(R.mipmap.balloon_rank_top_three_1);
                        View backgroundHolderView = this.itemView;
                        Intrinsics.checkNotNullExpressionValue(backgroundHolderView, "itemView");
                        backgroundHolderView.getRootView().setBackgroundResource(R.drawable.balloon_rank_item_bg_1);
                        setBorderColor(R.color.balloon_avatar_border_1);
                    }
                } else {
                    View rankingHolderView = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(rankingHolderView, "itemView");
                    TextView rankingTv = (TextView) rankingHolderView.findViewById(R.id.rankingTv);
                    Intrinsics.checkNotNullExpressionValue(rankingTv, "itemView.rankingTv");
                    rankingTv.setText(String.valueOf(position + 1));
                    View rankHolderView = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(rankHolderView, "itemView");
                    ((TextView) rankHolderView.findViewById(R.id.rankingTv)).setBackgroundResource(0);
                    View backgroundHolderView = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(backgroundHolderView, "itemView");
                    backgroundHolderView.getRootView().setBackgroundResource(0);
                    setBorderColor(R.color.transparent);
                }
                String coverUrl = roomModel.getCoverUrl();
                if (!(coverUrl == null || coverUrl.length() == 0)) {
                    View coverHolderView = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(coverHolderView, "itemView");
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) coverHolderView.findViewById(R.id.roomCoverSd);
                    simpleDraweeView.setImageURI(ImageUrlUtil.appendSuffix(roomModel.getCoverUrl(), "_100_100"));
                } else {
                    ((SimpleDraweeView) this.itemView.findViewById(R.id.roomCoverSd)).setImageURI((Uri) null);
                }
                if (roomModel.getUid() == 0 || roomModel.getRoomId() == 0 || roomModel.getLiveStatus() != 1) {
                    View liveHolderView = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(liveHolderView, "itemView");
                    int liveAniSdId = R.id.liveAniSd;
                    ((SimpleDraweeView) liveHolderView.findViewById(liveAniSdId)).setImageURI("");
                    View hiddenHolderView = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(hiddenHolderView, "itemView");
                    SimpleDraweeView liveAniSd = (SimpleDraweeView) hiddenHolderView.findViewById(liveAniSdId);
                    Intrinsics.checkNotNullExpressionValue(liveAniSd, "itemView.liveAniSd");
                    liveAniSd.setVisibility(View.GONE);
                    ((SimpleDraweeView) hiddenHolderView.findViewById(R.id.roomCoverSd)).setOnClickListener(null);
                } else {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res:///2131625341")).setAutoPlayAnimations(true).build();
                    Intrinsics.checkNotNullExpressionValue(controller, "Fresco.newDraweeControll\u2026                 .build()");
                    View controllerHolderView = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(controllerHolderView, "itemView");
                    SimpleDraweeView liveAniSd = (SimpleDraweeView) controllerHolderView.findViewById(R.id.liveAniSd);
                    Intrinsics.checkNotNullExpressionValue(liveAniSd, "itemView.liveAniSd");
                    liveAniSd.setController(controller);
                    View visibleHolderView = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(visibleHolderView, "itemView");
                    SimpleDraweeView shownLiveAniSd = (SimpleDraweeView) visibleHolderView.findViewById(R.id.liveAniSd);
                    Intrinsics.checkNotNullExpressionValue(shownLiveAniSd, "itemView.liveAniSd");
                    shownLiveAniSd.setVisibility(View.VISIBLE);
                    View clickHolderView = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(clickHolderView, "itemView");
                    ((SimpleDraweeView) clickHolderView.findViewById(R.id.roomCoverSd)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public final void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            AppNavigator.jumpLiveWatchByJson(BalloonSkyRankDC.this.presenter.context, roomModel.getUid(), roomModel.getRoomId());
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                View nameHolderView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(nameHolderView, "itemView");
                TextView roomNameTv = (TextView) nameHolderView.findViewById(R.id.roomNameTv);
                Intrinsics.checkNotNullExpressionValue(roomNameTv, "itemView.roomNameTv");
                roomNameTv.setText(roomModel.getRoomName());
                View avatarHolderView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(avatarHolderView, "itemView");
                ((SimpleDraweeView) avatarHolderView.findViewById(R.id.avatarSd)).setImageURI(roomModel.getAvatarUrl());
                if (roomModel.getBadgeCount() <= 0) {
                    View badgeHolderView = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(badgeHolderView, "itemView");
                    TextView badgeTv = (TextView) badgeHolderView.findViewById(R.id.txtBadge);
                    Intrinsics.checkNotNullExpressionValue(badgeTv, "itemView.txtBadge");
                    badgeTv.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(badgeTv, View.GONE);
                } else {
                    View badgeHolderView = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(badgeHolderView, "itemView");
                    TextView badgeTv = (TextView) badgeHolderView.findViewById(R.id.txtBadge);
                    Intrinsics.checkNotNullExpressionValue(badgeTv, "itemView.txtBadge");
                    badgeTv.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(badgeTv, View.VISIBLE);
                    View badgeTextHolderView = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(badgeTextHolderView, "itemView");
                    TextView badgeCountTv = (TextView) badgeTextHolderView.findViewById(R.id.txtBadge);
                    Intrinsics.checkNotNullExpressionValue(badgeCountTv, "itemView.txtBadge");
                    badgeCountTv.setText("x" + roomModel.getBadgeCount());
                }
            }

            public ViewHolder(@NotNull View view) {
                super(view);
                Intrinsics.checkNotNullParameter(view, "itemView");
            }
        }

        @Override
        public void onBindViewHolder(@NotNull ViewHolder viewHolder, int position) {
            Intrinsics.checkNotNullParameter(viewHolder, "holder");
            if (BalloonSkyRankDC.this.roomModels != null && BalloonSkyRankDC.this.roomModels.size() > position) {
                viewHolder.bindRoom(position, BalloonSkyRankDC.this.roomModels.get(position));
            }
        }

        @NotNull
        @Override
        public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View inflate = this.inflater.inflate(R.layout.item_balloon_rank_sky, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
            return new ViewHolder(inflate);
        }

        @Override
        public int getItemCount() {
            if (BalloonSkyRankDC.this.roomModels != null) {
                return BalloonSkyRankDC.this.roomModels.size();
            }
            return 0;
        }
    }

    @Override
    public void initView() {
        View view = this.rootView;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rankRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.presenter.context));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect rect, @NotNull View itemView, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(rect, "outRect");
                Intrinsics.checkNotNullParameter(itemView, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                super.getItemOffsets(rect, itemView, parent, state);
                rect.bottom = BalloonSkyRankDC.this.getDimensionPixelSize(R.dimen.two_dp);
            }
        });
        this.skyRankAdapter = new SkyRankAdapter();
        recyclerView.setAdapter(this.skyRankAdapter);
        this.presenter.sendEmptyMessage(1);
    }

    private final void showErrorLayout(boolean isEmpty) {
        View view = this.rootView;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.noDataLayout);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "view.noDataLayout");
        linearLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(linearLayout, View.VISIBLE);
        View errorView = this.rootView;
        Intrinsics.checkNotNullExpressionValue(errorView, "view");
        ImageView imageView = (ImageView) errorView.findViewById(R.id.errorIv);
        int imageRes;
        if (isEmpty) {
            imageRes = R.mipmap.error_empty;
        } else if (isEmpty) {
            throw new NoWhenBranchMatchedException();
        } else {
            imageRes = R.mipmap.error_net;
        }
        imageView.setImageResource(imageRes);
        View hintView = this.rootView;
        Intrinsics.checkNotNullExpressionValue(hintView, "view");
        TextView textView = (TextView) hintView.findViewById(R.id.errorHintTv);
        Intrinsics.checkNotNullExpressionValue(textView, "view.errorHintTv");
        String hint;
        if (isEmpty) {
            hint = this.presenter.getString(R.string.empty);
        } else if (isEmpty) {
            throw new NoWhenBranchMatchedException();
        } else {
            hint = this.presenter.getString(R.string.net_error_refresh);
        }
        textView.setText(hint);
    }

    @NotNull
    public final LayoutInflater getInflater() {
        return this.inflater;
    }

    @Nullable
    public final ViewGroup getContainer() {
        return this.container;
    }

    public final void updateRoomModels(@Nullable List<RoomModel> list) {
        if (list != null) {
            if (list.size() > 0) {
                this.roomModels = list;
                LinearLayout noDataLayout = (LinearLayout) this.rootView.findViewById(R.id.noDataLayout);
                noDataLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(noDataLayout, View.GONE);
                SkyRankAdapter adapter = this.skyRankAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                showErrorLayout(true);
            }
        } else {
            showErrorLayout(false);
        }
    }

    public BalloonSkyRankDC(@NotNull FragmentManager manager, @NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super(manager, inflater, container);
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.inflater = inflater;
        this.container = container;
        inflateLayout(R.layout.balloon_popping_rank_sky, inflater, container);
    }
}
