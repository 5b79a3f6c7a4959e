/*
 * Builds a paged banner from a list of items. addBanner makes one page per item, build adds the
 * pages as children and shows page 0, and a main-thread handler then reposts the next runnable
 * every PLAY_DELAY milliseconds to move to the next page. The shared state is the banners list,
 * current and isStopPlay; showBanner is the only place that changes current and page visibility.
 * reset clears all of it, so update rebuilds the pages from nothing.
 */
package com.ixdevex.uplive.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixdevex.uplive.model.json.BannerModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that pages through its items: one page shows at a time and, while playing, the next
 * comes every few seconds (backwards in a right-to-left layout). A page is the item's picture, or
 * a layout of the caller's whose first drawee shows the picture. A tap reports the page shown.
 */
public class BannerLayout extends FrameLayout {

    /**
     * Milliseconds between two automatic page changes.
     */
    static final long PLAY_DELAY = 3000L;

    public interface OnBannerClickListener {
        void click(Banner banner);
    }

    public interface OnBannerShowListener {
        void show(Banner banner);
    }

    /** One page: its index, its item and its view. */
    public static class Banner {
        private final int position;
        private final BannerModel bannerModel;
        private final View customView;

        Banner(int position, Object bannerModel, View customView) {
            this.position = position;
            // Items that are not BannerModel keep a null model, so getBannerImageUrl returns null
            // for them.
            this.bannerModel = bannerModel instanceof BannerModel ? (BannerModel) bannerModel : null;
            this.customView = customView;
        }

        public int getPosition() {
            return position;
        }

        public BannerModel getBannerModel() {
            return bannerModel;
        }

        public View getCustomView() {
            return customView;
        }

        public String getBannerImageUrl() {
            return bannerModel != null ? bannerModel.getImage() : null;
        }
    }

    private final List<Banner> banners = new ArrayList<>();
    /**
     * The handler posts on the main looper, so each page change runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!isStopPlay && banners.size() > 1) {
                // Adding size minus 1 steps back by one with wraparound; with 4 pages, page 0 goes
                // to page 3 in a right-to-left layout and to page 1 otherwise.
                showBanner((current + (rtl ? banners.size() - 1 : 1)) % banners.size());
                // The runnable reposts itself, so playing goes on until isStopPlay is set or the
                // callbacks are removed.
                handler.postDelayed(this, PLAY_DELAY);
            }
        }
    };
    private OnBannerClickListener clickListener;
    private OnBannerShowListener showListener;
    private int current;
    private boolean rtl;
    /**
     * Both sizes apply to each page added by build or resetLayoutParams after they are set, not to
     * pages already laid out.
     */
    private int imageWidth = LayoutParams.MATCH_PARENT;
    private int bannerHeight = LayoutParams.MATCH_PARENT;
    /** Whether the pages stand still. */
    public boolean isStopPlay = true;

    public BannerLayout(Context context) {
        super(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setRTL(boolean rtl) {
        this.rtl = rtl;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnBannerShowListener(OnBannerShowListener listener) {
        this.showListener = listener;
    }

    public BannerLayout addBanner(List<?> models) {
        return addBanner(models, 0);
    }

    /** Adds a page per item; with a layout, each page is that layout. Call build() to show them. */
    public BannerLayout addBanner(List<?> models, int layoutRes) {
        for (Object model : models) {
            View page;
            SimpleDraweeView image;
            if (layoutRes != 0) {
                // With a layout, the picture goes into the layout's first SimpleDraweeView, and a
                // layout without one shows no picture.
                page = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
                image = findDrawee(page);
            } else {
                image = new SimpleDraweeView(getContext());
                page = image;
            }
            if (image != null && model instanceof BannerModel) {
                image.setImageURI(((BannerModel) model).getImage());
            }
            // The position is the list's size before adding, so pages added by a second addBanner
            // call continue the numbering.
            final Banner banner = new Banner(banners.size(), model, page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.click(banner);
                    }
                }
            });
            banners.add(banner);
        }
        return this;
    }

    /** Puts the pages in and shows the first; more than one page starts playing. */
    public void build() {
        // Drops the views of earlier builds, so calling build again does not add the same pages
        // twice.
        removeAllViews();
        for (Banner banner : banners) {
            addView(banner.getCustomView(), new LayoutParams(imageWidth, bannerHeight));
        }
        // With no pages, showBanner is skipped; it would fail on an empty list.
        if (!banners.isEmpty()) {
            showBanner(0);
            startAutoPlay();
        }
    }

    public void update(List<?> models) {
        update(models, 0);
    }

    public void update(List<?> models, int layoutRes) {
        // reset first empties the list, so positions restart at 0 and no page from the old list
        // remains.
        reset();
        addBanner(models, layoutRes).build();
    }

    public int getBannerCount() {
        return banners.size();
    }

    public int getCurrentPosition() {
        return current;
    }

    public void reset() {
        stopAutoPlay();
        banners.clear();
        removeAllViews();
        // current goes back to 0 so getCurrentPosition does not point past the new, possibly
        // shorter, list.
        current = 0;
    }

    public void releaseBanner() {
        reset();
        clickListener = null;
        showListener = null;
    }

    public void startAutoPlay() {
        // Removing any pending step first keeps a single repost chain, so repeated calls do not
        // speed up the paging.
        handler.removeCallbacks(next);
        // A single page never plays, and isStopPlay stays as it was.
        if (banners.size() > 1) {
            isStopPlay = false;
            handler.postDelayed(next, PLAY_DELAY);
        }
    }

    public void stopAutoPlay() {
        isStopPlay = true;
        handler.removeCallbacks(next);
    }

    /** The pages take the banner's size again (after a rotation). */
    public void resetLayoutParams() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(new LayoutParams(imageWidth, bannerHeight));
        }
    }

    private void showBanner(int position) {
        current = position;
        for (int i = 0; i < banners.size(); i++) {
            // Only the shown page is visible; GONE keeps the hidden pages from taking space in the
            // FrameLayout.
            banners.get(i).getCustomView().setVisibility(i == position ? VISIBLE : GONE);
        }
        if (showListener != null) {
            showListener.show(banners.get(position));
        }
    }

    /**
     * Depth-first search in child order; the first SimpleDraweeView found wins, and null means the
     * layout has none.
     */
    private static SimpleDraweeView findDrawee(View view) {
        if (view instanceof SimpleDraweeView) {
            return (SimpleDraweeView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SimpleDraweeView found = findDrawee(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
