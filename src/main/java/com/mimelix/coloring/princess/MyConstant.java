/*
 * Holds the app's settings, counters and tool state as static fields that other classes read and
 * write directly; nothing here synchronizes or resets them. Loading the class builds the
 * promoted-app list, draws distinct random indices into it, and then fills the drawable ID arrays
 * for each category, with promoted-app images at fixed slots. Java runs these static initializers
 * from top to bottom. That makes the order of declarations from moreAppsList down through the
 * image arrays part of how the class works.
 */
package com.mimelix.coloring.princess;

import android.graphics.Bitmap;

import com.game.draw.R;

import java.util.ArrayList;
import java.util.Random;

public class MyConstant {

    public static final int GRID10 = 10;
    public static final int GRID15 = 15;
    /**
     * These key and JSON field names must be spelled the same by the code that writes the data and
     * the code that reads it.
     */
    public static final String KEY_IMAGE_ID = "image_id";
    public static final String KEY_IMAGE1 = "image_1";
    public static final String KEY_IMAGE2 = "image_2";
    public static final String KEY_POINTS = "points";
    public static final String JSON_ARRAY_NAME = "Grid";
    public static final String JSON_ROW = "row";
    public static final String JSON_COLUMN = "column";
    public static final String JSON_COLOR = "Color";
    public static final String PICTURE_CODE = "grid_picture";
    public static String IMG_NAME = "";
    public static Bitmap selectedPatternBitmap;
    public static boolean isBackFromImageEditor = false;
    public static int brushWidth;
    public static int brush1Width;
    public static int penWidth;
    public static int score;
    public static int selected_color = 0;
    public static int imag_loaded_count = 0;
    public static boolean isBackFromGlow = false;
    public static boolean eraser = false;
    public static Bitmap selectedImageFromBitmap;
    /**
     * Starts at 10, the same value as GRID10.
     */
    public static int GRID_SIZE = 10;
    /**
     * Starts at 2.
     */
    public static int HintCount = 2;
    /**
     * Both start false.
     */
    public static boolean MUSIC_SETTING = false, SOUND_SETTING = false;
    public static int PP_HEIGHT = 0, PP_WIDTH = 0, PUZZLE_PIECES = 0;
    public static final int TYPE_GLOW = 2;
    public static int ratioX, ratioY, screen_W, screen_H;
    /**
     * CATAGORY starts at 1, equal to CAT_COLOR. CAT_GAME and TYPE_GLOW are both 2, so the value
     * alone doesn't tell those constants apart.
     */
    public static final int CAT_COLOR = 1;
    public static final int CAT_GAME = 2;
    public static int CATAGORY = 1;
    public static int unlocked = 0;
    /**
     * Stays null until some code assigns an array.
     */
    public static int[] expPixels = null;
    /**
     * These package-private fields are visible only to classes in this package.
     */
    static double displayRatio;
    static int fillTolerance, displayWidth, displayHeight;
    static int paintColor = 0;

    /**
     * These are set by the static block below. Each randomAppLinkN is the link of the same list
     * entry as randomAppIndexN, so an index and its link always belong to one app.
     */
    static int randomAppIndex0, randomAppIndex1, randomAppIndex2, randomAppIndex3, randomAppIndex4, randomAppIndex5;
    static String randomAppLink0, randomAppLink1, randomAppLink2, randomAppLink3, randomAppLink4, randomAppLink5;
    /** Set when the share screen is left. */
    public static boolean shareScreenLeft;
    /** Drawing tool: -1 none chosen, 0 bucket, 1 pen, 2 eraser. */
    public static int drawingTool = -1;
    /** True while the eraser is on. */
    public static boolean eraserOn;
    /** Eraser size that the eraser button restores. */
    public static int eraserSize = 40;
    /** The image editor's canvas size and pixels. */
    public static int canvasWidth = 700, canvasHeight = 700;
    public static int[] canvasPixels;
    /** The image editor's brush width and colour. */
    public static int brushSize = 20;
    /**
     * 0xFF000000 is opaque black in ARGB: alpha 0xFF, red, green and blue 0.
     */
    public static int brushColor = 0xFF000000;
    /** The zoom view's tool (0 bucket, 1 pen, 2 eraser) and pan mode. */
    public static int zoomViewTool = 1;
    public static boolean zoomViewPanMode;
    /** The zoom view's eraser radius, the last touch and the zoom view's eraser stroke width. */
    public static float zoomViewEraserRadius = 30f;
    public static float lastTouchX, lastTouchY;
    public static int zoomViewEraserWidth = 40;
    public static boolean hint_main = true;
    public static boolean hint_pixel_menu = true;
    public static boolean hint_pixelart = true;

