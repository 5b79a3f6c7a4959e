package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.feed.message.FeedMessageActivity;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.record.record.RecordActivity;
import com.ixdevex.uplive.video.dynamic.MainDynamicAdapter;

import java.util.Arrays;

/**
 * The dynamic tab's view side: its pages under tabs, the feed messages button with its badge,
 * and the button that writes a post.
 */
public class DynamicHolder extends BaseFragment2 {

    /** The permission request answered by opening the recorder. */
    public static final int REQUEST_RECORD = 201;

    private final int firstPage;
    private ViewPager viewPager;
    private View messageBadge;

    public DynamicHolder(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, int firstPage) {
        super(presenter, inflater, container);
        this.firstPage = firstPage;
        setContentView(R.layout.dynamic_tabs, inflater, container);
        viewPager = findViewById(R.id.vpDynamic);
        messageBadge = findViewById(R.id.viewMessageBadge);
        findViewById(R.id.ivFeedMessage).setOnClickListener(v -> {
            showMessageBadge(false);
            ActivityNavigator.startActivity(context, FeedMessageActivity.class);
        });
        findViewById(R.id.ivDynamicPublish).setOnClickListener(v -> AppNavigator.openFeedPublish(context, new FeedContentModel()));
    }

    /** The fragment's view exists: its pages are added (they are child fragments). */
    public void onViewCreated() {
        MainDynamicAdapter adapter = new MainDynamicAdapter(presenter.getFragment().getChildFragmentManager());
        adapter.setItemTypes(Arrays.asList(0, 1, 2));
        viewPager.setAdapter(adapter);
        TabLayout tabs = findViewById(R.id.tabDynamic);
        tabs.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).setText(adapter.getTitleRes(i));
        }
        selectPage(firstPage);
    }

    public void selectPage(int index) {
        viewPager.setCurrentItem(index);
    }

    public void showMessageBadge(boolean show) {
        messageBadge.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The tab left the screen: videos stop. */
    public void onPageHidden() {
        PlayerPool.Companion.getInstance().stopAll();
    }

    /** A screen started from the tab published something: the square shows it. */
    public void handleErrorEvent(ErrorEvent event) {
        if (event.getResultCode() == Activity.RESULT_OK) {
            selectPage(1);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_RECORD || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        ActivityNavigator.startActivity(context, RecordActivity.class);
    }
}
