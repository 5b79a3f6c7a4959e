package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Gets a new avatar photo for a screen: a ProfileEvent opens the camera, a granted storage
 * permission opens the gallery, and the picture taken or picked goes to the crop screen, which
 * posts the cropped picture's Uri on the event bus for the screen to upload.
 */
public class ActivityHelper {

    /** The permission request codes the screens use: 0 for the camera, 1 for storage. */
    public static final int PERMISSION_CAMERA = 0;
    public static final int PERMISSION_STORAGE = 1;
    static final int REQUEST_TAKE_PHOTO = 6701;
    static final int REQUEST_PICK_PHOTO = 6702;
    static final String CROP_ACTIVITY = "com.ixdevex.uplive.profile.ui.CropNewActivity";
    static final String FILE_PROVIDER = "com.cia.lv.fileprovider";

    private final Activity activity;
    private File photoFile;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /** The resumed screen becomes the app's current one. */
    public static void onResume(Activity activity) {
        AppState.currentActivity = activity;
    }

    /** A photo is asked for: the camera opens. */
    public void onEvent(ProfileEvent event) {
        File dir = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "uplive");
        dir.mkdirs();
        photoFile = new File(dir, "takephoto.jpg");
        Uri output = FileProvider.getUriForFile(activity, FILE_PROVIDER, photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode == PERMISSION_CAMERA) {
            onEvent(new ProfileEvent());
        } else if (requestCode == PERMISSION_STORAGE) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pick, REQUEST_PICK_PHOTO);
        }
    }

    /** A photo taken or picked goes to the crop screen, as a square avatar. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri image = null;
        if (requestCode == REQUEST_TAKE_PHOTO && photoFile != null) {
            image = Uri.fromFile(photoFile);
        } else if (requestCode == REQUEST_PICK_PHOTO && data != null) {
            image = data.getData();
        }
        if (image == null) {
            return;
        }
        Intent crop = new Intent().setClassName(activity, CROP_ACTIVITY);
        crop.putExtra("IMAGE_LOCAL_URI_TAG", image.toString());
        crop.putExtra("extraData", "{\"crop\":1,\"width\":600,\"height\":600}");
        activity.startActivity(crop);
    }
}
