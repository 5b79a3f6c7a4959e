/*
 * Holds one decoded bitmap that serves both the preview and the crop. setImageUrl decodes the
 * picture through the content resolver and shows it. cropAndSaveImage cuts and scales that bitmap,
 * writes it out, and reports to the CropListener. evictFromMemoryCache drops it. setCropPhoto and
 * setWidth are read only when cropAndSaveImage runs.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixdevex.ppmediaselector.internal.utils.CropLimitException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import unnamed.CropContract;

/**
 * Shows a picture and crops it: a photo (an avatar) to the middle square, anything else whole, no
 * wider than the width given; the result is saved as a JPEG in the cache and its path reported.
 */
public class UpCropView extends FrameLayout {

    private final ImageView imageView;
    private CropContract.CropListener cropListener;
    private String imageUrl;
    /**
     * Defaults to true, so every picture is cut to a square unless setCropPhoto(false) is called.
     */
    private boolean cropPhoto = true;
    /**
     * Zero, the default, means no width limit.
     */
    private int width;
    private Bitmap bitmap;

    public UpCropView(Context context) {
        this(context, null);
    }

    public UpCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCropListener(CropContract.CropListener cropListener) {
        this.cropListener = cropListener;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setCropPhoto(boolean cropPhoto) {
        this.cropPhoto = cropPhoto;
    }

    public void setClickListener(View.OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // Cleared first so a failed decode never leaves the previous picture to be cropped.
        bitmap = null;
        if (imageUrl == null) {
            imageView.setImageBitmap(null);
            return;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(Uri.parse(imageUrl))) {
            // decodeStream returns null for data it cannot decode, which the crop step then
            // reports as a failure.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Open or read errors end the same way as undecodable data: no bitmap, an empty
            // preview, and a crop failure later.
            bitmap = null;
        }
        imageView.setImageBitmap(bitmap);
    }

    public void cropAndSaveImage() {
        // Covers a null URL, an unreadable picture and an evicted bitmap; the listener receives a
        // CropLimitException along with the URL.
        if (bitmap == null) {
            if (cropListener != null) {
                cropListener.onCropFailure(imageUrl, new CropLimitException("The picture could not be read"));
            }
            return;
        }
        Bitmap cropped = bitmap;
        if (cropPhoto) {
            // Centres the square on the longer side; a 400×300 picture gives side 300 and a crop
            // starting at x 50, y 0.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        if (width > 0 && cropped.getWidth() > width) {
            // The height keeps the aspect ratio using integer arithmetic: 1000×600 at width 720
            // becomes 720×432.
            cropped = Bitmap.createScaledBitmap(cropped, width, cropped.getHeight() * width / cropped.getWidth(), true);
        }
        // The current time in the name keeps crops made at different moments in separate cache
        // files.
        File file = new File(getContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 of 100.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            if (cropListener != null) {
                cropListener.onCropFailure(imageUrl, e);
            }
            return;
        }
        if (cropListener != null) {
            // Success reports the absolute path of the cache file, which stays on disk for the
            // caller.
            cropListener.onCropSuccess(file.getAbsolutePath());
        }
    }

    public void evictFromMemoryCache() {
        // After this, cropAndSaveImage reports failure until setImageUrl loads a picture again.
        imageView.setImageBitmap(null);
        bitmap = null;
    }
}
