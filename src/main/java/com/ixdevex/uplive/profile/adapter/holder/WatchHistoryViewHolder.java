/*
 * Holds the views of one watch-history row and fills them from an IntoHistoryInfo record. The
 * constructor looks up the row's views and wraps parts of the row in GradeView and
 * AuthBadgeHelper. bindHistory sets the avatar, badge, name, signature, gender, grade and elapsed
 * time, and shows an animated live icon only for online entries. It also replaces the row's click
 * listener: an online entry opens the live room, and an offline entry opens ProfileActivity. Both
 * targets use the room uid. The FragmentPresenter2 passed in supplies strings, the context and the
 * activity, so it must outlive the holder's bindings.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.proto.RoomNormalIntoHistory;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import unnamed.AppNavigator;
import unnamed.AuthBadgeHelper;
import unnamed.FragmentPresenter2;
import unnamed.GradeView;
import unnamed.ImageUrlUtil;
import unnamed.ScreenUtils;
import unnamed.TimeFormatter;

public class WatchHistoryViewHolder extends RecyclerView.ViewHolder {
    private SimpleDraweeView avatarView;
    private GradeView gradeHolder;
    private ImageView genderView;
    public TextView nameView;
    private SimpleDraweeView liveIconView;
    private TextView descView;
    private TextView dateView;

    private FragmentPresenter2 manager;
    private AuthBadgeHelper authHolder;
    private VipGradeTagView vipGradeTag;

    public WatchHistoryViewHolder(View view, FragmentPresenter2 manager) {

        super(view);
        this.manager = manager;
        avatarView = view.findViewById(R.id.ivPhoto);
        nameView = view.findViewById(R.id.txtName);
        descView = view.findViewById(R.id.txtDes);
        dateView = view.findViewById(R.id.txtDate);
        genderView = view.findViewById(R.id.ivGender);
        liveIconView = view.findViewById(R.id.ivLiveIcon);
        gradeHolder = new GradeView(view);
        authHolder = new AuthBadgeHelper(view);
        vipGradeTag = view.findViewById(R.id.vgtv_profile_vip);
    }

    public void bindHistory(final RoomNormalIntoHistory.IntoHistoryInfo history) {
        // getSizedUrl is given the "_80_80" suffix to request a sized avatar. The tag set just
        // after stores the raw, unsized URL instead.
        avatarView.setImageURI(Uri.parse(ImageUrlUtil.getSizedUrl(history.getAvatar(), "_80_80")));
        authHolder.showAuthBadge(history.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
        avatarView.setTag(history.getAvatar());

        nameView.setText(history.getUsername());

        // TextUtils.isEmpty treats null and "" alike, so either one shows the default signature
        // string.
        descView.setText(TextUtils.isEmpty(history.getSignature()) ? manager.getString(R.string.sign_default_other) : history.getSignature());

        genderView.setImageResource(ScreenUtils.getGenderIcon(history.getGender()));
        gradeHolder.setGrade(history.getGrade());

        if (history.getOnlineFlag()) {
            // The controller is rebuilt only when the icon is not already visible. A recycled row
            // that is still online keeps its running animation rather than restarting it.
            if (liveIconView.getVisibility() != View.VISIBLE) {
                // Loads a bundled resource by URI and starts its animation as soon as it loads.
                liveIconView.setController(Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse("res:///2131625341"))
                        .setAutoPlayAnimations(true).build());
                liveIconView.setVisibility(View.VISIBLE);
            }
        } else {
            // The image is cleared before the icon is hidden. Because the icon is then GONE, the
            // next online bind fails the visibility check and builds a fresh controller.
            liveIconView.setImageURI("");
            liveIconView.setVisibility(View.GONE);
        }
        // The elapsed-time value is formatted into text with the presenter's context.
        dateView.setText((TimeFormatter.formatTimeDifference(manager.context, history.getTimeDifference())));
        // A listener is assigned in both branches, so a recycled row never keeps the previous
        // entry's click target.
        if(history.getOnlineFlag()) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A LiveListModel is built from the history fields. Its uid is the room uid,
                    // not the viewer's, which is what openLiveWatch receives.
                    LiveListModel model = new LiveListModel();
                    model.setUid(history.getRoomUid());
                    model.setUsername(history.getUsername());
                    model.setAvatar(history.getAvatar());
                    model.setGender(history.getGender());
                    model.setSignature(history.getSignature());
                    model.setGrade(history.getGrade());
                    model.setRoomId(history.getRoomId());
                    AppNavigator.openLiveWatch(manager.getActivity(), model);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }else{
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // An offline entry opens the profile screen instead, passing the room uid
                    // under the "uid" extra.
                    Intent intent = new Intent(manager.context, ProfileActivity.class);
                    intent.putExtra("uid", history.getRoomUid());
                    manager.context.startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
