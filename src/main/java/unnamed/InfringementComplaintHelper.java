package unnamed;

import android.view.View;

import com.cia.lv.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.common.APIConfigs;

/**
 * The infringement complaint screen: what a complaint needs, and the button that opens the
 * complaint form (a page of the H5 site).
 */
public class InfringementComplaintHelper {

    public InfringementComplaintHelper(final BaseActivity activity, View view) {
        new UpToolBar(view, activity).setTitleRes(R.string.infringement_complaint);
        view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openWebViewWithUrl(activity, APIConfigs.getPageUrl("complaint"));
            }
        });
    }
}
