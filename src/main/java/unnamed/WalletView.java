/*
 * Sets its layout in the constructor. In initViews it wires the toolbar, the balance texts, the
 * reward and welfare entries and two tabs. Selecting a tab swaps a fresh fragment into the wallet
 * container through the presenter fragment's child manager. showBalance, setToolbarTitle and
 * refreshRewardDisplay use fields assigned only in initViews, so they need it to have run.
 * WalletDelegate calls showBalance after each profile reload.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.profile.diamond.CoinsLuckyFragment;
import com.ixdevex.uplive.profile.ui.ProfileWelfareActivity;
import com.ixdevex.uplive.profile.ui.fragment.DiamondListFragment;

/**
 * The wallet: the diamond and coin balances under the toolbar, and a tab each for the diamond
 * recharge list and the coins page.
 */
public class WalletView extends BaseDataController {

    /**
     * These views are assigned in initViews, not in the constructor.
     */
    private UpToolBar toolBar;
    private TextView diamondText;
    private TextView coinsText;
    private View rewardView;

    public WalletView(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_wallet, inflater, container);
    }

    @Override
    public void initViews() {
        toolBar = new UpToolBar(rootView, presenter.getBaseActivity());
        toolBar.setTitleRes(R.string.profile_wallet);
        toolBar.initBackNavigation();
        diamondText = findViewById(R.id.txtWalletDiamond);
        coinsText = findViewById(R.id.txtWalletCoins);
        rewardView = findViewById(R.id.tvReward);
        // The reward text opens the default web page; it is shown only through
        // refreshRewardDisplay.
        rewardView.setOnClickListener(v -> AppNavigator.openDefaultWebPage(getContext()));
        findViewById(R.id.layoutWalletWelfare).setOnClickListener(v -> ActivityNavigator.start(getContext(), ProfileWelfareActivity.class));
        TabLayout tabs = findViewById(R.id.walletTabs);
        tabs.addTab(tabs.newTab().setText(R.string.profile_u_diamond));
        tabs.addTab(tabs.newTab().setText(R.string.profile_lucky_coins));
        // Only selection changes the page; reselecting the current tab does nothing.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // At first this shows whatever UserPrefs holds before the delegate's reload answers.
        showBalance();
        // The first tab is selected as it is added, before the listener exists, so the first page
        // must be shown here.
        showPage(0);
    }

    private void showPage(int position) {
        // Position 0 is the diamond list and any other position the coins page; each switch builds
        // a new fragment, so a page does not keep its state across switches.
        Fragment page = position == 0 ? DiamondListFragment.newInstance() : CoinsLuckyFragment.Companion.newInstance();
        // commitAllowingStateLoss lets the swap proceed even after the fragment's state has been
        // saved, instead of throwing.
        presenter.getFragment().getChildFragmentManager().beginTransaction()
                .replace(R.id.walletContainer, page).commitAllowingStateLoss();
    }

    /** The balances as last read from the server. */
    public void showBalance() {
        // Both values come from UserPrefs, so the texts show whatever the profile load stored
        // there.
        diamondText.setText(ListUtils.formatCount(UserPrefs.getDiamond()));
        coinsText.setText(ListUtils.formatCount(UserPrefs.getLuckyCoins()));
    }

    public void setToolbarTitle(String title) {
        toolBar.setTitleText(title);
    }

    /** Shows the entry to the recharge rewards. */
    public void refreshRewardDisplay() {
        // Nothing here hides the entry again once it is shown.
        rewardView.setVisibility(View.VISIBLE);
    }
}
