package com.mimelix.coloring.princess;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Loads the cross-promoted app from the picture server: {@code Promote/promote.txt} holds its
 * code on the first line and its package name on the second, {@code Promote/promote.png} its
 * picture. NewApp shows what was loaded.
 */
public class AdManager {
    public static Bitmap promoteMain;
    public static int promoteCode;
    public static String promoteLink;

    private final MainActivity activity;

    public AdManager(MainActivity activity) {
        this.activity = activity;
    }

    public void start() {
        final String base = activity.file_url + "Promote/";
        final RequestQueue queue = Volley.newRequestQueue(activity.getApplicationContext());
        queue.add(new StringRequest(base + "promote.txt", text -> {
            String[] lines = text.trim().split("\\s*\\n\\s*");
            if (lines.length < 2) {
                return;
            }
            final int code;
            try {
                code = Integer.parseInt(lines[0]);
            } catch (NumberFormatException e) {
                return;
            }
            final String link = lines[1].trim();
            queue.add(new ImageRequest(base + "promote.png", bitmap -> {
                promoteCode = code;
                promoteLink = link;
                promoteMain = bitmap;
                activity.setPromoteCode(code);
            }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, error -> { }));
        }, error -> { }));
    }
}
