/*
 * Binds a live-list row for the social feed on top of LiveListHolder. initView attaches a
 * HolderViewBinder to the row. setDatas parses the model's chat and live-room JSON before handing
 * the model to the base class. bindCountry shows or hides the country label depending on
 * CountryFilter.
 */
package com.ixdevex.uplive.main.social;

import android.view.View;

import com.ixdevex.uplive.main.hot.LiveListHolder;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.AuthBadgeHelper;
import unnamed.CountryFilter;
import unnamed.FragmentPresenter2;
import unnamed.HolderViewBinder;
import unnamed.Logger;
import unnamed.ScreenUtils;

public class LiveListSocialHolder extends LiveListHolder {

    public LiveListSocialHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView, "" ,null);
    }
    /**
     * Looks up a mipmap resource by name in the app's own package; any exception is logged and
     * turned into 0, the same value getIdentifier returns when nothing matches.
     */
    private final int getMipmapId(String name){
        // reference identifier and return 0 if the resource is not found
        try {
            return manager.getContext().getResources().getIdentifier(name, "mipmap",
                    manager.getContext().getPackageName());
        } catch (Exception e) {
            Logger.logException(e);
            return 0;
        }

    }
    @Override
    public void bindHeader(){
        setAuthBadgeHelper(new AuthBadgeHelper(itemView));
    }

    @Override
    public void bindCountry(LiveListModel liveListModel, int position) {
        // The model is stored as the country view's tag whether or not the label ends up shown.
        if(getCountryView() != null) {
            getCountryView().setTag(liveListModel);
        }
        if(CountryFilter.isEnabled()) {
            if(getCountryView() != null) {
                getCountryView().setVisibility(View.GONE);
                // Each visibility change is also reported to the GrowingIO agent, here and below.
                VdsAgent.onSetViewVisibility(getCountryView(), View.GONE);
            }
        }else {
            if(getCountryView() != null) {
                getCountryView().setText(ScreenUtils.getCountryName(manager.getContext(), "", liveListModel.getCountryCode()));
            }
            if(getCountryView() != null) {
                getCountryView().setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(getCountryView(), View.VISIBLE);
            }
        }
    }

    @Override
    public void setDatas(LiveListModel data) {
        // Parsing runs before the base call, so the parsed values already exist when
        // super.setDatas works with the model.
        data.parseChatAndLiveRoomJsonInfo();
        super.setDatas(data);
    }
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        setHolderViewBinder(new HolderViewBinder());
        if(getHolderViewBinder() != null) {
            getHolderViewBinder().bind(itemView);
        }
    }
}
