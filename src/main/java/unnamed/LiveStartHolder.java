package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;

/**
 * The start page's view: the show's title, the "go live" button (disabled while going live), the
 * beauty button, the close button, and a line for what the service says (a refused start, a system
 * notice).
 */
public class LiveStartHolder extends BaseFragment2 {

    private final LiveStartPresenter startPresenter;
    private EditText etStartTitle;
    private TextView tvStartLive;
    private TextView tvStartTip;
    private BeautifyConfigModel beautifyConfig;
    private BeautifyPopup beautifyPopup;

    public LiveStartHolder(LiveStartPresenter presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        this.startPresenter = presenter;
        setContentView(R.layout.live_start, inflater, container);
        etStartTitle = findViewById(R.id.etStartTitle);
        tvStartLive = findViewById(R.id.tvStartLive);
        tvStartTip = findViewById(R.id.tvStartTip);
        tvStartLive.setOnClickListener(v -> startPresenter.startLive(etStartTitle.getText().toString()));
        findViewById(R.id.tvStartBeauty).setOnClickListener(v -> showBeautifyPopup());
        findViewById(R.id.ivStartClose).setOnClickListener(v -> {
            if (!startPresenter.isStreaming()) {
                getActivity().finish();
            }
        });
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            etStartTitle.setText(title);
        }
    }

    public void setStarting(boolean starting) {
        tvStartLive.setEnabled(!starting);
        tvStartLive.setText(starting ? R.string.live_starting : R.string.live_start);
        if (starting) {
            tvStartTip.setVisibility(View.GONE);
        }
    }

    public void showTip(String text) {
        tvStartTip.setText(text);
        tvStartTip.setVisibility(View.VISIBLE);
    }

    /** A system message for the host (shown on the page). */
    public void handleSystemMsg(String message) {
        if (!TextUtils.isEmpty(message)) {
            showTip(message);
        }
    }

    /** The beauty popup: its changes go to the page's presenter as message 1004. */
    private void showBeautifyPopup() {
        if (beautifyPopup == null) {
            beautifyPopup = new BeautifyPopup(startPresenter);
            beautifyPopup.initViews(getRootView());
        }
        beautifyPopup.showPopup();
    }

    /** The camera's beauty settings chosen on the start page (the show applies them). */
    public void applyBeautifyConfig(BeautifyConfigModel config) {
        this.beautifyConfig = config;
    }

    public BeautifyConfigModel getBeautifyConfig() {
        return beautifyConfig;
    }
}
