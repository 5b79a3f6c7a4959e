/*
 * Drives the counts row of a profile's content view. The constructor finds the four count texts
 * and wires the follows, fans and share taps. setPages later fills the pager and makes each count
 * cell switch to its page, which replaces the list-opening taps on follows and fans when those
 * pages exist. setCounts writes the numbers. The name, avatar and code setters only store values
 * that share() reads at tap time, so a share before they are called sends empty or default parts.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.profile.ui.FansActivity;
import com.ixdevex.uplive.profile.ui.FocusActivity;

import java.util.List;

/**
 * The counts row of a profile page: posts, follows, fans and guardians. Tapping follows or fans
 * opens that user's list; the share button shares the profile's link.
 */
public class ProfilePresenter {

    /**
     * Supplies the context, the strings and the fragment whose child fragment manager hosts the
     * pager's pages.
     */
    private final FragmentPresenter2 presenter;
    private final long userId;
    /**
     * Fixed at construction; it only decides whether the guardian cell is shown.
     */
    private final boolean fromLiveRoom;
    private final TextView feedCountText;
    private final TextView focusCountText;
    private final TextView fansCountText;
    private final TextView guardCountText;
    private final View contentView;
    /**
     * This field and the four below stay null or 0 until their setters run; share() falls back to
     * "" for a null name or avatar.
     */
    private String username;
    private String upliveLabel;
    private String upliveCode;
    private String avatarUrl;
    private int gender;

    public ProfilePresenter(FragmentPresenter2 presenter, View contentView, long userId, boolean fromLiveRoom) {
        this.presenter = presenter;
        this.userId = userId;
        this.fromLiveRoom = fromLiveRoom;
        this.contentView = contentView;
        feedCountText = contentView.findViewById(R.id.txtFeedCount);
        focusCountText = contentView.findViewById(R.id.txtFocusCount);
        fansCountText = contentView.findViewById(R.id.txtFansCount);
        guardCountText = contentView.findViewById(R.id.txtGuardCount);
        // setPages replaces this listener with a page switch when it is given at least two pages;
        // the same holds for the fans cell with three.
        contentView.findViewById(R.id.layoutFocusCount).setOnClickListener(v -> openList(FocusActivity.class));
        contentView.findViewById(R.id.layoutFansCount).setOnClickListener(v -> openList(FansActivity.class));
        contentView.findViewById(R.id.layoutGuardCount).setVisibility(fromLiveRoom ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.ivShare).setOnClickListener(v -> share());
    }

    /** Shares the profile's page (its link shows the avatar, name and gender) with the user's name and number. */
    private void share() {
        // Example: name "Ann", code "123", label "ID 123" gives "Ann ID 123 <link>"; with a null
        // or empty code the label is left out, giving "Ann <link>".
        String name = username != null ? username : "";
        String text = name + (upliveCode != null && !upliveCode.isEmpty() ? " " + upliveLabel : "") + " "
                + APIConfigs.profileShareUrl(PP_SHARE_CHANNEL.FACEBOOK, "system", String.valueOf(userId),
                avatarUrl != null ? avatarUrl : "", name, name, String.valueOf(gender));
        // trim drops the leading space left by an empty name, so " <link>" is sent as "<link>".
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.trim());
        presenter.getContext().startActivity(Intent.createChooser(send, presenter.getString(R.string.profile_share)));
    }

    /**
     * The list screen reads the user as "uid" and is asked to show its own toolbar.
     */
    private void openList(Class<?> screen) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", userId);
        bundle.putBoolean("hasToolBar", true);
        AppNavigator.startActivityWithBundle(presenter.getContext(), screen, bundle);
    }

    /**
     * The user's pages under the counts (posts, follows, fans and, outside a live room, guardians):
     * tapping a count shows its page.
     */
    public void setPages(List<Fragment> pages) {
        ViewPager pager = contentView.findViewById(R.id.vpProfile);
        // Keeps every page alive off screen, so switching between the counts never rebuilds a
        // page.
        pager.setOffscreenPageLimit(pages.size());
        pager.setAdapter(new FragmentPagerAdapter(presenter.getFragment().getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Reads the caller's list on each call, so its order decides which page each count
                // opens.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Cell i opens page i, so the pages must come in this order: posts, follows, fans,
        // guardians.
        int[] cells = {R.id.layoutFeedCount, R.id.layoutFocusCount, R.id.layoutFansCount, R.id.layoutGuardCount};
        // Bounded by both lengths: with three pages the guardian cell gets no page tap, and a
        // fifth page gets no cell.
        for (int i = 0; i < cells.length && i < pages.size(); i++) {
            // A per-iteration copy, because the lambda needs an effectively final index.
            int page = i;
            contentView.findViewById(cells[i]).setOnClickListener(v -> pager.setCurrentItem(page));
        }
    }

    /**
     * Each number goes through ListUtils.formatCount before it is shown.
     */
    public void setCounts(String countryCode, int dynamicCount, int followTotal, int fanTotal, int guardCount) {
        feedCountText.setText(ListUtils.formatCount(dynamicCount));
        focusCountText.setText(ListUtils.formatCount(followTotal));
        fansCountText.setText(ListUtils.formatCount(fanTotal));
        guardCountText.setText(ListUtils.formatCount(guardCount));
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * The code only decides whether the label is appended to the share text; the label is the text
     * that appears.
     */
    public void setUpliveInfo(String upliveLabel, String upliveCode, int gender) {
        this.upliveLabel = upliveLabel;
        this.upliveCode = upliveCode;
        this.gender = gender;
    }

    public void release() {
    }
}
