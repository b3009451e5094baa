/*
 * A pairs game. onCreate builds a ROWS x COLUMNS grid of image views, each held by a Card that
 * records its cell. deal fills the parallel faces and matched arrays from a shuffled deck. turn
 * keeps the first card of a move in first. The second card either marks both cards matched, or,
 * while busy blocks input for TURN_BACK_MILLIS, is shown and then both cards turn back. When
 * pairsLeft reaches zero, the complete dialog offers deal again.
 */
package com.mimelix.coloring.princess;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.game.draw.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The card game: face-down cards in a grid, two of each picture. Two cards are turned at a time;
 * a pair stays up, two different cards turn back. Finding every pair completes the game.
 */
public class MatchActivity extends Activity {
    /**
     * ROWS x COLUMNS must equal twice FACES.length, for example 4 x 3 = 12 cards for 6 pairs.
     * Otherwise deal reads past the end of the deck or leaves cards unused.
     */
    static final int ROWS = 4;
    static final int COLUMNS = 3;
    /** How long a wrong pair stays face up. */
    static final long TURN_BACK_MILLIS = 700;
    private static final int[] FACES = {R.drawable.stick_1, R.drawable.stick_2, R.drawable.stick_3,
            R.drawable.stick_4, R.drawable.stick_5, R.drawable.stick_6};

    /**
     * The grid arrays are indexed [y][x], with the row first.
     */
    final Card[][] cards = new Card[ROWS][COLUMNS];
    final int[][] faces = new int[ROWS][COLUMNS];
    final boolean[][] matched = new boolean[ROWS][COLUMNS];
    private Card first;
    private boolean busy;
    private int pairsLeft;
    private MyMediaPlayer sound;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        sound = new MyMediaPlayer(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        LinearLayout board = findViewById(R.id.board);
        for (int y = 0; y < ROWS; y++) {
            LinearLayout row = new LinearLayout(this);
            // A height of 0 with weight 1 splits the board height equally among the rows; -1 is
            // MATCH_PARENT.
            board.addView(row, new LinearLayout.LayoutParams(-1, 0, 1f));
            for (int x = 0; x < COLUMNS; x++) {
                ImageView view = new ImageView(this);
                view.setPadding(8, 8, 8, 8);
                row.addView(view, new LinearLayout.LayoutParams(0, -1, 1f));
                final Card card = new Card(view, x, y);
                cards[y][x] = card;
                // The final card captured in each cell lets its click handler know which cell it
                // belongs to.
                view.setOnClickListener(v -> turn(card));
            }
        }
        deal();
    }

    void deal() {
        List<Integer> deck = new ArrayList<>();
        for (int face : FACES) {
            deck.add(face);
            deck.add(face);
        }
        Collections.shuffle(deck);
        for (int y = 0; y < ROWS; y++) {
            for (int x = 0; x < COLUMNS; x++) {
                // Row-major index: the cell x=2, y=1 takes deck item 1*3+2 = 5.
                faces[y][x] = deck.get(y * COLUMNS + x);
                matched[y][x] = false;
                cards[y][x].button.setImageResource(R.drawable.card_back);
            }
        }
        // One pair per face, so each round starts at 6.
        pairsLeft = FACES.length;
        first = null;
        busy = false;
    }

    void turn(Card card) {
        // Ignores taps while a wrong pair is showing, on a matched card, and on the card already
        // turned up.
        if (busy || matched[card.y][card.x] || card == first) {
            return;
        }
        sound.playClickSound();
        card.button.setImageResource(faces[card.y][card.x]);
        if (first == null) {
            first = card;
            return;
        }
        // Copying first to a final local keeps it for the delayed turn-back after first is
        // cleared.
        final Card a = first;
        first = null;
        if (faces[a.y][a.x] == faces[card.y][card.x]) {
            matched[a.y][a.x] = true;
            matched[card.y][card.x] = true;
            // Pre-decrement means the last pair takes pairsLeft from 1 to 0 and opens the dialog.
            // All cards stay face up until deal runs.
            if (--pairsLeft == 0) {
                GameCompleteDialog.show(this, sound, this::deal);
            }
            return;
        }
        // Stays true until the delayed task has turned both cards back.
        busy = true;
        handler.postDelayed(() -> {
            a.button.setImageResource(R.drawable.card_back);
            card.button.setImageResource(R.drawable.card_back);
            busy = false;
        }, TURN_BACK_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending turn-back so it cannot touch the views of a finished screen.
        handler.removeCallbacksAndMessages(null);
        sound.StopMp();
        super.onDestroy();
    }
}
