/*
 * Shows the saved daily-reward pictures in a two-column grid and sends the toolbar buttons to the
 * image editor, the gallery, or back to the main screen. onCreate builds the views and fills
 * picturePaths from a private app directory. It then hands that list to DailyRewardAdapter and
 * shows either the empty message or a reward toast, depending on whether the list is empty. The
 * lifecycle callbacks drive one MediaPlayerSoundAndMusic instance: music starts in onStart, pauses
 * in onPause and onStop, and is released in onDestroy. Leaving through the back key or the back
 * button sets MyConstant.showNewApp and starts MainActivity.
 */
package com.mimelix.coloring.princess;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;

import java.io.File;
import java.util.ArrayList;
import android.view.WindowManager;
import android.view.Window;

public class GridRewardsActivity  extends Activity implements View.OnClickListener{
    private ImageView back,imageEditor,gallery;
    TextView titleView;
    TextView emptyMsgView;
    private Intent intent;
    private RecyclerView gridView;
    DailyRewardAdapter adapter;
    private MyMediaPlayer myMediaPlayer;
   SharedPreference sharedPreference;
    private MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic;
    private LinearLayout topll;
    /**
     * Filled once by loadPictures and shared with the adapter. Nothing clears it, so loading a
     * second time would duplicate every entry.
     */
    ArrayList<String> picturePaths = new ArrayList<>();
    
    private void animateClicked(View v) {
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(myAnim);
    }

    private void hideNavigation() {
        // Combines immersive-sticky, fullscreen and hide-navigation flags. onResume and
        // onWindowFocusChanged reapply them so the bars hide again once the window regains focus.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void launchImageEditor() {
        // The editor opens only on API 21 or newer; older devices get a not-supported toast
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(new Intent(this, ImageEditorActivity.class));
            return;
        }
        Toast.makeText(this, getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
    }

    private void loadPictures() {
        // getDir returns the app's private directory of that name, creating it if needed.
        File file = new ContextWrapper(this).getDir("Daily_pic", Context.MODE_PRIVATE);
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null on an I/O error. Both null and an empty array leave
            // picturePaths empty, and onCreate then shows the empty message.
            if (listFiles != null && listFiles.length > 0) {
                // Walks the array backwards, so the grid lists files in reverse of the order
                // listFiles returned; for example [a, b, c] becomes [c, b, a].
                for (int i = listFiles.length-1; i >=0; i--) {
                    picturePaths.add(listFiles[i].getAbsolutePath());
                }
            }
        }
    }

    
    public void finishActivity() {
        // Set before leaving so the main screen can read it. finish runs before startActivity, so
        // this screen does not stay on the back stack.
        MyConstant.showNewApp = true;
        finish();
        intent = new Intent(GridRewardsActivity.this, MainActivity.class);
        startActivity(intent);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity();
    }

    @SuppressLint({"InflateParams", "NewApi"})
    @Override
    public void onClick(View v) {
        animateClicked(v);
        // Every click gets the pop animation and click sound before the id check, including a
        // click whose id matches no branch.
        myMediaPlayer.playClickSound();
        int id = v.getId();
        if (id == R.id.ImgEditor) {
            launchImageEditor();
        } else if (id == R.id.back) {
            finishActivity();
        } else if (id == R.id.gallery) {
            startActivity(new Intent(this, GalleryActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requesting the no-title feature has to happen before setContentView, so it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_grid_rewards);

        Typeface typeface_title = Typeface.createFromAsset(getAssets(), "ARLRDBD.TTF");
        // The field is null on every new instance, so this builds a fresh SharedPreference each
        // time the activity is created.
        if (this.sharedPreference == null) {
            this.sharedPreference = new SharedPreference("pref_name", "pref_key");
        }
        this.myMediaPlayer = new MyMediaPlayer(this);

        this.mediaPlayerSoundAndMusic = new MediaPlayerSoundAndMusic();
        // Only prepares the submenu track; playback begins in onStart.
        this.mediaPlayerSoundAndMusic.instializeMusic(this, R.raw.submenu);

        this.topll = (LinearLayout) findViewById(R.id.topll);


        this.titleView = (TextView) findViewById(R.id.title);
        this.titleView.setTypeface(Typeface.createFromAsset(getAssets(), "ARLRDBD.TTF"));
        this.emptyMsgView = (TextView) findViewById(R.id.empty_msg);
        this.emptyMsgView.setTypeface(typeface_title);
        this.gridView = (RecyclerView) findViewById(R.id.grid_view);
        this.gridView.setHasFixedSize(true);
        // Two tiles per row.
        this.gridView.setLayoutManager(new GridLayoutManager(this,2));
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(this);
        this.gallery = (ImageView) findViewById(R.id.gallery);
        this.gallery.setOnClickListener(this);
        this.imageEditor = (ImageView) findViewById(R.id.ImgEditor);
        this.imageEditor.setOnClickListener(this);
        // Must run before the isEmpty check and before the adapter is created, because both read
        // picturePaths.
        loadPictures();
        if (picturePaths.isEmpty()) {
            this.emptyMsgView.setVisibility(View.VISIBLE);
        } else {
            this.emptyMsgView.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.reward_msg), Toast.LENGTH_SHORT).show();
        }
        adapter = new DailyRewardAdapter(this, picturePaths);
        this.gridView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the music player created in onCreate.
        this.mediaPlayerSoundAndMusic.destroyMusic();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideNavigation();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.mediaPlayerSoundAndMusic.startMainMusic();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing in both onPause and onStop keeps the music stopped whichever callback comes
        // last; onStart resumes it.
        this.mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideNavigation();
        }
    }
}
