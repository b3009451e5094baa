/*
 * Lists spot-the-difference picture pairs in a one-column list and fetches more pairs from the
 * server. Each numbered pair is a picture s_N.png and its difference image s_dN.png. The list
 * starts with ten built-in pairs from the resource arrays. It then adds pairs 1 up to the count
 * stored in SharedPreference, where both files are in the private "DifferenceGame" directory. A
 * worker thread reads the server count from 0.txt, refreshes Points.json when that count has
 * grown, and requests any missing half of each pair. Volley callbacks add a pair to the shared
 * pictures list once both halves are on disk. onCreate creates preference, recyclerView and the
 * adapter before starting that thread.
 */
package com.mimelix.coloring.princess;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.game.draw.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class GridDifferenceGame extends Activity implements OnClickListener {

    ImageView backButton;
    RecyclerView recyclerView;
    /**
     * Created in loadPictures. Download callbacks call refreshList on it, so loadPictures must run
     * before checkTotalServerImages starts.
     */
    DifferenceGameAdapter adapter;

    private MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic;

    /**
     * Same text as the tag given to first-half requests in startDownload.
     */
    private final String CANCELABLE_IMAGEPOINT_REQUEST_TAG = "volleyImagePointRequest";
    private final String CANCELABLE_IMAGEPOINT_REQUEST_TAG2 = "volleyImagePointRequest2";
    /**
     * Shared by the adapter and the download callbacks. Built-in pairs come first, then saved
     * pairs, then pairs completed during this visit.
     */
    ArrayList<DifferenceGamePic> pictures;
    /**
     * Set by the worker thread from 0.txt. saveJSONData stores this value, so it must be read
     * before updateJSON runs.
     */
    int maxPicture = 0;

    /**
     * Names both the server subfolder and the private directory returned by getDir.
     */
    public final String dir = "DifferenceGame";
    /**
     * Local copy of the points data, written by saveJSONData and read by getJSONData.
     */
    private final String fileName = "Points.json";

    /**
     * Prefix of the difference half, for example "s_d3.png" beside "s_3.png".
     */
    private final String d_picture = "s_d";
    private final String picture = "s_";
    public String file_url = "https://assets.example/wp-content/uploads/PrincessColoring/";
    private final String txt_file = "0.txt";
    private final String json_file = "json.txt";

    private final String thumbnail = "thumb_";
    SharedPreference preference;
    private RequestQueue volleyRequestQueue;


    /**
     * Parallel arrays where index i is built-in pair i+1. loadPictures walks pictureResIds' length
     * and indexes differenceResIds with it, so both must keep the same length and order.
     */
    int[] pictureResIds = {R.drawable.s_1, R.drawable.s_2, R.drawable.s_3, R.drawable.s_4, R.drawable.s_5, R.drawable.s_6, R.drawable.s_7, R.drawable.s_8, R.drawable.s_9, R.drawable.s_10};
    int[] differenceResIds = {R.drawable.s_d1, R.drawable.s_d2, R.drawable.s_d3, R.drawable.s_d4, R.drawable.s_d5, R.drawable.s_d6, R.drawable.s_d7, R.drawable.s_d8, R.drawable.s_d9, R.drawable.s_d10};


    private void animateClicked(View view) {
        final Animation animdown = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(animdown);
    }

    /**
     * When the server count exceeds the stored count, Points.json is refreshed, and the new count
     * saved once it is written, before any images are fetched. For example, stored 3 and server 5
     * reloads json.txt, saves 5, then requests the missing halves of pairs 1..5. A failed JSON
     * fetch leaves the count, so the next launch tries again.
     */
    private void checkTotalServerImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isNetworkAvailable()) {

                        // The count file sits in the fixed "DifferenceGame" subfolder.
                        URL url = new URL(file_url + "DifferenceGame/" + txt_file);
                        Log.d("Download_Testing", "url: " + file_url + "DifferenceGame/" + txt_file);
                        try (BufferedReader input = new BufferedReader(new InputStreamReader(url.openStream()))) {
                            // Only the first line is read. An empty file or a non-number throws,
                            // which is caught below and skips the whole pass.
                            maxPicture = Integer.parseInt(input.readLine());
                        }
                        Log.d("Download_Testing", "max: " + maxPicture);
                        // updateJSON runs on this same thread and finishes before any image
                        // request is queued.
                        if (maxPicture > preference.getMaxPicture(GridDifferenceGame.this)) {
                            updateJSON();
                        }
                        for (int i = 1; i <= maxPicture; i++) {
                            String picture_name = picture + i + ".png";
                            String picture_d_name = d_picture + i + ".png";
                            // A pair is requested if either half is missing. startDownload then
                            // checks each half again and fetches only the absent one.
                            if (checkifImageExists(picture_name) == null || checkifImageExists(picture_d_name) == null) {
                                startDownload(picture_name, picture_d_name);
                            }

                        }
                    }
                } catch (Exception e) {
                    Log.d("Download_Testing", "error: " + e.toString());
                }

            }
        }).start();
    }

    /**
     * Reapplied in onResume so the bars stay hidden after returning to this screen.
     */
    private void hideNavigation() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Must run before loadPictures, which sets the adapter on recyclerView.
     */
    private void initIds() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));


    }


    /**
     * Linear scan that returns true only when a single entry holds both given paths. Callbacks use
     * it to avoid adding the same pair twice.
     */
    public boolean isInList(String s1, String s2) {
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i).getPicture().equals(s1) && pictures.get(i).getD_picture().equals(s2)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Rebuilds pictures from scratch each call. For example, with a stored count of 3 and files
     * s_1, s_d1, s_2, s_3, s_d3 on disk, it adds pairs 1 and 3 after the ten built-in ones and
     * only logs pair 2.
     */
    private void loadPictures() {
        StringBuilder sb;
        pictures = new ArrayList<DifferenceGamePic>();
        for (int i = 0; i < pictureResIds.length; i++) {
            pictures.add(new DifferenceGamePic(String.valueOf(i + 1), String.valueOf(pictureResIds[i]), String.valueOf(differenceResIds[i])));
        }
        // Uses the stored count, not the server count. Pairs above it appear only when downloaded
        // in this visit.
        for (int i = 1; i <= this.preference.getMaxPicture(this); i++) {
            String path = checkifImageExists(picture + i + ".png");
            String path_diff = checkifImageExists(d_picture + i + ".png");
            // An incomplete pair is skipped and its difference path, possibly null, is logged.
            if (path == null || path_diff == null) {
                sb = new StringBuilder();
                sb.append("path : ");
                sb.append(path_diff);
                Log.d("Download_Testing", sb.toString());
            } else {
                pictures.add(new DifferenceGamePic(picture + i + ".png", path, path_diff));
            }
        }
        this.adapter = new DifferenceGameAdapter(GridDifferenceGame.this, pictures);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Saves the bitmap as PNG in the private "DifferenceGame" directory, replacing any file of
     * that name. It returns the absolute path, or null on an IOException.
     */
    public String saveBitmapToInternalStorage(Bitmap bmp, String filename) {
        // Get the context wrapper instance
        ContextWrapper cw = new ContextWrapper(this);

        // The bellow line return a directory in internal storage
        File directory = cw.getDir(dir, Context.MODE_PRIVATE);


        File mypath = new File(directory, filename);

        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

        } catch (IOException e) {

            e.printStackTrace();
            return null;
        }

        // Return the saved image absolute path
        return mypath.getAbsolutePath();
    }

    /**
     * Each missing half gets its own request, on the screen's one queue. Whichever callback finds
     * both files on disk adds the pair. If only one half downloads, nothing is added, and the next
     * launch requests the other half.
     */
    public void startDownload(final String filename, final String filename2) {

        // Both URLs are built up front so each error listener can log its own URL.
        String image_url = file_url + dir + "/" + filename;
        String image_d_url = file_url + dir + "/" + filename2;

        // Each half is checked on its own, so a half already on disk is not fetched again.
        if (checkifImageExists(filename) == null) {
            if (volleyRequestQueue == null) {
                volleyRequestQueue = Volley.newRequestQueue(GridDifferenceGame.this);
            }
            ImageRequest imageRequest = new ImageRequest(image_url,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {

                            CharSequence save_path = saveBitmapToInternalStorage(response, filename);
                            StringBuilder sb = new StringBuilder();
                            sb.append("path: ");
                            sb.append(save_path);
                            Log.d("Download_Testing", sb.toString());
                            // Both halves are rechecked on disk because the other request may
                            // already have finished. Callbacks run one at a time on the main
                            // thread, so whichever finishes second sees both files.
                            String path = checkifImageExists(filename);
                            String path2 = checkifImageExists(filename2);
                            if (path != null && path2 != null) {

                                // Stops the pair from being listed twice when it is already
                                // present.
                                if (!isInList(path, path2)) {
                                    pictures.add(new DifferenceGamePic(filename, path, path2));
                                    adapter.refreshList(pictures);
                                }
                            }

                        }
                    }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    Log.d("Download_Testing", "onErrorResponse: " + error.toString() + "\n url :" + image_url);
                }
            });
            // Tags the first-half request. The difference half gets the second tag below.
            imageRequest.setTag("volleyImagePointRequest");
            volleyRequestQueue.add(imageRequest);
        }


        // Same flow for the difference half. Its callback also checks for the first half before
        // adding the pair.
        if (checkifImageExists(filename2) == null) {
            if (volleyRequestQueue == null) {
                volleyRequestQueue = Volley.newRequestQueue(GridDifferenceGame.this);
            }
            ImageRequest imageRequest = new ImageRequest(image_d_url,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {

                            CharSequence save_path = saveBitmapToInternalStorage(response, filename2);
                            StringBuilder sb = new StringBuilder();
                            sb.append("path: ");
                            sb.append(save_path);
                            Log.d("Download_Testing", sb.toString());
                            String path = checkifImageExists(filename);
                            String path2 = checkifImageExists(filename2);
                            if (path != null && path2 != null) {

                                if (!isInList(path, path2)) {
                                    pictures.add(new DifferenceGamePic(filename, path, path2));
                                    adapter.refreshList(pictures);
                                }
                            }

                        }
                    }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    Log.d("Download_Testing", "onErrorResponse: " + error.toString() + "\n url :" + image_d_url);
                }
            });
            imageRequest.setTag("volleyImagePointRequest2");
            volleyRequestQueue.add(imageRequest);
        }
    }

    /**
     * Reads json.txt line by line and joins the lines with no separator, so line breaks are
     * dropped before saving. Any exception is printed and nothing is saved, leaving the stored
     * count as it was.
     */
    public void updateJSON() {
        try {
            String data2 = "";
            URL url = new URL(file_url + "DifferenceGame/" + json_file);
            Log.d("Download_Testing", "url: " + file_url + "DifferenceGame/" + txt_file);
            StringBuilder buildResult = new StringBuilder();
            // Try-with-resources closes the stream on both the return path and an exception.
            try (BufferedReader input = new BufferedReader(new InputStreamReader(url.openStream()))) {
                while (true) {
                    String readLine = input.readLine();
                    data2 = readLine;
                    if (readLine != null) {
                        buildResult.append(data2);
                    } else {
                        // Saving happens only after the end of the stream, so a read that fails
                        // part-way never overwrites Points.json.
                        saveJSONData(buildResult.toString());
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the absolute path of the file in the private "DifferenceGame" directory, or null if
     * it does not exist.
     */
    public String checkifImageExists(String imagename) {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir(dir, Context.MODE_PRIVATE);
        File file = new File(directory, imagename);
        Log.d("ImagesActivity", " string " + file);

        if (file.exists()) {


            return file.getAbsolutePath();

        }

        return null;
    }

    /**
     * Sets the showNewApp flag, finishes this screen and opens MainActivity.
     */
    public void finishActivity() {
        MyConstant.showNewApp = true;
        finish();

        Intent i = new Intent(GridDifferenceGame.this, MainActivity.class);
        startActivity(i);
    }

    /**
     * Returns the contents of Points.json as a string, decoded with the platform charset. It
     * returns null on an IOException, for example before saveJSONData has ever run, when the
     * missing file throws FileNotFoundException.
     */
    public String getJSONData() {
        try {
            ContextWrapper cw = new ContextWrapper(this);
            File directory = cw.getDir(dir, Context.MODE_PRIVATE);
            FileInputStream fis = new FileInputStream(new File(directory, fileName));
            int size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            fis.close();
            return new String(buffer);
        } catch (IOException e) {
            Log.e("TAG", "Error in Reading: " + e.getLocalizedMessage());
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called here. finishActivity itself finishes the screen and opens
        // MainActivity.
        finishActivity();
    }

    @Override
    public void onClick(View view) {
        animateClicked(view);

        switch (view.getId()) {
            case R.id.back:

                finishActivity();
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole window, alongside the immersive flags applied in
        // onResume.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_grid_difference_game);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            file_url = ChangeBaseUrlInterceptor.rebase("http://assets.example/wp-content/uploads/PrincessColoring/");
        } else {
            file_url = ChangeBaseUrlInterceptor.rebase("https://assets.example/wp-content/uploads/PrincessColoring/");
        }
        // Created before loadPictures and the worker thread, both of which read the stored count
        // from it.
        if (this.preference == null) {
            this.preference = new SharedPreference("pref_name", "pref_key");
        }
        mediaPlayerSoundAndMusic = new MediaPlayerSoundAndMusic();
        mediaPlayerSoundAndMusic.instializeMusic(this, R.raw.submenu);
        // The order matters: ids first so recyclerView exists, then loadPictures to set the
        // adapter, then the thread whose callbacks use it.
        initIds();
        loadPictures();
        checkTotalServerImages();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayerSoundAndMusic.destroyMusic();
        // Stopping the queue keeps pending downloads from being dispatched after the screen
        // closes.
        if (volleyRequestQueue != null) {
            volleyRequestQueue.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music is paused in both onPause and onStop, and restarted in onStart.
        mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideNavigation();
    }

    @Override
    public void onStart() {
        super.onStart();
        mediaPlayerSoundAndMusic.startMainMusic();

    }

    @Override
    public void onStop() {
        super.onStop();
        mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    /**
     * Overwrites Points.json completely, then stores the server count it belongs to. Write
     * failures are only logged and store nothing.
     */
    public void saveJSONData(String json) {
        try {
            ContextWrapper cw = new ContextWrapper(this);
            // The directory's path string plus the file name gives the same file that getJSONData
            // opens.
            String file_path = cw.getDir(dir, Context.MODE_PRIVATE) + "/" + fileName;
            FileWriter fw = new FileWriter(file_path);
            fw.write(json);
            fw.flush();
            fw.close();
            // Reached only after the write succeeds, so a failed write leaves the old count. The
            // next launch then sees the server count as larger and fetches the JSON again.
            preference.saveMaxPicture(this, maxPicture);
        } catch (IOException e) {
            Log.e("TAG", "Error in Writing: " + e.getLocalizedMessage());
        }
    }


}
