/*
 * Wraps a SoundPool in static state. initSounds must run first; it creates the pool and keeps the
 * application context. loadSounds then loads five clips once and maps the numbers 1 to 5 to their
 * pool ids, and playSound plays a clip by that number. The singleton instance itself holds no
 * state.
 */
package com.mimelix.coloring.princess;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.game.draw.R;

/** The difference game's effects in a SoundPool: 1 back, 2 hint, 3 game over, 4 correct, 5 wrong. */
public class SoundManager {
    private static SoundManager instance;
    private static SoundPool soundPool;
    private static Context context;
    /**
     * The keys are the numbers 1 to 5, and the values are the ids returned by load. get gives 0
     * for a missing key.
     */
    private static final SparseIntArray loaded = new SparseIntArray();

    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    public static void initSounds(Context ctx) {
        context = ctx.getApplicationContext();
        if (soundPool == null) {
            // Up to four effects can play at once, tagged as game audio.
            soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME).build()).build();
            // A new pool starts with an empty map, because ids from another pool would not apply
            // to it.
            loaded.clear();
        }
    }

    public static void loadSounds() {
        // A non-empty map means the clips are already loaded, so repeat calls do nothing.
        if (loaded.size() > 0) {
            return;
        }
        // SoundPool loads clips in the background, so a play call made right after loading may be
        // silent.
        loaded.put(1, soundPool.load(context, R.raw.click, 1));
        loaded.put(2, soundPool.load(context, R.raw.select, 1));
        loaded.put(3, soundPool.load(context, R.raw.game_end, 1));
        loaded.put(4, soundPool.load(context, R.raw.colortouch13, 1));
        loaded.put(5, soundPool.load(context, R.raw.no, 1));
    }

    /** Plays sound {@code id} at {@code volume} (0 to 1); an id that was never loaded plays nothing. */
    public static void playSound(int id, float volume) {
        int soundId = loaded.get(id);
        // Does nothing before initSounds has run or for a number that was never loaded.
        if (soundPool != null && soundId != 0) {
            soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }
}
