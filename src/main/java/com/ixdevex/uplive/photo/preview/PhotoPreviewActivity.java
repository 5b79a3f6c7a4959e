package com.ixdevex.uplive.photo.preview;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;

/** Photos shown full screen: the intent's bundle "b" carries their Config ("config", its uris). */
public class PhotoPreviewActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return PhotoPreviewFragment.newInstance();
    }
}
