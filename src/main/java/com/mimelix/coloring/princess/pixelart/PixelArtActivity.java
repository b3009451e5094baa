/*
 * Builds two parallel lists from one JSON picture: target holds each cell's true colour, and
 * painted holds the same cells in the same order, starting as tints. A palette of the picture's
 * distinct colours sets selectedColor. A press on PixelDrawing is turned into a row and column,
 * and paint() replaces that cell in painted and redraws. After each paint, isDone() compares the
 * lists index by index, and a full match brings up the completion dialog, which finishes the
 * screen.
 */
package com.mimelix.coloring.princess.pixelart;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.game.draw.R;
import com.mimelix.coloring.princess.GameCompleteDialog;
import com.mimelix.coloring.princess.MyConstant;
import com.mimelix.coloring.princess.MyMediaPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Colouring one pixel picture (extra "grid_picture" is its index): the player picks one of the
 * picture's colours and taps cells, each showing a light tint of its colour until painted; the
 * picture is done when every cell has its own colour.
 */
public class PixelArtActivity extends Activity {
    final ArrayList<Grid> target = new ArrayList<>();
    final ArrayList<Grid> painted = new ArrayList<>();
    int selectedColor;
    private PixelDrawing drawing;
    private MyMediaPlayer sound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixel_art);
        sound = new MyMediaPlayer(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        View hint = findViewById(R.id.hint);
        hint.setVisibility(MyConstant.hint_pixelart ? View.VISIBLE : View.GONE);
        MyConstant.hint_pixelart = false;
        JSONObject picture = GridPixelArtActivity.loadPictures(this, MyConstant.GRID_SIZE)
                .get(getIntent().getIntExtra(MyConstant.PICTURE_CODE, 0));
        // Keeps first-seen order and drops repeats, so the palette lists each colour once, in the
        // order the cells use them.
        LinkedHashSet<Integer> colors = new LinkedHashSet<>();
        // Each cell takes three keys, so a 10 by 10 picture has 300 keys and cells 0 to 99. A cell
        // with a bad key is added to neither list, which keeps the two lists aligned.
        for (int i = 0; i < picture.length() / 3; i++) {
            try {
                Grid cell = new Grid(picture.getInt(MyConstant.JSON_ROW + i), picture.getInt(MyConstant.JSON_COLUMN + i),
                        picture.getInt(MyConstant.JSON_COLOR + i));
                target.add(cell);
                painted.add(new Grid(cell.getRow(), cell.getCol(), tint(cell.getColor())));
                colors.add(cell.getColor());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LinearLayout palette = findViewById(R.id.palette);
        // This is 48 dp in pixels: at density 2 each swatch is 96 pixels square.
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        for (final int color : colors) {
            ImageView swatch = new ImageView(this);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                sound.playClickSound();
                selectedColor = color;
            });
            palette.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        // The first palette colour starts selected; a picture with no cells falls back to black.
        selectedColor = colors.isEmpty() ? Color.BLACK : colors.iterator().next();
        drawing = findViewById(R.id.pixel_drawing);
        drawing.setPicture(painted);
        drawing.setOnTouchListener((v, event) -> {
            // Only the press paints; moves and lifts are consumed without effect, so dragging
            // leaves no trail.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float cell = drawing.cellSize();
                paint((int) (event.getY() / cell), (int) (event.getX() / cell));
            }
            return true;
        });
    }

    /** A cell still to be painted shows its colour a quarter strong on white. */
    static int tint(int color) {
        // Moves each channel three quarters of the way to white using integer division: pure red
        // becomes (255, 192, 192), since 255 - 255 / 4 = 192.
        return Color.rgb(255 - (255 - Color.red(color)) / 4, 255 - (255 - Color.green(color)) / 4,
                255 - (255 - Color.blue(color)) / 4);
    }

    /** Paints the picture's cell at row, col with the selected colour. */
    void paint(int row, int col) {
        for (int i = 0; i < painted.size(); i++) {
            Grid cell = painted.get(i);
            if (cell.getRow() == row && cell.getCol() == col) {
                // The cell is replaced in place, so painted keeps target's order, which isDone
                // relies on. A press outside every listed cell finds no match and does nothing.
                painted.set(i, new Grid(row, col, selectedColor));
                drawing.setPicture(painted);
                if (isDone()) {
                    GameCompleteDialog.show(this, sound, this::finish);
                }
                return;
            }
        }
    }

    boolean isDone() {
        for (int i = 0; i < target.size(); i++) {
            if (painted.get(i).getColor() != target.get(i).getColor()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        sound.StopMp();
        super.onDestroy();
    }
}
