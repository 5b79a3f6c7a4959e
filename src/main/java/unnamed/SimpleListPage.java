package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cia.lv.R;

/**
 * The view of a plain list screen (layout simple_list_page): a title, a line shown while the list
 * is empty, and one text row per item; a row's tap runs what the screen gave for it.
 */
public class SimpleListPage extends BaseFragment2 {

    private final TextView titleView;
    private final TextView emptyView;
    private final LinearLayout itemsView;

    public SimpleListPage(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.simple_list_page, inflater, container);
        titleView = findViewById(R.id.simpleListTitle);
        emptyView = findViewById(R.id.simpleListEmpty);
        itemsView = findViewById(R.id.simpleListItems);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void clear() {
        itemsView.removeAllViews();
    }

    public void addRow(String text, View.OnClickListener onClick) {
        TextView row = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(0xFF222222);
        row.setText(text);
        if (onClick != null) {
            row.setOnClickListener(onClick);
        }
        itemsView.addView(row);
        emptyView.setVisibility(View.GONE);
    }

    public int getRowCount() {
        return itemsView.getChildCount();
    }

    /** Shows the text while there are no rows. */
    public void showEmpty(String text) {
        emptyView.setText(text);
        emptyView.setVisibility(itemsView.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
