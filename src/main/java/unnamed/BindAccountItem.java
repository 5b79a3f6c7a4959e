package unnamed;

import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;

/**
 * One row of the bound accounts screen: the channel, and the account bound through it or a bind
 * button. A tap on an unbound row goes to the listener.
 */
public class BindAccountItem implements View.OnClickListener {

    /** A row that asks to be bound. */
    public interface BindItemListener {
        void onBindItemClick(BindAccountItem item, BindResult result);
    }

    private final FragmentPresenter2 presenter;
    private PP_SHARE_CHANNEL channel;
    private BindItemListener listener;
    private TextView nameText;
    private TextView stateText;
    private boolean bound;

    public BindAccountItem(FragmentPresenter2 presenter) {
        this.presenter = presenter;
    }

    public void setChannel(PP_SHARE_CHANNEL channel) {
        this.channel = channel;
    }

    public PP_SHARE_CHANNEL getChannel() {
        return channel;
    }

    public void setListener(BindItemListener listener) {
        this.listener = listener;
    }

    public void initViews(View view) {
        nameText = view.findViewById(R.id.txtChannelName);
        stateText = view.findViewById(R.id.txtBindState);
        nameText.setText(channel == PP_SHARE_CHANNEL.OTHER ? "Telegram" : channel.name());
        view.setOnClickListener(this);
    }

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        setBoundAccount(bound, null);
    }

    /** A bound row shows the account's name; an unbound one offers to bind. */
    public void setBoundAccount(boolean bound, String account) {
        this.bound = bound;
        stateText.setText(bound ? (account == null ? "" : account) : presenter.getString(R.string.bind_now));
        stateText.setSelected(bound);
    }

    @Override
    public void onClick(View v) {
        if (!bound && listener != null) {
            listener.onBindItemClick(this, new BindResult(channel, presenter.getString(R.string.live_client_noinstall)));
        }
    }
}
