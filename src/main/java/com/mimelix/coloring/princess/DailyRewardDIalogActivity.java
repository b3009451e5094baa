/*
 * Shows a full-screen gift dialog that downloads one named reward picture with Volley, saves it as
 * a PNG in an app-private directory, then reveals it with an animated claim button. onCreate needs
 * a FILE_NAME extra; it picks the base URL, binds views, sizes the dialog and starts the download,
 * in that order, since the response handler uses the bound views. Any download error shows a toast
 * and closes the dialog. Claiming records the reward in SharedPreference, puts the bitmap into
 * MyConstant and opens DrawActivity.
 */
package com.mimelix.coloring.princess;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.game.draw.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import android.view.WindowManager;
import android.view.Window;

public class DailyRewardDIalogActivity extends AppCompatActivity implements View.OnClickListener
{
    ImageView claimButton;
    ImageView closeGiftImage;
    LinearLayout bgDialogLayout;
    FrameLayout openGiftLayout;
    ImageView pictureView;
    ImageView rayImage;
    TextView downloadText;
    TextView messageText;
    TextView backButton;
    MyMediaPlayer mediaPlayer;
    /**
     * Replaced in onCreate before any download, so this initial value is never the one requested.
     */
    private String file_url = "https://assets.example/wp-content/uploads/PrincessColoring/";
    private String pic_directory = "Daily_pic";
    String savedPath;
    /**
     * Decoded from the saved file and handed on through MyConstant on claim; stays null until a
     * download is saved.
     */
    Bitmap downloadedBitmap;

    /**
     * Lets a download that finishes after the user left skip the end sound; the view updates still
     * run.
     */
    boolean backPressed;

    private void animateClicked(View view)
    {
        Animation pop_in_low = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(pop_in_low);
    }