    public static String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static String banner_ad_unit_id = "YOUR_BANNER_AD_UNIT_ID";
    static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    static String rewardAdUnitId = "YOUR_REWARD_AD_UNIT_ID";
    static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";


    /**
     * nextInt(n) returns 0..n−1, so the result lies in [min, max] inclusive. For example, min 0
     * and max 16 give bound 17 and results 0..16. max must be at least min; otherwise the bound is
     * not positive and nextInt throws IllegalArgumentException. Each call creates a new Random.
     */
    public static int getRandomInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Draws with getRandomInt and drops repeats until enough distinct values are collected, then
     * returns them in the order they were drawn. contains scans the list linearly, so each draw
     * costs time proportional to the list so far.
     */
    public static ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int min, int max) {
        ArrayList<Integer> numbers = new ArrayList<>();
        // The loop stops at size − 1 values, not size. With size 17, min 0 and max 16 it returns
        // 16 distinct numbers. A size of 0 or 1 returns an empty list. If size − 1 exceeds max −
        // min + 1, the loop can never finish.
        while (numbers.size() < size - 1) {
            int random = getRandomInt(min, max);
            if (!numbers.contains(random)) {
                numbers.add(random);
            }
        }

        return numbers;
    }

    /**
     * Holds Android color resource IDs, not ARGB values, so each must be resolved through the
     * resources before drawing. There are twelve entries, indices 0 to 11.
     */
    public static int[] colorArray = new int[]{
            R.color.black1,
            R.color.color13,
            R.color.brown1,
            R.color.color10,
            R.color.orange1,
            R.color.pink1,
            R.color.purple1,
            R.color.red1,
            R.color.white1,
            R.color.yellow1,
            R.color.skin,
            R.color.grey};

    /**
     * correct1 through correct10 all start false.
     */
    public static boolean correct1 = false;
    public static boolean correct2 = false;
    public static boolean correct3 = false;
    public static boolean correct4 = false;
    public static boolean correct5 = false;
    public static boolean correct6 = false;
    public static boolean correct7 = false;
    public static boolean correct8 = false;
    public static boolean correct9 = false;
    public static boolean correct10 = false;

    /**
     * defaultLives starts at 5 and penSize at 30. The other fields in this group start at zero,
     * false or null.
     */
    static int toolSize = 0;
    static int movesMade = 0;
    static int currentScore = 0;
    static boolean pictureChosen = false;
    static boolean openedFromRewards = false;
    static boolean drawScreenLeft = false;
    static int defaultLives = 5;
    static int penSize = 30;
    static boolean isRewarded = false;
    static int currentColor;
    static int differenceLevel;
    static int fillType;
    static int[] pixelColors = null;
    static ArrayList<Integer> randomIndices = null;

    /**
     * These stay null until addMoreApps assigns them while moreAppsListCopy is initialized. Their
     * declarations must stay above moreAppsListCopy. An initializer placed after it would run
     * later and reset the field to null.
     */
    static MyMoreApps moreApp1 = null;
    static MyMoreApps moreApp2 = null;
    static MyMoreApps moreApp3 = null;
    static MyMoreApps moreApp4 = null;
    static MyMoreApps moreApp5 = null;
    static MyMoreApps moreApp6 = null;
    static MyMoreApps moreApp7 = null;
    static MyMoreApps moreApp8 = null;
    static MyMoreApps moreApp9 = null;
    static MyMoreApps moreApp10 = null;
    /**
     * moreApp11 to moreApp17 are private, so other classes reach them only through moreAppsList.
     */
    private static MyMoreApps moreApp11 = null;
    private static MyMoreApps moreApp12 = null;
    private static MyMoreApps moreApp13 = null;
    private static MyMoreApps moreApp14 = null;
    private static MyMoreApps moreApp15 = null;
    private static MyMoreApps moreApp16 = null;
    private static MyMoreApps moreApp17 = null;

    static boolean isFirstLaunch = true;
    static int selectedIndex;

    /**
     * Must be declared before moreAppsListCopy, because addMoreApps appends to it during that
     * field's initializer. Declared later, it would still be null at that point, and the first add
     * would throw NullPointerException.
     */
    static ArrayList<MyMoreApps> moreAppsList = new ArrayList<>();
    /**
     * This is not a copy. addMoreApps returns moreAppsList itself, so both names refer to one
     * 17-entry list, and a change made through either name shows in both.
     */
    static ArrayList<MyMoreApps> moreAppsListCopy = addMoreApps();

    // Pick distinct random promoted apps to insert into the image lists below
    static {
        // moreAppsList.size() is 17 here, so this draws 16 distinct indices in 0..16, and only the
        // first six are used. The list needs at least seven entries, or get(5) throws
        // IndexOutOfBoundsException. For example, if the draw starts 4, 11, 0, 9, 2, 15, then
        // randomAppIndex0 is 4 and randomAppLink0 is moreApp5's link.
        randomIndices = getRandomNonRepeatingIntegers(moreAppsList.size(), 0, moreAppsList.size() - 1);
        randomAppIndex0 = randomIndices.get(0);
        randomAppIndex1 = randomIndices.get(1);
        randomAppIndex2 = randomIndices.get(2);
        randomAppIndex3 = randomIndices.get(3);
        randomAppIndex4 = randomIndices.get(4);
        randomAppIndex5 = randomIndices.get(5);
        // Each link is read from the same entry as the matching index above, so a slot's image and
        // link come from one app.
        randomAppLink0 = moreAppsList.get(randomIndices.get(0)).getLinkName();
        randomAppLink1 = moreAppsList.get(randomIndices.get(1)).getLinkName();
        randomAppLink2 = moreAppsList.get(randomIndices.get(2)).getLinkName();
        randomAppLink3 = moreAppsList.get(randomIndices.get(3)).getLinkName();
        randomAppLink4 = moreAppsList.get(randomIndices.get(4)).getLinkName();
        randomAppLink5 = moreAppsList.get(randomIndices.get(5)).getLinkName();
    }

    /**
     * Slot 0 is bitmap12 and slot 8 shows the image of the app at randomAppIndex0. The arrays
     * below use the same layout, and a second app sits at slot 19 in the longer ones. This array
     * has 19 entries. All these arrays must stay below the static block. Placed above it,
     * randomAppIndex0..5 would still be 0, and every promoted slot would show the first app.
     */
    static Integer[] easyImages = {
            R.drawable.bitmap12,
            R.drawable.easy_1,
            R.drawable.easy_2,
            R.drawable.easy_3,
            R.drawable.easy_4,
            R.drawable.easy_5,
            R.drawable.easy_6,
            R.drawable.easy_7,
            moreAppsListCopy.get(randomAppIndex0).getImageName(),
            R.drawable.easy_8,
            R.drawable.easy_9,
            R.drawable.easy_10,
            R.drawable.easy_11,
            R.drawable.easy_12,
            R.drawable.easy_13,
            R.drawable.easy_14,
            R.drawable.easy_15,
            R.drawable.easy_16,
            R.drawable.easy_17
    };
    /**
     * Has twelve entries with one promoted app at slot 8. couple_10 sits at slot 7, ahead of
     * couple_7 at slot 9.
     */
    static Integer[] coupleImages = {
            R.drawable.bitmap12,
            R.drawable.couple_1,
            R.drawable.couple_2,
            R.drawable.couple_3,
            R.drawable.couple_4,
            R.drawable.couple_5,
            R.drawable.couple_6,
            R.drawable.couple_10,
            moreAppsListCopy.get(randomAppIndex0).getImageName(),
            R.drawable.couple_7,
            R.drawable.couple_8,
            R.drawable.couple_9
    };
    /**
     * Has twenty entries, with the apps at randomAppIndex0 and randomAppIndex1 at slots 8 and 19.
     * Every array that uses these two indices shows the same pair of apps.
     */
    static Integer[] dollImages = {
            R.drawable.bitmap12,
            R.drawable.doll_1,
            R.drawable.doll_2,
            R.drawable.doll_3,
            R.drawable.doll_4,
            R.drawable.doll_5,
            R.drawable.doll_6,
            R.drawable.doll_7,
            moreAppsListCopy.get(randomAppIndex0).getImageName(),
            R.drawable.doll_8,
            R.drawable.doll_9,
            R.drawable.doll_10,
            R.drawable.doll_11,
            R.drawable.doll_12,
            R.drawable.doll_13,
            R.drawable.doll_14,
            R.drawable.doll_15,
            R.drawable.doll_16,
            R.drawable.doll_17,
            moreAppsListCopy.get(randomAppIndex1).getImageName(),
    };

    /**
     * nail_26 to nail_29 come first at slots 1..4, and nail_1 follows at slot 5.
     */
    static Integer[] nailImages = {
            R.drawable.bitmap12,
            R.drawable.nail_26,
            R.drawable.nail_27,
            R.drawable.nail_28,
            R.drawable.nail_29,
            R.drawable.nail_1,
            R.drawable.nail_2,
            R.drawable.nail_3,
            moreAppsListCopy.get(randomAppIndex0).getImageName(),
            R.drawable.nail_4,
            R.drawable.nail_5,
            R.drawable.nail_6,
            R.drawable.nail_7,
            R.drawable.nail_8,
            R.drawable.nail_9,
            R.drawable.nail_10,
            R.drawable.nail_11,
            R.drawable.nail_12,
            R.drawable.nail_13,
            moreAppsListCopy.get(randomAppIndex1).getImageName(),
    };

    /**
     * Has twenty entries, with promoted apps at slots 8 and 19.
     */
    static Integer[] accessoriesImages = {
            R.drawable.bitmap12,
            R.drawable.accessories_1,
            R.drawable.accessories_2,
            R.drawable.accessories_3,
            R.drawable.accessories_4,
            R.drawable.accessories_5,
            R.drawable.accessories_6,
            R.drawable.accessories_7,
            moreAppsListCopy.get(randomAppIndex0).getImageName(),
            R.drawable.accessories_8,
            R.drawable.accessories_9,
            R.drawable.accessories_10,
            R.drawable.accessories_11,
            R.drawable.accessories_12,
            R.drawable.accessories_13,
            R.drawable.accessories_14,
            R.drawable.accessories_15,
            R.drawable.accessories_16,
            R.drawable.accessories_17,
            moreAppsListCopy.get(randomAppIndex1).getImageName(),
    };

    /**
     * Has twenty-six entries. After the app at slot 19, pet_9..pet_14 fill slots 20..25.
     */
    static Integer[] petImages = {
            R.drawable.bitmap12,
            R.drawable.pet_27,
            R.drawable.pet_28,
            R.drawable.pet_29,
            R.drawable.pet_30,
            R.drawable.pet_31,
            R.drawable.pet_32,
            R.drawable.pet_33,
            moreAppsListCopy.get(randomAppIndex0).getImageName(),
            R.drawable.pet_35,
            R.drawable.pet_36,
            R.drawable.pet_1,
            R.drawable.pet_2,
            R.drawable.pet_3,
            R.drawable.pet_4,
            R.drawable.pet_5,
            R.drawable.pet_6,
            R.drawable.pet_7,
            R.drawable.pet_8,
            moreAppsListCopy.get(randomAppIndex1).getImageName(),
            R.drawable.pet_9,
            R.drawable.pet_10,
            R.drawable.pet_11,
            R.drawable.pet_12,
            R.drawable.pet_13,
            R.drawable.pet_14
    };

    /**
     * Has eleven entries with one promoted app at slot 8.
     */
    static Integer[] unicornImages = {
            R.drawable.bitmap12,
            R.drawable.unicorn_1,
            R.drawable.unicorn_2,
            R.drawable.unicorn_3,
            R.drawable.unicorn_4,
            R.drawable.unicorn_5,
            R.drawable.unicorn_6,
            R.drawable.unicorn_7,
            moreAppsListCopy.get(randomAppIndex0).getImageName(),
            R.drawable.unicorn_8,
            R.drawable.unicorn_9
    };

    /**
     * Has twenty entries, with promoted apps at slots 8 and 19.
     */
    static Integer[] frameImages = {
            R.drawable.bitmap12,
            R.drawable.frame_1,
            R.drawable.frame_2,
            R.drawable.frame_3,
            R.drawable.frame_4,
            R.drawable.frame_5,
            R.drawable.frame_6,
            R.drawable.frame_7,
            moreAppsListCopy.get(randomAppIndex0).getImageName(),
            R.drawable.frame_8,
            R.drawable.frame_9,
            R.drawable.frame_10,
            R.drawable.frame_11,
            R.drawable.frame_12,
            R.drawable.frame_13,
            R.drawable.frame_14,
            R.drawable.frame_15,
            R.drawable.frame_16,
            R.drawable.frame_17,
            moreAppsListCopy.get(randomAppIndex1).getImageName(),
    };

    /**
     * Uses randomAppIndex2 and randomAppIndex3 instead of 0 and 1. The drawn indices are distinct,
     * so its two apps differ from each other and from those shown at slots 8 and 19 in the other
     * arrays.
     */
    static Integer[] hardImages = {
            R.drawable.bitmap12,
            R.drawable.hard_1,
            R.drawable.hard_2,
            R.drawable.hard_3,
            R.drawable.hard_4,
            R.drawable.hard_5,
            R.drawable.hard_6,
            R.drawable.hard_7,
            moreAppsListCopy.get(randomAppIndex2).getImageName(),
            R.drawable.hard_8,
            R.drawable.hard_9,
            R.drawable.hard_10,
            R.drawable.hard_11,
            R.drawable.hard_12,
            R.drawable.hard_13,
            R.drawable.hard_14,
            R.drawable.hard_15,
            R.drawable.hard_16,
            R.drawable.hard_17,
            moreAppsListCopy.get(randomAppIndex3).getImageName(),
    };
    /**
     * Has twenty-six entries. m_18..m_23 fill slots 20..25 after the app at slot 19.
     */
    static Integer[] mandalaImages = {
            R.drawable.bitmap12,
            R.drawable.m_1,
            R.drawable.m_2,
            R.drawable.m_3,
            R.drawable.m_4,
            R.drawable.m_5,
            R.drawable.m_6,
            R.drawable.m_7,
            moreAppsListCopy.get(randomAppIndex0).getImageName(),
            R.drawable.m_8,
            R.drawable.m_9,
            R.drawable.m_10,
            R.drawable.m_11,
            R.drawable.m_12,
            R.drawable.m_13,
            R.drawable.m_14,
            R.drawable.m_15,
            R.drawable.m_16,
            R.drawable.m_17,
            moreAppsListCopy.get(randomAppIndex1).getImageName(),
            R.drawable.m_18,
            R.drawable.m_19,
            R.drawable.m_20,
            R.drawable.m_21,
            R.drawable.m_22,
            R.drawable.m_23
    };

    /**
     * Starts with black instead of bitmap12; slots 8 and 19 are the promoted apps of
     * randomAppIndex4 and randomAppIndex5, whose links the glow grid opens there.
     */
    static Integer[] glowImages = {
            R.drawable.black,
            R.drawable.glow_1,
            R.drawable.glow_2,
            R.drawable.glow_3,
            R.drawable.glow_4,
            R.drawable.glow_5,
            R.drawable.glow_6,
            R.drawable.glow_7,
            moreAppsListCopy.get(randomAppIndex4).getImageName(),
            R.drawable.glow_8,
            R.drawable.glow_9,
            R.drawable.glow_10,
            R.drawable.glow_11,
            R.drawable.glow_12,
            R.drawable.glow_13,
            R.drawable.glow_14,
            R.drawable.glow_15,
            R.drawable.glow_16,
            R.drawable.glow_17,
            moreAppsListCopy.get(randomAppIndex5).getImageName(),
            R.drawable.glow_18,
            R.drawable.glow_19,
            R.drawable.glow_20,
            R.drawable.glow_21,
            R.drawable.glow_22,
            R.drawable.glow_23
    };

    /**
     * Nothing in this class assigns it, so it stays null until other code does.
     */
    static Integer[] patternImages = null;

    /**
     * 700 by 700 matches the starting canvasWidth and canvasHeight.
     */
    static int maxBitmapWidth = 700;
    static int maxBitmapHeight = 700;

    static int cellSize = 50;
    static int drawerViewStrokeWidth = 50;
    static int eraserStrokeWidth = 50;

    static int ratioPosition = 0;
    static int sizeChangeCount = 0;

    static boolean isReady;


    /**
     * eraserRadius starts at 30, the same as zoomViewEraserRadius.
     */
    static float eraserX, eraserY;
    static boolean isRotating = false;
    static float eraserRadius = 30f;


    /**
     * These are named true and false values, of the same type as SOUND_SETTING and MUSIC_SETTING.
     */
    public static final boolean SOUND_ON = true;
    public static final boolean SOUND_OFF = false;

    public static final boolean MUSIC_ON = true;
    public static final boolean MUSIC_OFF = false;

    public static final String EVENT_REWARD = "My_cat_reward";
    public static final String USER_PROP_REWARD = "My_DailyRewardCount";

    public static boolean showNewApp = false;

    public static final String EVENT_GLOW = "My_cat_glow";
    public static final String EVENT_COUPLE = "My_cat_couple";
    public static final String EVENT_DOLL = "My_cat_doll";
    public static final String EVENT_NAIL_ART = "My_cat_nail_art";
    public static final String EVENT_ACCESSORIES = "My_cat_accessories";
    public static final String EVENT_PET = "My_cat_pet";
    public static final String EVENT_UNICORN = "My_cat_unicorn";
    public static final String EVENT_FRAME = "My_cat_frame";
    public static final String EVENT_HARD = "My_cat_hard";
    public static final String EVENT_EASY = "My_cat_easy";
    public static final String EVENT_MANDALA = "My_cat_mandala";
    public static final String EVENT_EDITOR = "My_cat_img_editor";

    public static boolean updateChecked = false;
    /**
     * Creates the 17 entries, stores each in its moreAppN field and appends them in order, so list
     * index i holds moreApp(i+1) with image free_(i+1). It appends to the existing moreAppsList
     * and returns that same list. A second call would add another 17 entries and grow the list to
     * 34.
     */
    private static ArrayList<MyMoreApps> addMoreApps() {
        moreApp1 = new MyMoreApps(R.drawable.free_1, "market://details?id=com.example.moreapp1");
        moreApp2 = new MyMoreApps(R.drawable.free_2, "market://details?id=com.example.moreapp2");
        moreApp3 = new MyMoreApps(R.drawable.free_3, "market://details?id=com.example.moreapp3");
        moreApp4 = new MyMoreApps(R.drawable.free_4, "market://details?id=com.example.moreapp4");
        moreApp5 = new MyMoreApps(R.drawable.free_5, "market://details?id=com.example.moreapp5");
        moreApp6 = new MyMoreApps(R.drawable.free_6, "market://details?id=com.example.moreapp6");
        moreApp7 = new MyMoreApps(R.drawable.free_7, "market://details?id=com.example.moreapp7");
        moreApp8 = new MyMoreApps(R.drawable.free_8, "market://details?id=com.example.moreapp8");
        moreApp9 = new MyMoreApps(R.drawable.free_9, "market://details?id=com.example.moreapp9");
        moreApp10 = new MyMoreApps(R.drawable.free_10, "market://details?id=com.example.moreapp10");
        moreApp11 = new MyMoreApps(R.drawable.free_11, "market://details?id=com.example.moreapp11");
        moreApp12 = new MyMoreApps(R.drawable.free_12, "market://details?id=com.example.moreapp12");
        moreApp13 = new MyMoreApps(R.drawable.free_13, "market://details?id=com.example.moreapp13");
        moreApp14 = new MyMoreApps(R.drawable.free_14, "market://details?id=com.example.moreapp14");
        moreApp15 = new MyMoreApps(R.drawable.free_15, "market://details?id=com.example.moreapp15");
        moreApp16 = new MyMoreApps(R.drawable.free_16, "market://details?id=com.example.moreapp16");
        moreApp17 = new MyMoreApps(R.drawable.free_17, "market://details?id=com.example.moreapp17");

        moreAppsList.add(moreApp1);
        moreAppsList.add(moreApp2);
        moreAppsList.add(moreApp3);
        moreAppsList.add(moreApp4);
        moreAppsList.add(moreApp5);
        moreAppsList.add(moreApp6);
        moreAppsList.add(moreApp7);
        moreAppsList.add(moreApp8);
        moreAppsList.add(moreApp9);
        moreAppsList.add(moreApp10);
        moreAppsList.add(moreApp11);
        moreAppsList.add(moreApp12);
        moreAppsList.add(moreApp13);
        moreAppsList.add(moreApp14);
        moreAppsList.add(moreApp15);
        moreAppsList.add(moreApp16);
        moreAppsList.add(moreApp17);

        return moreAppsList;

    }
}
