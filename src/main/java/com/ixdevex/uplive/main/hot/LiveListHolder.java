/*
 * Binds one LiveListModel into a grid cell of a live list and routes taps on it. The constructor
 * runs initView, which looks up the views, makes the whole row clickable, attaches the badge
 * helper and sizes the cell as a square half the screen wide. setDatas fills each view that
 * exists, with fallbacks for missing values, and stores the model as the row's tag. onClick reads
 * that tag back, tells the optional callback and posts the model to the presenter. bindCountry,
 * itemWidth and contentHeight are public, so subclasses can replace them.
 */
package com.ixdevex.uplive.main.hot;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.AuthBadgeHelper;
import unnamed.FragmentPresenter2;
import unnamed.HolderViewBinder;
import unnamed.ListUtils;
import unnamed.LiveListCallback;
import unnamed.ScreenUtils;

/**
 * One room of a live list: cover, anchor name, viewers, country and label. A tap hands the room to
 * the presenter (message 10107), which opens the live room.
 */
public class LiveListHolder extends RecyclerHolder<LiveListModel> implements View.OnClickListener {

    /** The click event name the list was made with. */
    public String liveType;
    /** The rooms of the list this row belongs to. */
    public List<LiveListModel> datas;
    private SimpleDraweeView ivLiveImage;
    private TextView txtLiveUserName;
    private TextView txtLiveCount;
    private TextView txtGame;
    private TextView countryView;
    private View locationView;
    /**
     * Resized in initView to contentWidth by contentHeight; if the layout has no such view, the
     * cell keeps its inflated size.
     */
    private View layoutLiveItem;
    private AuthBadgeHelper authBadgeHelper;
    private HolderViewBinder holderViewBinder;
    private LiveListCallback listener;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private int realHeight;
    /**
     * Set from itemWidth during initView. Changing it later through the setter does not resize the
     * cell, because the layout params are applied only once.
     */
    private int contentWidth;

    public LiveListHolder(FragmentPresenter2 manager, View itemView, String liveType, List<LiveListModel> datas) {
        super(manager, itemView);
        this.liveType = liveType;
        this.datas = datas;
        initView(itemView);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ivLiveImage = view.findViewById(R.id.ivLiveImage);
        txtLiveUserName = view.findViewById(R.id.txtLiveUserName);
        txtLiveCount = view.findViewById(R.id.txtLiveCount);
        txtGame = view.findViewById(R.id.txtLabel);
        countryView = view.findViewById(R.id.txtCountry);
        layoutLiveItem = view.findViewById(R.id.layoutLiveItem);
        itemView.setOnClickListener(this);
        bindHeader();
        // contentWidth must be set before contentHeight is called, because contentHeight returns
        // it; a width of 0 or less skips the resize entirely.
        contentWidth = itemWidth();
        if (layoutLiveItem != null && contentWidth > 0) {
            ViewGroup.LayoutParams params = layoutLiveItem.getLayoutParams();
            params.width = contentWidth;
            params.height = contentHeight();
            layoutLiveItem.setLayoutParams(params);
        }
    }

    /** The anchor's badges over the cover. */
    public void bindHeader() {
        authBadgeHelper = new AuthBadgeHelper(itemView);
    }

    /** Two rooms a row with a divider on each side and between them. */
    public int itemWidth() {
        int divider = manager.getContext().getResources().getDimensionPixelSize(R.dimen.live_list_divider);
        // Three dividers per row: left edge, middle and right edge. Example: a 1080 px screen with
        // a 12 px divider gives (1080 - 36) / 2 = 522 px per cell, and integer division drops an
        // odd pixel.
        return (ScreenUtils.getScreenWidth(manager.getContext()) - divider * 3) / 2;
    }

