/*
 * Shows one live room as a square tile sized to a third of the screen width, with a cover, a name
 * and an official badge, and opens the room on tap. setDatas tags the item view with its model,
 * and onClick reads that tag. It then checks network, own room, VIP grade, country and paid-room
 * rules in that order. Finally openRoom either starts LiveWatchActivity directly or hands the
 * model to the presenter, depending on isLanguageHost.
 */
package com.ixdevex.uplive.main.discover;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.CoverImageLoader;
import unnamed.AppNavigator;
import unnamed.UserPrefs;
import unnamed.Analytics;
import unnamed.ScreenUtils;
import unnamed.ImageUrlUtil;
import unnamed.LiveListCallback;
import unnamed.LiveListPresenter;
import unnamed.Logger;
import unnamed.FragmentPresenter2;
import unnamed.GradeView;
import unnamed.AuthBadgeHelper;

@NBSInstrumented
public class LiveListDiscoverHolder extends RecyclerHolder<LiveListModel> implements View.OnClickListener {
    public SimpleDraweeView liveImage;
    public TextView nameText;
    private AuthBadgeHelper authBadge;
    private String clickEvent;
    public GradeView userInfoView;
    public int itemWidth;
    public int itemHeight;
    /**
     * Sibling rooms of this row, shared by reference from the adapter. openRoom copies them into
     * UserPrefs.liveList.
     */
    public List<LiveListModel> items;

    /**
     * Set only by the four-argument constructor. updateBottomPadding measures positions against
     * it.
     */
    public List<LiveListModel> itemList;
    private LiveListCallback listener;
    private LanguageLabelModel labelModel;
    /**
     * Picks the open path and the analytics event in openRoom. LanguageLiveListAdapter sets it to
     * true.
     */
    private boolean isLanguageHost;

    public LiveListDiscoverHolder(FragmentPresenter2 m, View itemView, String clickEvent, List<LiveListModel> itemList) {
        super(m, itemView);
        this.clickEvent = clickEvent;
        this.itemList = itemList;
        bindViews(itemView);
    }

    public LiveListDiscoverHolder(FragmentPresenter2 m, View itemView, String clickEvent, boolean isLanguageHost) {
        super(m, itemView);
        this.clickEvent = clickEvent;
        this.isLanguageHost = isLanguageHost;
        bindViews(itemView);
    }

    public int dimenToPixels(int dimenId) {
        return manager.getContext().getResources().getDimensionPixelSize(dimenId);
    }

    public int getItemWidth() {
        return itemWidth;
    }

    /**
     * Integer arithmetic, e.g. a 1080px screen with twenty_dp at 60px gives (1080 - 60) / 3 =
     * 340px.
     */
    public int computeItemWidth() {
        return (ScreenUtils.getScreenWidth(manager.getContext()) - dimenToPixels(R.dimen.twenty_dp)) / 3;
    }

