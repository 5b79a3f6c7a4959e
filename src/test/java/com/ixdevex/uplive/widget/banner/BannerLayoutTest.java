/*
 * Checks the banner carousel under Robolectric. A layout built from image models turns pages by
 * itself each time the main looper's clock moves on by PLAY_DELAY, keeps only the current page
 * visible, and reports a tapped page with its position and image URL. stopAutoPlay freezes the
 * position, right-to-left mode turns pages backwards, and an update to a single banner leaves one
 * child and stops playing. Page turns are driven only by idling the paused main looper for a set
 * time, so the expected positions follow from how many delays pass.
 */
package com.ixdevex.uplive.widget.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixdevex.uplive.model.json.BannerModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerLayoutTest {

    /**
     * Fresco has to be initialized before a banner loads an image; the check keeps later tests
     * from initializing it a second time.
     */
    @Before
    public void pictures() {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Each model's image URL embeds its index, so a tapped banner's URL names its position.
     */
    private static List<BannerModel> banners(int count) {
        List<BannerModel> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            BannerModel model = new BannerModel();
            model.setImage("https://img.example/" + i + ".png");
            list.add(model);
        }
        return list;
    }

    @Test
    public void pagesThroughItsBannersAndReportsTheOneTapped() {
        BannerLayout banner = new BannerLayout(RuntimeEnvironment.getApplication());
        List<BannerLayout.Banner> tapped = new ArrayList<>();
        banner.setOnBannerClickListener(tapped::add);
        banner.addBanner(banners(3)).build();
        assertEquals(0, banner.getCurrentPosition());

        // One PLAY_DELAY runs one page turn, from 0 to 1, and the page left behind is expected to
        // be GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BannerLayout.PLAY_DELAY));
        assertEquals(1, banner.getCurrentPosition());
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());

        banner.getChildAt(1).performClick();
        assertEquals(1, tapped.get(0).getPosition());
        assertEquals("https://img.example/1.png", tapped.get(0).getBannerImageUrl());

        // After stopAutoPlay, two further delays pass with no page change, and isStopPlay is set.
        banner.stopAutoPlay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BannerLayout.PLAY_DELAY * 2));
        assertEquals(1, banner.getCurrentPosition());
        assertTrue(banner.isStopPlay);
    }

    @Test
    public void rightToLeftGoesBackwardsAndOneBannerStandsStill() {
        BannerLayout banner = new BannerLayout(RuntimeEnvironment.getApplication());
        banner.setRTL(true);
        banner.addBanner(banners(3)).build();
        // In right-to-left mode one delay moves from 0 to 2, the last of three pages, so the step
        // wraps backwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BannerLayout.PLAY_DELAY));
        assertEquals(2, banner.getCurrentPosition());

        // Updating to a single banner is expected to leave one page and one child, with autoplay
        // stopped.
        banner.update(banners(1));
        assertEquals(1, banner.getBannerCount());
        assertTrue(banner.isStopPlay);
        assertEquals(1, banner.getChildCount());
    }
}
