/*
 * Checks screen-level helpers under Robolectric: AppState's activity stack as activities are built
 * and destroyed, the confirm dialog from AlertDialogBuilder, ActivityHelper's path from photo pick
 * to crop screen, OnClickCallback's tap interval, and unzip plus clearCache on the app's cache
 * folder. Lifecycles are driven through ActivityController, the main looper is idled by hand where
 * a click posts work, and time is moved with ShadowSystemClock instead of waiting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.base.BaseUpActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The screen-side rules: the open-screen list, dialogs, repeated taps, the file cache. */
@RunWith(RobolectricTestRunner.class)
public class UtilsScreenTest {

    @Rule
    public final TestEnd end = new TestEnd();

    @Test
    public void openScreensAreTrackedAndAScreenAloneHasNoOthers() {
        // setup runs create, start and resume; the resumed activity becomes AppState's current
        // one.
        ActivityController<BaseUpActivity> first = Robolectric.buildActivity(BaseUpActivity.class).setup();
        assertSame(first.get(), AppState.getCurrentActivity());
        assertFalse(KeyboardUtils.hasOtherActivities(first.get()));

        ActivityController<BaseUpActivity> second = Robolectric.buildActivity(BaseUpActivity.class).setup();
        assertSame(second.get(), AppState.getCurrentActivity());
        // canFinishDirectly must hold for second while first is still open below it.
        assertTrue(KeyboardUtils.canFinishDirectly(second.get()));
        assertEquals("foreground", AppState.getStateName());

        // Destroying an activity takes it off AppState's stack.
        second.pause().stop().destroy();
        assertFalse(AppState.activityStack.contains(second.get()));
        first.pause().stop().destroy();
        // With both destroyed there is no current activity, and the app counts as in the
        // background.
        assertNull(AppState.getCurrentActivity());
        assertTrue(ListUtils.isBackground(first.get()));
    }

    @Test
    public void confirmDialogShowsTheCallersTextsAndRunsItsOkListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final int[] clicked = {-1};
        // The cancel listener is null; the OK listener records the button value it is given.
        AlertDialog dialog = new AlertDialogBuilder(activity).showConfirmDialog("Hint", "Hide this user?", "Cancel", "OK",
                null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        clicked[0] = which;
                    }
                });
        assertTrue(dialog.isShowing());
        assertEquals("Hide this user?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so the click's listener call and dismissal have run before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPickedPhotoGoesToTheCropScreenAsASquareAvatar() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityHelper helper = new ActivityHelper(activity);
        // A granted storage result under PERMISSION_STORAGE makes the helper start the image
        // picker for a result.
        helper.onRequestPermissionsResult(ActivityHelper.PERMISSION_STORAGE, new String[]{"storage"},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_PICK, pick.intent.getAction());

        android.content.Intent picked = new android.content.Intent().setData(android.net.Uri.parse("content://media/external/images/7"));
        // The result is returned with the picker's own request code; the picked URI is passed to
        // the crop screen as a string extra.
        helper.onActivityResult(pick.requestCode, android.app.Activity.RESULT_OK, picked);
        android.content.Intent crop = shadow.getNextStartedActivity();
        assertEquals("com.ixdevex.uplive.profile.ui.CropNewActivity", crop.getComponent().getClassName());
        assertEquals("content://media/external/images/7", crop.getStringExtra("IMAGE_LOCAL_URI_TAG"));

        // Cleared so the null check below sees only what the cancelled result starts.
        shadow.clearNextStartedActivities();
        helper.onActivityResult(pick.requestCode, android.app.Activity.RESULT_CANCELED, picked);
        // A cancelled pick starts no screen.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void repeatedTapsWithinTheIntervalAreDropped() {
        final int[] clicks = {0};
        OnClickCallback callback = new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                clicks[0]++;
            }
        };
        // With 200 ms, the tap at 100 ms is dropped and the tap at 250 ms passes; that one is only
        // 150 ms after the dropped tap, so the interval counts from the last accepted tap.
        callback.CLICK_INTERVAL_TIME = 200;
        View view = new View(RuntimeEnvironment.getApplication());
        callback.onClick(view);
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        callback.onClick(view);
        assertEquals(1, clicks[0]);
        ShadowSystemClock.advanceBy(Duration.ofMillis(150));
        callback.onClick(view);
        assertEquals(2, clicks[0]);
    }

    @Test
    public void unzipUnpacksAndClearCacheEmptiesTheCacheFolder() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        File zip = new File(app.getCacheDir(), "game/cache/ludo.zip");
        zip.getParentFile().mkdirs();
        // Writes an archive holding one entry, ludo/index.html.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("ludo/index.html"));
            out.write("<html>ludo</html>".getBytes("UTF-8"));
            out.closeEntry();
        }
        File dest = new File(app.getCacheDir(), "game/ludo_webgame");
        assertTrue(ListUtils.unzip(zip.getPath(), dest.getPath()));
        // The entry keeps its folder path under dest, and its 17 bytes are the length of the UTF-8
        // text written.
        assertEquals(17, new File(dest, "ludo/index.html").length());
        // A missing archive returns false rather than throwing.
        assertFalse(ListUtils.unzip(new File(app.getCacheDir(), "missing.zip").getPath(), dest.getPath()));

        // Must remove everything under the cache folder, the zip and the unpacked folder included.
        CacheManager.getInstance().clearCache(app);
        String[] left = app.getCacheDir().list();
        // list() can return null, which is counted as empty.
        assertEquals(0, left == null ? 0 : left.length);
    }
}
