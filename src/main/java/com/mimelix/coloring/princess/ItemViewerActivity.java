/*
 * Decodes the saved picture file at full size into the layout's image view when the screen is
 * created, and the back button simply finishes the screen to return to the caller.
 */
package com.mimelix.coloring.princess;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.game.draw.R;

/** Shows one saved picture, whose path comes in extra "index". */
public class ItemViewerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_viewer);
        ImageView picture = findViewById(R.id.picture);
        // When the file cannot be decoded, decodeFile returns null and the image view is left
        // without a picture.
        picture.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("index")));
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
