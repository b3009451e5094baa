/*
 * Shows a two-column grid of glow coloring pictures and downloads any numbered pictures the server
 * offers that are not yet on disk. onCreate picks the base URL, calls intialize to set
 * pic_directory to "Glow", starts the background count check, then fills picturePaths and hands it
 * to the adapter. picturePaths holds the built-in pattern entries first, then every file already
 * in the private "Glow" directory. The worker thread reads the count from 0.txt and calls
 * startDownload for each missing N.png. Each Volley response saves the bitmap, appends its path to
 * the same shared list and refreshes the adapter.
 */
package com.mimelix.coloring.princess;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class GridActivityColoringBookGlow extends Activity implements OnClickListener {

    /**
     * Built in onCreate after the download check has started. Download callbacks call refresh on
     * it, and Volley delivers them on the main thread, so none can run before onCreate has set
     * this field.
     */
    ImageAdapterGlow imageAdapter;

    private ImageView back;
    private ImageView gallery;
    private RecyclerView gridView;
    private Intent intent;
    private MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic;
    private MyMediaPlayer myMediaPlayer;
    private LinearLayout topll;
    /**
     * Written only by the worker thread from the first line of the server's 0.txt. It stays 0 when
     * there is no network.
     */
    int maxImages;
    private final String img_file = "";
    /**
     * Read from the pic_directory subfolder on the server, for example ".../Glow/0.txt".
     */
    private final String txt_file = "0.txt";
    /**
     * Names both the server subfolder and the private app directory returned by getDir, so
     * downloads are saved exactly where loadPictures and checkifImageExists look. It is empty
     * until intialize runs.
     */
    public String pic_directory = "";
    /**
     * Created on first use in startDownload, shared by every request from this screen, and stopped
     * in onDestroy.
     */
    private RequestQueue queue;
    private boolean isRewarded = false;

    /**
     * Shared by the grid and the download callbacks. The built-in pattern entries come first as
     * text, then saved files, then files downloaded while the screen is open.
     */
    ArrayList<String> picturePaths = new ArrayList<String>();
    /**
     * onCreate replaces this value before any request is built.
     */
    public String file_url = "https://assets.example/wp-content/uploads/PrincessColoring/";

    /**
     * Inflates the custom_toast layout into a short toast centered on the screen.
     */
    private void CustomToast() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_toast,
                (ViewGroup) null);

        Toast toast = new Toast(GridActivityColoringBookGlow.this);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void animateClicked(View view) {
        final Animation animdown = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(animdown);
    }

    /**
     * Only positions 8 and 19 react, with a hint to long-press instead.
     */
    private void checkMoreAppsClick(int position) {
        if (position == 8 || position == 19) {
            Toast.makeText(this, R.string.longpress, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Long-pressing the same two positions opens one of two link constants.
     */
    private void checkMoreAppsLongClick(int position) {
        if (position == 8) {
            openUrl(MyConstant.randomAppLink4);
        }
        if (position == 19) {
            openUrl(MyConstant.randomAppLink5);
        }
    }

    /**
     * Runs on its own thread because URL.openStream blocks. For example, a first line of "12" sets
     * maxImages to 12, and only those of 1.png..12.png that are absent get requested. Any
     * exception is only logged and ends the pass: no network response, an empty file (readLine
     * gives null), or a line that is not a number. Nothing is downloaded until the screen is
     * opened again.
     */
    private void checkTotalServerImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isNetworkAvailable()) {

                        URL url = new URL(file_url + pic_directory + "/" + txt_file);
                        Log.d("Download_Testing", "url: " + file_url + pic_directory + "/" + txt_file);
                        try (BufferedReader input = new BufferedReader(new InputStreamReader(url.openStream()))) {
                            // Only the first line of 0.txt is read.
                            maxImages = Integer.parseInt(input.readLine());
                        }
                        Log.d("Download_Testing", "max: " + maxImages);
                        for (int i = 1; i <= maxImages; i++) {
                            String filename = i + ".png";
                            // Files already on disk are never fetched again, even if the server
                            // copy has changed.
                            if (checkifImageExists(filename) == null) {
                                startDownload(filename);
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
     * On API 14 and above this hides both bars in sticky immersive mode. API 11–13 only dims them.
     * It is reapplied on resume and whenever focus returns, so the bars stay hidden after another
     * window has taken focus.
     */
    private void hideNavigation() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        }
    }

    /**
     * Must run before checkTotalServerImages and loadPictures, because both build paths from
     * pic_directory. It also clears selectedImageFromBitmap, stores the display size and points
     * patternImages at glowImages, which onCreate then copies into picturePaths.
     */
    private void intialize() {
        MyConstant.selectedImageFromBitmap = null;
        Display display = getWindowManager().getDefaultDisplay();
        MyConstant.displayHeight = display.getHeight();
        MyConstant.displayWidth = display.getWidth();
        MyConstant.patternImages = MyConstant.glowImages;
        pic_directory = "Glow";
    }

    /**
     * A null active network counts as offline.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Adds the absolute path of every file in the private "Glow" directory. listFiles guarantees
     * no order, so saved pictures appear in whatever order it returns, walked from last to first.
     * An empty or unreadable directory adds nothing.
     */
    private void loadPictures() {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir(pic_directory, Context.MODE_PRIVATE);
        File picturesDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PrincessColoring");

        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                for (int i = files.length - 1; i >= 0; i--) {

                    Bitmap bitmap = BitmapFactory.decodeFile(files[i].getAbsolutePath());
                    picturePaths.add(String.valueOf(files[i].getAbsolutePath()));

                }
            }
        }

    }

    /**
     * If no app can handle the VIEW intent, the ActivityNotFoundException is only logged.
     */
    private void openUrl(String moreAppsLink) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(moreAppsLink)));
        } catch (ActivityNotFoundException e) {
            Log.w("", "Android Market is not installed");
        }
    }

    /**
     * Writes the bitmap as PNG, where the quality argument has no effect, and returns the file's
     * absolute path. On an IOException it returns null, so the caller adds nothing to the grid.
     */
    public String saveBitmapToInternalStorage(Bitmap bmp, String filename) {
        // Get the context wrapper instance
        ContextWrapper cw = new ContextWrapper(this);

        // The bellow line return a directory in internal storage
        File directory = cw.getDir(pic_directory, Context.MODE_PRIVATE);


        File mypath = new File(directory, filename);

        FileOutputStream fos = null;
        try {

            // An existing file with the same name is overwritten.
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
     * Width and height 0 mean the image is decoded at full size, in RGB_565, which keeps no alpha.
     * All calls share one request queue, stopped in onDestroy, and each failed file shows its own
     * toast.
     */
    public void startDownload(final String filename) {

        ImageRequest imageRequest = new ImageRequest(file_url + pic_directory + "/" + filename,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {

                        CharSequence save_path = saveBitmapToInternalStorage(response, filename);

                        Log.d("Download_Testing", "path: " + save_path);
                        // A failed save gives null, so no broken entry enters the list.
                        if (save_path != null) {
                            Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(save_path));
                            picturePaths.add(String.valueOf(save_path));
                            // The adapter is given the same list object it already holds, now with
                            // one more path.
                            imageAdapter.refresh(picturePaths);
                        }
                    }
                }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.d("Download_Testing", "onErrorResponse: " + error.toString());
                Toast.makeText(GridActivityColoringBookGlow.this, "error!!", Toast.LENGTH_SHORT).show();
            }
        });

        // The queue is created only on the first download.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(imageRequest);

    }

    /**
     * Returns the absolute path of the file in the private pic_directory folder, or null if it
     * does not exist. The worker thread calls it once per numbered picture.
     */
    public String checkifImageExists(String imagename) {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir(pic_directory, Context.MODE_PRIVATE);
        File file = new File(directory, imagename);
        Log.d("ImagesActivity", " string " + file);

        if (file.exists()) {


            return file.getAbsolutePath();

        }

        return null;
    }

    /**
     * Sets the showNewApp flag, finishes this screen and opens MainActivity. Starting an activity
     * after finish still works because finish only schedules the close.
     */
    public void finishActivity() {
        MyConstant.showNewApp = true;
        finish();

        intent = new Intent(GridActivityColoringBookGlow.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Closes any DrawActivityGlow instance held in its static field before opening a new one.
     */
    public void finishActivityOnItemSelect() {
        if (DrawActivityGlow.drawActivityGlow != null) {
            DrawActivityGlow.drawActivityGlow.finish();
        }
        finish();

        startActivity(new Intent(GridActivityColoringBookGlow.this, DrawActivityGlow.class));
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and finishActivity then also opens MainActivity.
        super.onBackPressed();
        finishActivity();
    }

    @Override
    public void onClick(View view) {
        // Every clicked view plays the pop animation, including ids that do nothing.
        animateClicked(view);
        switch (view.getId()) {
            case R.id.back:
                finishActivity();
                return;

            case R.id.gallery:
                myMediaPlayer.playSound(R.raw.click);
                startActivity(new Intent(GridActivityColoringBookGlow.this, GalleryActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KitKat and older get the http form of the base URL, newer versions the https form.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            file_url = ChangeBaseUrlInterceptor.rebase("http://assets.example/wp-content/uploads/PrincessColoring/");
        } else {
            file_url = ChangeBaseUrlInterceptor.rebase("https://assets.example/wp-content/uploads/PrincessColoring/");
        }
        // Sets pic_directory before the worker thread and loadPictures use it.
        intialize();
        setContentView(R.layout.grid_layout_glow);
        this.myMediaPlayer = new MyMediaPlayer(this);
        mediaPlayerSoundAndMusic = new MediaPlayerSoundAndMusic();
        mediaPlayerSoundAndMusic.instializeMusic(this, R.raw.submenu);
        int l = MyConstant.displayWidth / 20;
        this.topll = (LinearLayout) findViewById(R.id.topll);

        gridView = findViewById(R.id.grid_view);
        gridView.setHasFixedSize(true);
        gridView.setLayoutManager(new GridLayoutManager(this, 2));
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(this);
        this.gallery = (ImageView) findViewById(R.id.gallery);
        this.gallery.setOnClickListener(this);

        // Started before the adapter exists. This works because responses are posted to the main
        // thread, which is still busy in onCreate.
        checkTotalServerImages();

        // Built-in entries are added first, so they head the grid.
        for (int index = 0; index < MyConstant.patternImages.length; index++) {
            picturePaths.add(String.valueOf(MyConstant.patternImages[index]));
        }
        loadPictures();
        imageAdapter = new ImageAdapterGlow(GridActivityColoringBookGlow.this, picturePaths);
        gridView.setAdapter(imageAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue keeps further downloads from being dispatched after the screen is
        // gone.
        mediaPlayerSoundAndMusic.destroyMusic();
        if (queue != null) {
            queue.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music is paused in both onPause and onStop.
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
        // Music is restarted in onStart.
        mediaPlayerSoundAndMusic.startMainMusic();
    }

    @Override
    public void onStop() {
        super.onStop();
        mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplied only when focus is gained.
        if (hasFocus) {
            hideNavigation();
        }
    }
}
