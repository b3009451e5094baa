package com.mimelix.coloring.princess;

import android.app.Activity;
import android.os.Bundle;

import com.game.draw.R;

/** The quit question: yes closes the app, no returns to the home screen. */
public class CustomDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        findViewById(R.id.yes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.no).setOnClickListener(v -> finish());
    }
}
