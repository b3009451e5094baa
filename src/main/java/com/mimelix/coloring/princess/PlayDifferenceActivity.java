/*
 * Runs one spot-the-difference round: two pictures are shown, and a tap on either picture's layout
 * is scaled to reference coordinates and tested against ten difference rectangles. A hit puts a
 * circle marker on both pictures and advances a progress image. A miss puts a cross on both and
 * costs one of three lives. The round's state lives in static fields shared with other code: the
 * score and found flags in MyPlayConstant, plus lives, s_img_id and MyConstant.differenceLevel.
 * onCreate loads the picture and points from the intent, then calls setImage, fixSizes and
 * ResetAllPOintView; loadNextLevel picks the next pair and repeats that order. Ten finds open a
 * completion dialog after one second, and running out of lives opens the gem dialog.
 */
package com.mimelix.coloring.princess;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.game.draw.R;
import com.mimelix.coloring.princess.model.ImageModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;
import android.view.Gravity;
import android.media.AudioManager;
import android.content.Context;

/**
 * Acts as the touch listener for both picture layouts, which init registers, so a tap on either
 * picture goes through the same hit test.
 */
public class PlayDifferenceActivity extends AppCompatActivity implements View.OnTouchListener {

    public static final String TAG = "PlayDifferenceActivity";

    /**
     * Gates tap checking and the hint button. ResetAllPOintView sets it true, and GoforResult sets
     * it false once all ten differences are found.
     */
    public boolean isClick;
    /**
     * Static level index shared across instances. Values 0 to 9 select bundled drawables and XML
     * points, and larger values select downloaded files.
     */
    public static int s_img_id;

    /**
     * Created in init and shown by UseGemDialog when lives reach zero.
     */
    static Dialog gemDialog;

    SharedPreference sharedPref;
    ImageView imageOne, imageOneDiff;
    ImageView hintImage, hintImageDiff;
    TextView hintCountText;

    LinearLayout imageOneLayout, imageOneDiffLayout;
    /**
     * Marker pairs: the plain one sits on the first picture and the Diff one on the second. Pair N
     * shows difference N, which is entry N-1 of diffpointDataArrayList.
     */
    static ImageView correctPointOne, correctPointDiffOne, correctPointTwo, correctPointDiffTwo,
            correctPointThree, correctPointDiffThree, correctPointFour, correctPointDiffFour,
            correctPointFive, correctPointDiffFive, correctPointSix, correctPointDiffSix,
            correctPointSeven, correctPointDiffSeven, correctPointEight, correctPointDiffEight,
            correctPointNine, correctPointDiffNine, correctPointTen, correctPointDiffTen;

    public final String dir;
    private final String picture, d_picture;
    private final String fileName;
    boolean hasLoaded = false;

    // points
    private static final int c_point1 = 1;
    /**
     * Only c_point2 is read, as sound number 2 in SetHintPointUI.
     */
    private static final int c_point2 = 2;
    private static final int c_point3 = 3;
    private static final int c_point4 = 4;
    private static final int c_point5 = 5;
    private static final int c_point6 = 6;
    private static final int c_point7 = 7;
    private static final int c_point8 = 8;
    private static final int c_point9 = 9;
    private static final int c_point10 = 10;
    /**
     * Up to ten entries, where entry i is difference i+1 and matches MyPlayConstant.correct(i+1).
     * The list comes from the intent, the bundled XML or the downloaded JSON.
     */
    private ArrayList<DifferencePoints> diffpointDataArrayList;

    /**
     * File paths of the downloaded picture pair; setImage reads them only when s_img_id is 10 or
     * more.
     */
    private String s_img_path;
    private String s_img_d_path;

    static ImageView backButton;
    ImageView lifeCountImage;
    static ImageView hintButton;
    ImageView wrongPointImage;
    ImageView wrongPointDiffImage;
    LinearLayout imageLayout;

    /**
     * Screen size in pixels from onCreate's display metrics, used to scale taps and pick marker
     * sizes.
     */
    private double dis_width, dis_height;

    /**
     * Counts down from 3 on each miss. updateTapLife has an image only for 3, 2 and 1.
     */
    static int lives = 3;

    static ImageView progressScoreImage;
    /**
     * Eleven images indexed by score, from 0 found to 10 found.
     */
    static int progressImageIds[] = {
            R.drawable.pr_0, R.drawable.pr_1, R.drawable.pr_2, R.drawable.pr_3,
            R.drawable.pr_4, R.drawable.pr_5, R.drawable.pr_6, R.drawable.pr_7,
            R.drawable.pr_8, R.drawable.pr_9, R.drawable.pr_10
    };

    static boolean adRequested = false;
    /**
     * Bundled pictures indexed by s_img_id 0 to 9, paired by index with diffPictureIds below.
     */
    final int smallPictureIds[] = {
            R.drawable.s_1,
            R.drawable.s_2,
            R.drawable.s_3,
            R.drawable.s_4,
            R.drawable.s_5,
            R.drawable.s_6,
            R.drawable.s_7,
            R.drawable.s_8,
            R.drawable.s_9,
            R.drawable.s_10,};
    /**
     * Size offset for markers and hint images. It starts at 1, and CircleImageMulti replaces it
     * only when a screen range matches.
     */
    private int C_IMG_MUL = 1;

    final int diffPictureIds[] = {
            R.drawable.s_d1,
            R.drawable.s_d2,
            R.drawable.s_d3,
            R.drawable.s_d4,
            R.drawable.s_d5,
            R.drawable.s_d6,
            R.drawable.s_d7,
            R.drawable.s_d8,
            R.drawable.s_d9,
            R.drawable.s_d10,
    };

    Typeface typeface;

    boolean musicMuted;
    MediaPlayer mainMusicPlayer;
    MyMediaPlayer clickSoundPlayer;


    public PlayDifferenceActivity() {
        this.picture = "s_";
        this.d_picture = "s_d";
        this.dir = "DifferenceGame";
        this.fileName = "Points.json";
    }

