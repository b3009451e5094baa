/*
 * A free-drawing screen. onCreate builds the colour swatches, pattern swatches and sticker grid in
 * code. Each swatch tap records its choice in static fields or MyConstant.brushColor and turns
 * drawing on in the view. The toolbar buttons share one onClick, which plays a click and then acts
 * on the view id. Saving writes the view's drawing cache to the gallery, opens the share screen
 * with the file path, and closes this screen.
 */
package com.mimelix.coloring.princess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;

import java.util.ArrayList;

/**
 * Free drawing on a blank page with DrawingPicture_ImgEdit: colours, patterns, a texture,
 * stickers, undo and redo, a new page and saving to the gallery.
 */
public class ImageEditorActivity extends Activity implements View.OnClickListener {
    /** The spark image that follows the finger. */
    public static ImageView iv;
    /**
     * True while a pattern swatch is the current choice; tapping a colour swatch clears it.
     */
    public static boolean ispatternClicked;
    /**
     * The chosen pattern's name, from patt_1 to patt_5.
     */
    public static String pattern;
    /**
     * Set in onCreate. onDestroy clears it only while it still points to this instance, so a newer
     * screen is not cleared when an older one is destroyed.
     */
    private static ImageEditorActivity imageEditorActivity;

    public MyMediaPlayer mediaPlayer;
    private DrawingPicture_ImgEdit drawView;
    private RecyclerView stickerList;
    private int texture;

    public static ImageEditorActivity getImageEditorActivity() {
        return imageEditorActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageEditorActivity = this;
        MyConstant.sizeChangeCount = 0;
        ispatternClicked = false;
        mediaPlayer = new MyMediaPlayer(this);
        setContentView(R.layout.activity_image_editor);
        iv = findViewById(R.id.iv);
        drawView = findViewById(R.id.img_edit_view);
        // Every toolbar button routes to this activity's onClick.
        for (int id : new int[]{R.id.back, R.id.undo, R.id.redo, R.id.newPage, R.id.save, R.id.stickers, R.id.texture}) {
            findViewById(id).setOnClickListener(this);
        }
        LinearLayout swatches = findViewById(R.id.swatches);
        int[] colors = {R.color.red1, R.color.orange1, R.color.yellow1, R.color.color5, R.color.color11,
                R.color.purple1, R.color.pink1, R.color.brown1, R.color.black1};
        for (final int color : colors) {
            // Each colour swatch resolves its colour resource into the brush colour, leaves
            // pattern mode and turns drawing on.
            addSwatch(swatches, R.drawable.ic_circle, color).setOnClickListener(v -> {
                ispatternClicked = false;
                MyConstant.brushColor = getResources().getColor(color);
                drawView.isDraw = true;
            });
        }
        for (int n = 1; n <= 5; n++) {
            final String name = "patt_" + n;
            // The swatch icon is pat_n, while the stored pattern name is patt_n. A tint of 0
            // leaves the pattern icon in its own colours. getIdentifier gives 0 for a missing
            // drawable, which shows an empty swatch.
            addSwatch(swatches, getResources().getIdentifier("pat_" + n, "drawable", getPackageName()), 0)
                    .setOnClickListener(v -> {
                        ispatternClicked = true;
                        pattern = name;
                        drawView.isDraw = true;
                    });
        }
        ArrayList<Integer> stickers = new ArrayList<>();
        // The twelve stickers are looked up by name, from stick_1 to stick_12.
        for (int n = 1; n <= 12; n++) {
            stickers.add(getResources().getIdentifier("stick_" + n, "drawable", getPackageName()));
        }
        stickerList = findViewById(R.id.st_recyclerview);
        // With three columns, the twelve stickers fill four rows.
        stickerList.setLayoutManager(new GridLayoutManager(this, 3));
        stickerList.setAdapter(new StickerAdapter(this, stickers, false));
    }

    /**
     * A tint of 0 means no colour filter is set. The side length is 48 dp in pixels: at density
     * 2.0 this gives a 96 px square swatch.
     */
    private ImageView addSwatch(LinearLayout parent, int drawable, int tint) {
        ImageView swatch = new ImageView(this);
        swatch.setImageResource(drawable);
        if (tint != 0) {
            swatch.setColorFilter(getResources().getColor(tint));
        }
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        parent.addView(swatch, new LinearLayout.LayoutParams(size, size));
        return swatch;
    }

    /** Called once the canvas has its size: the page starts blank. */
    public void insertBitmap() {
        // Clearing and then invalidating makes the view redraw as an empty page.
        drawView.cleanUp();
        drawView.invalidate();
    }

    public void addStickerToCanvas(int sticker) {
        drawView.addNewSticker(sticker);
        // Placing a sticker also hides the sticker grid.
        stickerList.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        mediaPlayer.playClickSound();
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.undo) {
            drawView.Undo();
        } else if (id == R.id.redo) {
            drawView.Redo();
        } else if (id == R.id.newPage) {
            drawView.startNew();
        } else if (id == R.id.stickers) {
            // Each tap toggles the sticker grid between shown and gone.
            stickerList.setVisibility(stickerList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.texture) {
            // Cycles through 1 to 20. From the starting 0 the first tap gives 1, and 20 % 20 + 1
            // wraps back to 1.
            texture = texture % 20 + 1;
            drawView.setTexture("txtr" + texture);
        } else if (id == R.id.save) {
            save();
        }
    }

    private void save() {
        // The drawing cache must be on for getDrawingCache to return the current picture. The
        // finally block frees the cache whether or not the save works.
        drawView.setDrawingCacheEnabled(true);
        try {
            // insertImage writes a PNG and stores the new file in CapturePhotoUtils.file, which
            // the next lines read.
            CapturePhotoUtils.insertImage(this, getContentResolver(), drawView.getDrawingCache(), "edit", "storage");
            mediaPlayer.playSound(R.raw.camera_click);
            MyConstant.isBackFromImageEditor = true;
            startActivity(new Intent(this, ShareUrArt.class)
                    .putExtra("BitmapImage", CapturePhotoUtils.file.getAbsolutePath()));
            // Finishing after the share screen starts keeps this screen out of the back stack.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            drawView.destroyDrawingCache();
        }
    }

    @Override
    protected void onDestroy() {
        if (imageEditorActivity == this) {
            imageEditorActivity = null;
        }
        // Releases any short sound still playing when the screen goes.
        mediaPlayer.StopMp();
        super.onDestroy();
    }
}
