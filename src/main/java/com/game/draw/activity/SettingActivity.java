/*
 * Settings screen with two switches. Each switch starts from the value read through
 * SharedPreference. Each toggle writes the new value back and sets the matching MyConstant flag,
 * which MyMediaPlayer and MediaPlayerSoundAndMusic check before playing.
 */
package com.game.draw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.game.draw.R;
import com.mimelix.coloring.princess.MyConstant;
import com.mimelix.coloring.princess.SharedPreference;

/** The sound and music switches; each change is saved and takes effect at once. */
public class SettingActivity extends Activity {
    private final SharedPreference sharedPreference = new SharedPreference("pref_name", "pref_key");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        CompoundButton sound = findViewById(R.id.switch_sound);
        CompoundButton music = findViewById(R.id.switch_music);
        // setChecked runs before the listeners are attached, so showing the stored values writes
        // nothing back.
        sound.setChecked(sharedPreference.getSettingSound(this));
        music.setChecked(sharedPreference.getSettingMusic(this));
        sound.setOnCheckedChangeListener((b, on) -> {
            sharedPreference.saveSettingSound(this, on);
            // Setting the in-memory flag as well as the stored one makes the change apply without
            // reading preferences again.
            MyConstant.SOUND_SETTING = on;
        });
        music.setOnCheckedChangeListener((b, on) -> {
            sharedPreference.saveSettingMusic(this, on);
            MyConstant.MUSIC_SETTING = on;
        });
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
