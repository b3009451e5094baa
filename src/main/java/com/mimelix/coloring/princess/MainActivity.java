/*
 * Runs the app's home screen. It loads settings and counters into static holders and may start a
 * daily-reward screen. It then shows two tabbed scroll lists, one of coloring categories and one
 * of games, and a tap launches the matching activity. Taps on the views registered in intializeIds
 * go through onClick, which spends one unit of a free-use counter kept in LocalShared; at zero it
 * shows a dialog that adds uses back through a rating or a reward video. The current tab, chosen
 * category index and hint flag live in MyConstant statics, so they outlast a recreation of this
 * activity within the same process. Lifecycle callbacks pair music start with pause and register
 * and unregister a local broadcast receiver.
 */
package com.mimelix.coloring.princess;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.draw.R;
import com.game.draw.activity.SettingActivity;
import com.game.draw.fragment.PicSaveTipsDialogFragment;
import com.game.draw.utils.AppUtil;
import com.game.draw.utils.LocalShared;
import com.mimelix.coloring.princess.jigsawPuzzle.JigsawImagesActivity;
import com.mimelix.coloring.princess.pixelart.GridPixelArtActivity;
import com.mimelix.coloring.princess.util.NotificationUtils;
import com.software.base.LoadingDialog;
import com.tumu.android.comm.App;
import com.tumu.android.comm.utils.IAdFinishCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import android.content.res.Configuration;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Process-wide flag. onResume sets it to true when the stored buy choice is above zero, and
     * nothing in this class sets it back to false.
     */
    public static Boolean isBuy = Boolean.valueOf(false);
    /**
     * Static preference holders are created lazily by intialize and then shared by later instances
     * and by static methods such as openAppRating, which expects sharedPreference_never to exist
     * already.
     */
    public static SharedPreference sharedPreference = null;
    public static SharedPreference sharedPreference_isShowNewApp = null;
    public static SharedPreference sharedPreference_never = null;
    /**
     * onActivityResult and onRequestPermissionsResult compare against the literals 1001 and 1000
     * rather than these fields, so a change here must also be made in those checks.
     */
    public final int REQUEST_PERMISSIONS = 1000;
    public final int REQUEST_UPDATE = 1001;
    ConstraintLayout backgroundLayout;
    private FrameLayout adContainer;
    ScrollView coloringScroll;
    FrameLayout coloringSwitch;
    ScrollView gameScroll;
    FrameLayout gameSwitch;
    ImageView coloringSelectedFrame;
    ImageView gameSelectedFrame;

    SharedPreferences scorePreferences = null;
    Intent activityIntent;
    /**
     * Created in intialize. It is stopped on every accepted click and in onPause, onStop and
     * onDestroy, so a click sound never continues into another screen.
     */
    MyMediaPlayer clickSoundPlayer;
    Dialog dialog;
    /**
     * Replaced in onCreate by the rebased URL for the running API level, so this initial value is
     * only seen during construction.
     */
    String file_url = "https://studio.example/wp-content/uploads/PrincessColoring/";
    private ImageView glow;
    ImageView hintImage;
    private ImageView iv_anim_col;
    private ImageView iv_anim_game;
    public Boolean isProblem = Boolean.valueOf(false);
    public boolean isRateDialogeShow = false;
    /**
     * MediaPlayer.create returns null when creation fails, which is why onDestroy checks it before
     * releasing.
     */
    private MediaPlayer mp;
    private MediaPlayer mp_welcome;
    private LoadingDialog loadingDialog;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Must be built in onCreate, because onStart and onResume call it and both run after onCreate.
     */
    private MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic;
    public MainActivity mainActivity;
    private int length = 0;

    private Intent pendingIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first, so code reached from intialize that reads MyApplication's context already
        // sees this activity.
        MyApplication.setContext(this);
        // API 19 and below gets the http base and newer releases get https; both pass through the
        // same rebase call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            this.file_url = ChangeBaseUrlInterceptor.rebase("http://studio.example/wp-content/uploads/PrincessColoring/");
        } else {
            this.file_url = ChangeBaseUrlInterceptor.rebase("https://studio.example/wp-content/uploads/PrincessColoring/");
        }
        this.mainActivity = this;
        // Runs before setContentView because it touches no views, only preferences, statics and
        // the possible daily-reward launch.
        intialize();
        setContentView(R.layout.activity_main);
        adContainer = (FrameLayout) findViewById(R.id.adContainer);
        adContainer.setVisibility(View.GONE);
        if (LocalShared.getBannerAdSwitch() && adContainer.getVisibility() == View.GONE) {
            loadBannerAd();
        }
        // View lookups must follow setContentView, or findViewById returns null and the listener
        // calls below would throw.
        intializeIds();
        // Creates the music helper that onStart uses right after onCreate returns.
        setupMediaPlayer();
        softKeyboardVisibility();
        setUpMessagingService();
        ((AnimationDrawable) this.iv_anim_game.getDrawable()).start();
        ((AnimationDrawable) this.iv_anim_col.getDrawable()).start();
        // Restores the tab from the static category. 1 selects coloring, 2 selects games, and any
        // other value leaves the layout as inflated.
        int i = MyConstant.CATAGORY;
        if (i == 1) {
            this.coloringScroll.setVisibility(View.VISIBLE);
            this.gameScroll.setVisibility(View.GONE);
            this.backgroundLayout.setBackgroundResource(R.drawable.main_bg);
            this.coloringSelectedFrame.setImageResource(R.drawable.select_frame);
            this.gameSelectedFrame.setImageResource(0);
        } else if (i == 2) {
            this.coloringScroll.setVisibility(View.GONE);
            this.gameScroll.setVisibility(View.VISIBLE);
            this.backgroundLayout.setBackgroundResource(R.drawable.main_bg2);
            this.coloringSelectedFrame.setImageResource(0);
            this.gameSelectedFrame.setImageResource(R.drawable.select_frame);
        }
        // The hint stays visible until the game tab is chosen once, because onClick clears
        // MyConstant.hint_main then.
        if (MyConstant.hint_main) {
            this.hintImage.setVisibility(View.VISIBLE);
            ((AnimationDrawable) this.hintImage.getDrawable()).start();
            return;
        }
        this.hintImage.setVisibility(View.GONE);
    }

    private void launchImageEditor() {
        // The editor is started only on API 21 and up; older releases get a short toast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(new Intent(this, ImageEditorActivity.class));
        } else {
            Toast.makeText(mainActivity, getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the receiver that onResume registers and onPause unregisters. intialize calls this
     * from onCreate, so the field is non-null before the first onResume.
     */
    private void seReciverForPushNotification() {
        this.mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message;
                if (!intent.getAction().equals("registrationComplete")) {
                    if (intent.getAction().equals("pushNotification")) {
                        message = intent.getStringExtra("message");
                    }
                }
            }
        };
    }

    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    private void setupMediaPlayer() {
        this.mp = MediaPlayer.create(getBaseContext(), R.raw.click);
        MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic = new MediaPlayerSoundAndMusic();
        this.mediaPlayerSoundAndMusic = mediaPlayerSoundAndMusic;
        mediaPlayerSoundAndMusic.instializeMusic(this, R.raw.welcome);
    }

    private void openFacebookURl() {
        if (!isPackageExisted(MyApplication.getContext(), "com.facebook.katana")) {
            Intent facebookAppIntent = new Intent("android.intent.action.VIEW");
            facebookAppIntent.setData(Uri.parse("https://www.facebook.com/examplestudio"));
            startActivity(facebookAppIntent);
            return;
        }
        Intent facebookAppIntent2 = new Intent("android.intent.action.VIEW");
        facebookAppIntent2.setData(Uri.parse("fb://page/000000000000000"));
        startActivity(facebookAppIntent2);
    }

    /**
     * Returns true only when the package lookup succeeds. A null context, null name or missing
     * PackageManager gives false without a lookup, and NameNotFoundException also gives false.
     */
    public static boolean isPackageExisted(Context context, String targetPackage) {
        if (context == null || targetPackage == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        try {
            pm.getPackageInfo(targetPackage, 128);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Hides the system bars in immersive mode.
    private void hideNavigation() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Every clickable view found here gets this activity as its listener, so all their taps go
     * through onClick and its free-use counter.
     */
    private void intializeIds() {
        this.hintImage = (ImageView) findViewById(R.id.hint);
        this.backgroundLayout = (ConstraintLayout) findViewById(R.id.bg);
        this.iv_anim_game = (ImageView) findViewById(R.id.anim_game);
        this.iv_anim_col = (ImageView) findViewById(R.id.anim_col);
        this.coloringSwitch = (FrameLayout) findViewById(R.id.switch_coloring);
        this.gameSwitch = (FrameLayout) findViewById(R.id.switch_game);
        this.coloringSelectedFrame = (ImageView) findViewById(R.id.selected_coloring);
        this.gameSelectedFrame = (ImageView) findViewById(R.id.selected_game);
        ImageView settings = (ImageView) findViewById(R.id.settings);
        ImageView back = (ImageView) findViewById(R.id.back);
        ImageView jigsawView = (ImageView) findViewById(R.id.jigsaw);
        ImageView rewards = (ImageView) findViewById(R.id.reward);
        ImageView couple = (ImageView) findViewById(R.id.couple);
        ImageView nail = (ImageView) findViewById(R.id.nail_art);
        ImageView accessories = (ImageView) findViewById(R.id.accessories);
        ImageView pet = (ImageView) findViewById(R.id.pet);
        ImageView unicorn = (ImageView) findViewById(R.id.unicorn);
        ImageView doll = (ImageView) findViewById(R.id.doll);
        ImageView frame = (ImageView) findViewById(R.id.frame);
        ImageView mandala = (ImageView) findViewById(R.id.mandala);
        ImageView easy = (ImageView) findViewById(R.id.easy);
        ImageView hard = (ImageView) findViewById(R.id.hard);
        ImageView imageEditor = (ImageView) findViewById(R.id.image_editor);
        ImageView cardGame = (ImageView) findViewById(R.id.card_game);
        ImageView differenceGame = (ImageView) findViewById(R.id.difference_game);
        ImageView pixelArt = (ImageView) findViewById(R.id.pixel_art);
        this.glow = (ImageView) findViewById(R.id.glow);
        this.coloringScroll = (ScrollView) findViewById(R.id.scrollView_coloring);
        this.gameScroll = (ScrollView) findViewById(R.id.scrollView_game);
        settings.setOnClickListener(this);
        rewards.setOnClickListener(this);
        couple.setOnClickListener(this);
        nail.setOnClickListener(this);
        accessories.setOnClickListener(this);
        pet.setOnClickListener(this);
        unicorn.setOnClickListener(this);
        doll.setOnClickListener(this);
        frame.setOnClickListener(this);
        mandala.setOnClickListener(this);
        imageEditor.setOnClickListener(this);
        cardGame.setOnClickListener(this);
        differenceGame.setOnClickListener(this);
        pixelArt.setOnClickListener(this);
        back.setOnClickListener(this);
        easy.setOnClickListener(this);
        hard.setOnClickListener(this);
        this.glow.setOnClickListener(this);
        this.coloringSwitch.setOnClickListener(this);
        this.gameSwitch.setOnClickListener(this);
        jigsawView.setOnClickListener(this);
    }

    /**
     * Plays the pop-in animation on whatever view was tapped; onClick calls it before handling the
     * tap.
     */
    private void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    private void startButtonAnimation(final ImageView i) {
        final Animation button_pressed = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        button_pressed.setDuration(1000);
        i.startAnimation(button_pressed);
    }

    private void autoScroll(final ScrollView scrollView) {
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{scrollView.getScrollY(), 2000});
        animator.setDuration(1700);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollView.scrollTo(0, (Integer) animation.getAnimatedValue());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(2000, 0);
                    }
                }, 300);
            }
        });
        animator.start();
    }

    /**
     * The three static SharedPreference objects are built only when still null, so a second
     * MainActivity in the same process reuses them.
     */
    private void intialize() {
        this.isRateDialogeShow = false;
        getResources();
        clickSoundPlayer = new MyMediaPlayer(this);
        seReciverForPushNotification();
        if (sharedPreference_isShowNewApp == null) {
            sharedPreference_isShowNewApp = new SharedPreference("pref_name_isshownewapp", "pref_key_isshownewapp");
        }
        new AdManager(this).start();
        if (sharedPreference_never == null) {
            sharedPreference_never = new SharedPreference("pref_name_nevershow", "pref_key_nevershow");
        }
        if (sharedPreference == null) {
            sharedPreference = new SharedPreference("pref_name", "pref_key");
        }
        // Counts launches. A stored value of 4 becomes 5 on this onCreate.
        sharedPreference.save(this, sharedPreference.getValue(this) + 1);
        // Copies the saved sound and music settings into MyConstant so other screens can read them
        // without the preference object.
        MyConstant.SOUND_SETTING = sharedPreference.getSettingSound(this);
        MyConstant.MUSIC_SETTING = sharedPreference.getSettingMusic(this);
        // Must follow the sharedPreference setup above, because the reward check reads and writes
        // through it.
        offerDailyReward();
    }

    /** On the first start of each day, offers the next daily picture (Daily_pic/<n>.png). */
    private void offerDailyReward() {
        // Locale.US keeps the digits ASCII whatever the device locale is, so the stored string
        // stays comparable across locale changes.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        // Any difference from the stored string counts as a new day, including a missing value on
        // first launch. The date is saved first, so a second onCreate on the same day does not
        // reopen the dialog.
        if (!today.equals(sharedPreference.getDate(this))) {
            sharedPreference.saveDate(this, today);
            sharedPreference.saveRewardClaimed(this, false);
            // The file name is the unlocked count plus ".png", so a count of 3 asks the dialog for
            // "3.png".
            startActivity(new Intent(this, DailyRewardDIalogActivity.class)
                    .putExtra("FILE_NAME", sharedPreference.getRewadUnlocked(this) + ".png"));
        }
    }

    public void playClickSound() {
        this.clickSoundPlayer.playSound(R.raw.click);
    }

    /**
     * Writes the code into the "SCORE" preferences under "CODE"; apply saves asynchronously.
     */
    public void setPromoteCode(int code) {
        this.scorePreferences = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.scorePreferences.edit();
        editor.putInt("CODE", code);
        editor.apply();
    }

    /**
     * Marks the rating as done in sharedPreference_never before any store app opens. The market
     * intent is tried first and the https page is the fallback.
     */
    public static void openAppRating(Context context) {
        boolean storeOpened = false;
        sharedPreference_never.save(context, 1);
        String url = context.getPackageName();
        Intent i = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + url));
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(i, 0)) {
            // Only the Play Store app is targeted explicitly. If no resolver has that package,
            // storeOpened stays false and the https store page opens instead.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(activity.applicationInfo.packageName, activity.name);
                // These flags start the store in a fresh or reset task on top, which also works
                // when the context is not an activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(componentName);
                context.startActivity(i);
                storeOpened = true;
                break;
            }
        }
        if (!storeOpened) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + url)));
        }
    }

    /**
     * Shares a plain-text subject and message whose link is built from this app's package name.
     */
    public static void shareApp(Context context) {
        String url = context.getPackageName();
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.SUBJECT", "Princess Coloring");
        shareIntent.putExtra("android.intent.extra.TEXT", "Try this awesome coloring game: https://play.google.com/store/apps/details?id=" + url);
        shareIntent.setType("text/plain");
        context.startActivity(shareIntent);
    }

    /**
     * Hides the soft keyboard for the decor view's window; onCreate calls it after the views
     * exist.
     */
    private void softKeyboardVisibility() {
        ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Reads the value saved by setPromoteCode, or 0 when none has been stored.
     */
    public int getPromoteCode() {
        this.scorePreferences = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        return this.scorePreferences.getInt("CODE", 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only a failed or cancelled result for request 1001 logs and
        // shows the toast.
        if (requestCode == 1001 && resultCode != -1) {
            Log.d("TAG", "Update flow failed! Result code: " + resultCode);
            Toast.makeText(this, "Cancelled!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * super is not called, so Back never finishes this activity directly; it opens the quit dialog
     * instead.
     */
    @Override
    public void onBackPressed() {
        this.clickSoundPlayer.StopMp();
        showQuitAppDialog();
    }

    private void showQuitAppDialog() {
        // CLEAR_TOP reuses an existing CustomDialog instance in the task instead of stacking
        // another.
        this.activityIntent = new Intent(this, CustomDialog.class);
        this.activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(this.activityIntent);
    }

    /**
     * Asks for both permissions in one request. The answer arrives in onRequestPermissionsResult
     * under code 1000.
     */
    public void requestPermissionWrite() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, this.REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1000) {
            // Each denied permission overwrites this flag with its rationale answer, so the last
            // denied one decides. If no permission was denied, the flag stays false and the
            // preference below is still saved. Example: camera denied with rationale true and
            // storage granted leaves true, so nothing is saved.
            boolean visibilityNeed = false;
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                if (grantResults[index] == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    visibilityNeed = shouldShowRequestPermissionRationale(permission);
                }
            }
            if (!visibilityNeed) {
                sharedPreference.saveStoragePermissionNever(this, true);
            }
        }
    }

    private void setUpMessagingService() {
    }

    /**
     * Any context works here because only its resources' configuration is read.
     */
    public static boolean isXLargeScreen(Context context) {
        // Keeps the low four bits of screenLayout and compares them with 4 (extra large). For
        // example, screenLayout 0x14 gives 4, so the result is true; 0x13 gives 3, so it is false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    @Override
    public void onClick(View v) {
        // Each accepted tap costs one free use, including settings, back and tab switches. With a
        // count of 1, this tap goes through and the count drops to 0; the next tap shows the
        // dialog instead.
        int freeNum = LocalShared.getFreeNum();
        if (freeNum > 0) {
            LocalShared.setFreeNum(freeNum - 1);
            animateClicked(v);
            // Toggles focusable-in-touch-mode around requestFocus, so the tapped view takes focus
            // without keeping that mode afterward.
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            v.setFocusableInTouchMode(false);
            this.clickSoundPlayer.StopMp();
            switch (v.getId()) {
                // Category taps set the static MyConstant.selectedIndex before starting
                // GridActivityColoringBook: easy 0, hard 1, couple 3, doll 4, nail art 5,
                // accessories 6, pet 7, unicorn 8, frame 9, mandala 10.
                case R.id.accessories :
                    MyConstant.selectedIndex = 6;
                    playClickSound();
                    this.activityIntent = new Intent(this, GridActivityColoringBook.class);
                    startActivity(this.activityIntent);
                    return;
                case R.id.back :
                    playClickSound();
                    this.clickSoundPlayer.StopMp();
                    showQuitAppDialog();
                    return;
                case R.id.couple :
                    MyConstant.selectedIndex = 3;
                    playClickSound();
                    this.activityIntent = new Intent(this, GridActivityColoringBook.class);
                    startActivity(this.activityIntent);
                    return;
                case R.id.doll :
                    MyConstant.selectedIndex = 4;
                    playClickSound();
                    this.activityIntent = new Intent(this, GridActivityColoringBook.class);
                    startActivity(this.activityIntent);
                    return;
                case R.id.easy :
                    MyConstant.selectedIndex = 0;
                    playClickSound();
                    this.activityIntent = new Intent(this, GridActivityColoringBook.class);
                    startActivity(this.activityIntent);
                    return;
                // The glow button opens a separate grid and leaves selectedIndex unchanged.
                case R.id.glow :
                    playClickSound();
                    this.activityIntent = new Intent(this, GridActivityColoringBookGlow.class);
                    startActivity(this.activityIntent);
                    return;
                case R.id.hard :
                    MyConstant.selectedIndex = 1;
                    playClickSound();
                    this.activityIntent = new Intent(this, GridActivityColoringBook.class);
                    startActivity(this.activityIntent);
                    return;
                case R.id.mandala :
                    MyConstant.selectedIndex = 10;
                    playClickSound();
                    this.activityIntent = new Intent(this, GridActivityColoringBook.class);
                    startActivity(this.activityIntent);
                    return;
                case R.id.nail_art :
                    MyConstant.selectedIndex = 5;
                    playClickSound();
                    this.activityIntent = new Intent(this, GridActivityColoringBook.class);
                    startActivity(this.activityIntent);
                    return;
                case R.id.pet :
                    MyConstant.selectedIndex = 7;
                    playClickSound();
                    this.activityIntent = new Intent(this, GridActivityColoringBook.class);
                    startActivity(this.activityIntent);
                    return;
                case R.id.reward :
                    playClickSound();
                    startActivity(new Intent(this, GridRewardsActivity.class));
                    return;
                case R.id.settings :
                    playClickSound();
                    startActivity(new Intent(this, SettingActivity.class));
                    return;
                // Stores the tab in MyConstant.CATAGORY so onCreate restores the same tab after
                // recreation, and mirrors the view changes made there for value 1.
                case R.id.switch_coloring :
                    playClickSound();
                    MyConstant.CATAGORY = 1;
                    this.coloringScroll.setVisibility(View.VISIBLE);
                    this.gameScroll.setVisibility(View.GONE);
                    this.backgroundLayout.setBackgroundResource(R.drawable.main_bg);
                    this.coloringSelectedFrame.setImageResource(R.drawable.select_frame);
                    this.gameSelectedFrame.setImageResource(0);
                    return;
                case R.id.switch_game :
                    // Choosing the game tab clears the hint for the rest of the process, so
                    // onCreate no longer shows it.
                    MyConstant.hint_main = false;
                    this.hintImage.setVisibility(View.GONE);
                    playClickSound();
                    MyConstant.CATAGORY = 2;
                    this.coloringScroll.setVisibility(View.GONE);
                    this.gameScroll.setVisibility(View.VISIBLE);
                    this.backgroundLayout.setBackgroundResource(R.drawable.main_bg2);
                    this.coloringSelectedFrame.setImageResource(0);
                    this.gameSelectedFrame.setImageResource(R.drawable.select_frame);
                    return;
                case R.id.unicorn :
                    MyConstant.selectedIndex = 8;
                    playClickSound();
                    this.activityIntent = new Intent(this, GridActivityColoringBook.class);
                    startActivity(this.activityIntent);
                    return;
                case R.id.frame :
                    MyConstant.selectedIndex = 9;
                    playClickSound();
                    this.activityIntent = new Intent(this, GridActivityColoringBook.class);
                    startActivity(this.activityIntent);
                    return;
                // Plays no click sound itself; launchImageEditor decides between starting the
                // editor and showing a toast.
                case R.id.image_editor :
                    launchImageEditor();
                    return;
                case R.id.jigsaw :
                    playClickSound();
                    startActivity(new Intent(this, JigsawImagesActivity.class));
                    return;
                case R.id.card_game :
                    playClickSound();
                    startActivity(new Intent(this, MatchActivity.class));
                    return;
                case R.id.pixel_art :
                    playClickSound();
                    startActivity(new Intent(this, GridPixelArtActivity.class));
                    return;
                case R.id.difference_game :
                    playClickSound();
                    startActivity(new Intent(this, GridDifferenceGame.class));
                    return;
                default:
                    return;
            }
        } else {
            // Reached only when no free uses remain. The dialog's buttons add uses back, and the
            // tap that opened it is not carried out.
            final PicSaveTipsDialogFragment dialogFragment = PicSaveTipsDialogFragment.newInstance();
            dialogFragment.show(getSupportFragmentManager(), "");
            dialogFragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_comment:
                            // The five uses are added before the store page opens, whatever
                            // happens there.
                            MainActivity.this.upFreeNum(5);
                            AppUtil.jumpMarkDetail(MainActivity.this);
                            return;
                        case R.id.btn_see_video:
                            // Ten uses are added before the video is shown. The loading dialog is
                            // stored in a field so the ad callback in loadAd can dismiss it.
                            MainActivity.this.upFreeNum(10);
                            MainActivity.this.loadingDialog = new LoadingDialog(MainActivity.this);
                            MainActivity.this.loadingDialog.show();
                            MainActivity.this.loadingDialog.setMessage("视频加载中...");
                            MainActivity.this.loadAd("YOUR_REWARD_AD_CODE_ID", 0);
                            return;
                        default:
                            return;
                    }
                }
            });
        }
    }

    /**
     * Adds to the stored count. With 0 left, the video button leaves 10.
     */
    private void upFreeNum(int amount) {
        LocalShared.setFreeNum(LocalShared.getFreeNum() + amount);
    }

    /**
     * The reward video comes from the App instance's ad listener. Its finish callback dismisses
     * the loading dialog when one exists.
     */
    private void loadAd(String codeId, int orientation) {
        ((App)this.getApplication()).getAdListener().showRewardVideo(this, new IAdFinishCallback() {
            @Override
            public void onCallback() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        hideNavigation();
        // Only moves isBuy from false to true; a buy choice of 0 leaves an earlier true in place.
        if (SharedPreference.getBuyChoise(this) > 0) {
            isBuy = Boolean.valueOf(true);
        }
        // The same receiver is registered once per action.
        // LocalBroadcastManager.unregisterReceiver in onPause removes every registration of that
        // receiver at once.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
        NotificationUtils.clearNotifications(getApplicationContext());
        // NewApp opens only when the static show flag is on, AdManager has a main promotion
        // loaded, and the no-show preference is not set. This check runs on every resume.
        if (MyConstant.showNewApp && AdManager.promoteMain != null && !sharedPreference_isShowNewApp.getDialogNoShow()) {
            startActivity(new Intent(this, NewApp.class));
        }
        // Music is started both here and in onStart, and onPause and onStop both pause it, so
        // every return to the foreground restarts it.
        this.mediaPlayerSoundAndMusic.startMainMusic();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideNavigation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registered again by onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mRegistrationBroadcastReceiver);
        this.clickSoundPlayer.StopMp();
        this.mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    @Override
    public void onDestroy() {
        // Sounds and music are stopped and released before super.onDestroy. mp is released only
        // when MediaPlayer.create succeeded.
        this.clickSoundPlayer.StopMp();
        this.mediaPlayerSoundAndMusic.destroyMusic();
        if (this.mp != null) {
            this.mp.release();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.mediaPlayerSoundAndMusic.startMainMusic();
    }

    @Override
    public void onStop() {
        this.clickSoundPlayer.StopMp();
        this.mediaPlayerSoundAndMusic.pauseMainMusic();
        super.onStop();
    }

    /**
     * Writes the bitmap as a PNG at quality 100 into the app-private Daily_pic directory under the
     * given name. It returns the absolute path, or null after an IOException.
     */
    private String saveBitmapToInternalStorage(Bitmap bitmapImage, String name) {
        // getDir creates the private directory when it does not exist yet.
        File directory = new ContextWrapper(this).getDir(this.pic_directory, Context.MODE_PRIVATE);
        File mypath = new File(directory, name);
        try {
            FileOutputStream fos = new FileOutputStream(mypath);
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
     * Declared after the methods but still an instance initializer, so it is set before onCreate
     * and any method that uses it.
     */
    private String pic_directory = "Daily_pic";

    /**
     * Uses the same Daily_pic directory as saveBitmapToInternalStorage. It returns the file's
     * absolute path when the file exists and null otherwise.
     */
    public String checkifImageExists(String imagename) {
        File file = new File(new ContextWrapper(this).getDir(this.pic_directory, Context.MODE_PRIVATE), imagename);
        Log.d("ImagesActivity", " string " + file);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    private void loadBannerAd() {
    }
}
