/*
 * Stand-in for the media picker's selection settings (com.ixdevex.ppmediaselector): the image
 * engine that loads an album's cover from its file path.
 */
package com.ixdevex.ppmediaselector.internal.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public final class SelectionConfig {

    /** Loads images into the picker's views. */
    public interface ImageEngine {
        void loadThumbnail(Context context, int resize, Drawable placeholder, SimpleDraweeView view, String path);
    }

    private static final SelectionConfig INSTANCE = new SelectionConfig();

    public final ImageEngine imageEngine = (context, resize, placeholder, view, path) -> {
        view.getHierarchy().setPlaceholderImage(placeholder);
        view.setImageURI(Uri.fromFile(new File(path)));
    };

    private SelectionConfig() {
    }

    public static SelectionConfig getInstance() {
        return INSTANCE;
    }
}
