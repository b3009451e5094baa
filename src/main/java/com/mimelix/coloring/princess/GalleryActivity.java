/*
 * Shows a two-column grid of the files kept in the app-private "gallery" directory, and offers
 * helpers that query the shared MediaStore image collection. onCreate makes the window fullscreen,
 * starts a sound, and styles the heading and empty message. It then calls getFromSdcard to fill
 * f_list and show or hide the empty message. Last, it hands f_list to GalleryAdapter. The
 * MediaStore helpers return folder paths, image paths or titles to their caller and do not touch
 * the grid.
 */
package com.mimelix.coloring.princess;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;

import java.io.File;
import java.util.ArrayList;
import android.view.WindowManager;
import android.view.Window;

public class GalleryActivity extends Activity
{
    /**
     * Holds the last listing of the gallery directory; it is null until getFromSdcard finds a
     * directory.
     */
    File[] sdcardFiles;
    /**
     * Absolute paths shown in the grid. GalleryAdapter keeps this same list object, so it must be
     * filled before onCreate builds the adapter.
     */
    private ArrayList<String> f_list = new ArrayList();
    ImageView backButton;
    Typeface typeface;
    TextView headingView,emptyMsgView;
    MyMediaPlayer mediaPlayer;

    /**
     * Collects each distinct folder path of images whose relative path contains
     * "Pictures/PrincessColoring", in the order the provider returns them.
     */
    private ArrayList<String> getPicturePaths(){
        ArrayList<String> picturePaths = new ArrayList<>();

        Uri storageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[] {
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.BUCKET_ID
        };

        String selection = MediaStore.Video.Media.RELATIVE_PATH + " LIKE ? ";
        // The % on both sides lets the folder name match anywhere within RELATIVE_PATH.
        String[] selectionArgs = new String[]{"%Pictures/PrincessColoring%"};
        Cursor pictureCursor = getContentResolver().query(storageUri, projection,
                selection,selectionArgs, null);
        if (pictureCursor != null) {
            try{
                pictureCursor.moveToFirst();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        String value;
        do {
            String name = pictureCursor.getString(pictureCursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
            String folder = pictureCursor.getString(pictureCursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            String datapath = pictureCursor.getString(pictureCursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

            // Cuts DATA at the last "folder/" and appends it again, so
            // "/storage/emulated/0/Pictures/PrincessColoring/a.png" with folder "PrincessColoring"
            // gives "/storage/emulated/0/Pictures/PrincessColoring/".
            value = datapath.substring(0, datapath.lastIndexOf(folder + "/"));
            value = value + folder + "/";

            // Several images share a folder, so contains() keeps one entry per folder at the cost
            // of a linear scan per row.
            if (!picturePaths.contains(value)) {
                picturePaths.add(value);
            }

        } while (pictureCursor.moveToNext());
        pictureCursor.close();

        return picturePaths;
    }

    /**
     * Sticky immersive mode hides the status and navigation bars; a swipe shows them briefly and
     * they hide again, and onResume reapplies the flags after the activity returns.
     */
    private void hideNavigation(){
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |         // hide navigation bar
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |                 // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN |                      // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Returns the DATA paths of images whose path contains the given text, in the reverse of the
     * order the provider returned them. With no cursor or no rows, or if the move to the first
     * row throws, an empty list is returned.
     */
    public ArrayList<String> getAllImagesByFolder(String path) {
        ArrayList<String> tempI = new ArrayList<>();

        Uri storageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE
        };
        String selection = MediaStore.Video.Media.DATA + " like ? ";
        // The path is wrapped in % for a substring match, so a "%" or "_" inside it also acts as a
        // LIKE wildcard.
        String[] selectionArgs = new String[]{"%"+path+"%"};
        Cursor cursor = getContentResolver().query(storageUri, projection,
                selection, selectionArgs, null);
        if (cursor != null) {
            try{
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return tempI;
                }
            }catch (Exception e){
                e.printStackTrace();
                return tempI;
            }
        } else {
            return tempI;
        }

        do {
            tempI.add(cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
        } while (cursor.moveToNext());
        cursor.close();
        ArrayList<String> reversedFiles = new ArrayList<>();
        // Walks from the last index down to 0, so the provider's last row comes first.
        for (int i = tempI.size()-1; i > -1; i--) {
            reversedFiles.add(tempI.get(i));
        }
        return reversedFiles;
    }

    /**
     * Returns the TITLE of every image in the external collection, in provider order; a null
     * cursor gives an empty list.
     */
    public ArrayList<String> getAllShownImagesPath(Activity activity) {
        Cursor cursor;
        int column_index_title, column_index_folder_name;
        ArrayList<String> listOfAllImages = new ArrayList<String>();
        String imageTitle = null;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = { MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

        cursor = activity.getContentResolver().query(uri, projection, null,
                null, null);
        if (cursor == null) {
            return listOfAllImages;
        }

        column_index_title = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
        column_index_folder_name = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        // A fresh cursor sits before the first row, so moveToNext visits every row, including the
        // first, and an empty cursor adds nothing.
        while (cursor.moveToNext()) {
            imageTitle = cursor.getString(column_index_title);

            listOfAllImages.add(imageTitle);
        }
        cursor.close();
        return listOfAllImages;
    }

    /**
     * Appends the absolute path of each entry of the app-private "gallery" directory to f_list,
     * without clearing it first, so a second call would add duplicates.
     */
    public void getFromSdcard() {

        ContextWrapper cw = new ContextWrapper(this);
        // app-private directory "app_gallery"
        File file = cw.getDir("gallery", Context.MODE_PRIVATE);
        if (file.isDirectory()) {
            sdcardFiles = file.listFiles();
            // A null or empty listing shows the empty message; otherwise it is hidden. This needs
            // emptyMsgView, which onCreate assigns first.
            if(sdcardFiles != null && sdcardFiles.length > 0){
                emptyMsgView.setVisibility(View.GONE);
                for (File f : sdcardFiles) {
                    f_list.add(f.getAbsolutePath());
                }
            }else{
                emptyMsgView.setVisibility(View.VISIBLE);
            }
        }
    }
    public String getRealPath(String s) {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(s)).build().toString();
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // The click sound plays after the default back handling; the on-screen back button also
        // routes here.
        mediaPlayer.playSound(R.raw.click);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery);
        // Must exist before any back press, since onBackPressed plays through it.
        mediaPlayer = new MyMediaPlayer(this);
        mediaPlayer.playSound(R.raw.colortouch13);
        typeface = Typeface.createFromAsset(getAssets(),"ARLRDBD.TTF");
        headingView = (TextView) findViewById(R.id.heading);
        headingView.setTypeface(typeface);
        emptyMsgView = (TextView) findViewById(R.id.empty_msg);
       emptyMsgView.setTypeface(typeface);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Runs after emptyMsgView is found and before the adapter is built, so the adapter starts
        // with the full list.
        getFromSdcard();

        RecyclerView recyclerView = findViewById(R.id.PhoneImageGrid);
        recyclerView.setHasFixedSize(true);
        // Two columns, matching the half-screen cell width that GalleryAdapter computes.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter = new GalleryAdapter(this,f_list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideNavigation();
    }
}
