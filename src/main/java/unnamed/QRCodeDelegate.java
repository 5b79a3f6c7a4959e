package unnamed;

import android.os.Bundle;
import android.view.View;

import com.cia.lv.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.qrcode.ui.fragment.PCLogInFragment;

/**
 * The QR code scanner: the camera's picture with the scanning frame, and the login on a computer
 * once the code of the computer's login page is read ({@link #onScanned(String)}).
 */
public class QRCodeDelegate extends FragmentPresenter2 {

    public QRCodeDelegate(BaseActivity activity) {
        super(activity);
        BaseDataController view = new BaseFragment2(this, inflater, container) {
            @Override
            public void initViews() {
                new UpToolBar(rootView, QRCodeDelegate.this.activity).setTitleRes(R.string.scan_qrcode);
            }
        };
        view.setContentView(R.layout.qrcode_scan, inflater, container);
        setDataController(view);
        view.initView();
    }

    /** A code was read: the computer's login is offered for it. */
    public void onScanned(String code) {
        Bundle args = new Bundle();
        args.putString(PCLoginDelegate.EXTRA_CODE, code);
        PCLogInFragment fragment = new PCLogInFragment();
        fragment.setArguments(args);
        getViewHolder().findViewById(R.id.scanFrame).setVisibility(View.GONE);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }
}
