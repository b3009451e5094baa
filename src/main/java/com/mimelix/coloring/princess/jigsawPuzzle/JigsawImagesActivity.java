/*
 * Shows the jigsaw picture list and the piece-count choice, and keeps the local pictures in step
 * with a server. onCreate builds the list from pictures already in the app-private DifferenceGame
 * directory. A background thread then reads the server's picture count, refreshes Points.json when
 * that count has grown, and queues Volley downloads for any picture pair that is missing. Each
 * picture is a pair, s_N.png and s_dN.png, and only complete pairs enter imagePaths, which the
 * adapter shares and shows. The piece choice is kept in MyConstant.PUZZLE_PIECES and saved to
 * preferences, and the adapter reads it when it binds rows.
 */
package com.mimelix.coloring.princess.jigsawPuzzle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.game.draw.R;
import com.mimelix.coloring.princess.ChangeBaseUrlInterceptor;
import com.mimelix.coloring.princess.MyConstant;
import com.mimelix.coloring.princess.MyMediaPlayer;
import com.mimelix.coloring.princess.SharedPreference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class JigsawImagesActivity extends Activity implements View.OnClickListener {

    /**
     * The ps4 views stand for the 25-piece choice, while ps6, ps9 and ps16 match their counts, as
     * onClick and initIds map them.
     */
    ImageView backButton,ps4Image,ps6Image,ps9Image,ps16Image;
    FrameLayout ps4Frame,ps6Frame,ps9Frame,ps16Frame;
    SharedPreference preferences;
    private MyMediaPlayer myMediaPlayer;
    RecyclerView recyclerView;
    private RequestQueue requestQueue;
    ArrayList<String> imagePaths;
    JigsawImgAdapter adapter;
    LinearLayout downloadLayout;
    private final String CANCELABLE_IMAGEPOINT_REQUEST_TAG = "volleyImagePointRequest";
    private final String CANCELABLE_IMAGEPOINT_REQUEST_TAG2 = "volleyImagePointRequest2";
    /**
     * Picture N is stored as s_N.png and s_dN.png, and both files must exist before the picture is
     * listed.
     */
    private final String d_picture="s_d";
    public final String dir="DifferenceGame";
    private final String fileName="Points.json";
    /**
     * onCreate always replaces this with the rebased URL. Every request URL is this base, then
     * dir, then a file name, for example base + DifferenceGame/0.txt.
     */
    public String file_url="https://assets.example/wp-content/uploads/PrincessColoring/";
    private final String json_file="json.txt";

    /**
     * The picture count read from the server's 0.txt. It is written on the download thread, and
     * saveJSONData saves it as the stored maximum.
     */
    int totalImages=0;
    private final String picture="s_";
    private final String thumbnail="thumb_";
    private final String txt_file="0.txt";

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_jigsaw_images);
        // Android 4.4 and older get the http form of the base URL and newer versions get the https
        // form. Both go through ChangeBaseUrlInterceptor.rebase.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            file_url = ChangeBaseUrlInterceptor.rebase("http://assets.example/wp-content/uploads/PrincessColoring/");
        } else {
            file_url = ChangeBaseUrlInterceptor.rebase("https://assets.example/wp-content/uploads/PrincessColoring/");
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // preferences must exist before initIds, which reads the saved piece count, and before
        // loadPictures, which reads the stored maximum.
        if (preferences==null) {
            preferences = new SharedPreference("pref_name", "pref_key");
        }
        myMediaPlayer = new MyMediaPlayer(this);

        // Order matters here. initIds creates the RecyclerView that loadPictures attaches its
        // adapter to, and loadPictures must fill imagePaths before the empty check below.
        initIds();

        loadPictures();

        // With nothing on disk yet, showLoading either shows the download panel or, when offline,
        // leaves the activity. The background check below still starts in both cases.
        if (imagePaths.size()==0){
            showLoading();
        }

        checkTotalServerImages();

    }
    private void animateClick(View v) {
        Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        bounceAnimation.setDuration(100);
        v.startAnimation(bounceAnimation);

    }
    /**
     * Runs on a new thread because URL.openStream blocks. The first line of 0.txt must be a plain
     * integer: a missing line or a non-number makes parseInt throw, the catch logs it, and nothing
     * is downloaded. Example: the server reports 12 and the stored maximum is 10, so Points.json
     * is fetched and saved, then every i from 1 to 12 with a missing half gets startDownload.
     */
    private void checkTotalServerImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isNetworkAvailable()) {
                        URL updateTXT = new URL(file_url+dir+"/"+txt_file);

                        Log.d("Download_Testing", "url: " + file_url+dir+"/"+txt_file);

                        String str;
                        try (BufferedReader in = new BufferedReader(new InputStreamReader(updateTXT.openStream()))) {
                            str=in.readLine();
                        }
                        totalImages = Integer.parseInt(str);

                        Log.d("Download_Testing", "max: " + totalImages);

                        // The stored maximum only grows, and only once Points.json is written.
                        // Points.json is fetched again until then, and whenever the server
                        // reports more pictures than were seen before.
                        if (totalImages>preferences.getMaxPicture(JigsawImagesActivity.this)){

                            updateJSON();
                        }

                        // Every picture is checked, not only new ones, so a pair still missing a
                        // half after an earlier failed download is requested again.
                        for (int i=1;i<=totalImages;i++) {

                            String nameImage = picture+i + ".png";
                            String nameImage2 =d_picture+ i + ".png";

                            if (checkifImageExists(nameImage) == null||checkifImageExists(nameImage2) == null) {

                                // startDownload is called from this worker thread, but Volley
                                // delivers its responses on the main thread, which is where
                                // imagePaths and the adapter are updated.
                                startDownload(nameImage, nameImage2);
                            }
                        }
                    }

                } catch (final Exception e) {
                    // Any failure, whether no server, a bad count or an IO error, ends the whole
                    // check, and the list stays as loadPictures built it.
                    Log.d("Download_Testing", "error: " + e.toString());
                }
            }
        }).start();
    }

    /**
     * Sticky immersive mode hides the navigation and status bars, which come back only briefly on
     * an edge swipe. onResume calls this so the mode is applied again each time the activity
     * returns to the foreground.
     */
    private void hideNavigation() {

        View decor = this.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    private void initIds() {
        downloadLayout = (LinearLayout) findViewById(R.id.download);
        backButton = (ImageView) findViewById(R.id.back);
        ps4Frame = (FrameLayout) findViewById(R.id.fl_ps4);
        ps6Frame = (FrameLayout) findViewById(R.id.fl_ps6);
        ps9Frame = (FrameLayout) findViewById(R.id.fl_ps9);
        ps16Frame = (FrameLayout) findViewById(R.id.fl_ps16);

        ps4Image = (ImageView) findViewById(R.id.iv_ps4);
        ps6Image = (ImageView) findViewById(R.id.iv_ps6);
        ps9Image = (ImageView) findViewById(R.id.iv_ps9);
        ps16Image = (ImageView) findViewById(R.id.iv_ps16);

        Typeface typeFace = Typeface.createFromAsset(getAssets(), "ARLRDBD.TTF");

        TextView ps4 = (TextView) findViewById(R.id.tv_4);
        TextView ps6 = (TextView) findViewById(R.id.tv_6);
        TextView ps9 = (TextView) findViewById(R.id.tv_9);
        TextView ps16 = (TextView) findViewById(R.id.tv_16);

        ps4.setTypeface(typeFace);
        ps6.setTypeface(typeFace);
        ps9.setTypeface(typeFace);
        ps16.setTypeface(typeFace);

        backButton.setOnClickListener(this);
        ps4Frame.setOnClickListener(this);
        ps6Frame.setOnClickListener(this);
        ps9Frame.setOnClickListener(this);
        ps16Frame.setOnClickListener(this);

        // A saved count of 0 highlights the 9-piece frame, but PUZZLE_PIECES itself stays 0. Any
        // value other than 0, 6, 9, 16 or 25 leaves no frame highlighted.
        MyConstant.PUZZLE_PIECES = preferences.getJigPuzzlePiece(this);

        // setSelected also writes the same count back to preferences here. Its adapter refresh is
        // skipped because the adapter does not exist yet.
        if (MyConstant.PUZZLE_PIECES==0||MyConstant.PUZZLE_PIECES==9){

            setSelected(ps9Image);
        }else if (MyConstant.PUZZLE_PIECES==25){

            setSelected(ps4Image);
        }else if (MyConstant.PUZZLE_PIECES==6){

            setSelected(ps6Image);
        }else if (MyConstant.PUZZLE_PIECES==16){

            setSelected(ps16Image);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // A one-column grid, so the pictures scroll as single full-width rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);

        recyclerView.setLayoutManager(layoutManager);

    }
    @Override
    public void onResume() {
        super.onResume();
        hideNavigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue is created only when a download is needed, so it may still be null here.
        // Stopping it halts Volley's dispatcher threads.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }


    @Override
    public void onClick(View view) {

        // Every click, back included, gets the bounce and the click sound before the switch picks
        // the action.
        animateClick(view);
        myMediaPlayer.playClickSound();

        switch (view.getId()){

            case R.id.back:
                onBackPressed();

                break;

            // The ps4 frame sets 25 pieces, not 4. setSelected then saves the count and redraws
            // the row overlays.
            case R.id.fl_ps4:
                MyConstant.PUZZLE_PIECES = 25;

                setSelected(ps4Image);
                break;

            case R.id.fl_ps6:
                MyConstant.PUZZLE_PIECES = 6;

                setSelected(ps6Image);
                break;

            case R.id.fl_ps9:
                MyConstant.PUZZLE_PIECES = 9;

                setSelected(ps9Image);
                break;

            case R.id.fl_ps16:
                MyConstant.PUZZLE_PIECES = 16;

                setSelected(ps16Image);
                break;
        }
    }

    /**
     * A linear scan using equals. List entries are bare file names such as s_N.png, so callers
     * must pass the name in that form.
     */
    public boolean isInList(String fromDirectory){

        for (int i=0;i<imagePaths.size();i++){

            if (imagePaths.get(i).equals(fromDirectory)){

                return true;
            }
        }
        return false;
    }
    /**
     * Returns true only if an active network reports itself connected. It does not check whether
     * the server can be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Picture N, for N from 1 to the stored maximum, is listed only when both s_N.png and s_dN.png
     * exist, and the bare s_N.png name is stored. Example: a maximum of 3 with s_d2.png missing
     * gives [s_1.png, s_3.png], so list positions stop matching picture numbers after a gap. The
     * new adapter holds this same list object.
     */
    private void loadPictures() {

        imagePaths = new ArrayList<>();

        for (int i=1;i<=preferences.getMaxPicture(this);i++) {

            String pathM,pathT;
            String nameImage = picture + i + ".png";
            String nameImage2 =d_picture+ i + ".png";

            pathM = checkifImageExists(nameImage);
            pathT = checkifImageExists(nameImage2);

            if (pathM != null&&pathT!=null) {

                imagePaths.add(pathM);

            }else {
                Log.d("Download_Testing", "path : " + pathT);
            }



        }

        adapter = new JigsawImgAdapter(JigsawImagesActivity.this, imagePaths);

        recyclerView.setAdapter(adapter);
    }


    /**
     * Writes the bitmap as a PNG into the app-private DifferenceGame directory, replacing any file
     * with that name. The quality argument of 100 has no effect on lossless PNG. Returns the
     * absolute path, or null if opening or writing the file throws an IOException.
     */
    public String saveBitmapToInternalStorage(Bitmap bitmapImage, String filename) {

        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir(dir, Context.MODE_PRIVATE);

        File mypath = new File(directory, filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return mypath.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * All four frames go back to the plain background before one is highlighted, so exactly one
     * shows as selected. The current PUZZLE_PIECES is saved, so callers must set it first. The
     * list is then redrawn so each row's overlay matches the new count.
     */
    private void setSelected(ImageView selectedView) {

        ps4Image.setImageResource(R.drawable.jig_piece_bg);
        ps6Image.setImageResource(R.drawable.jig_piece_bg);
        ps9Image.setImageResource(R.drawable.jig_piece_bg);
        ps16Image.setImageResource(R.drawable.jig_piece_bg);

        selectedView.setImageResource(R.drawable.jig_piece_bg_sl);

        preferences.saveJigPuzzlePiece(this,MyConstant.PUZZLE_PIECES);

        if (adapter!=null){

            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Does nothing once any picture is listed. Offline with an empty list there is nothing to
     * show, so the activity shows a toast and leaves. Online, the download panel stays visible
     * until a startDownload callback lists the first complete pair.
     */
    private void showLoading() {
        if (!imagePaths.isEmpty()){
            return;
        }
        if (!isNetworkAvailable()){
            Toast.makeText(this,getString(R.string.noInternet),Toast.LENGTH_SHORT).show();
            onBackPressed();
        }else {
            downloadLayout.setVisibility(View.VISIBLE);
        }

    }
    private ProgressDialog loading_dialog;

    /**
     * Sends up to two independent image requests, one for each half not yet on disk. Each callback
     * saves its bitmap, then adds the picture only if the other half is also on disk, so whichever
     * request finishes second lists it, and isInList keeps out a duplicate. Example: s_5.png is
     * present and s_d5.png is missing, so only the second request runs and its callback adds
     * s_5.png. A failed request is only logged, and the pair is requested again the next time the
     * activity is created.
     */
    public void startDownload(final String nameImage1, final String nameImage2){

        String url1=file_url+dir+"/"+nameImage1;
        final String url2=file_url+dir+"/"+nameImage2;

        if(checkifImageExists(nameImage1)==null) {

            // Both branches create the queue if needed, since either one may send the first
            // request.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }

            // A maximum width and height of 0 keep the downloaded size. RGB_565 decoding drops any
            // alpha, so the saved PNG is opaque.
            ImageRequest imageRequest = new ImageRequest(url1,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            if (response != null) {

                                String path = saveBitmapToInternalStorage(response, nameImage1);
                                Log.d("Download_Testing", "path: " + path);

                                // checkifImageExists returns the bare name, which is the same form
                                // loadPictures stores.
                                String imagePath = checkifImageExists(nameImage1);
                                String imagePath2 = checkifImageExists(nameImage2);
                                if (imagePath != null&&imagePath2!=null) {

                                    if (isInList(imagePath)) {
                                        return;
                                    }

                                    imagePaths.add(imagePath);
                                    adapter.refreshList(imagePaths);
                                    // Hides the panel that showLoading shows, once the first
                                    // complete pair is listed.
                                    downloadLayout.setVisibility(View.GONE);
                                }
                            }
                        }

                    }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            Log.d("Download_Testing", "onErrorResponse: " + error.toString() + "\n url :" + url1);
                        }
                    }
            );

            imageRequest.setTag(CANCELABLE_IMAGEPOINT_REQUEST_TAG);

            requestQueue.add(imageRequest);
        }
        if(checkifImageExists(nameImage2)==null) {

            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }

            ImageRequest imageRequest = new ImageRequest(url2,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            if (response != null) {

                                String path = saveBitmapToInternalStorage(response, nameImage2);
                                Log.d("Download_Testing", "path: " + path);

                                String imagePath2 = checkifImageExists(nameImage2);
                                // This adds nameImage1, the same bare-name form loadPictures
                                // stores, once both halves are on disk, and hides the download
                                // panel like the other half's callback.
                                if (checkifImageExists(nameImage1) != null&&imagePath2!=null) {

                                    if (isInList(nameImage1)) {
                                        return;
                                    }

                                    imagePaths.add(nameImage1);
                                    adapter.refreshList(imagePaths);
                                    downloadLayout.setVisibility(View.GONE);
                                }
                            }
                        }

                    }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            Log.d("Download_Testing", "onErrorResponse: " + error.toString() + "\n url :" + url2);
                        }
                    }
            );

            imageRequest.setTag(CANCELABLE_IMAGEPOINT_REQUEST_TAG2);
            requestQueue.add(imageRequest);
        }
    }

    /**
     * Runs on the download thread. The lines of json.txt are joined with their line breaks removed
     * and passed to saveJSONData. Any failure is printed and the stored maximum stays unchanged.
     */
    public void updateJSON() {

        try
        {
            URL updateTXT = new URL(file_url+dir+"/"+json_file);

            Log.d("Download_Testing", "url: " + file_url+dir+"/"+json_file);

            StringBuilder sb = new StringBuilder();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(updateTXT.openStream()))) {
                String str;
                while ((str = in.readLine()) != null)
                {
                    sb.append(str);
                }
            }

            saveJSONData(sb.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Overwrites Points.json in the app-private directory. The stored maximum is raised to
     * totalImages only after the write succeeds, so totalImages must already hold the server
     * count. A write error leaves the maximum as it was.
     */
    public void saveJSONData(String readTxt) {
        // Store the downloaded JSON text as Points.json
        try {
            ContextWrapper cw = new ContextWrapper(this);
            File directory = cw.getDir(dir, Context.MODE_PRIVATE);
            FileWriter file = new FileWriter(directory + "/" + fileName);

            // Write json string into the created json file.
            file.write(readTxt);

            // Flush the file stream and close the file,
            file.flush();
            file.close();
            preferences.saveMaxPicture(this,totalImages);
        } catch (IOException e) {
            Log.e("TAG", "Error in Writing: " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns the given name itself, not a full path, when the file exists in the app-private
     * DifferenceGame directory, and null otherwise. The adapter's method of the same name returns
     * the absolute path instead.
     */
    public String checkifImageExists(String imagename) {
        ContextWrapper cw = new ContextWrapper(this);

        File directory = cw.getDir(dir, Context.MODE_PRIVATE);
        File mypath = new File(directory, imagename);
        Log.d("ImagesActivity", " string " + mypath);
        if (mypath.exists()) {
            return imagename;
        } else {
            return null;
        }
    }
}
