/*
 * Shows the pack page as a web page inside the fragment_my_pack layout, loading the address that
 * packUrl returns into its packWebView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;

/** The pack's props in use (MyPackFragment): the mall's pack page. */
public class ValidPackManager extends FragmentPresenter2 {

    public ValidPackManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_my_pack, inflater, container);
        setDataController(page);
        ((WebView) page.findViewById(R.id.packWebView)).loadUrl(packUrl());
    }

    /**
     * A subclass can override this to load another page. It is called from the constructor, so it
     * runs before any subclass field is initialised.
     */
    protected String packUrl() {
        return APIConfigs.mallBegTypeGiftUrl();
    }
}
