package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;

/** The PK history page (PkRankHistoryFragment): the PK record the page was sent (PkRankEvent). */
public class PkRankManager extends FragmentPresenter2 {

    private final TextView contentText;

    public PkRankManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_pk_history, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.getRootView(), activity);
        toolBar.setTitleRes(R.string.profile_pk_history);
        toolBar.initBackNavigation();
        contentText = page.findViewById(R.id.txtPkHistory);
    }

    public void handleContent(String content) {
        contentText.setText(Html.fromHtml(content));
    }
}
