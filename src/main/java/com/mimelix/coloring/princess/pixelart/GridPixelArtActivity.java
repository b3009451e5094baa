/*
 * Lists the bundled pixel pictures of one grid size in a two-column RecyclerView and switches the
 * size on the two grid buttons. The chosen size is written to the shared MyConstant.GRID_SIZE,
 * which the picture screen and PixelDrawing read later. loadPictures is shared with
 * PixelArtActivity, so both index the same list.
 */
package com.mimelix.coloring.princess.pixelart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;
import com.mimelix.coloring.princess.MyConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The pixel pictures of the chosen grid size (10 or 15), two to a row. */
public class GridPixelArtActivity extends Activity {
    private RecyclerView grid;

    /**
     * The pictures shipped in assets/pixelart_SIZE.json: an array "Grid" of objects with the keys
     * rowI, columnI and ColorI for each cell I.
     */
    public static ArrayList<JSONObject> loadPictures(Context context, int gridSize) {
        ArrayList<JSONObject> pictures = new ArrayList<>();
        try (InputStream in = context.getAssets().open("pixelart_" + gridSize + ".json")) {
            // The buffer is sized from available() and filled by repeated reads, since one read
            // may return fewer bytes than asked.
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            JSONArray array = new JSONObject(new String(bytes, StandardCharsets.UTF_8)).getJSONArray(MyConstant.JSON_ARRAY_NAME);
            for (int i = 0; i < array.length(); i++) {
                pictures.add(array.getJSONObject(i));
            }
        } catch (IOException | JSONException e) {
            // On a read or parse failure the list is returned with whatever was added before it,
            // possibly nothing.
            e.printStackTrace();
        }
        return pictures;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_pixel_art);
        grid = findViewById(R.id.grid_view);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.grid10).setOnClickListener(v -> show(MyConstant.GRID10));
        findViewById(R.id.grid15).setOnClickListener(v -> show(MyConstant.GRID15));
        View hint = findViewById(R.id.hint);
        hint.setVisibility(MyConstant.hint_pixel_menu ? View.VISIBLE : View.GONE);
        // The hint is cleared after its first showing, so it appears once per process.
        MyConstant.hint_pixel_menu = false;
        show(MyConstant.GRID_SIZE);
    }

    void show(int gridSize) {
        // Stored before loading, so a picture opened from this list is drawn on the same grid
        // size.
        MyConstant.GRID_SIZE = gridSize;
        grid.setAdapter(new PixelArtAdapter(this, loadPictures(this, gridSize)));
    }
}