    /**
     * The URL is base + directory + "/" + name. Max width and height of 0 mean no downscaling, and
     * RGB_565 uses half the memory of ARGB_8888. The shown image is re-read from the saved file;
     * if saving fails, the UI stays unchanged.
     */
    private void downloadPicture(final String imgName)
    {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(new ImageRequest(this.file_url + this.pic_directory + "/" + imgName, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                savedPath = saveBitmapToInternalStorage(bitmap, imgName);
                Log.d("Download_Testing","path: "+savedPath );
                if (savedPath != null)
                {
                    downloadedBitmap = BitmapFactory.decodeFile(savedPath);
                    if (!backPressed)
                        mediaPlayer.playSound(R.raw.game_end);
                    // Stops the closed gift's slide-up animation before hiding it and showing the
                    // open gift, picture, message and claim button.
                    closeGiftImage.clearAnimation();
                    pictureView.setImageBitmap(downloadedBitmap);
                    claimButton.setVisibility(View.VISIBLE);
                    closeGiftImage.setVisibility(View.INVISIBLE);
                    openGiftLayout.setVisibility(View.VISIBLE);
                    downloadText.setVisibility(View.INVISIBLE);
                    messageText.setVisibility(View.VISIBLE);
                    rayImage.startAnimation(AnimationUtils.loadAnimation(DailyRewardDIalogActivity.this, R.anim.img_rotate));
                    claimButton.startAnimation(AnimationUtils.loadAnimation(DailyRewardDIalogActivity.this, R.anim.zoomin_zoomout_coloringbook));
                }

            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Every failure, not only a missing connection, shows the no-internet message.
                volleyError.printStackTrace();
                Log.d("Download_Testing","onErrorResponse: "+volleyError.toString() );
                Toast.makeText(DailyRewardDIalogActivity.this, getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
                finish();
            }
        }));
    }

    private void hideNavigation() {
        // Immersive sticky mode keeps the status and navigation bars hidden, showing them only
        // briefly on a swipe; onResume reapplies it each time the activity returns.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void initIds()
    {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "ARLRDBD.TTF");

        claimButton = findViewById(R.id.claim);
        closeGiftImage = findViewById(R.id.close_gift);
        pictureView = findViewById(R.id.picture);
        rayImage = findViewById(R.id.ray);

        pictureView.setScaleX(0.5f);
        pictureView.setScaleY(0.5f);

        downloadText = findViewById(R.id.txt_download);
        downloadText.setTypeface(typeface);

        messageText = findViewById(R.id.msg);
        messageText.setTypeface(typeface);

        backButton = findViewById(R.id.back);
        backButton.setTypeface(typeface);
        backButton.setOnClickListener(this);

        openGiftLayout = findViewById(R.id.open_gift);

        bgDialogLayout = findViewById(R.id.bg_dialog);

        claimButton.setOnClickListener(this);
    }

    /**
     * getDir creates the private directory if it is absent, and a file of the same name is
     * overwritten. PNG is lossless, so the quality of 100 has no effect. Returns the absolute
     * path, or null after an IOException.
     */
    public String saveBitmapToInternalStorage(Bitmap bitmap,String imgName) {
        ContextWrapper contextWrapper = new ContextWrapper(this);
        File file = new File(contextWrapper.getDir(this.pic_directory, Context.MODE_PRIVATE), imgName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void setUpUI() {
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Seven eighths of the width and three quarters of the height, e.g. 1080 x 1920 px gives
        // 945 x 1440 px.
        layoutParams.width = width - (width / 8);
        layoutParams.height = height - (height / 4);
        layoutParams.gravity = Gravity.CENTER;
        bgDialogLayout.setLayoutParams(layoutParams);
        // This animation comes from the com.qq.e package's R class, not the app's own.
        Animation slide_up = AnimationUtils.loadAnimation(this, com.qq.e.R.anim.slide_up);
        closeGiftImage.startAnimation(slide_up);
    }

    @Override
    public void onBackPressed()
    {
        // Set before finish so that a download callback arriving later sees it.
        backPressed = true;
        finish();

    }

    @Override
    public void onClick(View view) {
        animateClicked(view);
        switch (view.getId())
        {
            case R.id.back:
              onBackPressed();
              break;
            case R.id.claim:
               // The day's picture counts as given once claimed; the next day offers the next one.
               SharedPreference preference = new SharedPreference("pref_name", "pref_key");
               // Only a tap made while the flag is false raises the unlocked count, by one; later
               // taps open the picture without counting again.
               if (!preference.getRewardClaimed(this)) {
                   preference.saveRewardClaimed(this, true);
                   preference.saveRewadUnlocked(this, preference.getRewadUnlocked(this) + 1);
               }
               // Same handoff as DailyRewardAdapter's item click, but this dialog is not finished
               // before DrawActivity starts.
               MyConstant.openedFromRewards = true;
               MyConstant.selectedImageFromBitmap = downloadedBitmap;
               MyConstant.pictureChosen = true;
               MyConstant.movesMade = 0;
               startActivity(new Intent(DailyRewardDIalogActivity.this, DrawActivity.class));
            default:
        }

    }

    @Override
    public void onCreate(Bundle bundle) {

        // Window features must be requested before any content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_daily_reward_dialog);
        backPressed = false;

        // KitKat and older get the http base, newer versions https; both pass through
        // ChangeBaseUrlInterceptor.rebase.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            file_url = ChangeBaseUrlInterceptor.rebase("http://assets.example/wp-content/uploads/PrincessColoring/");
        else
            file_url = ChangeBaseUrlInterceptor.rebase("https://assets.example/wp-content/uploads/PrincessColoring/");

        mediaPlayer = new MyMediaPlayer(this);
        // getExtras() is null for an Intent without extras, so callers must always supply
        // FILE_NAME.
        String fileName = getIntent().getExtras().getString("FILE_NAME");
        initIds();
        setUpUI();
        downloadPicture(fileName);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideNavigation();
    }
}
