/*
 * Shows a row of live-list filter labels taken from a LiveListModel and keeps the shared
 * LabelSelectHolder in step with the user's choice. A tap copies the item's label, type value and
 * list index into that holder, then posts message 10108 with the tapped item to the presenter.
 */
package com.ixdevex.uplive.main.discover;

import android.view.View;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass;
import com.cia.lv.R;

import java.util.List;

import unnamed.LabelSelectHolder;
import unnamed.FragmentPresenter2;

public class OtherLiveListLabelListHolder extends BaseLiveListLabelListHolder<LabelDetailInfoOuterClass.LabelDetailInfo> {
    public OtherLiveListLabelListHolder(FragmentPresenter2 manager, View rootView, LabelSelectHolder labelState) {
        super(manager, rootView, labelState);
    }
    @Override
    public void onLabelClick(Object data) {
        // Any data that is not a LabelDetailInfo is ignored, so the holder is left unchanged and
        // no message is sent.
        if (data instanceof LabelDetailInfoOuterClass.LabelDetailInfo) {
            LabelDetailInfoOuterClass.LabelDetailInfo info = (LabelDetailInfoOuterClass.LabelDetailInfo) data;
            labelState.setLabel(info.getLabel());
            labelState.setTypeValue(info.getTypeValue());
            labelState.setDisplayType(labelState.getDisplayType());
            // indexOf returns -1 when info is not an element of labels, and that -1 is then stored
            // as the selected position.
            labelState.setSelectedPosition(labels.indexOf(info));
            manager.sendMessage(manager.obtainMessage(10108,info));
        }
    }
    @Override
    public List<LabelDetailInfoOuterClass.LabelDetailInfo> getLabels(LiveListModel model) {
        return model.getLabelDetailInfoList();
    }
    @Override
    public String getLabelText(LabelDetailInfoOuterClass.LabelDetailInfo info) {
        int subType = info.getTypeValue();
        // Type 0 and the two PK types show fixed localized text; any other type shows the item's
        // own name.
        if (subType == 0) {
            return manager.getString(R.string.album_name_all);
        }else if(subType == LabelSelectHolder.TYPE_PK_VIDEO){
            return manager.getString(R.string.filter_pk_video);
        }else if(subType == LabelSelectHolder.TYPE_PK_VOICE){
            return manager.getString(R.string.filter_pk_voice);
        }
        return info.getName();
    }
    @Override
    public boolean isLabelSelected(LabelDetailInfoOuterClass.LabelDetailInfo info) {
        // Both the label and the type value must match. labelState's label must be non-null,
        // because equals is called on it.
        return labelState.getLabel().equals(info.getLabel()) &&
                labelState.getTypeValue() == info.getTypeValue();
    }
}
