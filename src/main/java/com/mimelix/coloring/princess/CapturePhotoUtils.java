package com.mimelix.coloring.princess;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves a finished picture as a PNG into the app's gallery folder, which GalleryActivity lists. */
public class CapturePhotoUtils {
    /** The last picture saved. */
    public static File file;

    public static String insertImage(Activity activity, ContentResolver resolver, Bitmap source, String title,
                                     String description) throws IOException {
        File dir = activity.getDir("gallery", Context.MODE_PRIVATE);
        File out = new File(dir, title + "_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        file = out;
        return out.getAbsolutePath();
    }
}
