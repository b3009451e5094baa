package com.mimelix.coloring.princess;

import android.os.Bundle;

/** The drawing screen for the glow pictures: back from sharing returns to the glow grid. */
public class DrawActivityGlow extends DrawActivity {
    public static DrawActivityGlow drawActivityGlow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawActivityGlow = this;
        MyConstant.isBackFromGlow = true;
    }

    @Override
    public void onDestroy() {
        if (drawActivityGlow == this) {
            drawActivityGlow = null;
        }
        super.onDestroy();
    }
}
