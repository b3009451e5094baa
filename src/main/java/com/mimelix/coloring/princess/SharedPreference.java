/*
 * Keeps the app's small persistent settings and counters in Android SharedPreferences, with one
 * private preferences file per value and a fixed key inside it. Each setting has a save method and
 * a get method that must use the same file name and key, and each getter supplies its own default
 * for a value that was never saved. Only getValue, save, clearSharedPreference and removeValue use
 * the name and key given to the constructor. Every other method uses fixed constants, so any
 * instance, whatever it was built with, reads and writes the same files. The two buy-choice
 * methods are static and need no instance.
 */
package com.mimelix.coloring.princess;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
    /**
     * Set only by the constructor, and read only by the four generic methods getValue, save,
     * clearSharedPreference and removeValue.
     */
    public String PREFS_KEY = "";
    public String PREFS_NAME = "";
    /**
     * Reassigned on every dialog-flag call, so it only holds the handle from the most recent call
     * and carries no state between calls.
     */
    private SharedPreferences sharedPrefisShow;
    public static final String PREF_GEMS_COUNT = "gems_count";
    public static final String PREF_KEY_GEMS_COUNT = "key_gems_count";
    public SharedPreference(String name, String key) {
        this.PREFS_NAME = name;
        this.PREFS_KEY = key;
    }

    /**
     * Returns 0 when the key is absent, so a stored 0 and a never-saved value look the same to
     * callers.
     */
    public int getValue(Context context) {
        SharedPreferences settings;
        int nse = 0;
        // Mode 0 is the same value as Context.MODE_PRIVATE, which other methods here pass by name,
        // so all of them open the same private files.
        settings = context.getSharedPreferences(PREFS_NAME,0);
        nse = settings.getInt(PREFS_KEY, 0);
        return nse;
    }

    public void save(Context context, int alk) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREFS_NAME,0);
        editor = settings.edit();
        editor.putInt(PREFS_KEY, alk);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getValue right after save already sees the new number.
        editor.apply();
    }

    /**
     * clear() empties the whole PREFS_NAME file, not just PREFS_KEY, so any other keys written to
     * that file are lost too; removeValue drops only the one key.
     */
    public void clearSharedPreference(Context context) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREFS_NAME,0);
        editor = settings.edit();
        editor.clear();
        editor.apply();
    }

    public void removeValue(Context context) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREFS_NAME,0);
        editor = settings.edit();
        editor.remove(PREFS_KEY);
        editor.apply();
    }

    public static final String PREF_KEY_DATE = "challenge_date_key";
    public static final String PREF_NAME_DATE = "challenge_date_name";

    /**
     * Returns null until saveDate has run once; the string is stored as given, so its format is
     * whatever the caller chose.
     */
    public String getDate(Context context) {
        SharedPreferences settings;
        String s = null;
        settings = context.getSharedPreferences(PREF_NAME_DATE,
                0);
        s = settings.getString(PREF_KEY_DATE, null);
        return s;
    }

    public void saveDate(Context context, String date) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREF_NAME_DATE,
                0);
        editor = settings.edit();
        editor.putString(PREF_KEY_DATE, date);
        editor.apply();
    }

    public static final String PREFS_NAME_ISSHOWNEWAPP = "pref_name_isshownewapp";
    public static final String PREFS_KEY_ISSHOWNEWAPP = "pref_key_isshownewapp";
    /**
     * Takes no Context and uses the application context from MyApplication, so it can be called
     * from code that has no Activity at hand.
     */
    public void setDialogNoShow(boolean isShown){
        System.err.println(" MyApplication.getAppContext():"+ MyApplication.getAppContext());
        sharedPrefisShow = MyApplication.getAppContext().getSharedPreferences(PREFS_NAME_ISSHOWNEWAPP
                , 0);
        SharedPreferences.Editor editor = sharedPrefisShow.edit();
        editor.putBoolean(PREFS_KEY_ISSHOWNEWAPP, isShown);
        editor.apply();
    }

    /**
     * Defaults to false, so the flag counts as unset until setDialogNoShow(true) has been stored.
     */
    public boolean getDialogNoShow(){
        boolean isChecked = false;
        sharedPrefisShow = MyApplication.getAppContext().getSharedPreferences(PREFS_NAME_ISSHOWNEWAPP
                , 0);
        isChecked = sharedPrefisShow.getBoolean(PREFS_KEY_ISSHOWNEWAPP, false);
        return isChecked;
    }
        // gems count
    public void savetGemsCount(Context context, int count) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREF_GEMS_COUNT,
                0);
        editor = settings.edit();
        editor.putInt(PREF_KEY_GEMS_COUNT, count);
        editor.apply();
    }

    /**
     * Reads the gems total from its own file, written by savetGemsCount; it is 0 before the first
     * save, and any adding or subtracting is left to the caller.
     */
    public int getGemsCount(Context context) {
        SharedPreferences settings;
        int count = 0;
        settings = context.getSharedPreferences(PREF_GEMS_COUNT,
                0);
        count = settings.getInt(PREF_KEY_GEMS_COUNT, 0);
        return count;
    }

    public static final String PREF_KEY_JIGPUZLE_PIECE = "key_jigpuzzle_piece";
    public static final String PREF_NAME_JIGPUZLE_PIECE = "name_jigpuzzle_piece";

    public void saveJigPuzzlePiece(Context context, int piece) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREF_NAME_JIGPUZLE_PIECE,
                0);
        editor = settings.edit();
        editor.putInt(PREF_KEY_JIGPUZLE_PIECE, piece);
        editor.apply();
    }

    public int getJigPuzzlePiece(Context context) {
        SharedPreferences settings;
        int size = 0;
        settings = context.getSharedPreferences(PREF_NAME_JIGPUZLE_PIECE,
                0);
        // Defaults to 9 rather than 0, so a puzzle that has never been configured still gets a
        // usable piece count.
        size = settings.getInt(PREF_KEY_JIGPUZLE_PIECE, 9);
        return size;
    }

    public static final String PREF_KEY_FIRST_TIME = "first_time_key";
    public static final String PREF_NAME_FIRST_TIME = "first_time_name";

    public void saveSettingFirstTime(Context context, boolean firstC) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREF_NAME_FIRST_TIME,
                0);
        editor = settings.edit();
        editor.putBoolean(PREF_KEY_FIRST_TIME, firstC);
        editor.apply();
    }

    public boolean getSettingFirstTime(Context context) {
        SharedPreferences settings;
        boolean location = false;
        settings = context.getSharedPreferences(PREF_NAME_FIRST_TIME,
                0);
        // Defaults to true, so this reads true on a fresh install until
        // saveSettingFirstTime(context, false) is stored.
        location = settings.getBoolean(PREF_KEY_FIRST_TIME, true);
        return location;
    }


    public static final String PREFS_KEY_AL = "pref_key";
    public static final String PREFS_NAME_AL = "pref_name";

    public static final String PREFS_KEY_NS = "pref_key_nevershow";
    public static final String PREFS_NAME_NS = "pref_name_nevershow";

    public static final String PREF_KEY_MUSIC = "key_music";
    public static final String PREF_NAME_MUSIC = "name_music";
    public void saveSettingMusic(Context context, boolean musicChecked) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREF_NAME_MUSIC,
                0);
        editor = settings.edit();
        editor.putBoolean(PREF_KEY_MUSIC, musicChecked);
        editor.apply();
    }
    public boolean getSettingMusic(Context context) {
        SharedPreferences settings;
        boolean location = false;
        settings = context.getSharedPreferences(PREF_NAME_MUSIC,
                0);
        // Defaults to true, so music counts as on until the user turns it off and that choice is
        // saved.
        location = settings.getBoolean(PREF_KEY_MUSIC, true);
        return location;
    }

    public static final String PREF_KEY_SOUND = "key_sound";
    public static final String PREF_NAME_SOUND = "name_sound";
    public void saveSettingSound(Context context, boolean location) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREF_NAME_SOUND,
                0);
        editor = settings.edit();
        editor.putBoolean(PREF_KEY_SOUND, location);
        editor.apply();
    }
    public boolean getSettingSound(Context context) {
        SharedPreferences settings;
        boolean location = false;
        settings = context.getSharedPreferences(PREF_NAME_SOUND,
                0);
        // Sound also defaults to true, independently of the music setting, which lives in its own
        // file.
        location = settings.getBoolean(PREF_KEY_SOUND, true);
        return location;
    }

    public static final String PREF_KEY_REWARD_CLAIMED = "key_reward_claimed";
    public static final String PREF_NAME_REWARD_CLAIMED = "name_reward_claimed";
    public void saveRewardClaimed(Context context, boolean rewardClaimed) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREF_NAME_REWARD_CLAIMED,
                0);
        editor = settings.edit();
        editor.putBoolean(PREF_KEY_REWARD_CLAIMED, rewardClaimed);
        editor.apply();
    }
    
    public boolean getRewardClaimed(Context context) {
        SharedPreferences settings;
        boolean location = false;
        settings = context.getSharedPreferences(PREF_NAME_REWARD_CLAIMED,
                0);
        // Defaults to false, so no reward counts as claimed until saveRewardClaimed(context, true)
        // has been written.
        location = settings.getBoolean(PREF_KEY_REWARD_CLAIMED, false);
        return location;
    }

    public static final String PREF_KEY_REWARD_UNLOCKED = "key_reward_unlocked";
    public static final String PREF_NAME_REWARD_UNLOCKED = "name_reward_unlocked";
    public void saveRewadUnlocked(Context context, int rewardUnlocked) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREF_NAME_REWARD_UNLOCKED,
                0);
        editor = settings.edit();
        editor.putInt(PREF_KEY_REWARD_UNLOCKED, rewardUnlocked);
        editor.apply();
    }
    
    public int getRewadUnlocked(Context context) {
        SharedPreferences settings;
        int id = 1;
        settings = context.getSharedPreferences(PREF_NAME_REWARD_UNLOCKED,
                0);
        // Defaults to 1 rather than 0 when nothing has been saved; the initial value of id is
        // always overwritten by this read.
        id = settings.getInt(PREF_KEY_REWARD_UNLOCKED, 1);
        return id;
    }

    public static final String PREFS_KEY_ADFREE = "pref_key_adfree";
    public static final String PREFS_NAME_ADFREE = "pref_name_adfree";
    public void saveBoolean(Context context, boolean bool) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREFS_NAME_ADFREE,
                0);
        editor = settings.edit();
        // The file-name constant is also used as the key here, and getValueBool reads with that
        // same constant, so both methods must change together or the stored flag will no longer be
        // found.
        editor.putBoolean(PREFS_NAME_ADFREE, bool);
        editor.apply();
    }
    public boolean getValueBool(Context context) {
        SharedPreferences settings;
        boolean bool = false;
        settings = context.getSharedPreferences(PREFS_NAME_ADFREE, Context.MODE_PRIVATE);
        // Defaults to false until saveBoolean(context, true) has run.
        bool = settings.getBoolean(PREFS_NAME_ADFREE, false);
        return bool;
    }

    public static final String PREF_KEY_MAX_PICTURE = "key_max_picture";
    public static final String PREF_NAME_MAX_PICTURES = "name_max_picture";
    public void saveMaxPicture(Context context,int picture) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREF_NAME_MAX_PICTURES, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt(PREF_KEY_MAX_PICTURE, picture);
        editor.apply();
    }
    public int getMaxPicture(Context context) {
        SharedPreferences settings;
        int id =0;
        settings = context.getSharedPreferences(PREF_NAME_MAX_PICTURES,
                0);
        // Defaults to 0 when saveMaxPicture has never been called.
        id = settings.getInt(PREF_KEY_MAX_PICTURE, 0);
        return id;
    }

    public static final String PREF_KEY_STORAGE_PERMISSION_NEVER = "key_storage_permission_never";
    public static final String PREF_NAME_STORAGE_PERMISSION_NEVER = "name_storage_permission_never";
    public void saveStoragePermissionNever(Context context,boolean permissionNever) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREF_NAME_STORAGE_PERMISSION_NEVER, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean(PREF_KEY_STORAGE_PERMISSION_NEVER, permissionNever);
        editor.apply();
    }
    public boolean getStoragePermissionNever(Context context) {
        SharedPreferences settings;
        boolean permission = false;
        settings = context.getSharedPreferences(PREF_NAME_STORAGE_PERMISSION_NEVER,
                0);
        // Defaults to false, so the stored "never" answer only counts once it has been saved.
        permission = settings.getBoolean(PREF_KEY_STORAGE_PERMISSION_NEVER, false);
        return permission;
    }

    /**
     * Static, so it can be read without an instance. It reads "BUY" from the "SCORE" file and
     * returns 0 until setBuyChoise has run.
     */
    public static int getBuyChoise(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        int mycash = sp.getInt("BUY", 0);
        return mycash;
    }

    public static void setBuyChoise(Context context) {
        SharedPreferences sp;
        SharedPreferences.Editor editor;
        sp = context.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        editor = sp.edit();
        // Always stores 1 and takes no value, so once called, getBuyChoise returns 1; nothing in
        // this class sets it back to 0.
        editor.putInt("BUY", 1);    // value to store
        editor.apply();
    }
}
