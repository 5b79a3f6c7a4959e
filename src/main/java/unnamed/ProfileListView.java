package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;

/** A list page of the profile screens: a toolbar with its title, the rows, and a text when empty. */
public class ProfileListView extends BaseDataController {

    private final int titleRes;
    private RecyclerView.Adapter<?> adapter;
    private RecyclerView list;
    private TextView emptyText;

    public ProfileListView(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, int titleRes) {
        super(presenter, inflater, container);
        this.titleRes = titleRes;
        setContentView(R.layout.fragment_profile_list, inflater, container);
        list = findViewById(R.id.profileList);
        list.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        emptyText = findViewById(R.id.txtProfileListEmpty);
    }

    @Override
    public void initViews() {
        UpToolBar toolBar = new UpToolBar(rootView, presenter.getBaseActivity());
        toolBar.setTitleRes(titleRes);
        toolBar.initBackNavigation();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        list.setAdapter(adapter);
    }

    /** The rows changed: shows them, or the empty text when there are none. */
    public void showRows() {
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public RecyclerView getList() {
        return list;
    }
}
