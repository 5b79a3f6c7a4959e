/*
 * Shows the user's withdrawal records as a profile list whose rows are WithdrawRecordsHolder
 * items, with an optional header row that opens the withdraw screen. Loading is requested from the
 * presenter by message code.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.model.mall.WithdrawRecordModel;
import com.ixdevex.uplive.profile.adapter.holder.WithdrawRecordsHolder;
import com.ixdevex.uplive.profile.ui.WithdrawActivity;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/** The withdrawals list; dispatchAction asks the presenter to load it (102). */
public class WithdrawRecordsView extends ProfileListView {

    /**
     * The list handed to the adapter; it starts empty.
     */
    final List<WithdrawRecordModel> records = new ArrayList<>();

    public WithdrawRecordsView(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container, R.string.withdraw_records);
        setAdapter(new RecyclerAdapter<WithdrawRecordModel>(records, presenter) {
            @Override
            public RecyclerHolder<?> getViewHolder(ViewGroup parent, int viewType) {
                return new WithdrawRecordsHolder(presenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_record, parent, false));
            }
        });
    }

    /** The row that opens the withdraw page. */
    void addWithdrawRow(LayoutInflater inflater) {
        // The header is passed only for layout params, and the row is added by hand below, so each
        // call adds one more row.
        TextView row = (TextView) inflater.inflate(R.layout.item_profile_row, findViewById(R.id.layoutProfileListHeader), false);
        row.setText(R.string.withdraw_button);
        row.setOnClickListener(v -> ActivityNavigator.start(getContext(), WithdrawActivity.class));
        ((ViewGroup) findViewById(R.id.layoutProfileListHeader)).addView(row);
    }

    public void dispatchAction(int code) {
        // The code goes out as an empty message, which is handled on the presenter's handler.
        presenter.sendEmptyMessage(code);
    }
}
