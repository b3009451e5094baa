package com.mimelix.coloring.princess;

import android.content.Intent;
import android.os.Bundle;

import com.game.draw.R;

/**
 * The drawing screen for the glow pictures: leaving it, with or without saving (back from the
 * share screen), returns to the glow grid.
 */
public class DrawActivityGlow extends DrawActivity {
    public static DrawActivityGlow drawActivityGlow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawActivityGlow = this;
        MyConstant.isBackFromGlow = true;
    }

    /** The plain screen clears the glow flag while saving; the share screen reads it after. */
    @Override
    public void saveBitmapOnBackPressed() {
        super.saveBitmapOnBackPressed();
        MyConstant.isBackFromGlow = true;
    }

    @Override
    public void finishActivityNoSave() {
        MyConstant.drawScreenLeft = true;
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
        finish();
        startActivity(new Intent(this, GridActivityColoringBookGlow.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void onDestroy() {
        if (drawActivityGlow == this) {
            drawActivityGlow = null;
        }
        super.onDestroy();
    }
}
