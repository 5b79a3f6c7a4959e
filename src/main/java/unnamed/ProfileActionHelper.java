/*
 * Shows a gift's picture centered over a profile page for two seconds when a gift is sent or
 * received. A single drawee view is created on first use and reused after that. Each new gift
 * cancels any pending hide, and release cancels it too.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows a gift given or received on a profile page: the gift's picture over the page for a moment.
 */
public class ProfileActionHelper {

    private static final long SHOW_MS = 2000L;

    private final FragmentPresenter2 presenter;
    private final FrameLayout rootView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SimpleDraweeView giftView;

    /**
     * contentView is not kept.
     */
    public ProfileActionHelper(FragmentPresenter2 presenter, FrameLayout rootView, View contentView) {
        this.presenter = presenter;
        this.rootView = rootView;
    }

    public void onGiftSent(String userIconUrl, long userId, boolean isFromFreeGift, long giftId, String giftUrl, String giftName) {
        showGift(giftUrl);
    }

    public void onGiftReceived(String userIconUrl, long userId, GiftListData data, boolean isFromFreeGift, Boolean hasAgreePay) {
        if (data != null) {
            showGift(null);
        }
    }

    private void showGift(String giftUrl) {
        if (rootView == null) {
            return;
        }
        // The view is created once, as a square of the profile_gift_size dimension centered in
        // rootView, and reused for later gifts.
        if (giftView == null) {
            giftView = new SimpleDraweeView(presenter.getContext());
            int size = presenter.getContext().getResources().getDimensionPixelSize(R.dimen.profile_gift_size);
            rootView.addView(giftView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        }
        giftView.setImageURI(giftUrl);
        giftView.setVisibility(View.VISIBLE);
        // Clearing the earlier hide gives each gift its full SHOW_MS. A second gift 1500 ms after
        // the first stays until 3500 ms, not 2000 ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> giftView.setVisibility(View.GONE), SHOW_MS);
    }

    public void release() {
        // Only the pending hide is cancelled; the view keeps whatever visibility it has.
        handler.removeCallbacksAndMessages(null);
    }
}
