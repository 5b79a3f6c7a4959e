/*
 * Binds one friend-request row. The UserInfoListHolder base fills the shared user fields, and this
 * holder adds the optional request message, a UserCardView showing follow type and country, and
 * its listeners. A tap opens the sender's profile. The card's action button sends message 10019
 * with the row's UserInfo to the presenter, and a long press is handled by ItemLongClickListener.
 * The constructor calls initView after super, so both views are looked up before setDatas binds
 * data.
 */
package com.ixdevex.uplive.chat.friendrequest;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.chat.contracts.friendslists.UserInfoListHolder;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import unnamed.AppNavigator;
import unnamed.FragmentPresenter2;
import unnamed.ScreenUtils;
import unnamed.UserCardView;

/**
 *  Item holder in friend request list
 */
public class FriendRequestHolder extends UserInfoListHolder {

    private TextView descriptionView;

    private UserCardView userCardView;
    public FriendRequestHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    @Override
    public void initView(View itemView) {
        super.initView(itemView);
        // UserCardView is built from the whole item view, so the row layout must contain the views
        // it expects.
        userCardView = new UserCardView(itemView);
        descriptionView=itemView.findViewById(R.id.txtDes);

    }

    @Override
    public void setItemClickListener(UserInfo info){
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                AppNavigator.openProfileByUid(manager.getContext(),info.getUid());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setDatas(@NonNull UserInfo data) {
        super.setDatas(data);
        // The message view is hidden first because holders are recycled. Without this, a row with
        // no request message would keep the text of a previous row.
        descriptionView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(descriptionView, View.GONE);
        // TextUtils.isEmpty treats both null and "" as empty, and in either case the view stays
        // GONE.
        if(!TextUtils.isEmpty(data.getFriendRequestMessage())){
            descriptionView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(descriptionView, View.VISIBLE);
            descriptionView.setText(data.getFriendRequestMessage());
        }
        // The raw follow type is converted through ScreenUtils before the card binds it, together
        // with the country.
        userCardView.bind(ScreenUtils.convertFollowType(data.getFollowType()),data.getCountry());
        // The listener is replaced on each bind and captures the current data, so a tap acts on
        // the user the row now shows.
        userCardView.setOnActionClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                manager.sendMessage(manager.obtainMessage(10019,data));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A new ItemLongClickListener is created per bind because it holds its UserInfo as a final
        // field.
        itemView.setOnLongClickListener(new ItemLongClickListener(this, data));
    }


}