    public int contentHeight() {
        // Equal to the width, so cells are square unless a subclass overrides this.
        return contentWidth;
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void setRealHeight(int realHeight) {
        this.realHeight = realHeight;
    }

    public int getRealHeight() {
        return realHeight;
    }

    /** Whether the row hides the room's kind (voice, multi-live); the plain row shows the game label instead. */
    public boolean isLiveTypeHidden() {
        return true;
    }

    @Override
    public void setDatas(@NonNull LiveListModel data, int position) {
        // position is stored before binding because setDatas(data) passes this field on to
        // bindCountry.
        this.position = position;
        data.setPosition(position);
        setDatas(data);
    }

    @Override
    public void setDatas(@NonNull LiveListModel data) {
        super.setDatas(data);
        itemView.setTag(data);
        if (ivLiveImage != null) {
            String cover = TextUtils.isEmpty(data.getLiveCoverUrl()) ? data.getAvatar() : data.getLiveCoverUrl();
            // The shown cover is kept in the image tag, so rebinding a recycled row to the same
            // cover skips a reload. A null cover on a fresh view matches the null tag and loads
            // nothing.
            if (!TextUtils.equals(cover, (CharSequence) ivLiveImage.getTag())) {
                ivLiveImage.setImageURI(cover);
                ivLiveImage.setTag(cover);
            }
        }
        if (txtLiveUserName != null) {
            // The room title wins; the username shows only when the title is null or empty.
            txtLiveUserName.setText(TextUtils.isEmpty(data.getRoomTitle()) ? data.getUsername() : data.getRoomTitle());
        }
        if (txtLiveCount != null) {
            txtLiveCount.setText(ListUtils.formatNumber(data.getOnlineTotal()));
        }
        if (txtGame != null) {
            // An empty game name hides the label instead of showing a blank one.
            txtGame.setVisibility(TextUtils.isEmpty(data.getGameName()) ? View.GONE : View.VISIBLE);
            txtGame.setText(data.getGameName());
        }
        if (authBadgeHelper != null) {
            authBadgeHelper.showAuth(data.getOfficialAuth(), R.dimen.twelve_dp, R.dimen.twelve_dp);
        }
        // holderViewBinder is only set through its setter, so grade binding is skipped unless a
        // caller supplies one.
        if (holderViewBinder != null) {
            holderViewBinder.setGrade(data.getGrade());
        }
        bindCountry(data, position);
    }

    /** The anchor's country under the cover. */
    public void bindCountry(LiveListModel data, int position) {
        if (countryView != null) {
            countryView.setText(ScreenUtils.getCountryName(manager.getContext(), "", data.getCountryCode()));
        }
    }

    @Override
    public void onClick(View v) {
        LiveListModel model = (LiveListModel) itemView.getTag();
        // The tag stays null until the first setDatas, so a tap on an unbound row does nothing.
        if (model == null) {
            return;
        }
        if (listener != null) {
            // The callback hears about the entry before the presenter gets the message.
            listener.onEnterRoom(false);
        }
        manager.sendMessage(manager.obtainMessage(10107, model));
    }

    public SimpleDraweeView ivLiveImage() {
        return ivLiveImage;
    }

    public void setIvLiveImage(SimpleDraweeView ivLiveImage) {
        this.ivLiveImage = ivLiveImage;
    }

    public TextView txtLiveUserName() {
        return txtLiveUserName;
    }

    public void setTxtLiveUserName(TextView txtLiveUserName) {
        this.txtLiveUserName = txtLiveUserName;
    }

    public TextView txtLiveCount() {
        return txtLiveCount;
    }

    public void setTxtLiveCount(TextView txtLiveCount) {
        this.txtLiveCount = txtLiveCount;
    }

    public TextView txtGame() {
        return txtGame;
    }

    public void setTxtGame(TextView txtGame) {
        this.txtGame = txtGame;
    }

    public View layoutLiveItem() {
        return layoutLiveItem;
    }

    public void setLayoutLiveItem(View layoutLiveItem) {
        this.layoutLiveItem = layoutLiveItem;
    }

    public AuthBadgeHelper authBadgeHelper() {
        return authBadgeHelper;
    }

    public void setAuthBadgeHelper(AuthBadgeHelper authBadgeHelper) {
        this.authBadgeHelper = authBadgeHelper;
    }

    public TextView getCountryView() {
        return countryView;
    }

    public View getLocationView() {
        return locationView;
    }

    public void setLocationView(View locationView) {
        this.locationView = locationView;
    }

    public HolderViewBinder getHolderViewBinder() {
        return holderViewBinder;
    }

    public void setHolderViewBinder(HolderViewBinder holderViewBinder) {
        this.holderViewBinder = holderViewBinder;
    }

    public void setListener(LiveListCallback listener) {
        this.listener = listener;
    }
}
