/*
 * A full-screen, untitled screen that plays a "no" sound when it opens and offers only an exit
 * button. The exit button and the back key both go through finishActivity. That method stops the
 * sound, plays a click, starts MainActivity with clear-top, new-task and no-history flags, and
 * finishes this screen with a slide transition.
 */
package com.mimelix.coloring.princess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.game.draw.R;

public class lockActivity extends Activity implements View.OnClickListener {

    private Intent intent;
    private ImageView btnExit;
    private MyMediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lock);
        mediaPlayer = new MyMediaPlayer(this);
        mediaPlayer.playSound(R.raw.no);
        btnExit = findViewById(R.id.btnExit);
        btnExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Making the view briefly focusable in touch mode and requesting focus moves focus to the
        // tapped button before the switch handles the click.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        switch (v.getId()) {
            case R.id.btnExit:
                finishActivity();
                break;
        }
    }

    private void finishActivity() {
        // Stopping first keeps the opening "no" sound from overlapping the click sound.
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
        finish();
        intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are closed, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Stops whatever is playing and then plays the click sound, using the same two steps as the
     * start of finishActivity.
     */
    public void playClickSound() {
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
    }
    @Override
    public void onBackPressed(){
        finishActivity();
    }
}
