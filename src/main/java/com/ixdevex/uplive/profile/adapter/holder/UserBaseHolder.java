/*
 * Binds one followable user row to a UserCardView and turns card clicks into follow or unfollow
 * messages for the owning presenter. setDatas hides the card for the signed-in user's own entry,
 * shows the follow state for anyone else, and attaches a click listener that calls onFollowClick.
 * onFollowClick first checks guest login, then posts message 10019 or 10022 to the manager,
 * carrying the row position and the user's uid. The card field stays null until initView or
 * setCommonView sets it, so every use in setDatas checks for null first.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.os.Message;
import android.view.View;

import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.BaseFragment2;
import unnamed.FragmentPresenter2;
import unnamed.LoginDialogManager;
import unnamed.UserCardView;
import unnamed.UserPrefs;

public class UserBaseHolder extends RecyclerHolder<FollowUserModel> {
   private UserCardView commonView;

   public UserBaseHolder(View itemView) {
      super(itemView);
   }

   public final UserCardView getCommonView() {
      return this.commonView;
   }

   @Override
   public void initView(View view) {
      super.initView(view);
      this.commonView = new UserCardView(view);
   }

   /**
    * Returns the same field as getCommonView.
    */
   public final UserCardView getCardView() {
      return this.commonView;
   }

   public void onFollowClick(FollowUserModel model, int position) {
      // The follow logic runs only when startGuestLogin returns false; when it returns true, the
      // click does nothing further here.
      if (!LoginDialogManager.startGuestLogin(this.manager.getActivity())) {
         // Types 1 and 3 mean the user is already followed
         if (model.getFollowType() != 1 && model.getFollowType() != 3) {
            Analytics.onEvent(new AnalyticsEvent(this.manager.getActivity(), "e_fb_subscribe"));
            // arg1 carries the adapter position and obj carries the uid, so the handler can find
            // both the user and the row to refresh; arg2 is always 0.
            Message msg = this.manager.obtainMessage(10019, position, 0, model.getUid());
            this.manager.sendMessage(msg);
         } else {
            Message msg = this.manager.obtainMessage(10022, position, 0, model.getUid());
            this.manager.sendMessage(msg);
         }
      }

   }

   public final void setCommonView(UserCardView commonView) {
      this.commonView = commonView;
   }

   @Override
   public void setDatas(final FollowUserModel model, final int position) {
      super.setDatas(model, position);
      // The user's own entry hides the card. Visibility is set in both branches
      // so a card hidden for one row does not stay hidden when bound to another.
      if (model.getUid() == UserPrefs.getUserId()) {
         UserCardView holder = this.commonView;
         if (holder != null) {
            holder.setVisibility(View.GONE);
         }
      } else {
         UserCardView holder = this.commonView;
         if (holder != null) {
            holder.setVisibility(View.VISIBLE);
         }

         UserCardView followHolder = this.commonView;
         if (followHolder != null) {
            boolean followed;
            // For example, follow type 3 yields followed = true, and type 2 yields false.
            if (model.getFollowType() != 1 && model.getFollowType() != 3) {
               followed = false;
            } else {
               followed = true;
            }

            followHolder.setFollowStatus(followed, model.getCountryCode());
         }
      }

      // The listener is set even on a hidden own-entry card. It is replaced on every bind, so the
      // closure always holds the current model and position, not those of a recycled row.
      UserCardView clickHolder = this.commonView;
      if (clickHolder != null) {
         clickHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View view) {
               VdsAgent.onClick(this, view);
               NBSActionInstrumentation.onClickEventEnter(view, this);
               UserBaseHolder.this.onFollowClick(model, position);
               NBSActionInstrumentation.onClickEventExit();
            }
         });
      }

   }

   public UserBaseHolder(FragmentPresenter2 manager, View itemView) {
      super(manager, itemView);
   }

   public UserBaseHolder(BaseFragment2 dc, View itemView) {
      super(dc, itemView);
   }
}
