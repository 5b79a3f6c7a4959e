/*
 * Shows one allowed video: its cover image and title come from the model passed in the intent and
 * are filled in once the view exists. The page is titled as youth mode.
 */
package com.ixdevex.uplive.youth.dc;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.model.json.YouthVideoModel;

import unnamed.BaseDC;
import unnamed.FragmentPresenter;

/** One of the videos youth mode allows: its picture and title. */
public final class YouthVideoDC extends BaseDC {

    private final YouthVideoModel video;

    public YouthVideoDC(FragmentPresenter manager, LayoutInflater inflater, ViewGroup container, YouthVideoModel video) {
        super(manager, inflater, container);
        this.video = video;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.youth_video;
    }

    @Override
    public int getTitleResId() {
        return R.string.youth_mode;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // With no model, for example when the intent had no videoModel extra, the layout keeps its
        // defaults.
        if (video != null) {
            ((SimpleDraweeView) view.findViewById(R.id.coverSimpleDV)).setImageURI(video.getImage());
            ((TextView) view.findViewById(R.id.videoNameTv)).setText(video.getTitle());
        }
    }
}
