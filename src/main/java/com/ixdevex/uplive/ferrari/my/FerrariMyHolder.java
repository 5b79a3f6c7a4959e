/*
 * Binds one owned car row in the garage list and turns its buttons into messages for the page's
 * presenter. setDatas fills the picture, name and expiry day, and sets the look of the enable
 * button from the item's mountInfo and garageInfo. The click listeners read the holder's data when
 * clicked, so they act on the row bound last. The renew button sends MSG_BUY with the car, and the
 * enable button sends MSG_GARAGE_STATUS asking for the opposite status.
 */
package com.ixdevex.uplive.ferrari.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.ferrari.FerrariBaseAdapter;
import com.ixdevex.uplive.ferrari.FerrariBaseAdapter.FerrariItem;
import com.ixdevex.uplive.proto.MallMountGarageList;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.FragmentPresenter2;
import unnamed.MountImageUtils;

/**
 * A car the user bought: its picture, name and the day it runs out, the renew button (buys it
 * again) and the button that rides it (status 1) or stops riding it (status 0).
 */
public class FerrariMyHolder extends RecyclerHolder<FerrariItem> {

    protected SimpleDraweeView mountImage;
    protected TextView mountName;
    protected TextView descText;
    protected TextView expireText;
    protected TextView enableButton;
    protected View renewLayout;

    public FerrariMyHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        mountImage = itemView.findViewById(R.id.ferrariImg);
        mountName = itemView.findViewById(R.id.ferrariName);
        descText = itemView.findViewById(R.id.ferrariDesc);
        expireText = itemView.findViewById(R.id.ferrariExpire);
        enableButton = itemView.findViewById(R.id.txtEnable);
        renewLayout = itemView.findViewById(R.id.layoutRenew);
        // data is read at click time, not when the listener is set, so a recycled holder acts on
        // its newly bound item.
        enableButton.setOnClickListener(v -> onEnableClick(data));
        renewLayout.setOnClickListener(v -> manager.sendMessage(manager.obtainMessage(FerrariBaseAdapter.MSG_BUY, data.mountInfo)));
    }

    @Override
    public void setDatas(@NonNull FerrariItem ferrariItem) {
        super.setDatas(ferrariItem);
        mountImage.setImageURI(MountImageUtils.getImageUrl(ferrariItem.mountInfo));
        mountName.setText(ferrariItem.mountInfo.getName());
        // Date takes expireTime as epoch milliseconds. The day is formatted in the device time
        // zone, with Locale.US so the digits stay ASCII whatever the device language.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(ferrariItem.garageInfo.getExpireTime()));
        expireText.setText(manager.getString(R.string.ferrari_expire_at, day));
        // Status 1 means the car is in use, so the button turns red and offers to stop. Any other
        // value shows the normal button, which offers to enable.
        if (ferrariItem.garageInfo.getStatus() == 1) {
            enableButton.setBackgroundResource(R.drawable.set_button_rounded_red);
            enableButton.setText(R.string.disable);
        } else {
            enableButton.setBackgroundResource(R.drawable.set_button_rounded);
            enableButton.setText(R.string.enable);
        }
    }

    /** Asks for the other status of the car: riding it or not. */
    public void onEnableClick(FerrariItem ferrariItem) {
        MallMountGarageList.GarageInfo garageInfo = ferrariItem.garageInfo;
        // arg1 is 1 minus the current status: a status of 1 asks for 0 (stop riding), and 0 asks
        // for 1 (ride). arg2 is 0, and obj carries the garage entry for the presenter.
        manager.sendMessage(manager.obtainMessage(FerrariBaseAdapter.MSG_GARAGE_STATUS, 1 - garageInfo.getStatus(), 0, garageInfo));
    }
}
