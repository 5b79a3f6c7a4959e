package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;

/**
 * Binding a WeChat account for withdrawals (BindWeChatFragment): the WeChat sign-in is not
 * available here, so the page tells so and closes on its button.
 */
public class WeChatPresenter extends FragmentPresenter2 {

    public WeChatPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_bind_wechat, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.getRootView(), activity);
        toolBar.setTitleRes(R.string.bind_wechat_title);
        toolBar.initBackNavigation();
        page.findViewById(R.id.btnBindWeChat).setOnClickListener(v -> {
            showToast(R.string.bind_wechat_unavailable);
            EventBusHelper.post(new BindWeChatStatusEvent());
            activity.finish();
        });
    }
}
