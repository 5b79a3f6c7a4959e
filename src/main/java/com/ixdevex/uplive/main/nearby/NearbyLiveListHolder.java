/*
 * Binds one nearby live item in a two-column grid: cover image, square border overlay, one
 * clickable label chip, and the item's index among live entries. setDatas records the position,
 * loads the cover only when the avatar differs from the image's tag, then calls
 * updateBottomPadding. Tags on the image views hold the last bound URL, so a recycled holder skips
 * reloading unchanged images. Tapping the label opens DiscoverByLanguageActivity with a TALENT
 * label; other clicks go to the superclass.
 */
package com.ixdevex.uplive.main.nearby;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.main.discover.DiscoverByLanguageActivity;
import com.ixdevex.uplive.main.discover.LiveListDiscoverHolder;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import unnamed.AppNavigator;
import unnamed.BaseManager;
import unnamed.ImageUrlUtil;
import unnamed.ImageViewUtil;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.RequestContext;
import unnamed.ScreenUtils;

@NBSInstrumented
public class NearbyLiveListHolder extends LiveListDiscoverHolder {

    /**
     * Controls which label is shown. When its type is HOST, labels whose value equals its own are
     * skipped; otherwise the first label is shown.
     */
    private RequestContext labelConfig;

    public NearbyLiveListHolder(BaseManager manager, View itemView, String rid, List<LiveListModel> list, RequestContext labelConfig) {
        super(manager, itemView, rid, list);
        this.labelConfig = labelConfig;
    }

    /**
     * labelView, distanceView and liveImageBorder are assigned in bindViews and stay null until
     * then.
     */
    public TextView labelView;
    public TextView distanceView;
    public SimpleDraweeView liveImageBorder;

    /**
     * Cycles through three drawable names by position: 0 gives suffix 1, 4 gives 4 % 3 + 1 = 2.
     * The fixed drawable is returned only if the lookup throws.
     */
    private int getRoundCornerDrawable(int position) {
        try {
            return manager.getContext().getResources().getIdentifier("btn_label_round_corner_" + (position % 3 + 1), "drawable", manager.getContext().getPackageName());
        } catch (Exception e) {
            Logger.error(e);
        }
        return R.drawable.btn_label_round_corner_1;
    }

    @Override
    public int computeItemWidth() {
        // Screen width minus three dividers (left, middle, right), halved for two columns. For
        // example, width 1080 with a 10-pixel divider gives (1080 - 30) / 2 = 525. Integer
        // division drops an odd pixel.
        return (ScreenUtils.getScreenWidth(manager.getContext()) - dimenToPixels(R.dimen.live_list_divider) * 3) / 2;
    }

    @Override
    public void bindViews(View container) {
        super.bindViews(container);
        distanceView = container.findViewById(R.id.txtDistance);
        labelView = container.findViewById(R.id.txtLabel);
        liveImageBorder = container.findViewById(R.id.ivLiveImageBorder);
        // Sizes the border as a square matching the item width, so it lines up with the cover.
        liveImageBorder.setLayoutParams(new FrameLayout.LayoutParams(computeItemWidth(), computeItemWidth()));
        labelView.setOnClickListener(this);
    }

    @Override
    public void updateBottomPadding(LiveListModel item, int position) {
        // Reloads the border only when its tag is not the same string as the item's border URL,
        // then records the new URL in the tag.
        if (liveImageBorder.getTag() == null || !(liveImageBorder.getTag() instanceof String) || !((String) liveImageBorder.getTag()).equals(item.getBorderPicUrl())) {
            ImageViewUtil.load(liveImageBorder, item.getBorderPicUrl());
            liveImageBorder.setTag(item.getBorderPicUrl());
        }

        // Hidden first, so a recycled holder cannot keep a stale label when no label qualifies
        // below.
        labelView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(labelView, View.GONE);
        if (ListUtils.isNotEmpty(item.getLabelModels())) {
            for (int i = 0; i < item.getLabelModels().size(); i++) {
                // In HOST mode, the loop shows the first label whose value differs from the config
                // value and stays hidden if every label matches. In any other mode, the first pass
                // shows label 0 and breaks, so the loop runs only once.
                if (labelConfig != null && labelConfig.getLabelType() > 0 && labelConfig.getLabelType() == LabelDetailInfoOuterClass.LabelDetailInfo.Type.HOST.getNumber()) {
                    if (!labelConfig.getLabelValue().equals(item.getLabelModels().get(i).getLabelValue())) {
                        LiveDetailInfoOuterClass.LiveLabel label = item.getLabelModels().get(i);
                        labelView.setTag(label);
                        labelView.setText(label.getLabelName());
                        labelView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(labelView, View.VISIBLE);
                        break;
                    }
                } else {
                    labelView.setTag(item.getLabelModels().get(0));
                    labelView.setText(item.getLabelModels().get(0).getLabelName());
                    labelView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(labelView, View.VISIBLE);
                    break;
                }
            }
        }

        // Searches backwards from position - 1 for the nearest live-type item and numbers this
        // item one past it. For example, with a header at 0, a live item at 1 holding index 0, and
        // this item at 2, the result is 1. If no earlier item is live and index 0 is not either,
        // the index becomes 0. At position 0 the loop is skipped, and the value from setDatas
        // stays.
        if (itemList != null && itemList.size() > position) {
            for (int i = position - 1; i >= 0; i--) {
                if (itemList.get(i).getViewType() == LiveListItemModel.Companion.getLiveType()) {
                    item.setPosition(itemList.get(i).getPosition() + 1);
                    break;
                } else if (i == 0) {
                    item.setPosition(0);
                }
            }
        }

    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // Tracking hooks run on entry, and the exit hook runs after either branch.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.txtLabel) {
            if (v.getTag() != null && v.getTag() instanceof LiveDetailInfoOuterClass.LiveLabel) {
                LiveDetailInfoOuterClass.LiveLabel label = (LiveDetailInfoOuterClass.LiveLabel) v.getTag();
                LanguageLabelModel model = new LanguageLabelModel();
                model.setKey(label.getLabelValue());
                model.setValue(label.getLabelName());
                model.setLabelType(LanguageLabelModel.LabelType.TALENT);
                // The label's value becomes the key and its name becomes the display value; the
                // model is passed under the "language" extra.
                AppNavigator.startActivity(manager.getContext(), DiscoverByLanguageActivity.class, "language", model);
            }
        } else {
            super.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setDatas(@NonNull LiveListModel item, int position) {
        // Exceptions, such as a null avatar reaching equals, are logged and leave the holder
        // partly bound.
        try {
            // This index may be replaced by the live-item index that updateBottomPadding computes.
            item.setPosition(position);
            itemView.setTag(item);
            // bind Cover
            if (liveImage.getTag() == null || !item.getAvatar().equals(liveImage.getTag())) {
                loadCover(item);
                liveImage.setTag(item.getAvatar());
            }
            // bind BottomView
            updateBottomPadding(item, position);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public String loadCover(LiveListModel item) {
        // Without a cover URL, the avatar is shown through a URL resized with the "_300_300"
        // suffix. Both branches return the avatar URL, which is the value setDatas stores as the
        // image tag.
        if (TextUtils.isEmpty(item.getLiveCoverUrl())) {
            liveImage.setImageURI(ImageUrlUtil.getResizedUrl(item.getAvatar(), "_300_300"));
        } else {
            ImageViewUtil.load(liveImage, item.getLiveCoverUrl());
        }
        return item.getAvatar();
    }
}