    /**
     * Each marker is centred on (x, y) by subtracting half its current size. Before layout the
     * size is 0, so the top-left corner sits on the point. Both pictures get the same offset
     * within their own layouts.
     */
    private void CorrectPointUpadteUI(ImageView imageView, ImageView imageView2, int x, int y) {
        int halfWidth = imageView.getWidth() / 2;
        imageView.setImageResource(R.drawable.ic_circle);
        float left = x - halfWidth;
        imageView.setX(left);
        float top = y - imageView.getHeight() / 2;
        imageView.setY(top);
        imageView.setVisibility(View.VISIBLE);
        // The second marker reuses the first marker's offset, so both are centred the same only
        // while NewCircleSize keeps the pair at equal sizes.
        imageView2.setImageResource(R.drawable.ic_circle);
        imageView2.setX(left);
        imageView2.setY(top);
        imageView2.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a short message from the custom_toast layout in the middle of the screen.
     */
    public void CustomToast(String message) {
        View view = getLayoutInflater().inflate(R.layout.custom_toast, null);
        ((TextView) view.findViewById(R.id.customToastText)).setText(message);
        Toast toast = new Toast(this);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Completion dialog sized as a square of 7/8 of the screen width. For example, a width of 1080
     * gives 1080 - 135 = 945 pixels per side.
     */
    public void Dialog_Complete() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int dialogSize = screenWidth - screenWidth / 8;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = dialogSize;
        layoutParams.height = dialogSize;
        layoutParams.gravity = Gravity.CENTER;
        // Below KitKat no flags are set, so the dialog shows the normal system bars.
        int uiFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0;
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        // The window is not focusable while it is shown, so the dialog keeps the hidden system
        // bars. The flag is cleared after show so the buttons can take input.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        dialog.setContentView(R.layout.dialog_complete);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.next);
        ((FrameLayout) dialog.findViewById(R.id.bg_dialog)).setLayoutParams(layoutParams);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        imageView.startAnimation(animation);
        // Next calls loadNextLevel before dismissing, so the new pictures and a reset board are
        // ready when the dialog closes.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clickSoundPlayer.playClickSound();
                PlayDifferenceActivity.this.loadNextLevel();
                dialog.dismiss();
            }
        });
        ((ImageView) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                PlayDifferenceActivity.this.finish();
            }
        });
        dialog.show();
        // The end sound plays once the dialog is on screen.
        clickSoundPlayer.playSound(R.raw.game_end);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Returns a level to its start state. It hides all twenty markers, sets the progress image and
     * score to zero, restores three lives, clears the ten found flags, refreshes the heart and
     * re-enables taps. It uses the static views, so init must have run first.
     */
    private void ResetAllPOintView() {
        correctPointOne.setVisibility(View.INVISIBLE);
        correctPointDiffOne.setVisibility(View.INVISIBLE);
        correctPointTwo.setVisibility(View.INVISIBLE);
        correctPointDiffTwo.setVisibility(View.INVISIBLE);
        correctPointThree.setVisibility(View.INVISIBLE);
        correctPointDiffThree.setVisibility(View.INVISIBLE);
        correctPointFour.setVisibility(View.INVISIBLE);
        correctPointDiffFour.setVisibility(View.INVISIBLE);
        correctPointFive.setVisibility(View.INVISIBLE);
        correctPointDiffFive.setVisibility(View.INVISIBLE);
        correctPointSix.setVisibility(View.INVISIBLE);
        correctPointDiffSix.setVisibility(View.INVISIBLE);
        correctPointSeven.setVisibility(View.INVISIBLE);
        correctPointDiffSeven.setVisibility(View.INVISIBLE);
        correctPointEight.setVisibility(View.INVISIBLE);
        correctPointDiffEight.setVisibility(View.INVISIBLE);
        correctPointNine.setVisibility(View.INVISIBLE);
        correctPointDiffNine.setVisibility(View.INVISIBLE);
        correctPointTen.setVisibility(View.INVISIBLE);
        correctPointDiffTen.setVisibility(View.INVISIBLE);
        progressScoreImage.setImageResource(progressImageIds[0]);
        MyPlayConstant.score = 0;
        lives = 3;
        MyPlayConstant.correct1 = false;
        MyPlayConstant.correct2 = false;
        MyPlayConstant.correct3 = false;
        MyPlayConstant.correct4 = false;
        MyPlayConstant.correct5 = false;
        MyPlayConstant.correct6 = false;
        MyPlayConstant.correct7 = false;
        MyPlayConstant.correct8 = false;
        MyPlayConstant.correct9 = false;
        MyPlayConstant.correct10 = false;

        updateTapLife();
        isClick = true;
    }

    /**
     * Shows a cross on both pictures at the raw tap position for two seconds, then takes a life.
     */
    private void WrongPointUpdateUI(int x, int y) {
        int halfWidth = wrongPointImage.getWidth() / 2;
        wrongPointImage.setImageResource(R.drawable.cross);
        float left = x - halfWidth;
        wrongPointImage.setX(left);
        float top = y - wrongPointImage.getHeight() / 2;
        wrongPointImage.setY(top);
        wrongPointImage.setVisibility(View.VISIBLE);
        wrongPointDiffImage.setImageResource(R.drawable.cross);
        wrongPointDiffImage.setX(left);
        wrongPointDiffImage.setY(top);
        wrongPointDiffImage.setVisibility(View.VISIBLE);
        // The Handler is bound to the calling thread's looper, the UI thread for touch events, so
        // the hide runs there.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                wrongPointImage.setVisibility(View.INVISIBLE);
                wrongPointDiffImage.setVisibility(View.INVISIBLE);
            }
        }, 2000L);

        lives--;
        updateTapLife();

        // Only the step from one life to zero opens the gem dialog.
        if (lives == 0) {
            UseGemDialog(true);
        }
    }

    public void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * Handles a newly found difference numbered 1 to 10. It hides any hint, bumps the score and
     * progress image, plays sound 4 and places the marker pair for entry difference-1. Numbers
     * outside 1 to 10 place no marker.
     */
    private void correct(int difference) {
        if (hintImage.getVisibility() == View.VISIBLE) {
            hintImage.setVisibility(View.GONE);
            hintImageDiff.setVisibility(View.GONE);
        }
        // Pre-increment, so the image matches the new count. The first find moves the score from 0
        // to 1 and shows pr_1.
        SetProgressImg(++MyPlayConstant.score);
        playsound(4);
        switch (difference) {
            default: {
                break;
            }

            case 1: {
                setCorrectPointWithCircle(correctPointOne, correctPointDiffOne, 0);
                break;
            }

            case 2: {
                setCorrectPointWithCircle(correctPointTwo, correctPointDiffTwo, 1);
                break;
            }

            case 3: {
                setCorrectPointWithCircle(correctPointThree, correctPointDiffThree, 2);
                break;
            }

            case 4: {
                setCorrectPointWithCircle(correctPointFour, correctPointDiffFour, 3);
                break;
            }

            case 5: {
                setCorrectPointWithCircle(correctPointFive, correctPointDiffFive, 4);
                break;
            }

            case 6: {
                setCorrectPointWithCircle(correctPointSix, correctPointDiffSix, 5);
                break;
            }

            case 7: {
                setCorrectPointWithCircle(correctPointSeven, correctPointDiffSeven, 6);
                break;
            }

            case 8: {
                setCorrectPointWithCircle(correctPointEight, correctPointDiffEight, 7);
                break;
            }

            case 9: {
                setCorrectPointWithCircle(correctPointNine, correctPointDiffNine, 8);
                break;
            }

            case 10: {
                setCorrectPointWithCircle(correctPointTen, correctPointDiffTen, 9);
                break;
            }
        }
        // The tenth find starts the completion sequence.
        if (MyPlayConstant.score >= 10) {
            this.GoforResult();
        }
    }

    /**
     * Scales a size from a 720-pixel-wide reference to this screen. For example, 100 on a
     * 1440-wide screen gives 200.
     */
    private int extraDimen(int size) {
        return (int) (size * this.dis_width / 720.0);
    }

    /**
     * Index of MyConstant.IMG_NAME in the downloaded list, with the last match winning. It is 0
     * when there is no match, so an unknown name behaves like the first pair.
     */
    private int getCurrentPicPosition() {
        ArrayList<DifferenceGamePic> pictures = this.getAllDownloadedImage();
        int position = 0;
        for (int i = 0; i < pictures.size(); ++i) {
            if (pictures.get(i).getId().equals(MyConstant.IMG_NAME)) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Buckets the display density with lower bounds. For example, 2.625 is 2.0 or more but below
     * 3.0, so it returns xhdpi.
     */
    private String getDensityName() {
        double d = this.getResources().getDisplayMetrics().density;
        if (d >= 4.0) {
            return "xxxhdpi";
        }
        if (d >= 3.0) {
            return "xxhdpi";
        }
        if (d >= 2.0) {
            return "xhdpi";
        }
        if (d >= 1.5) {
            return "hdpi";
        }
        if (d >= 1.0) {
            return "mdpi";
        }
        return "ldpi";
    }

    /**
     * The asset XML is parsed again on every call. index must be a valid index into its image list. On
     * a read or parser error, an empty list is returned.
     */
    private ArrayList<DifferencePoints> getLocalPoints(int index) {
        ArrayList<DifferencePoints> points = new ArrayList<>();
        try {
            SAXParser sAXParser = SAXParserFactory.newInstance().newSAXParser();
            PointHandler pointHandler = new PointHandler();
            // Try-with-resources closes the asset stream even when parsing throws.
            try (InputStream inputStream = this.getAssets().open("imagepoints.xml")) {
                sAXParser.parse(inputStream, pointHandler);
            }
            ArrayList<ImageModel> imgList = pointHandler.getImgList();
            if (imgList != null) {
                // An index past the end of the parsed list throws IndexOutOfBoundsException, which
                // none of the catches below handle.
                return imgList.get(index).getPointData();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return points;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return points;
        } catch (SAXException e) {
            e.printStackTrace();
        }
        return points;
    }

    /**
     * Returns the pair after the current one and wraps to the first at the end. An empty list
     * makes get(0) throw, so loadNextLevel checks for emptiness before it gets here.
     */
    private DifferenceGamePic getNextImage() {
        ArrayList<DifferenceGamePic> pictures = this.getAllDownloadedImage();
        int next = this.getCurrentPicPosition() + 1;
        if (next < pictures.size()) {
            return pictures.get(next);
        }
        return pictures.get(0);
    }

    /**
     * Reads the JSON object keyed by picture id, such as "s_3.png", whose value is an array of {x,
     * y, w, h}. The array position becomes the point's id. A missing file returns an empty list. A
     * JSON error returns the points built before it, which may be none.
     */
    private ArrayList<DifferencePoints> getPoints(String key) {
        String json = this.getJSONData();
        ArrayList<DifferencePoints> points = new ArrayList<DifferencePoints>();
        if (json != null) {
            try {
                JSONArray pointArray = new JSONObject(json).getJSONArray(key);
                for (int i = 0; i < pointArray.length(); ++i) {
                    JSONObject point = pointArray.getJSONObject(i);
                    points.add(new DifferencePoints(i, point.getInt("x"), point.getInt("y"), point.getInt("w"), point.getInt("h")));
                }
                return points;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return points;
    }

    /**
     * ICE_CREAM_SANDWICH and later hide both bars with immersive mode. HONEYCOMB only dims them,
     * and older versions change nothing.
     */
    private void hideNavigation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            return;
        }
    }

    /**
     * Any exception is swallowed, so callers must allow mainMusicPlayer to be null, and each of
     * them checks.
     */
    private void instializeMusic() {
        try {
            this.mainMusicPlayer = MediaPlayer.create(this, R.raw.pinkpanther);
            this.mainMusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mainMusicPlayer.prepare();
            return;
        } catch (Exception exception) {
            return;
        }
    }

    public void loadNextLevel() {
        // s_img_id and differenceLevel advance together. Ids 0 to 9 use the bundled pictures and XML
        // points. Id 10 uses the first downloaded pair. Later ids take the pair after IMG_NAME and
        // wrap to the start.
        s_img_id = ++MyConstant.differenceLevel;
        // The old list is cleared before being replaced, so any code still holding it sees it
        // empty.
        if (this.diffpointDataArrayList != null) {
            this.diffpointDataArrayList.clear();
        }
        this.diffpointDataArrayList = new ArrayList<>();
        if (s_img_id < 10) {
            this.diffpointDataArrayList = this.getLocalPoints(s_img_id);
        } else if (this.getAllDownloadedImage().isEmpty()) {
            // finish only schedules closing. The reset, image load and sizing below still run,
            // with an empty point list.
            finish();
        } else if (MyConstant.differenceLevel <= 10) {
            MyConstant.IMG_NAME = this.getAllDownloadedImage().get(0).getId();
            this.s_img_path = this.getAllDownloadedImage().get(0).getPicture();
            this.s_img_d_path = this.getAllDownloadedImage().get(0).getD_picture();
            this.diffpointDataArrayList = this.getPoints(this.getAllDownloadedImage().get(0).getId());
        } else {
            DifferenceGamePic differenceGamePic = this.getNextImage();
            this.s_img_path = differenceGamePic.getPicture();
            this.s_img_d_path = differenceGamePic.getD_picture();
            this.diffpointDataArrayList = this.getPoints(differenceGamePic.getId());
            MyConstant.IMG_NAME = differenceGamePic.getId();
        }
        // Order matters: the reset clears the previous round's markers and flags, and fixSizes
        // needs the new point list to size the markers.
        this.ResetAllPOintView();
        this.setImage();
        this.fixSizes();
    }

    /**
     * Plays sounds 1, 2, 4 and 5 through SoundManager. Any other number, such as the 3 from
     * UseGemDialog, plays nothing, and nothing plays while SOUND_SETTING is off.
     */
    public void playsound(int sound) {
        if (!MyConstant.SOUND_SETTING) {
            return;
        }
        if (sound == 1) {
            SoundManager.playSound(1, 1.0f);
            return;
        }
        if (sound == 4) {
            SoundManager.playSound(4, 1.0f);
            return;
        }
        if (sound == 5) {
            SoundManager.playSound(5, 1.0f);
            return;
        }
        if (sound == 2) {
            SoundManager.playSound(2, 1.0f);
            return;
        }
    }

    private void setImage() {
        // Bundled ids index both drawable arrays. For other ids Glide loads the two files, and it
        // decodes asynchronously, so the pictures can appear after this returns.
        if (s_img_id < this.smallPictureIds.length) {
            Glide.with(this).load(this.smallPictureIds[s_img_id]).into(this.imageOne);
            Glide.with(this).load(this.diffPictureIds[s_img_id]).into(this.imageOneDiff);
        } else {
            try {
                Glide.with(this).load(Uri.fromFile(new File(this.s_img_path))).into(this.imageOne);
                Glide.with(this).load(Uri.fromFile(new File(this.s_img_d_path))).into(this.imageOneDiff);
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
    }

    /**
     * viewX and viewY are raw view coordinates, used only to place the cross. x and y are reference
     * coordinates, used for the hit test. The first rectangle that contains the tap wins. Tapping
     * a difference already found does nothing and costs no life. A life is lost only when none of
     * the ten rectangles contains the tap.
     */
    public void CheckCorrectPoint(int viewX, int viewY, int x, int y) {
        if (this.checkPoints(0, x, y)) {
            if (!MyPlayConstant.correct1) {
                this.correct(1);
                MyPlayConstant.correct1 = true;
            }
        } else if (this.checkPoints(1, x, y)) {
            if (!MyPlayConstant.correct2) {
                this.correct(2);
                MyPlayConstant.correct2 = true;
            }
        } else if (this.checkPoints(2, x, y)) {
            if (!MyPlayConstant.correct3) {
                this.correct(3);
                MyPlayConstant.correct3 = true;
            }
        } else if (this.checkPoints(3, x, y)) {
            if (!MyPlayConstant.correct4) {
                this.correct(4);
                MyPlayConstant.correct4 = true;
            }
        } else if (this.checkPoints(4, x, y)) {
            if (!MyPlayConstant.correct5) {
                this.correct(5);
                MyPlayConstant.correct5 = true;
            }
        } else if (this.checkPoints(5, x, y)) {
            if (!MyPlayConstant.correct6) {
                this.correct(6);
                MyPlayConstant.correct6 = true;
            }
        } else if (this.checkPoints(6, x, y)) {
            if (!MyPlayConstant.correct7) {
                this.correct(7);
                MyPlayConstant.correct7 = true;
            }
        } else if (this.checkPoints(7, x, y)) {
            if (!MyPlayConstant.correct8) {
                this.correct(8);
                MyPlayConstant.correct8 = true;
            }
        } else if (this.checkPoints(8, x, y)) {
            if (!MyPlayConstant.correct9) {
                this.correct(9);
                MyPlayConstant.correct9 = true;
            }
        } else if (!this.checkPoints(9, x, y)) {
            this.WrongPointUpdateUI(viewX, viewY);
            this.playsound(5);
        } else if (!MyPlayConstant.correct10) {
            this.correct(10);
            MyPlayConstant.correct10 = true;
        }
    }

    /**
     * Picks the marker offset from screen size, and the first test wins. For example, 1080x1920
     * gives 50 because the height is over 1800, 1600x1200 gives 100, and 720x1280 gives 50. A
     * 1080x1800 screen matches nothing and keeps the previous value.
     */
    public void CircleImageMulti() {
        if ((this.dis_width > 1100.0 && this.dis_width < 1500.0) || this.dis_height > 1800.0) {
            this.C_IMG_MUL = 50;
        } else if (this.dis_width > 1500.0) {
            this.C_IMG_MUL = 100;
        } else if (this.dis_width < 750.0) {
            this.C_IMG_MUL = 50;
        }
    }

    /**
     * Wider screens add the offset to a 200-pixel base, and narrower ones subtract it. For
     * example, 720 wide with an offset of 50 gives 150x150.
     */
    public void FixHintImageSize() {
        if (this.dis_width > 750.0) {
            hintImage.setLayoutParams(new LinearLayout.LayoutParams(this.C_IMG_MUL + 200, this.C_IMG_MUL + 200));
            hintImageDiff.setLayoutParams(new LinearLayout.LayoutParams(this.C_IMG_MUL + 200, this.C_IMG_MUL + 200));
        } else {
            hintImage.setLayoutParams(new LinearLayout.LayoutParams(200 - this.C_IMG_MUL, 200 - this.C_IMG_MUL));
            hintImageDiff.setLayoutParams(new LinearLayout.LayoutParams(200 - this.C_IMG_MUL, 200 - this.C_IMG_MUL));
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.hint_anim);
    }

    /**
     * Zeroing the score at once makes a second call within the delay do nothing. Clearing isClick
     * blocks taps until the next reset.
     */
    public void GoforResult() {
        if (MyPlayConstant.score > 0) {
            this.isClick = false;
            MyPlayConstant.score = 0;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Log.d("Handler", "Running Handler");
                    // The player may have left the screen within the second.
                    if (!isFinishing()) {
                        Dialog_Complete();
                    }
                }
            }, 1000L);
        }
    }

    /**
     * Sizes one marker pair from its point's width and height by density bucket and screen width.
     * matches needs the whole name, so xxhdpi, xxxhdpi and ldpi fall to the last else and get w +
     * multiplier. For example, xxhdpi at 1080x2340 has multiplier 50, so w=100 gives 150. xhdpi
     * below 1080 wide gives w-50. Any width over 1400 overrides everything with w+50. An index
     * past the list end throws, is caught, and leaves the old size.
     */
    public void NewCircleSize(int index, int multiplier, ImageView imageView, ImageView imageView2) {
        try {
            DifferencePoints differencePoints = this.diffpointDataArrayList.get(index);
            int extraDimen = 0, extraDimen2 = 0;
            if (!this.getDensityName().matches("xhdpi")) {
                if (this.getDensityName().matches("hdpi")) {
                    extraDimen = differencePoints.getWidth() + multiplier;
                    extraDimen2 = differencePoints.getHeight() + multiplier;
                } else if (this.getDensityName().matches("mdpi")) {
                    if (this.dis_width > 700.0) {
                        extraDimen = differencePoints.getWidth() + multiplier;
                        extraDimen2 = differencePoints.getHeight() + multiplier;
                    } else {
                        extraDimen2 = multiplier;
                        extraDimen = 0;
                    }
                } else {
                    extraDimen = differencePoints.getWidth() + multiplier;
                    extraDimen2 = differencePoints.getHeight() + multiplier;
                }
            } else if (this.dis_width < 1080.0) {
                extraDimen = differencePoints.getWidth() - 50;
                extraDimen2 = differencePoints.getHeight() - 50;
            } else {
                extraDimen = differencePoints.getWidth() + 30;
                extraDimen2 = differencePoints.getHeight() + 30;
            }
            if (this.dis_width > 1400.0) {
                extraDimen = differencePoints.getWidth() + 50;
                extraDimen2 = differencePoints.getHeight() + 50;
            }
            imageView.setLayoutParams(new LinearLayout.LayoutParams(extraDimen, extraDimen2));
            imageView2.setLayoutParams(new LinearLayout.LayoutParams(extraDimen, extraDimen2));
            return;
        } catch (Exception exception) {
            return;
        }
    }

    public void SetHintPointUI(int x, int y, int x1, int y1) {
        int width = 0;
        int height = 0;
        // x and y are reference coordinates. Near the top-left the arrow stays upright with its
        // corner on the point. Otherwise it turns 180 degrees and is shifted by its own size, so
        // its far corner lands on the point.
        if (x <= 900 && y <= 700) {
            hintImage.setRotation(0.0f);
            hintImageDiff.setRotation(0.0f);
        } else {
            hintImage.setRotation(180.0f);
            hintImageDiff.setRotation(180.0f);
            width = hintImage.getWidth();
            height = hintImage.getHeight();
        }
        hintImage.setBackgroundResource(R.drawable.hint_anim_list);
        AnimationDrawable animation = (AnimationDrawable) hintImage.getBackground();
        animation.start();

        // x1 and y1 are screen coordinates from PointCalculate. Width and height stay 0 in the
        // upright case, so no shift applies.
        float x_p = (float) (x1 - width);
        hintImage.setX(x_p);
        float y_p = (float) (y1 - height);
        hintImage.setY(y_p);

        playsound(PlayDifferenceActivity.c_point2);
        hintImage.setVisibility(View.VISIBLE);

        hintImageDiff.setBackgroundResource(R.drawable.hint_anim_list);
        AnimationDrawable animation2 = (AnimationDrawable) hintImageDiff.getBackground();
        animation2.start();
        hintImageDiff.setX(x_p);
        hintImageDiff.setY(y_p);
        hintImageDiff.setVisibility(View.VISIBLE);

        // The hint hides itself after four seconds, and correct also hides it early when a
        // difference is found.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hintImage.setVisibility(View.INVISIBLE);
                hintImageDiff.setVisibility(View.INVISIBLE);
            }
        }, 4000L);
    }

    /**
     * A score past the last index, above 10, leaves the current image unchanged.
     */
    public void SetProgressImg(int score) {
        try {
            if (score < progressImageIds.length) {
                Glide.with(this).load(progressImageIds[score]).thumbnail(0.5f).dontAnimate().into(progressScoreImage);
                return;
            }
        } catch (Exception exception) {
            return;
        }
    }

    /**
     * Points at the first difference not yet found, in index order. When nine are found, the tenth
     * is used whether or not it is found too.
     */
    public void ShowHint() {
        if (!MyPlayConstant.correct1) {
            setHint(0);
        } else if (!MyPlayConstant.correct2) {
            setHint(1);
        } else if (!MyPlayConstant.correct3) {
            setHint(2);
        } else if (!MyPlayConstant.correct4) {
            setHint(3);
        } else if (!MyPlayConstant.correct5) {
            setHint(4);
        } else if (!MyPlayConstant.correct6) {
            setHint(5);
        } else if (!MyPlayConstant.correct7) {
            setHint(6);
        } else if (!MyPlayConstant.correct8) {
            setHint(7);
        } else if (!MyPlayConstant.correct9) {
            setHint(8);
        } else {
            setHint(9);
        }
    }

    /**
     * Opens the gem dialog once. If show throws, the exception is swallowed, and the button wiring
     * runs only if the dialog ended up showing. Both buttons stay unclickable until the bounce
     * animation ends. The cross closes the dialog and ends the activity, and the other button
     * shows a toast.
     */
    public void UseGemDialog(Boolean bl) {
        try {
            if (!this.gemDialog.isShowing()) {
                this.gemDialog.show();
                this.gemDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                this.pauseMainMusic();
                this.playsound(3);
            }
        } catch (Exception exception) {
        }
        if (this.gemDialog.isShowing()) {
            TextView textView = this.gemDialog.findViewById(R.id.msg );
            textView.setTypeface(this.typeface);
            final ImageView imageView = this.gemDialog.findViewById(R.id.iv_cross);
            final ImageView imageView2 = this.gemDialog.findViewById(R.id.iv_showad);
            ImageView imageView3 = this.gemDialog.findViewById(R.id.heart);
            Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
            bounceAnimation.setInterpolator(new MyBounceInterpolator(0.2, 20.0));
            imageView2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook));
            imageView.setClickable(false);
            imageView2.setClickable(false);
            this.gemDialog.findViewById(R.id.time_add_layout)
                    .startAnimation(bounceAnimation);
            bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    imageView.setClickable(true);
                    imageView2.setClickable(true);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    PlayDifferenceActivity.adRequested = true;
                    PlayDifferenceActivity.this.gemDialog.dismiss();
                    PlayDifferenceActivity.this.finish();
                    PlayDifferenceActivity.this.startMainMusic();
                }
            });
            imageView2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    PlayDifferenceActivity.adRequested = true;
                    PlayDifferenceActivity.this.CustomToast(PlayDifferenceActivity.this.getString(R.string.no_video));
                }
            });
        }
    }

    /**
     * Tests whether (x, y) falls in the rectangle centred on the point, with integer-halved width
     * and height. For example, x=500, y=300, w=100, h=80 gives 450..550 by 260..340, so (520, 330)
     * hits. RectF.contains excludes the right and bottom edges. An empty list or an index out of
     * range gives false.
     */
    public boolean checkPoints(int index, int x, int y) {
        if (this.diffpointDataArrayList.size() <= 0) {
            return false;
        }
        try {
            DifferencePoints differencePoints = this.diffpointDataArrayList.get(index);
            RectF rectF = new RectF((float) (differencePoints.getX() - differencePoints.getWidth() / 2), (float) (differencePoints.getY() - differencePoints.getHeight() / 2), (float) (differencePoints.getX() + differencePoints.getWidth() / 2), (float) (differencePoints.getY() + differencePoints.getHeight() / 2));
            return rectF.contains(x, y);
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Looks up name in the app-private DifferenceGame directory. It returns the absolute path when
     * the file exists and null otherwise.
     */
    public String checkifImageExists(String name) {
        File file = new File(new ContextWrapper(this).getDir("DifferenceGame", Context.MODE_PRIVATE), name);
        Log.d("ImagesActivity", " string " + file);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    public void fixSizes() {
        this.CircleImageMulti();
        // The levels used here stay below 100, so the marker sizes are set on each call.
        if (this.s_img_id < 100) {
            try {
                this.NewCircleSize(0, this.C_IMG_MUL, correctPointOne, correctPointDiffOne);
                this.NewCircleSize(1, this.C_IMG_MUL, correctPointTwo, correctPointDiffTwo);
                this.NewCircleSize(2, this.C_IMG_MUL, correctPointThree, correctPointDiffThree);
                this.NewCircleSize(3, this.C_IMG_MUL, correctPointFour, correctPointDiffFour);
                this.NewCircleSize(4, this.C_IMG_MUL, correctPointFive, correctPointDiffFive);
                this.NewCircleSize(5, this.C_IMG_MUL, correctPointSix, correctPointDiffSix);
                this.NewCircleSize(6, this.C_IMG_MUL, correctPointSeven, correctPointDiffSeven);
                this.NewCircleSize(7, this.C_IMG_MUL, correctPointEight, correctPointDiffEight);
                this.NewCircleSize(8, this.C_IMG_MUL, correctPointNine, correctPointDiffNine);
                this.NewCircleSize(9, this.C_IMG_MUL, correctPointTen, correctPointDiffTen);
                this.FixHintImageSize();
                return;
            } catch (Exception exception) {
                return;
            }
        }
    }

    /**
     * Scans numbers 1 to the stored maximum and keeps only those where both s_i.png and s_di.png
     * exist. Gaps are skipped, so list positions differ from file numbers: with a maximum of 3 and
     * s_2 missing, the ids are s_1.png and s_3.png.
     */
    public ArrayList<DifferenceGamePic> getAllDownloadedImage() {
        ArrayList<DifferenceGamePic> pictures = new ArrayList<>();
        SharedPreference sharedPreference = new SharedPreference("pref_name", "pref_key");
        for (int i = 1; i <= sharedPreference.getMaxPicture(this); ++i) {
            String picture = this.checkifImageExists("s_" + i + ".png");
            String diffPicture = this.checkifImageExists("s_d" + i + ".png");
            if (picture != null && diffPicture != null) {
                pictures.add(new DifferenceGamePic("s_" + i + ".png", picture, diffPicture));
                continue;
            }
            Log.d("Download_Testing", "path : " + diffPicture);
        }
        return pictures;
    }

    /**
     * Reads all of Points.json from the private directory as text in the platform default charset.
     * A missing or unreadable file gives null, which getPoints treats as no points.
     */
    public String getJSONData() {
        try {
            File file = new File(new ContextWrapper(this).getDir("DifferenceGame", Context.MODE_PRIVATE), "Points.json");
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] bytes = new byte[fileInputStream.available()];
            fileInputStream.read(bytes);
            fileInputStream.close();
            return new String(bytes);
        } catch (IOException e) {
            Log.e("TAG", "Error in Reading: " + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Binds every view, creates the gem dialog and shows the heart. It must run before setImage,
     * fixSizes or ResetAllPOintView, which use these views. The hint count is hidden when the
     * stored buy choice is above zero.
     */
    public void init() {
        typeface = Typeface.createFromAsset(getAssets(), "ARLRDBD.TTF");

        imageLayout = (LinearLayout) findViewById(R.id.img_lay);
        hintButton = (ImageView) findViewById(R.id.iv_hint);
        backButton = (ImageView) findViewById(R.id.iv_back);
        progressScoreImage = (ImageView) findViewById(R.id.progress_score);

        hintCountText = (TextView) findViewById(R.id.tv_hint_count);
        hintCountText.setTypeface(typeface);
        if (SharedPreference.getBuyChoise(this) > 0) {
            hintCountText.setVisibility(View.GONE);
        }

        lifeCountImage = findViewById(R.id.iv_life_count);

        imageOne = (ImageView) findViewById(R.id.image_one);
        imageOneDiff = (ImageView) findViewById(R.id.image_one_diff);
        wrongPointImage = (ImageView) findViewById(R.id.img_wrong_point);
        wrongPointDiffImage = (ImageView) findViewById(R.id.img_wrong_point_diff);
        hintImage = (ImageView) findViewById(R.id.img_hint);
        hintImageDiff = (ImageView) findViewById(R.id.img_hint_diff);

        // set correct point view
        correctPointOne = (ImageView) findViewById(R.id.img_correct_point1);
        correctPointDiffOne = (ImageView) findViewById(R.id.img_correct_point_diff1);
        correctPointTwo = (ImageView) findViewById(R.id.img_correct_point2);
        correctPointDiffTwo = (ImageView) findViewById(R.id.img_correct_point_diff2);
        correctPointThree = (ImageView) findViewById(R.id.img_correct_point3);
        correctPointDiffThree = (ImageView) findViewById(R.id.img_correct_point_diff3);
        correctPointFour = (ImageView) findViewById(R.id.img_correct_point4);
        correctPointDiffFour = (ImageView) findViewById(R.id.img_correct_point_diff4);
        correctPointFive = (ImageView) findViewById(R.id.img_correct_point5);
        correctPointDiffFive = (ImageView) findViewById(R.id.img_correct_point_diff5);
        correctPointSix = (ImageView) findViewById(R.id.img_correct_point6);
        correctPointDiffSix = (ImageView) findViewById(R.id.img_correct_point_diff6);
        correctPointSeven = (ImageView) findViewById(R.id.img_correct_point7);
        correctPointDiffSeven = (ImageView) findViewById(R.id.img_correct_point_diff7);
        correctPointEight = (ImageView) findViewById(R.id.img_correct_point8);
        correctPointDiffEight = (ImageView) findViewById(R.id.img_correct_point_diff8);
        correctPointNine = (ImageView) findViewById(R.id.img_correct_point9);
        correctPointDiffNine = (ImageView) findViewById(R.id.img_correct_point_diff9);
        correctPointTen = (ImageView) findViewById(R.id.img_correct_point10);
        correctPointDiffTen = (ImageView) findViewById(R.id.img_correct_point_diff10);

        imageOneLayout = (LinearLayout) findViewById(R.id.image_one_lay);
        imageOneDiffLayout = (LinearLayout) findViewById(R.id.image_one_diff_lay);
        correctPointTwo.requestLayout();
        correctPointDiffTwo.requestLayout();

        imageOneLayout.setOnTouchListener(this);
        imageOneDiffLayout.setOnTouchListener(this);

        int uiFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0;
        // The gem dialog cannot be cancelled, so only its two buttons close it. It is created
        // unfocusable so that showing it keeps the hidden bars, and UseGemDialog clears that flag
        // after show.
        PlayDifferenceActivity.gemDialog = new Dialog(this, R.style.Theme_Dialog);
        PlayDifferenceActivity.gemDialog.setContentView(R.layout.usegem_dialog_layout);
        PlayDifferenceActivity.gemDialog.setCancelable(false);
        PlayDifferenceActivity.gemDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        PlayDifferenceActivity.gemDialog.getWindow().getDecorView()
                .setSystemUiVisibility(uiFlags);
        this.updateTapLife();
    }

    /**
     * Ends the activity directly, without the default back handling.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Frees the music player. Without this it would keep its native resources after the screen
     * closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mainMusicPlayer != null) {
            this.mainMusicPlayer.release();
        }
    }

    /**
     * Sets up the screen, settings, sounds and music, then loads the level passed in the intent.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_play_difference);
        // The screen stays awake during play.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // mainMusicPlayer does not exist yet, so this starts nothing. Music first plays from
        // onResume.
        this.startMainMusic();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.dis_width = (double) displayMetrics.widthPixels;
        this.dis_height = (double) displayMetrics.heightPixels;
        MyPlayConstant.screen_W = (int) this.dis_width;
        MyPlayConstant.screen_H = (int) this.dis_height;
        if (this.sharedPref == null) {
            this.sharedPref = new SharedPreference("pref_name", "pref_key");
        }
        this.init();
        MyConstant.SOUND_SETTING = this.sharedPref.getSettingSound(this);
        MyConstant.MUSIC_SETTING = this.sharedPref.getSettingMusic(this);
        SoundManager.getInstance();
        SoundManager.initSounds(this);
        SoundManager.loadSounds();
        this.instializeMusic();
        // Stores the previous saved value plus one, increasing it on each creation of this screen.
        this.sharedPref.save(this, this.sharedPref.getValue(this) + 1);
        clickSoundPlayer = new MyMediaPlayer(this);
        Intent intent = this.getIntent();
        // A missing image_id gives 0, the first bundled picture, and differenceLevel is synced to
        // it so loadNextLevel continues from here.
        s_img_id = intent.getIntExtra("image_id", 0);
        Log.d("PlayDifferenceActivity", "img id " + s_img_id);
        MyConstant.differenceLevel = s_img_id;
        this.s_img_path = intent.getStringExtra("image_1");
        this.s_img_d_path = intent.getStringExtra("image_2");
        // The caller must pass the points list. The cast is unchecked, and a null list makes
        // checkPoints throw on the first tap.
        this.diffpointDataArrayList = (ArrayList) intent.getSerializableExtra("points");
        // Images and sizes come before the reset. The reset re-enables taps only after the marker
        // sizes are known.
        this.setImage();
        this.fixSizes();
        this.ResetAllPOintView();
        // The hint button shows only a message. ShowHint is not called from it.
        this.hintButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!isClick) {
                    return;
                }
                clickSoundPlayer.playClickSound();
                adRequested = false;
                PlayDifferenceActivity.this.CustomToast(PlayDifferenceActivity.this.getString(R.string.no_hint));
            }
        });

        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlayDifferenceActivity.this.animateClicked(view);
                PlayDifferenceActivity.this.playsound(1);
                PlayDifferenceActivity.this.onBackPressed();
            }
        });

        Log.i(TAG, "onCreate: size :" + getAllDownloadedImage().size());
    }

    public void onPause() {
        super.onPause();
        this.pauseMainMusic();
    }

    /**
     * Restarts music, reapplies images and marker sizes, hides the bars again and refreshes the
     * heart each time the screen returns.
     */
    public void onResume() {
        Log.d("PlayDifferenceActivity", "PlayDifferenceActivity resume :");
        this.startMainMusic();
        super.onResume();
        this.setImage();
        this.fixSizes();
        this.hideNavigation();
        this.updateTapLife();
    }

    @Override
    public void onStart() {
        Log.d("PlayDifferenceActivity", "PlayDifferenceActivity start :");
        super.onStart();
    }

    /**
     * Only ACTION_DOWN is hit-tested, and only while isClick is set. Up, move, cancel and outside
     * are consumed without effect, and other actions go to onTouchEvent.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        PlayDifferenceActivity.adRequested = false;
        int action = motionEvent.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_CANCEL && action != MotionEvent.ACTION_OUTSIDE) {
                return super.onTouchEvent(motionEvent);
            }
            return true;
        }
        if (!this.isClick) {
            return true;
        }
        int viewX = (int) motionEvent.getX();
        int viewY = (int) motionEvent.getY();
        // Tap positions are relative to the touched layout and are scaled to a 1080-wide reference
        // and 935 per half screen height. For example, on a 1080x2160 screen, (540, 540) becomes
        // x=540 and y=(int)(540/1080*935)=467.
        int x = (int) (viewX / this.dis_width * 1080.0);
        int y = (int) (viewY / (this.dis_height / 2.0) * 935.0);
        this.CheckCorrectPoint(viewX, viewY, x, y);
        return true;
    }

    public void pauseMainMusic() {
        if (this.mainMusicPlayer != null && this.mainMusicPlayer.isPlaying()) {
            this.mainMusicPlayer.pause();
        }
    }

    /**
     * Converts the point's reference position to screen coordinates with PointCalculate and
     * centres both markers there.
     */
    public void setCorrectPointWithCircle(ImageView imageView, ImageView imageView2, int point_no) {
        DifferencePoints differencePoints = this.diffpointDataArrayList.get(point_no);
        PointCalculate pointCalculate = new PointCalculate(differencePoints.getX(), differencePoints.getY(), (int) this.dis_width, (int) this.dis_height);
        this.CorrectPointUpadteUI(imageView, imageView2, pointCalculate.getOutPointX(), pointCalculate.getOutPointY());
    }

    public void setHint(int point_no) {
        DifferencePoints differencePoints = this.diffpointDataArrayList.get(point_no);
        PointCalculate pointCalculate = new PointCalculate(differencePoints.getX(), differencePoints.getY(), (int) this.dis_width, (int) this.dis_height);
        // The hint appears only when at least one picture has a drawable, so nothing shows before
        // Glide has set an image.
        if (imageOne.getDrawable() != null || imageOneDiff.getDrawable() != null) {
            this.SetHintPointUI(differencePoints.getX(), differencePoints.getY(), pointCalculate.getOutPointX(), pointCalculate.getOutPointY());
        }
    }

    /**
     * Reads the music setting on each call and starts a looping track only if music is on and it
     * is not already playing.
     */
    public void startMainMusic() {
        this.musicMuted = !MyConstant.MUSIC_SETTING;
        if (this.mainMusicPlayer != null && !this.mainMusicPlayer.isPlaying() && !this.musicMuted) {
            this.mainMusicPlayer.setLooping(true);
            this.mainMusicPlayer.start();
        }
    }

    /**
     * Zero or fewer lives leaves the last heart image in place.
     */
    public void updateTapLife() {
        if (lives == 3) {
            this.lifeCountImage.setImageResource(R.drawable.full_heart_2);
        } else if (lives == 2) {
            this.lifeCountImage.setImageResource(R.drawable.half_heart_2);
        } else if (lives == 1) {
            this.lifeCountImage.setImageResource(R.drawable.bank_heart_2);
        }
    }
}
