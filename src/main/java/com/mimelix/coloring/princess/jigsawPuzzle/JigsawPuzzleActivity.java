/*
 * Cuts a saved picture into a grid of bitmap pieces, lays them out as rows of equal-weight
 * ImageViews and shuffles which piece each view shows. The slots array is the only puzzle state:
 * views stay fixed at their places, and every change goes through slots followed by show() for the
 * touched places. A first tap marks a place and a second tap swaps the two slots. A solved board
 * brings up the completion dialog, whose callback reshuffles for another round.
 */
package com.mimelix.coloring.princess.jigsawPuzzle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.game.draw.R;
import com.mimelix.coloring.princess.GameCompleteDialog;
import com.mimelix.coloring.princess.MyConstant;
import com.mimelix.coloring.princess.MyMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The jigsaw: the picture named by extra "mCurrentPhotoPath" (a file in the DifferenceGame
 * folder) is cut into MyConstant.PUZZLE_PIECES pieces and shuffled. Tapping two pieces swaps
 * them; the puzzle is done when every piece is in its place.
 */
public class JigsawPuzzleActivity extends Activity {
    int columns;
    int rows;
    /** slots[i] is the piece now at place i; piece i belongs at place i. */
    int[] slots;
    private Bitmap[] pieces;
    private ImageView[] views;
    private int selected = -1;
    private MyMediaPlayer sound;

    /**
     * Gives columns and rows for a piece count: 6 gives 2 columns by 3 rows, 16 and 25 give square
     * grids, and any other count falls back to 3 by 3.
     */
    static int[] gridFor(int pieces) {
        switch (pieces) {
            case 6:
                return new int[]{2, 3};
            case 16:
                return new int[]{4, 4};
            case 25:
                return new int[]{5, 5};
            default:
                return new int[]{3, 3};
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jigsaw_puzzle);
        // Created before the picture is checked, so onDestroy can stop it even when the screen
        // finishes early.
        sound = new MyMediaPlayer(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        File file = new File(getDir("DifferenceGame", Context.MODE_PRIVATE), getIntent().getStringExtra("mCurrentPhotoPath"));
        Bitmap picture = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (picture == null) {
            finish();
            return;
        }
        int[] grid = gridFor(MyConstant.PUZZLE_PIECES);
        columns = grid[0];
        rows = grid[1];
        // Integer division drops the remainder: a 1000-pixel-wide picture in 3 columns gives
        // 333-pixel pieces and leaves out the last pixel column.
        int w = picture.getWidth() / columns;
        int h = picture.getHeight() / rows;
        pieces = new Bitmap[columns * rows];
        views = new ImageView[pieces.length];
        LinearLayout board = findViewById(R.id.board);
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(this);
            // Height 0 with weight 1 gives every row an equal share of the board; the pieces use
            // the same trick across the width.
            board.addView(row, new LinearLayout.LayoutParams(-1, 0, 1f));
            for (int c = 0; c < columns; c++) {
                final int place = r * columns + c;
                pieces[place] = Bitmap.createBitmap(picture, c * w, r * h, w, h);
                ImageView view = new ImageView(this);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                // The 2-pixel padding leaves a frame of background colour, which show() turns
                // yellow for the selected place.
                view.setPadding(2, 2, 2, 2);
                view.setOnClickListener(v -> tap(place));
                row.addView(view, new LinearLayout.LayoutParams(0, -1, 1f));
                views[place] = view;
            }
        }
        shuffle();
    }

    private void shuffle() {
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < pieces.length; i++) {
            order.add(i);
        }
        slots = new int[pieces.length];
        // Reshuffles until the order is not already solved, so a new round never starts finished.
        do {
            Collections.shuffle(order);
            for (int i = 0; i < slots.length; i++) {
                slots[i] = order.get(i);
            }
        } while (isSolved());
        for (int i = 0; i < slots.length; i++) {
            show(i);
        }
    }

    private void show(int place) {
        views[place].setImageBitmap(pieces[slots[place]]);
        views[place].setBackgroundColor(place == selected ? Color.YELLOW : Color.WHITE);
    }

    void tap(int place) {
        sound.playClickSound();
        if (selected == -1) {
            selected = place;
            show(place);
            return;
        }
        // Tapping the selected place again swaps it with itself: nothing moves and the mark is
        // cleared.
        int other = selected;
        selected = -1;
        int piece = slots[place];
        slots[place] = slots[other];
        slots[other] = piece;
        show(place);
        show(other);
        if (isSolved()) {
            GameCompleteDialog.show(this, sound, this::shuffle);
        }
    }

    boolean isSolved() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != i) {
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
