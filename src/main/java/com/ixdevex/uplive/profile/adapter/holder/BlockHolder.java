/*
 * Row for a list of blocked users, built on FocusHolder, that wraps the user content in a
 * SlidingButtonView with a delete flag on one side and a delete text on the other. Tapping the
 * content or the row opens the user's profile unless the shared slide listener reports an open
 * menu. Tapping the flag opens the menu, and the delete callback sends message 10034 with the row
 * position and uid. setConfig must run before setDatas, which reads config.type.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.widget.SlidingButtonView;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.AppNavigator;
import unnamed.AppState;
import unnamed.BlockConfig;
import unnamed.FragmentPresenter2;
import unnamed.ScreenUtils;

@NBSInstrumented
public class BlockHolder extends FocusHolder implements View.OnClickListener {

    private SlidingButtonView slidingButton;
    private TextView deleteText;
    private ImageView deleteFlag;
    private BlockConfig config;
    private View contentLayout;
    /**
     * Supplied by the adapter and asked whether a menu is open. A null listener counts as closed.
     */
    private SlidingButtonView.SlideListener slideListener;

    public BlockHolder(FragmentPresenter2 manager, View itemView, SlidingButtonView.SlideListener slideListener) {
        super(manager, itemView);
        this.slideListener = slideListener;
        initView(itemView);
    }

    @Override
    public void initView(View itemView) {
        // Builds the FocusHolder base views first; nameText, used below, comes from there.
        super.initBaseView(itemView);
        slidingButton = itemView.findViewById(R.id.layoutBlock);
        deleteText = itemView.findViewById(R.id.txtDelete);
        deleteFlag = itemView.findViewById(R.id.ivDeleteFlag);

        slidingButton.setLeft(deleteFlag);
        slidingButton.setRight(deleteText);
        slidingButton.setSlideListener(slideListener);
        // Right-to-left sliding is used only for the ar-EG and ur-IN locales. A null or empty
        // locale gives left-to-right.
        slidingButton.isRTL(!TextUtils.isEmpty(AppState.locale) && (AppState.locale.equals("ar-EG") || AppState.locale.equals("ur-IN")));

        contentLayout = itemView.findViewById(R.id.contentLayout);
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(manager.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));

        contentLayout.setOnClickListener(this);
        deleteFlag.setOnClickListener(this);

        // Screens up to 1080 px wide limit the name to 9 ems; wider screens allow 12.
        if (ScreenUtils.getScreenWidth(manager.getContext()) <= 1080) {
            nameText.setMaxEms(9);
        } else {
            nameText.setMaxEms(12);
        }
    }

    @Override
    public void bindExtra(FollowUserModel model) {

    }

    @Override
    public void bindClick(FollowUserModel model) {
        // A new listener is set on each bind so that it captures this row's model. While a menu is
        // open, taps on the row do not navigate.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (BlockHolder.this.slideListener == null || !BlockHolder.this.slideListener.isOpenMenu()) {
                    AppNavigator.openProfileByUid(manager.getContext(), model.getUid());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);

        switch (v.getId()) {
            case R.id.contentLayout:
                // Leaves early while a menu is open, so a tap on the content does not also open a
                // profile.
                if (slideListener != null && slideListener.isOpenMenu()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else {
                    // The model comes from the tag set in setDatas; an untagged view does nothing.
                    if (v.getTag() != null && v.getTag() instanceof FollowUserModel) {
                        AppNavigator.openProfileByUid(manager.getContext(), ((FollowUserModel) v.getTag()).getUid());
                    }
                }

                break;
            case R.id.ivDeleteFlag://激活删除按钮的点击事件
                if (slideListener != null && slideListener.isOpenMenu()) {

                }
                // Every flag tap opens the menu.
                slidingButton.openMenu();
                break;
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    public void setConfig(BlockConfig config) {
        this.config = config;
    }

    @Override
    public void setDatas(@NonNull final FollowUserModel model, final int position) {
        // Sliding is enabled only when config.type is 1.
        slidingButton.openFlag(config.type == 1);
        contentLayout.setTag(model);
        // deleteText gets the model too; the delete callback reads the tapped view's tag, not the
        // bound model.
        deleteText.setTag(model);
        super.setDatas(model, position);

        // The listener is replaced on each bind so the message carries the current position: arg1
        // is the position, arg2 is 0, and obj is the uid.
        slidingButton.setOnDeleteListener(new SlidingButtonView.OnDeleteListener() {
            @Override
            public void onDelete(View view) {
                //删除回调处理
                if (view.getTag() != null && view.getTag() instanceof FollowUserModel) {
                    FollowUserModel model = (FollowUserModel) view.getTag();
                    manager.sendMessage(manager.obtainMessage(10034, position, 0, model.getUid()));
                }
            }
        });
    }
}
