/*
 * Drives the real-name authentication screen. The constructor builds an anonymous view controller
 * that titles the toolbar and makes the confirm button open the authentication web page, then
 * registers the presenter on the event bus. When an AuthResultEvent is posted, onEvent runs on the
 * main thread, passes the event's status and error reason to the result activity under the keys
 * AuthenticationResultPresenter reads, and finishes this activity. The registration lasts until
 * onDestroy.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.settings.ui.AuthenticationResultActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Real-name authentication: the screen explains it and opens the authentication page (H5); the
 * page's result ({@link AuthResultEvent}) opens the result screen.
 */
public class AuthenticationPresenter extends FragmentPresenter2 {

    public AuthenticationPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseDataController view = new BaseFragment2(this, inflater, container) {
            @Override
            public void initViews() {
                new UpToolBar(rootView, getActivity()).setTitleRes(R.string.authentication);
                findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppNavigator.openWebViewWithUrl(getActivity(), APIConfigs.getPageUrl("authentication"));
                    }
                });
            }
        };
        view.setContentView(R.layout.authentication, inflater, container);
        setDataController(view);
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthResultEvent event) {
        Intent intent = new Intent(activity, AuthenticationResultActivity.class);
        // The event's code is not passed on; the result screen reads only the status and the error
        // reason.
        intent.putExtra(AuthenticationResultPresenter.EXTRA_STATUS, event.getStatus());
        intent.putExtra(AuthenticationResultPresenter.EXTRA_ERROR, event.getErrorReason());
        activity.startActivity(intent);
        // Finishing removes this screen, so going back from the result screen does not return to
        // the explanation.
        activity.finish();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches the presenter while its
        // activity is torn down.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
