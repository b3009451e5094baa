/*
 * Holds at most one looping MediaPlayer. instializeMusic releases any earlier player before
 * creating the next one. Start and pause act only when a player exists. destroyMusic releases the
 * player and clears the field.
 */
package com.mimelix.coloring.princess;

import android.content.Context;
import android.media.MediaPlayer;

/** The looping background music of a screen, played only when the music setting is on. */
public class MediaPlayerSoundAndMusic {
    private MediaPlayer music;

    public void instializeMusic(Context context, int rawId) {
        destroyMusic();
        // create returns null when the resource cannot be prepared, and every method here checks
        // for that.
        music = MediaPlayer.create(context, rawId);
        if (music != null) {
            music.setLooping(true);
        }
    }

    public void startMainMusic() {
        // The music setting is checked only when starting, so turning it off does not pause music
        // that is already playing.
        if (music != null && MyConstant.MUSIC_SETTING && !music.isPlaying()) {
            music.start();
        }
    }

    public void pauseMainMusic() {
        if (music != null && music.isPlaying()) {
            music.pause();
        }
    }

    public void destroyMusic() {
        if (music != null) {
            music.release();
            music = null;
        }
    }
}