    public void bindViews(View view) {
        liveImage = (SimpleDraweeView) view.findViewById(R.id.ivLiveImage);
        nameText = (TextView) view.findViewById(R.id.txtLiveName);
        itemView.setOnClickListener(this);

        userInfoView = new GradeView(view);
        itemWidth = computeItemWidth();
        // Height equals width, so the cover and the user-info overlay are square. A non-positive
        // width leaves the layout sizes untouched.
        if (itemWidth > 0) {
            itemHeight = getItemWidth();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            liveImage.setLayoutParams(layoutParams);
            view.findViewById(R.id.layoutUserInfo).setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));
        }

        authBadge = new AuthBadgeHelper(view);
    }

    /**
     * Only the last row gets 40dp of bottom padding. Other rows are reset to 0 because a recycled
     * holder may still carry it.
     */
    public void updateBottomPadding(LiveListModel data, int position) {
        if (position == itemList.size() - 1) {
            itemView.setPadding(0, 0, 0, manager.getDimensionPixel(R.dimen.forty_dp));
        } else {
            itemView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (!ScreenUtils.isNetworkAvailable(manager.getContext())) {
            manager.showToast(R.string.net_error);
            return;
        }
        final LiveListModel model = (LiveListModel) v.getTag();
        v.getId();
        // Views without a model tag are ignored, and so are taps on the user's own room.
        if (model == null || model.getUid() == UserPrefs.getUserId()) {
            return;
        }

        String vipLimit = model.getVipLimit();
        int vipGrade = UserPrefs.getUserVipGrade();
        // vipLimit must parse as an integer, and a grade of -1 skips the check. Example: limit "3"
        // with grade 2 shows the VIP dialog, while grade 3 passes. Both limit dialogs apply only
        // when the presenter is a LiveListPresenter.
        if (!TextUtils.isEmpty(vipLimit) && manager instanceof LiveListPresenter && vipGrade != -1 && vipGrade < Integer.parseInt(vipLimit)) {
            ((LiveListPresenter) manager).showVipLimitDialog(vipLimit);
        } else if (!TextUtils.isEmpty(model.getCountryLimit()) && manager instanceof LiveListPresenter && !model.getCountryLimit().contains(UserPrefs.getCountryCode())) {
            ((LiveListPresenter) manager).showCountryLimitDialog();
        } else {
            // A paid room opens only from the dialog's confirm callback, which first marks the
            // model as agreed. Without a LiveListPresenter there is no dialog and the room opens
            // at once.
            if (model.isRechargeLive()) {
                if (manager instanceof LiveListPresenter) {
                    ((LiveListPresenter) manager).showRechargeDialog(model, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            model.setHasAgreePay(true);
                            Analytics.onEvent(manager.getContext(), "private_live_pay_ok");
                            dialog.dismiss();
                            openRoom(model);
                        }
                    });
                } else {
                    openRoom(model);
                }
            } else {
                openRoom(model);
            }
        }
    }

    private void openRoom(LiveListModel model) {
        // Forces video mode before the model is packed into the bundle.
        model.setAudioMode(false);
        Bundle bundle = new Bundle();
        bundle.putParcelable("roominfo", model);
        // Language-host tiles log their own event and never add livetype. Other tiles log
        // clickEvent and pass it on.
        if (isLanguageHost) {
            Analytics.onEvent(manager.getContext(), "e_explore_new_language_host");
        } else {
            if (!TextUtils.isEmpty(clickEvent)) {
                Analytics.onEvent(manager.getContext(), clickEvent);
                bundle.putString("livetype", clickEvent);
            }
        }
        // An empty or missing sibling list leaves UserPrefs.liveList as it was.
        if (items != null && items.size() > 0) {
            if (UserPrefs.liveList == null) {
                UserPrefs.liveList = new ArrayList<>();
            }
            UserPrefs.liveList.clear();
            UserPrefs.liveList.addAll(items);
        }
        // The listener hears of the entry before navigation starts.
        if (listener != null) {
            listener.onEnterRoom(false);
        }
        // Only the language-host path uses the bundle. Otherwise message 10107 carries the model
        // to the presenter.
        if (isLanguageHost) {
            AppNavigator.startActivityWithBundle(manager.getContext(), LiveWatchActivity.class, bundle);
        } else {
            manager.sendMessage(manager.obtainMessage(10107, model));
        }
    }

    /**
     * Repeats the sizing from bindViews so tiles follow the new screen width after a configuration
     * change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        itemWidth = computeItemWidth();
        if (itemWidth > 0) {
            itemHeight = getItemWidth();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            liveImage.setLayoutParams(layoutParams);
            itemView.findViewById(R.id.layoutUserInfo).setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));
        }
    }

    @Override
    public void setDatas(@NonNull LiveListModel data, int position) {
        try {
            data.setPosition(position);
            itemView.setTag(data);

            // The avatar stored as the image tag stops the cover from reloading when the same room
            // is rebound. The name and badge are refreshed on every bind.
            if (liveImage.getTag() == null || !data.getAvatar().equals(liveImage.getTag())) {
                liveImage.setTag(loadCover(data));
            }
            // Falls back to the user name when the room has no title.
            nameText.setText(TextUtils.isEmpty(data.getRoomTitle()) ? data.getUsername() : data.getRoomTitle());
            authBadge.setAuth(data.getOfficialAuth(), R.dimen.twelve_dp, R.dimen.twelve_dp);

            if (data.getOfficialAuth() > 0) {
                authBadge.setVisibility(View.VISIBLE);
            } else {
                authBadge.setVisibility(View.GONE);
            }

            updateBottomPadding(data, position);
        } catch (Exception ex) {
            // A failure is logged, and the views not yet reached keep their previous content.
            Logger.error(ex);
        }
    }

    /**
     * Prefers the live cover URL. Otherwise it loads the avatar with a "_300_300" size suffix,
     * decoded down to 200x200 and reusing the old controller. It returns the avatar, not the cover
     * URL, so the reload check in setDatas is keyed on the avatar.
     */
    public String loadCover(LiveListModel data) {
        if (!TextUtils.isEmpty(data.getLiveCoverUrl())) {
            CoverImageLoader.load(liveImage, data.getLiveCoverUrl());
        } else {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageUrlUtil.withSizeSuffix(data.getAvatar(), "_300_300")))
                    .setResizeOptions(new ResizeOptions(200, 200))
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(liveImage.getController())
                    .build();
            liveImage.setController(controller);
        }
        return data.getAvatar();
    }

    public void setLabelModel(LanguageLabelModel labelModel) {
        this.labelModel = labelModel;
    }

    public void setLanguageHost(boolean isLanguageHost) {
        this.isLanguageHost = isLanguageHost;
    }

    /**
     * Stores the reference, so the adapter's later in-place replacements are seen here.
     */
    public void setItems(List<LiveListModel> items) {
        this.items = items;
    }

    public void setListener(LiveListCallback l) {
        listener = l;
    }
}
