/*
 * Builds the PK history page with a toolbar that can go back, and the constructor asks the backend
 * for the user's PK records once. Each record becomes one localized win or lose line with the
 * other user's name and a formatted date, and the lines are joined by <br> and shown as HTML in
 * one text view. handleContent is public, so other callers can put their own HTML in the same
 * view.
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.PkHistoryList;

/**
 * The PK history page (PkRankHistoryFragment): the user's PKs from the backend, the latest first,
 * or a PK record the page is sent (PkRankEvent).
 */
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
        ProtoApiClient.request(context, PkHistoryList.Request.getDefaultInstance(), APIConfigs.pkHistoryListUrl(),
                result -> GiftRepositoryImpl.dataOf(result, PkHistoryList.Response.class),
                (NetworkCallbacks.SuccessCallback<PkHistoryList.Response>) history -> {
                    // A null or empty history leaves the text view as the layout set it, and a
                    // network error only shows a toast.
                    if (history != null && history.getRecordsCount() > 0) {
                        StringBuilder lines = new StringBuilder();
                        for (PkHistoryList.Record record : history.getRecordsList()) {
                            // The user name is HTML-escaped before it goes into the line, so a
                            // name like a<b> shows as text, not markup; the <br> separator goes
                            // only between lines.
                            lines.append(lines.length() > 0 ? "<br>" : "").append(getString(record.getWin() ? R.string.pk_history_win
                                    : R.string.pk_history_lose, TextUtils.htmlEncode(record.getUsername()),
                                    TimeFormatter.formatDate(context, record.getTime())));
                        }
                        handleContent(lines.toString());
                    }
                }, error -> showToast(R.string.net_error));
    }

    public void handleContent(String content) {
        contentText.setText(Html.fromHtml(content));
    }
}
