/*
 * Builds the user search screen from fragment_search and hands each keyword to its presenter as
 * message 10087; results come back through show, which refills the list and decides the empty
 * notice. The adapter is built over the datas list, and show refills that same list in place
 * before notifying the adapter.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.main.search.SearchUserAdapter;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The view side of the user search: the search box, then the history row and the users found.
 * Searching (the button or the keyboard's search key) sends 10087 with the keyword.
 */
public class SearchLayoutHolder extends BaseFragment2 {

    /**
     * The list object never changes, only its contents, so the adapter created over it keeps
     * seeing the current rows.
     */
    public final List<FollowUserModel> datas = new ArrayList<>();
    public final EditText searchInput;
    public final SearchUserAdapter adapter;
    private final TextView emptyView;

    public SearchLayoutHolder(BaseFragmentPresenter presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_search, inflater, container);
        searchInput = findViewById(R.id.edtSearch);
        emptyView = findViewById(R.id.txtEmpty);
        RecyclerView recyclerView = findViewById(R.id.recyclerSearch);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SearchUserAdapter(datas, presenter);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Only the keyboard's search action is consumed (true); for any other action it returns
        // false, so the default handling still runs.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // Trimming means blank input sends nothing: "  " becomes "" and no message goes out.
        String keyword = searchInput.getText().toString().trim();
        if (!keyword.isEmpty()) {
            presenter.sendMessage(presenter.obtainMessage(10087, keyword));
        }
    }

    /** The rows: the history row (if any) first, then the users. */
    public void show(List<FollowUserModel> rows, boolean searched) {
        datas.clear();
        datas.addAll(rows);
        adapter.notifyDataSetChanged();
        // Starts true so an empty row list counts as having no users.
        boolean noUsers = true;
        for (FollowUserModel row : rows) {
            // A row whose uid is 0 does not count as a user; one row with a nonzero uid makes
            // noUsers false.
            noUsers &= row.getUid() == 0;
        }
        // The notice shows only after a search has finished with no user rows; before any search
        // it stays hidden, even when the list is empty.
        emptyView.setVisibility(searched && noUsers ? View.VISIBLE : View.GONE);
    }

    public void setKeyword(String keyword) {
        searchInput.setText(keyword);
    }
}
