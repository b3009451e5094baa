/*
 * Plays short sounds through a single MediaPlayer. Each playSound releases the previous player, so
 * a new sound cuts off the last one. The random helpers pick one of two clips from their arrays.
 */
package com.mimelix.coloring.princess;

import android.content.Context;
import android.media.MediaPlayer;

import com.game.draw.R;

import java.util.Random;

/** Plays one short sound at a time, when the sound setting is on. */
public class MyMediaPlayer {
    private static final int[] COLOR_SOUNDS = {R.raw.colortouch13, R.raw.random_whiparound};
    private static final int[] SELECT_ART_SOUNDS = {R.raw.select, R.raw.submenu};
    private final Context context;
    private final Random random = new Random();
    private MediaPlayer player;

    public MyMediaPlayer(Context context) {
        this.context = context;
    }

    public void playSound(int rawId) {
        // With sound turned off, nothing plays and any current sound is left running.
        if (!MyConstant.SOUND_SETTING) {
            return;
        }
        StopMp();
        player = MediaPlayer.create(context, rawId);
        if (player != null) {
            // The player is released when its clip finishes.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    public void playClickSound() {
        playSound(R.raw.click);
    }

    public void playColorRandomSound() {
        // nextInt(2) gives 0 or 1, an index into the two clips.
        playSound(COLOR_SOUNDS[random.nextInt(COLOR_SOUNDS.length)]);
    }

    public void playSelectArtRandomSound() {
        playSound(SELECT_ART_SOUNDS[random.nextInt(SELECT_ART_SOUNDS.length)]);
    }

    /**
     * The screens call this in onDestroy so that no sound outlives them.
     */
    public void StopMp() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
