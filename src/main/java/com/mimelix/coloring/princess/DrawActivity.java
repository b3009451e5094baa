/*
 * Runs the coloring screen: a DrawingPicture canvas plus a toolbar (pen, eraser, bucket, new page,
 * save, zoom, stickers) and two side drawers, one for brush size and one for fill type. Tool
 * choices are written into shared static fields of MyConstant (drawingTool, toolSize, penSize,
 * eraserOn, fillType, paintColor) and into this class's static useTexture and ispatternClicked
 * flags, which the canvas and the bottom swatch list read. The swatch list is a HorizontalAdapter
 * fed by getFillTypeDate for the current fillType. refreshData rebuilds that list and marks its
 * last item as the default selection, which the adapter applies while binding. Saving and leaving
 * go through a confirmation dialog, a storage-permission check and CapturePhotoUtils.
 */
package com.mimelix.coloring.princess;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import android.view.Gravity;
import android.view.Window;

public class DrawActivity extends Activity implements OnClickListener{

    /**
     * Assigned in onCreate; getDrawActivity hands it to other classes, and it is not cleared in
     * onDestroy.
     */
    public static DrawActivity drawActivity;

    public DrawerLayout dr_layout_brush;
    /**
     * Set to true by requestPermissionWrite when storage writing is available, and reset to false
     * by initialize. saveBitmap and saveBitmapOnBackPressed do nothing unless it is true.
     */
    private boolean writePermission;
    public View drawerViewBrush;
    public DrawerLayout dr_layout_color;
    public View drawerViewColor;

    ImageView stickersButton;
    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private final int CODE_REQUEST_PERMISSION = 1001;
    RecyclerView stickerRecyclerView;
    LinearLayout stickerLayout;
    /**
     * Drawable ids shown in the sticker grid, in list order. loadStickerToList clears the list
     * before filling it.
     */
    ArrayList<Integer> stickerIds=  new ArrayList<>();



    private MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic;

    /**
     * True while zoomFrame is scaled to 2x. The zoom button flips it and swaps its icon to match.
     */
    private boolean isZoom= false;
    /**
     * Set by the eraser button and cleared by the pen button, the bucket button and any swatch
     * click.
     */
    boolean isEraserSelected;
    private ImageView pen;
    private ImageView eraser;
    private ImageView mPaint;

    /**
     * Ids passed to menuSelectedClick. Only PEN, BRUSH, ERASER, PAINT and ZOOM match a branch
     * there, so NEW_PAGE and SAVE leave the toolbar icons unchanged.
     */
    private static final int NEW_PAGE = 5;
    private static final int SAVE = 4;
    private static final int ZOOM = 7;
    private static final int ERASER  = 3;
    private static final int BRUSH  = 2;
    private static final int PEN = 1;
    private static final int PAINT = 6;

    private ImageView newPage;
    public static ImageView iv;
    private RecyclerView horizontal_recycler_view;
    private ImageView save,back;
    private ImageView zoom,choose_colortype;

    private SeekBar seekbar_hor;
    private VerticalSeekBar seekbar_var;
    private RelativeLayout seekbar_lay;
    public FrameLayout zoomFrame;
    /**
     * Pivot coordinates in pixels for zoomFrame, taken from the two zoom seek bars. Each bar's
     * listener sets its own axis and reuses the other axis's last value.
     */
    public static float seek_cos_X,seek_cos_Y;

    private static final String TAG = "DrawActivity";
    /**
     * True while the texture fill type (3) is active. Swatch clicks then send the item's texture
     * to the canvas instead of a color. The eraser, bucket and pen buttons all switch it off.
     */
    public static boolean useTexture;
    public MyMediaPlayer mediaPlayer;
    public DrawingPicture myDrawView;
    /**
     * Set by setFillType; true for the pattern and glitter types (1 and 2). When useTexture is
     * false, swatch clicks call setPattern instead of setting a color.
     */
    public static boolean ispatternClicked;
    private HorizontalAdapter horizontalAdapter;
    public FrameLayout horizontal_recycler_view_frameview;
    private FrameLayout ad;
    public LinearLayout leftTop;
    /**
     * Size insertKidBitmap computed for the picked picture; scaling only runs when both are
     * positive.
     */
    public static int newWidth, newHeight;
    /**
     * Drawing cache captured from the canvas by saveBitmapOnBackPressed just before the save.
     */
    public static Bitmap myart;
    /**
     * These two flags track whether this code last opened or closed each drawer. The toolbar
     * toggle buttons read them, and every close path in the class resets them to false.
     */
    public boolean isdraweropenedBrush = false;
    public boolean isdraweropenedColor = false;
    /**
     * Index that the list applies and ticks as its default after refreshData; -1 means no default
     * is pending. setSelectedColorTick sets it back to -1 after the first row is bound.
     */
    public int listItemDefaultPos = -1;
    /**
     * Position of the ticked swatch in the current list. refreshData and setDefaultColor set it to
     * the last index, and a swatch click sets it to that item's position.
     */
    public int row_index = -1;
    SharedPreference sharedPreference;

    /**
     * Returns the instance stored by onCreate, or null if none has been created yet.
     */
    public static DrawActivity getDrawActivity(){
        return  drawActivity;
    }

    /**
     * Shows a non-cancelable dialog explaining why storage access is needed, sized to 6/7 of the
     * screen width and 2/3 of its height. For example, 1080x1920 gives 1080 - 154 = 926 by 1920 -
     * 640 = 1280. A value of 1 shows the first-time message and 2 the message for a permanently
     * refused permission. Any other value leaves the layout's default text.
     */
    private void ShowDialogPermissions(int value){
        Typeface font_ko = Typeface.createFromAsset(getAssets(), "ARLRDBD.TTF");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowmanager.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( -2, -2);
        layoutParams.height = height - (height / 3);
        layoutParams.width = width - (width / 7);
        layoutParams.gravity = Gravity.CENTER;
        final Dialog dialog = new Dialog(DrawActivity.this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.first_time_dialog);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setTypeface(font_ko);
        TextView desc = (TextView) dialog.findViewById(R.id.desc);
        desc.setTypeface(font_ko);
        TextView link = (TextView) dialog.findViewById(R.id.link1);
        link.setTypeface(font_ko);
        TextView desc1 = (TextView) dialog.findViewById(R.id.desc1);
        desc1.setTypeface(font_ko);
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        msg.setTypeface(font_ko);
        ((LinearLayout) dialog.findViewById(R.id.bg_dialog)).setLayoutParams(layoutParams);
        Button skip = (Button) dialog.findViewById(R.id.dialogbtn_close);
        skip.setTypeface(font_ko);
        Button retry = (Button) dialog.findViewById(R.id.dialogbtn_retry);
        retry.setTypeface(font_ko);
        Button next = (Button) dialog.findViewById(R.id.dialogbtn_next);
        next.setTypeface(font_ko);
        ((LinearLayout) dialog.findViewById(R.id.lay_tnc)).setVisibility(View.GONE);
        ((LinearLayout) dialog.findViewById(R.id.lay_permissions)).setVisibility(View.VISIBLE);
        // The retry button is relabeled "next" and acts only on a long press. A plain tap just
        // shows a toast telling the user to long-press.
        retry.setText(getString(R.string.next));
        if (value == 1){
            msg.setText(getString(R.string.msg_save_coloring_pages));
        }else if (value == 2){
            msg.setText(getString(R.string.msg_save_coloring_pages2));
        }
        link.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://studio.example/privacy-policy/"));
                startActivity(intent);
            }
        });
        skip.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        retry.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(DrawActivity.this, DrawActivity.this.getString(R.string.longpress), Toast.LENGTH_SHORT).show();
            }
        });
        // If onRequestPermissionsResult has stored the "never ask again" flag, the system prompt
        // would not appear. In that case the app's settings page is opened instead. Otherwise the
        // permission is requested again, and the answer arrives in onRequestPermissionsResult.
        retry.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                dialog.dismiss();
                if (sharedPreference.getStoragePermissionNever(DrawActivity.this)) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 1111);
                } else {
                    ActivityCompat.requestPermissions(DrawActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_REQUEST_PERMISSION);
                }
                return true;
            }
        });
        dialog.show();
    }


    /**
     * Plays the pop-in animation on the tapped view. Every toolbar and dialog button calls it
     * before doing its own work.
     */
    public void animateClicked(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }


    /**
     * Called on every swatch click and from isDefaultPosition, so choosing a color always leaves
     * the eraser.
     */
    public void brushSelectedOnClickButton() {
        // drawingTool 2 means the eraser is active (onClick sets it for R.id.eraser). Picking a
        // swatch then switches back to the pen and restores toolSize from penSize, which
        // setBrushClick fills with the brush size. Any other value leaves the tool as it is.
        if (MyConstant.drawingTool == 2) {
            menuSelectedClick(PEN);
            MyConstant.drawingTool = 1;
            MyConstant.toolSize = MyConstant.penSize;
            MyConstant.eraserOn = false;
        }
    }
    /**
     * Closing here also fires each drawer's onDrawerClosed, which then hides that drawer layout
     * through disableBrushDrawer or disableColorDrawer.
     */
    private void closeAllDrawer(){
        //visual action:->> close all the drawer
        dr_layout_color.closeDrawer(drawerViewColor);
        dr_layout_brush.closeDrawer(drawerViewBrush);
        isdraweropenedColor =false;
        isdraweropenedBrush =false;
    }

    /**
     * The drawer layout's touch listener consumes every touch. While the layout is GONE it gets no
     * touches, so taps reach the toolbar and canvas beneath it. enableBrushDrawer reverses this.
     */
    public void disableBrushDrawer(DrawerLayout dr_layout_brush) {
        dr_layout_brush.setVisibility(View.GONE);
        dr_layout_brush.setFocusable(false);
        dr_layout_brush.setClickable(false);
        dr_layout_brush.setEnabled(false);
    }

    /**
     * Color-drawer twin of disableBrushDrawer. It is called from that drawer's close callback and
     * from onResume.
     */
    public void disableColorDrawer(DrawerLayout dr_layout_color) {
        dr_layout_color.setVisibility(View.GONE);
        dr_layout_color.setFocusable(false);
        dr_layout_color.setClickable(false);
        dr_layout_color.setEnabled(false);
    }

    /**
     * Finds the brush drawer and wires its three size buttons and its open and close callbacks.
     * The touch listener also uses dr_layout_color, which drawerImplementationForColor assigns, so
     * onCreate runs both before any touch can happen.
     */
    private void drawerImplementationForBrush() {
        dr_layout_brush = (DrawerLayout) findViewById(R.id.dr_layout_brush);
        drawerViewBrush = findViewById(R.id.drawer_brush);

        // A touch anywhere on the layout, including the dimmed area outside the panel, closes both
        // drawers and returns true so the touch does not reach the canvas.
        dr_layout_brush.setOnTouchListener(new View.OnTouchListener() {//is only used to close the drawer
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dr_layout_color.closeDrawer(drawerViewColor);
                dr_layout_brush.closeDrawer(drawerViewBrush);
                isdraweropenedColor = false;
                isdraweropenedBrush = false;
                return true;
            }
        });

        View ivBrushSize1 = findViewById(R.id.ivBrushSize1);
        View ivBrushSize2 = findViewById(R.id.ivBrushSize2);
        View ivBrushSize3 = findViewById(R.id.ivBrushSize3);

        // Starts closed so isdraweropenedBrush matches the real drawer state.
        dr_layout_brush.closeDrawer(drawerViewBrush);
        isdraweropenedBrush = false;

        // Each size button passes 20, 30 or 40 to setBrushClick. It also turns off texture mode
        // and resets the fill type to plain colors (0), which rebuilds the swatch list and ticks
        // its last item.
        ivBrushSize1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBrushClick(dr_layout_brush,drawerViewBrush,20);
                DrawActivity.useTexture = false;
                setFillType(dr_layout_color,drawerViewColor,0, false);
                MyConstant.fillType = 0;
            }
        });

        ivBrushSize2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBrushClick(dr_layout_brush,drawerViewBrush,30);
                DrawActivity.useTexture = false;
                setFillType(dr_layout_color,drawerViewColor,0, false);
                MyConstant.fillType = 0;
            }
        });

        ivBrushSize3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBrushClick(dr_layout_brush,drawerViewBrush,40);
                useTexture = false;
                setFillType(dr_layout_color,drawerViewColor,0, false);
                MyConstant.fillType = 0;
            }
        });

        // The toggle is used only for its drawer callbacks; no action bar is passed. On open it
        // plays a sound and makes the layout visible, and on close it plays a sound and hides the
        // layout again.
        dr_layout_brush.addDrawerListener(new ActionBarDrawerToggle(this, dr_layout_brush, null, com.qq.e.R.string.app_name, R.string.black_bat) {

            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                mediaPlayer.playSound(R.raw.drawer_close);
                disableBrushDrawer(dr_layout_brush);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mediaPlayer.playSound(R.raw.drawer);
                enableBrushDrawer(dr_layout_brush);
            }
        });
    }

    /**
     * Wires the fill-type drawer. Its four buttons pick fill types 0 to 3, which getFillTypeDate
     * maps to colors, patterns, glitter and textures. Types 1 and 2 pass isPattern true and so set
     * ispatternClicked. Type 3 sets useTexture instead.
     */
    private void drawerImplementationForColor() {
        dr_layout_color = (DrawerLayout) findViewById(R.id.dr_layout_color);
        drawerViewColor = findViewById(R.id.drawer_color);

        dr_layout_color.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dr_layout_brush.closeDrawer(drawerViewBrush);
                dr_layout_color.closeDrawer(drawerViewColor);
                isdraweropenedBrush = false;
                isdraweropenedColor = false;
                return true;
            }
        });

        View ivColorSize1 = findViewById(R.id.ivColorSize1);
        View ivColorSize2 = findViewById(R.id.ivColorSize2);
        View ivColorSize3 = findViewById(R.id.ivColorSize3);
        View ivColorSize4 = findViewById(R.id.ivColorSize4);

        dr_layout_color.closeDrawer(drawerViewColor);
        isdraweropenedColor = false;

        ivColorSize1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets isDraw back to true, since the sticker button turns it off.
                myDrawView.isDraw = true;
                useTexture = false;
                setFillType(dr_layout_color,drawerViewColor,0, false);
                MyConstant.fillType = 0;
            }
        });

        ivColorSize2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDrawView.isDraw = true;
                useTexture = false;
                setFillType(dr_layout_color,drawerViewColor,1,true);
                MyConstant.fillType = 1;
            }
        });
        ivColorSize3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDrawView.isDraw = true;
                useTexture = false;
                setFillType(dr_layout_color,drawerViewColor,2,true);
                MyConstant.fillType = 2;
                DrawActivity.useTexture = false;
            }
        });
        ivColorSize4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // useTexture is set before setFillType so the rebuilt list binds in texture mode.
                // This button does not touch isDraw, unlike the other three.
                useTexture = true;
                setFillType(dr_layout_color,drawerViewColor,3,false);
                MyConstant.fillType = 3;
            }
        });
        dr_layout_color.addDrawerListener(new ActionBarDrawerToggle(this, dr_layout_color, null, com.qq.e.R.string.app_name, R.string.black_bat) {

            // Closing the color drawer also hides its layout, so its catch-all touch listener
            // stops blocking the screen.
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                mediaPlayer.playSound(R.raw.drawer_close);
                disableColorDrawer(dr_layout_color);


            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mediaPlayer.playSound(R.raw.drawer);
                enableColorDrawer(dr_layout_color);

            }
        });
    }

    /**
     * Makes the drawer layout visible and touchable again. The pen button calls this before
     * openDrawer, because a closed drawer has been set to GONE.
     */
    public void enableBrushDrawer(DrawerLayout dr_layout_brush) {
        dr_layout_brush.setVisibility(View.VISIBLE);
        dr_layout_brush.setFocusable(true);
        dr_layout_brush.setClickable(true);
        dr_layout_brush.setEnabled(true);
    }

    /**
     * Color-drawer twin of enableBrushDrawer, called by the fill-type button before it opens the
     * drawer.
     */
    public void enableColorDrawer(DrawerLayout dr_layout_color) {
        dr_layout_color.setVisibility(View.VISIBLE);
        dr_layout_color.setFocusable(true);
        dr_layout_color.setClickable(true);
        dr_layout_color.setEnabled(true);
    }




    /**
     * Leaves for the share screen, passing the saved file's absolute path in the "BitmapImage"
     * extra. It falls back to finishActivityNoSave when the path check fails. Any exception is
     * printed and swallowed, which leaves the user on this screen.
     */
    private void finishActivity() {

        try {
            if(CapturePhotoUtils.file.getAbsolutePath() != null) {
                MyConstant.drawScreenLeft = true;
                mediaPlayer.StopMp();
                mediaPlayer.playSound(R.raw.click);
                Intent intent = new Intent(this, ShareUrArt.class);

                intent.putExtra("BitmapImage", CapturePhotoUtils.file.getAbsolutePath());
                startActivity(intent);

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                return;
            }
            finishActivityNoSave();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Stops the media player, finishes this screen and opens the grid it came from. finish() only
     * marks the activity for closing, so the startActivity call after it still runs.
     */
    public void finishActivityNoSave() {

        MyConstant.drawScreenLeft = true;
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
        finish();
        // MyConstant.openedFromRewards picks the next screen: the rewards grid or the coloring book grid.
        if (MyConstant.openedFromRewards)
            startActivity(new Intent(DrawActivity.this, GridRewardsActivity.class));
        else
            startActivity(new Intent(DrawActivity.this, GridActivityColoringBook.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    private void chooseDrawingType() {

    }

    /**
     * Caches the views and sends toolbar clicks to this class's onClick. It must run after
     * setContentView, because every lookup would return null before then.
     */
    private void findByViewIds() {
        stickersButton = (ImageView) findViewById(R.id.stickers);
        stickerLayout = (LinearLayout) findViewById(R.id.lay_sticker);
        stickerRecyclerView = (RecyclerView) findViewById(R.id.st_recyclerview);

        zoom=(ImageView) findViewById(R.id.zoom);
        seekbar_hor=(SeekBar) findViewById(R.id.seekbar_hor);
        seekbar_var=(VerticalSeekBar) findViewById(R.id.seekbar_var);
        seekbar_lay=(RelativeLayout) findViewById(R.id.seekbar_lay);
        zoomFrame=(FrameLayout) findViewById(R.id.zoomFrame);

        horizontal_recycler_view = ((RecyclerView) findViewById(R.id.horizontal_recycler_view));
        horizontal_recycler_view_frameview = ((FrameLayout) findViewById(R.id.horizontal_recycler_view_frameview));
        leftTop = (LinearLayout) findViewById(R.id.leftTop);
        myDrawView = (DrawingPicture) findViewById(R.id.draw);
        pen = (ImageView) findViewById(R.id.pen);
        choose_colortype = (ImageView) findViewById(R.id.choose_colortype);
        ad = (FrameLayout) findViewById(R.id.adViewTop);

        back = (ImageView) findViewById(R.id.back);
        eraser = (ImageView) findViewById(R.id.eraser);
        save = (ImageView) findViewById(R.id.save);
        newPage = (ImageView) findViewById(R.id.newPage);
        mPaint = (ImageView) findViewById(R.id.mPaint);

        iv = (ImageView) findViewById(R.id.iv);
        pen.setOnClickListener(this);
        eraser.setOnClickListener(this);
        save.setOnClickListener(this);
        back.setOnClickListener(this);
        newPage.setOnClickListener(this);
        mPaint.setOnClickListener(this);
        choose_colortype.setOnClickListener(this);
        back.setOnClickListener(this);
        zoom.setOnClickListener(this);
        stickersButton.setOnClickListener(this);

        seekbar_hor.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Pivot X is width * progress / 100 in integer math. For example, width 1000 and
                // progress 37 gives 370. Pivot Y keeps the last value set by the vertical bar.
                seek_cos_X=zoomFrame.getWidth()*progress/100;
                if(seek_cos_X<zoomFrame.getHeight()){
                    zoomFrame.setPivotX((progress*zoomFrame.getWidth()/100));
                    zoomFrame.setPivotY((seek_cos_Y));
                }
            }
        });

        seekbar_var.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Pivot Y is height * progress / 100. For example, height 1600 and progress 50
                // gives 800. Pivot X reuses seek_cos_X from the horizontal bar.
                seek_cos_Y=zoomFrame.getHeight()*progress/100;
                if(seek_cos_Y<zoomFrame.getHeight()){
                    zoomFrame.setPivotX((seek_cos_X));
                    zoomFrame.setPivotY((progress*zoomFrame.getHeight()/100));
                }
            }
        });
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // stickers are hidden on API 19 and below
            ((View)stickersButton.getParent()).setVisibility(View.GONE);
        } else loadStickerToList();

    }

    /**
     * Hides the status and navigation bars in sticky immersive mode. It is re-applied at start,
     * resume, pause and whenever focus returns, because dialogs and app switches can bring the
     * bars back.
     */
    private void hideNavigation() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Stores the screen size in MyConstant and resets the shared tool state for the new screen: no
     * tool chosen (drawingTool -1), eraser off, no write permission known yet and no pattern
     * selected.
     */
    private void initialize() {
        Display display = getWindowManager().getDefaultDisplay();
        // displayRatio is height / width, e.g. 1920 / 1080 ≈ 1.78.
        MyConstant.displayHeight = display.getHeight();
        MyConstant.displayWidth = display.getWidth();
        MyConstant.displayRatio = (double) MyConstant.displayHeight / MyConstant.displayWidth;
        MyConstant.eraserOn = false;
        MyConstant.drawingTool = -1;
        writePermission = false;
        ispatternClicked = false;
    }

    /**
     * Creates two players. mediaPlayer handles the short effect sounds every button plays, and
     * mediaPlayerSoundAndMusic handles the background music that onResume starts and onPause and
     * onStop pause. It must run before any listener can play a sound.
     */
    private void initializeMediaPlayer() {
        mediaPlayer = new MyMediaPlayer(this);
        mediaPlayer.playSelectArtRandomSound();
        mediaPlayerSoundAndMusic=new MediaPlayerSoundAndMusic();
        mediaPlayerSoundAndMusic.instializeMusic(this,R.raw.welcome);
    }

    /**
     * Resets the shared resize counter to 0 for each new drawing screen.
     */
    private void initializeOnSizeChangedValue() {
        MyConstant.sizeChangeCount = 0;
    }

    /**
     * When the fill type is pattern or glitter (1 or 2), highlights the pen icon and unhighlights
     * the eraser and bucket. Any other fill type leaves the icons as they are.
     */
    private void isBrushSelected() {
        int i = MyConstant.fillType;
        if (i == 1 || i == 2) {
            this.pen.setImageResource(R.drawable.menu1pencil_sel);
            this.eraser.setImageResource(R.drawable.menu4eraser);
            this.mPaint.setImageResource(R.drawable.menu3bucket);
        }
    }

    /**
     * Fills a three-column sticker grid from stickerIds. The list is cleared first, so running
     * this again does not duplicate entries.
     */
    private void loadStickerToList() {
        stickerRecyclerView.setHasFixedSize(true);
        stickerRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        stickerIds.clear();
        stickerIds.add(R.drawable.stick_1);
        stickerIds.add(R.drawable.stick_2);
        stickerIds.add(R.drawable.stick_3);
        stickerIds.add(R.drawable.stick_4);
        stickerIds.add(R.drawable.stick_5);
        stickerIds.add(R.drawable.stick_6);
        stickerIds.add(R.drawable.stick_7);
        stickerIds.add(R.drawable.stick_8);
        stickerIds.add(R.drawable.stick_9);
        stickerIds.add(R.drawable.stick_10);
        stickerIds.add(R.drawable.stick_11);
        stickerIds.add(R.drawable.stick_12);
        stickerIds.add(R.drawable.stick_13);
        stickerIds.add(R.drawable.stick_14);
        stickerIds.add(R.drawable.stick_15);
        stickerIds.add(R.drawable.stick_16);
        stickerIds.add(R.drawable.stick_17);
        stickerIds.add(R.drawable.stick_18);
        stickerIds.add(R.drawable.stick_19);
        stickerIds.add(R.drawable.stick_20);
        stickerIds.add(R.drawable.stick_21);
        stickerIds.add(R.drawable.stick_22);
        stickerIds.add(R.drawable.stick_23);
        stickerIds.add(R.drawable.stick_24);
        stickerIds.add(R.drawable.stick_26);
        stickerIds.add(R.drawable.stick_27);
        stickerIds.add(R.drawable.stick_28);
        stickerIds.add(R.drawable.stick_29);
        stickerIds.add(R.drawable.stick_30);
        stickerIds.add(R.drawable.stick_31);
        stickerIds.add(R.drawable.stick_32);
        stickerIds.add(R.drawable.stick_33);
        stickerIds.add(R.drawable.stick_34);
        stickerIds.add(R.drawable.stick_35);
        stickerIds.add(R.drawable.stick_36);
        stickerIds.add(R.drawable.stick_37);
        stickerIds.add(R.drawable.stick_38);
        StickerAdapter stickerAdapter = new StickerAdapter(this, stickerIds, true);
        stickerRecyclerView.setAdapter(stickerAdapter);
    }

    /**
     * Sets the three toolbar icons. PEN, ERASER and PAINT each highlight their own icon. BRUSH and
     * ZOOM show all three unselected. Any other value changes nothing.
     */
    private void menuSelectedClick(int tool) {
        if (tool == PEN) {
            this.pen.setImageResource(R.drawable.menu1pencil_sel);
            this.eraser.setImageResource(R.drawable.menu4eraser);
            this.mPaint.setImageResource(R.drawable.menu3bucket);
        } else if (tool == BRUSH) {
            this.pen.setImageResource(R.drawable.menu1pencil);
            this.eraser.setImageResource(R.drawable.menu4eraser);
            this.mPaint.setImageResource(R.drawable.menu3bucket);
        } else if (tool == ERASER) {
            this.pen.setImageResource(R.drawable.menu1pencil);
            this.eraser.setImageResource(R.drawable.menu4eraser_sel);
            this.mPaint.setImageResource(R.drawable.menu3bucket);
        } else if (tool == PAINT) {
            this.pen.setImageResource(R.drawable.menu1pencil);
            this.eraser.setImageResource(R.drawable.menu4eraser);
            this.mPaint.setImageResource(R.drawable.menu3bucket_sel);
        } else if (tool == ZOOM) {
            this.pen.setImageResource(R.drawable.menu1pencil);
            this.eraser.setImageResource(R.drawable.menu4eraser);
            this.mPaint.setImageResource(R.drawable.menu3bucket);
        }
    }
    /**
     * Replaces the adapter with a new one for the given list. It then sets row_index and
     * listItemDefaultPos to the last index, so the next bind applies and ticks that item. For
     * example, the color list gives 30. An empty list gives -1 for both, which means there is no
     * default.
     */
    private void refreshData(List<Data> someValue){
        HorizontalAdapter horizontalAdapter2 = new HorizontalAdapter(someValue, getApplication());
        this.horizontalAdapter = horizontalAdapter2;
        this.horizontal_recycler_view.setAdapter(horizontalAdapter2);
        this.row_index=this.listItemDefaultPos=this.horizontalAdapter.getItemCount()-1;
        this.horizontalAdapter.notifyDataSetChanged();
    }

    /**
     * Checks permission first. If storage access is not granted yet, requestPermissionWrite shows
     * its dialog and this returns without saving, so the user has to tap save again. Enabling the
     * drawing cache lets getDrawingCache return a bitmap of the canvas. Any insert failure is
     * ignored.
     */
    public void saveBitmap () {
        requestPermissionWrite();
        if(writePermission){
            this.myDrawView.setDrawingCacheEnabled(true);

            try {
                CapturePhotoUtils.insertImage(DrawActivity.this, getContentResolver(), myDrawView.getDrawingCache(),
                        "drawing", "storage");
                mediaPlayer.playSound(R.raw.camera_click);
            } catch (Exception e) {
            }

            // Releases the cached bitmap once it has been handed to insertImage.
            myDrawView.destroyDrawingCache();
        }
    }


    /**
     * Same save as saveBitmap, then leaves for the share screen through finishActivity. Without
     * permission nothing happens and the user stays on this screen.
     */
    public void saveBitmapOnBackPressed () {
        requestPermissionWrite();
        if(writePermission){
            this.myDrawView.setDrawingCacheEnabled(true);

            try {
                // finish() only schedules the close, so the canvas can still be captured and saved
                // by the lines after it.
                finish();
                MyConstant.isBackFromImageEditor = false;
                MyConstant.drawScreenLeft = true;
                MyConstant.isBackFromGlow = false;
                CapturePhotoUtils.insertImage(DrawActivity.this, getContentResolver(), myDrawView.getDrawingCache(),
                        "drawing", "storage");
                mediaPlayer.playSound(R.raw.camera_click);
                myart = myDrawView.getDrawingCache();
            } catch (Exception e) {
            }
            finishActivity();
        }

    }


    /**
     * Hides the top ad container; nothing is loaded into it here.
     */
    private void setAd() {
        ((FrameLayout) findViewById(R.id.adViewTop)).setVisibility(View.GONE);
    }


    public void setBrushClick(DrawerLayout dr_layout_brush,View drawerViewBrush,int brushSize){
        // Choosing a size always puts the tool back on the pen (drawingTool 1, eraserOn
        // false).
        MyConstant.drawingTool = 1;
        dr_layout_brush.closeDrawer(drawerViewBrush);
        mediaPlayer.playSound(R.raw.select);

        isdraweropenedBrush = false;

        // The brush size (20, 30 or 40 from the drawer) is kept here, and the pen copies it back
        // into toolSize when it leaves the eraser.
        MyConstant.penSize = brushSize;
        MyConstant.eraserOn = false;

    }

    /**
     * Closes the color drawer, stores the fill type and pattern flag, then rebuilds the swatch
     * list for that type. Because refreshData makes the last item the default, changing the type
     * also selects a swatch. For example, id 1 loads patterns and applies pat_1.
     */
    public void setFillType(DrawerLayout dr_layout,View drawerView,int id, boolean isPattern){
        ispatternClicked = false;
        dr_layout.closeDrawer(drawerView);
        MyConstant.fillType = id;
        isdraweropenedColor = false;
        ispatternClicked = isPattern;
        refreshData(getFillTypeDate(id));
    }

    /**
     * Passes the chosen sticker's drawable id to the canvas and hides the sticker panel.
     */
    public void addStickerToCanvas(int smallImage) {
        myDrawView.addNewSticker(smallImage);
        stickerLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the clear-page confirmation sized from the screen width. For example, 1080 becomes
     * 1080 - 120 = 960 wide and 960 + 120 = 1080 tall. The window is kept unfocusable until after
     * show() and then made focusable again, which stops the dialog from taking focus and bringing
     * the system bars back. "Yes" makes the canvas start a new page, and "no" just closes the
     * dialog.
     */
    public void createNewPageDialog(int mode){
        DisplayMetrics  displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowmanager.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        width = width - (width / 9);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( -1, -1);
        layoutParams.height = width+(width/8);
        layoutParams.width = width;
        int flag = 0;
        layoutParams.gravity = Gravity.CENTER;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, this bit mask is set as the dialog's system UI visibility. On
            // older versions the mask stays 0.
            flag = 0 | 4096 | 512 | 2 | 4 | 1024 | 256;
        }
        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(flag);
            dialog.setContentView(R.layout.dialog_save_delete);
            dialog.setCancelable(false);
            ConstraintLayout bgDialog = (ConstraintLayout) dialog.findViewById(R.id.bg_dialog);
            bgDialog.setLayoutParams(layoutParams);

            Typeface font_ko = Typeface.createFromAsset(getAssets(), "ARLRDBD.TTF");
            TextView title   =  (TextView) dialog.findViewById(R.id.msg);
            title.setTypeface(font_ko);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.picture);
            imageView.setImageResource(R.drawable.img_delete);
            title.setText(getString(R.string.clear));
            ((ImageView) dialog.findViewById(R.id.yes)).setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    animateClicked(v);
                    mediaPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                    myDrawView.startNew();
                }
            });

            ((ImageView) dialog.findViewById(R.id.no)).setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    animateClicked(v);
                    mediaPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                }
            });

            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new list for each call. 0 gives colors, 1 patterns, 2 glitter and 3 textures, and
     * any other value falls back to colors.
     */
    public List<Data> getFillTypeDate(int row_index){

        if(row_index == 0){
            return setBottomColorsList();
        } else if(row_index == 2){
            return setBottomGlitterList();
        } else if(row_index == 1){
            return setBottomPatternList();
        } else if(row_index == 3){
            return setBottomTextureList();
        }

        return setBottomColorsList() ;
    }

    /**
     * Clears pictureChosen before inserting, so a repeated call does not insert the same picture
     * twice.
     */
    public void insertBitmap() {
        if (MyConstant.selectedImageFromBitmap != null && MyConstant.pictureChosen) {
            MyConstant.pictureChosen = false;
            insertKidBitmap(MyConstant.selectedImageFromBitmap);
        }
    }

    /**
     * Puts the picked picture on the canvas and rescales it. Scaling and setKidsImage run only
     * when both computed sizes are positive. A movesMade of -1 becomes 1 once the picture is set.
     * Whatever happens, the method ends with the pen selected, toolSize 0 and the eraser off. Any
     * exception is printed and the activity is closed.
     */
    public void insertKidBitmap(Bitmap bitmap) {
        try {
            this.myDrawView.kidBitmap = bitmap;
            newWidth = (int) (this.myDrawView.kidBitmap.getWidth() * ((double) MyConstant.maxBitmapHeight / this.myDrawView.kidBitmap.getWidth()));
            newHeight = (int) (this.myDrawView.kidBitmap.getHeight() * ((double) MyConstant.maxBitmapWidth / this.myDrawView.kidBitmap.getHeight()));
            if (newHeight > 0 && newWidth > 0) {
                this.myDrawView.kidBitmap = Bitmap.createScaledBitmap(this.myDrawView.kidBitmap, newWidth, newHeight, true);
                this.myDrawView.setKidsImage();
                if (MyConstant.movesMade == -1)
                    MyConstant.movesMade = 1;
            }
            // For selectedIndex values other than 5 and 9, the bucket is selected first and the
            // canvas redrawn, before the pen is restored below.
            if (MyConstant.selectedIndex != 5 && MyConstant.selectedIndex != 9) {
                MyConstant.drawingTool = 0;
                menuSelectedClick(PAINT);
                MyConstant.toolSize = MyConstant.drawingTool;
                MyConstant.eraserOn = false;
                this.myDrawView.invalidate();
            }
            MyConstant.drawingTool = 1;
            menuSelectedClick(PEN);
            MyConstant.toolSize = 0;
            MyConstant.eraserOn = false;
            this.myDrawView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * super is not called, so Back never closes the screen by itself. The user leaves only through
     * the save dialog's yes or no.
     */
    public void onBackPressed() {
        MyConstant.isBackFromGlow = false;
        MyConstant.isBackFromImageEditor = false;
        savePageDialogOnBackPressed();
    }

    /**
     * Every toolbar button first animates and plays the click sound, then the view id picks the
     * action.
     */
    @Override
    public void onClick (View v) {
        animateClicked(v);
        mediaPlayer.playSound(R.raw.click);

        int i = v.getId();
        if (i == R.id.back) {
            MyConstant.isBackFromGlow = false;
            MyConstant.isBackFromImageEditor = false;
            savePageDialogOnBackPressed();
            closeAllDrawer();
        } else if (i == R.id.eraser) {
            // Leaving texture mode for the eraser switches back to the plain color list through
            // setBottomColorLayout. Unlike refreshData, that call leaves row_index and the default
            // tick position as they are.
            if (DrawActivity.useTexture) {
                DrawActivity.useTexture = false;
                MyConstant.fillType = 0;
                setBottomColorLayout(getFillTypeDate(0));
                ispatternClicked = false;

            }
            this.myDrawView.isDraw = true;
            menuSelectedClick(ERASER);
            // Tool codes in MyConstant.drawingTool are 0 for the bucket, 1 for the pen, 2 for
            // the eraser, and -1 before any choice. eraserOn is true only while the eraser is
            // on; in that state toolSize holds the eraser size.
            MyConstant.drawingTool = 2;
            MyConstant.toolSize = MyConstant.eraserSize;
            MyConstant.eraserOn = true;
            closeAllDrawer();
            this.isEraserSelected = true;
        } else if (i == R.id.mPaint) {
            this.myDrawView.isDraw = true;
            if (DrawActivity.useTexture) {
                DrawActivity.useTexture = false;
                ispatternClicked = false;
                MyConstant.fillType = 0;
            }
            menuSelectedClick(PAINT);
            // The chained assignment sets both drawingTool and toolSize to 0, the bucket code.
            MyConstant.toolSize = MyConstant.drawingTool = 0;
            MyConstant.eraserOn = false;
            closeAllDrawer();
            // The bucket and pen cannot keep the texture fill type (3). They fall back to plain
            // colors, and refreshData then applies the last swatch of the list.
            if (MyConstant.fillType == 3) {
                MyConstant.fillType = 0;
            }
            refreshData(getFillTypeDate(MyConstant.fillType));
            if(this.isEraserSelected){
                this.isEraserSelected = false;
            }
        } else if (i == R.id.newPage) {
            // NEW_PAGE changes no icons. The dialog does not block, so setDefaultColor resets the
            // color to the default swatch and selects the pen even before the user answers.
            menuSelectedClick(NEW_PAGE);
            createNewPageDialog(-1);
            setDefaultColor();
            closeAllDrawer();
        } else if (i == R.id.pen) {
            useTexture = false;
            this.myDrawView.isDraw = true;
            MyConstant.drawingTool = 1;
            MyConstant.eraserOn = false;
            menuSelectedClick(PEN);

            // The drawer layout is made visible before it is toggled, because the last close set
            // it to GONE.
            enableBrushDrawer(dr_layout_brush);
            if(!this.isdraweropenedBrush){
                dr_layout_brush.openDrawer(drawerViewBrush);
                isdraweropenedBrush = true;
            }
            else {
                dr_layout_brush.closeDrawer(drawerViewBrush);
                isdraweropenedBrush = false;
            }

            if (MyConstant.fillType == 3) {
                MyConstant.fillType = 0;
            }

            refreshData(getFillTypeDate(MyConstant.fillType));
            if(this.isEraserSelected){
                this.isEraserSelected = false;
            }
        } else if (i == R.id.save) {
            // Id 4 is SAVE, which matches no branch in menuSelectedClick, so the icons stay as
            // they are.
            menuSelectedClick(4);
            savePageDialog();
            closeAllDrawer();
        } else if (i == R.id.stickers) {
            // Turning off isDraw stops touches from painting while stickers are used. Choosing a
            // tool or fill type turns it back on.
            myDrawView.isDraw = false;
            if (stickerLayout.getVisibility()==View.VISIBLE)
                stickerLayout.setVisibility(View.GONE);
            else stickerLayout.setVisibility(View.VISIBLE);
        } else if (i == R.id.zoom) {
            // Zoom switches between 1x and 2x around pivot (0,0), the frame's top-left corner, and
            // both bars are reset to 0. While zoomed in, the bar panel is shown so the user can
            // move the pivot.
            seekbar_hor.setProgress(0);
            seekbar_var.setProgress(0);
            if (isZoom) {
                seekbar_lay.setVisibility(View.GONE);
                zoom(1f, 1f, new PointF(0, 0));
                isZoom = false;
                zoom.setImageResource(R.drawable.zoom_in);
            }
            else
            {
                seekbar_lay.setVisibility(View.VISIBLE);
                zoom(2f, 2f, new PointF(0, 0));
                isZoom = true;
                zoom.setImageResource(R.drawable.zoom_out);
            }

        } else if (i == R.id.choose_colortype) {
            // Same toggle as the pen's brush drawer, applied to the fill-type drawer.
            myDrawView.isDraw = true;
            enableColorDrawer(dr_layout_color);
            if(!this.isdraweropenedColor){
                dr_layout_color.openDrawer(drawerViewColor);
                isdraweropenedColor = true;
            } else {
                dr_layout_color.closeDrawer(drawerViewColor);
                isdraweropenedColor = false;
            }


        }
    }

    /**
     * Order matters here. Static flags and MyConstant are reset first and the players are created
     * before any sound is played. findByViewIds runs only after setContentView.
     * setBottomColorLayout installs the layout manager and a first adapter, which setDefaultColor
     * needs for its notifyDataSetChanged. Finally refreshData installs the adapter that applies
     * and ticks the default swatch.
     */
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        drawActivity = this;
        ispatternClicked = false;
        useTexture = false;
        MyConstant.fillType = 0;
        MyConstant.selectedPatternBitmap = null;
        // Created only once per instance, with a fixed preference name and key.
        // requestPermissionWrite and the permission dialog read its "never ask again" flag.
        if (sharedPreference == null)
            sharedPreference = new SharedPreference("pref_name", "pref_key");
        initialize();
        initializeOnSizeChangedValue();
        initializeMediaPlayer();
        setContentView(R.layout.activity_draw);
        findByViewIds();
        List<Data> listFill = getFillTypeDate(0);
        setBottomColorLayout(listFill);

        drawerImplementationForBrush();

        drawerImplementationForColor();

        chooseDrawingType();
        setDefaultColor();
        isEraserSelected = false;
        setAd();
        refreshData(listFill);
    }

    /**
     * Recycles both canvas bitmaps to free their pixel memory and nulls the fields, so nothing
     * holds a recycled bitmap afterwards.
     */
    public void onDestroy() {
        super.onDestroy();

        if (myDrawView.canvasBitmap != null) {
            myDrawView.canvasBitmap.recycle();
            myDrawView.canvasBitmap = null;
        }
        if (myDrawView.kidBitmap != null) {
            myDrawView.kidBitmap.recycle();
            myDrawView.kidBitmap = null;
        }
    }
    @Override
    public void onPause() {
        hideNavigation();
        super.onPause();
        mediaPlayerSoundAndMusic.pauseMainMusic();

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == CODE_REQUEST_PERMISSION) {
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                // denied, and before Android M or marked as never ask again
                if (grantResults[index] == PackageManager.PERMISSION_DENIED
                        && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale(permission))) {

                    sharedPreference.saveStoragePermissionNever(this, true);
                }
            }
        }
    }

    @Override
    public void onResume() {

        // Both drawer layouts start hidden on every resume, so their touch listeners cannot block
        // the canvas. This relies on onCreate having found them.
        hideNavigation();

        disableColorDrawer(dr_layout_color);
        disableBrushDrawer(dr_layout_brush);
        mediaPlayerSoundAndMusic.startMainMusic();
        super.onResume();
    }

    public void onStart() {
        hideNavigation();
        super.onStart();
    }

    public void onStop() {
        super.onStop();
        mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideNavigation();
    }

    /**
     * Below Android M the permission comes with installation. It is still requested there, and
     * writePermission is set true. From M on, writePermission becomes true only when the
     * permission is granted. Otherwise the explanation dialog is shown: variant 2 if the "never"
     * flag is stored, variant 1 if not.
     */
    public void requestPermissionWrite() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_REQUEST_PERMISSION);
            Log.v(TAG,"Permission is granted");
            writePermission = true;
            return ;
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            writePermission = true;
            Log.v(TAG,"Permission is granted");
        } else {
            if (sharedPreference.getStoragePermissionNever(DrawActivity.this)) {
                ShowDialogPermissions(2);
            } else {
                ShowDialogPermissions(1);
            }
            Log.v(TAG,"Permission is revoked");
        }
    }

    /**
     * Shows the save confirmation using the same layout, sizing and focus handling as
     * createNewPageDialog. "Yes" saves through saveBitmap and stays on the screen, and "no" just
     * closes the dialog.
     */
    public void savePageDialog(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowmanager.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        width = width - (width / 9);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( -1, -1);
        layoutParams.height = width+(width/8);
        layoutParams.width = width;
        int flag = 0;
        layoutParams.gravity = Gravity.CENTER;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flag = 0 | 4096 | 512 | 2 | 4 | 1024 | 256;
        }
        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(flag);
            dialog.setContentView(R.layout.dialog_save_delete);
            dialog.setCancelable(false);
            ConstraintLayout bgDialog = (ConstraintLayout) dialog.findViewById(R.id.bg_dialog);
            bgDialog.setLayoutParams(layoutParams);

            Typeface font_ko = Typeface.createFromAsset(getAssets(), "ARLRDBD.TTF");
            TextView title   =  (TextView) dialog.findViewById(R.id.msg);
            title.setTypeface(font_ko);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.picture);
            imageView.setImageResource(R.drawable.img_save);
            title.setText(getString(R.string.store_picture_title));
            ((ImageView) dialog.findViewById(R.id.yes)).setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    animateClicked(v);
                    mediaPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                    saveBitmap();
                }
            });

            ((ImageView) dialog.findViewById(R.id.no)).setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    animateClicked(v);
                    mediaPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                }
            });

            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Save dialog reached through Back or the back button. "Yes" saves and goes on to the share
     * screen, and "no" leaves without saving. The dialog cannot be cancelled, so the user must
     * pick one.
     */
    public void savePageDialogOnBackPressed(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowmanager.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        width = width - (width / 9);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( -1, -1);
        layoutParams.height = width+(width/8);
        layoutParams.width = width;
        int flag = 0;
        layoutParams.gravity = Gravity.CENTER;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flag = 0 | 4096 | 512 | 2 | 4 | 1024 | 256;
        }
        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(flag);
            dialog.setContentView(R.layout.dialog_save_delete);
            dialog.setCancelable(false);
            ConstraintLayout bgDialog = (ConstraintLayout) dialog.findViewById(R.id.bg_dialog);
            bgDialog.setLayoutParams(layoutParams);

            Typeface font_ko = Typeface.createFromAsset(getAssets(), "ARLRDBD.TTF");
            TextView title   =  (TextView) dialog.findViewById(R.id.msg);
            title.setTypeface(font_ko);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.picture);
            imageView.setImageResource(R.drawable.img_save);
            title.setText(getString(R.string.store_picture_title));
            ((ImageView) dialog.findViewById(R.id.yes)).setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    animateClicked(v);
                    mediaPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                    saveBitmapOnBackPressed();
                }
            });

            ((ImageView) dialog.findViewById(R.id.no)).setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    animateClicked(v);
                    mediaPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                    finishActivityNoSave();
                }
            });

            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets up a horizontal, reverse-order layout stacked from the end and installs a new adapter.
     * Unlike refreshData, it does not change row_index or listItemDefaultPos.
     */
    public void setBottomColorLayout(List<Data> data) {

        this.horizontalAdapter = new HorizontalAdapter(data, getApplication());
        LinearLayoutManager horizontalLayoutManagaer  = new LinearLayoutManager(DrawActivity.this, LinearLayoutManager.HORIZONTAL, true);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        horizontal_recycler_view.setAdapter(this.horizontalAdapter);
        horizontalLayoutManagaer.setStackFromEnd(true);
    }


    /*-------------Bottom layout functions start   here-----------------------*/

    public List<Data> setBottomColorsList() {
        // Only imageId, colorId and getTxt of Data are read in this file. A swatch click turns
        // colorId into paintColor.
        ArrayList data = new ArrayList();
        data.clear();
        data.add(new Data(1, R.drawable.c10_white, "Image 2",R.color.color25));
        data.add(new Data(1, R.drawable.c14_black, "Image 2",R.color.color26));
        data.add(new Data(2, R.drawable.c13_gray, "Image 1",R.color.grey));
        data.add(new Data(3, R.drawable.c9_grey2, "Image 1",R.color.color24));
        data.add(new Data(4, R.drawable.c8_brown2, "Image 2",R.color.color23));
        data.add(new Data(5, R.drawable.c8_brown1, "Image 1",R.color.color22));
        data.add(new Data(6, R.drawable.c8_brown0, "Image 1",R.color.color220));
        data.add(new Data(7, R.drawable.c7_pink3, "Image 3",R.color.color21));
        data.add(new Data(8, R.drawable.c7_pink2, "Image 2",R.color.color20));
        data.add(new Data(9, R.drawable.c7_pink1, "Image 1",R.color.color19));
        data.add(new Data(10, R.drawable.c6_purple3, "Image 3",R.color.color18));
        data.add(new Data(11, R.drawable.c6_purple2, "Image 2",R.color.color17));
        data.add(new Data(12, R.drawable.c6_purple1, "Image 1",R.color.color16));
        data.add(new Data(13, R.drawable.c5_blue4, "Image 3",R.color.color15));
        data.add(new Data(14, R.drawable.c5_blue3, "Image 2",R.color.color14));
        data.add(new Data(15, R.drawable.c5_blue2, "Image 1",R.color.color13));
        data.add(new Data(16, R.drawable.c5_blue1, "Image 3",R.color.color12));
        data.add(new Data(17, R.drawable.c5_blue0, "Image 3",R.color.color120));
        data.add(new Data(18, R.drawable.c4_green4, "Image 2",R.color.color11));
        data.add(new Data(19, R.drawable.c4_green3, "Image 1",R.color.color10));
        data.add(new Data(20, R.drawable.c4_green2, "Image 3",R.color.color9));
        data.add(new Data(21, R.drawable.c4_green1, "Image 2",R.color.color8));
        data.add(new Data(22, R.drawable.c12_skin, "Image 2",R.color.skin));
        data.add(new Data(23, R.drawable.c4_green0, "Image 2",R.color.color80));
        data.add(new Data(24, R.drawable.c3_yellow2, "Image 1",R.color.color7));
        data.add(new Data(25, R.drawable.c3_yellow1, "Image 3",R.color.color6));
        data.add(new Data(26, R.drawable.c3_yellow0, "Image 3",R.color.color60));
        data.add(new Data(27, R.drawable.c2_orange2, "Image 2",R.color.color5));
        data.add(new Data(28, R.drawable.c2_orange1, "Image 1",R.color.color4));
        data.add(new Data(29, R.drawable.c1_red3, "Image 3",R.color.color3));
        data.add(new Data(30, R.drawable.c1_red2, "Image 2",R.color.color2));
        return data;
    }
    public List<Data> setBottomGlitterList() {
        // Built in ascending order and then reversed, so git_1 ends up last and becomes the
        // default swatch after refreshData.
        ArrayList git =  new ArrayList();
        git.clear();
        git.add(new Data(1, R.drawable.git_1, "g_1",R.color.color25));
        git.add(new Data(2, R.drawable.git_2, "g_2", R.color.color24));
        git.add(new Data(3, R.drawable.git_3, "g_3", R.color.color23));
        git.add(new Data(4, R.drawable.git_4, "g_4",R.color.color22));
        git.add(new Data(5, R.drawable.git_5, "g_5",R.color.color21));
        git.add(new Data(6, R.drawable.git_6, "g_6",R.color.color20));
        git.add(new Data(7, R.drawable.git_7, "g_7",R.color.color19));
        git.add(new Data(8, R.drawable.git_8, "g_8",R.color.color18));
        git.add(new Data(9, R.drawable.git_9, "g_9",R.color.color17));
        git.add(new Data(10, R.drawable.git_10, "g_10",R.color.color16));
        git.add(new Data(11, R.drawable.git_11, "g_11",R.color.color15));
        git.add(new Data(12, R.drawable.git_12, "g_12",R.color.color14));
        git.add(new Data(13, R.drawable.git_13, "g_13",R.color.color14));
        git.add(new Data(14, R.drawable.git_14, "g_14",R.color.color14));
        git.add(new Data(15, R.drawable.git_15, "g_15",R.color.color14));
        git.add(new Data(16, R.drawable.git_16, "g_16",R.color.color14));
        git.add(new Data(17, R.drawable.git_17, "g_17",R.color.color14));
        git.add(new Data(19, R.drawable.git_19, "g_19",R.color.color14));
        git.add(new Data(20, R.drawable.git_20, "g_20",R.color.color14));
        git.add(new Data(18, R.drawable.git_18, "g_18",R.color.color14));
        Collections.reverse(git);

        return git;
    }

    public List<Data> setBottomPatternList() {
        // Reversed like the glitter list, so pat_1 is the last item and becomes the default
        // pattern.
        ArrayList spring = new ArrayList();
        spring.clear();
        spring.add(new Data(1, R.drawable.pat_1, "patt_1",R.color.color25));
        spring.add(new Data(2, R.drawable.pat_2, "patt_2", R.color.color24));
        spring.add(new Data(3, R.drawable.pat_3, "patt_3",R.color.color23));
        spring.add(new Data(4, R.drawable.pat_4, "patt_4",R.color.color22));
        spring.add(new Data(5, R.drawable.pat_5, "patt_5", R.color.color21));
        spring.add(new Data(6, R.drawable.pat_6, "patt_6",R.color.color20));
        spring.add(new Data(7, R.drawable.pat_7, "patt_7",R.color.color19));
        spring.add(new Data(8, R.drawable.pat_8, "patt_8",R.color.color18));
        spring.add(new Data(9, R.drawable.pat_9, "patt_9",R.color.color17));
        spring.add(new Data(10, R.drawable.pat_10, "patt_10",R.color.color16));
        spring.add(new Data(11, R.drawable.pat_11, "patt_11", R.color.color15));
        spring.add(new Data(12, R.drawable.pat_12, "patt_12",R.color.color14));
        spring.add(new Data(13, R.drawable.pat_13, "patt_13",R.color.color13));
        spring.add(new Data(14, R.drawable.pat_14, "patt_14", R.color.color12));
        spring.add(new Data(15, R.drawable.pat_15, "patt_15", R.color.color11));
        spring.add(new Data(16, R.drawable.pat_16, "patt_16",R.color.color10));
        spring.add(new Data(17, R.drawable.pat_17, "patt_17", R.color.color9));
        spring.add(new Data(18, R.drawable.pat_18, "patt_18", R.color.color9));
        spring.add(new Data(19, R.drawable.pat_19, "patt_19", R.color.color9));
        spring.add(new Data(20, R.drawable.pat_20, "patt_20", R.color.color9));
        spring.add(new Data(21, R.drawable.pat_21, "patt_21", R.color.color9));
        spring.add(new Data(22, R.drawable.pat_22, "patt_22", R.color.color9));
        spring.add(new Data(23, R.drawable.pat_23, "patt_23",R.color.color9));
        spring.add(new Data(24, R.drawable.pat_24, "patt_24", R.color.color9));
        spring.add(new Data(25, R.drawable.pat_25, "patt_25", R.color.color9));
        spring.add(new Data(26, R.drawable.pat_26, "patt_26", R.color.color9));
        spring.add(new Data(27, R.drawable.pat_27, "patt_27", R.color.color9));
        Collections.reverse(spring);
        return spring;
    }

    public List<Data> setBottomTextureList() {
        // Not reversed; entries run from 23 down. The last entry, with id 0 and the white swatch
        // image, is the default in texture mode.
        ArrayList fall = new ArrayList();
        fall.clear();
        fall.add(new Data(23, R.drawable.txt23, "frame_9",R.color.color25));
        fall.add(new Data(22, R.drawable.txt22, "frame_18",R.color.grey));
        fall.add(new Data(21, R.drawable.txt21, "frame_10", R.color.color24));
        fall.add(new Data(20, R.drawable.txt20, "txtr20", R.color.color23));
        fall.add(new Data(19, R.drawable.txt19, "txtr19", R.color.color22));
        fall.add(new Data(18, R.drawable.txt18, "txtr18", R.color.color220));
        fall.add(new Data(17, R.drawable.txt17, "txtr17", R.color.color21));
        fall.add(new Data(16, R.drawable.txt16, "txtr16", R.color.color20));
        fall.add(new Data(15, R.drawable.txt15, "txtr15", R.color.color19));
        fall.add(new Data(14, R.drawable.txt14, "txtr14", R.color.color18));
        fall.add(new Data(13, R.drawable.txt13, "txtr13", R.color.color17));
        fall.add(new Data(12, R.drawable.txt12, "txtr12", R.color.color16));
        fall.add(new Data(11, R.drawable.txt11, "txtr11", R.color.color15));
        fall.add(new Data(10, R.drawable.txt10, "txtr10", R.color.color14));
        fall.add(new Data(9, R.drawable.txt9, "txtr9", R.color.color13));
        fall.add(new Data(8, R.drawable.txt8, "txtr8", R.color.color12));
        fall.add(new Data(7, R.drawable.txt7, "txtr7", R.color.color120));
        fall.add(new Data(6, R.drawable.txt6, "txtr6", R.color.color11));
        fall.add(new Data(5, R.drawable.txt5, "txtr5", R.color.color10));
        fall.add(new Data(4, R.drawable.txt4, "txtr4", R.color.color9));
        fall.add(new Data(3, R.drawable.txt3, "txtr3", R.color.color8));
        fall.add(new Data(2, R.drawable.txt2, "txtr2",R.color.skin));
        fall.add(new Data(1, R.drawable.txt1, "txtr1", R.color.color80));
        fall.add(new Data(0, R.drawable.c10_white, "",R.color.color25));
        return fall;
    }


    /**
     * Resets paintColor to the color2 resource, paints both bar backgrounds with it, leaves the
     * eraser for the pen, and moves the tick to the last item of the current fill type's list.
     */
    public void setDefaultColor(){
         MyConstant.paintColor = ContextCompat.getColor(this, R.color.color2);
         horizontal_recycler_view_frameview.setBackgroundColor(MyConstant.paintColor);
         leftTop.setBackgroundColor(MyConstant.paintColor);
        turnEraserToBrush();
        this.row_index=getFillTypeDate(MyConstant.fillType).size()-1;
        this.horizontalAdapter.notifyDataSetChanged();
    }
    /**
     * Id 1 is PEN. toolSize takes back penSize, the size last chosen in the brush drawer.
     */
    public void turnEraserToBrush(){
            //eraser to brush
            menuSelectedClick(1);
            MyConstant.drawingTool = 1;
            MyConstant.toolSize = MyConstant.penSize;
            MyConstant.eraserOn = false;
    }
    /*-------------Bottom layout functions ends here-----------------------*/

    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        Context context;
        List<Data> data = Collections.emptyList();

        /**
         * getApplication() is passed in as the Context used to resolve swatch colors.
         */
        public HorizontalAdapter(List<Data> data, Application context) {

            this.data = data;
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView image, tickImage;

            public MyViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.imageview);
                tickImage = (ImageView) itemView.findViewById(R.id.imageviewTick);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // Inflates one swatch row, which holds the swatch image and its tick overlay.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vertical_menu, viewGroup, false);
            MyViewHolder viewHolder = new MyViewHolder(v);
            return viewHolder;
        }

        /**
         * Each bind sets a click listener that captures this row's position. It then calls
         * isDefaultPosition with row_index rather than position, so the default item is applied on
         * every bind until setSelectedColorTick clears listItemDefaultPos.
         */
        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {

            myViewHolder.image.setImageResource(data.get(position).imageId);

            myViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //visual action:-> change the tick location also, according to the click position
                    isEraserSelected = false;
                    mediaPlayer.playSound(R.raw.click);
                    brushSelectedOnClickButton();
                    // notifyDataSetChanged rebinds every row, so the tick moves to the clicked
                    // position.
                    row_index =  position;
                    notifyDataSetChanged();

                    // Texture mode wins over pattern mode. Only plain colors update paintColor
                    // and the bar backgrounds.
                    if (DrawActivity.useTexture) {
                        // Texture mode sends the item's texture to the canvas. leftTop keeps the
                        // current paintColor, because textures do not change it.
                        DrawActivity.this.myDrawView.setTexture(HorizontalAdapter.this.data.get(position).getTxt());
                        DrawActivity.this.leftTop.setBackgroundColor(MyConstant.paintColor);
                    } else {
                        myDrawView.isDraw = true;
                        if (ispatternClicked) {
                            DrawActivity.this.myDrawView.setPattern(HorizontalAdapter.this.data.get(position).getTxt());
                        } else {
                            // Plain colors are resolved through the context and shared through
                            // MyConstant.paintColor. That value feeds the canvas path and both bar
                            // backgrounds.
                            MyConstant.paintColor = ContextCompat.getColor(context, HorizontalAdapter.this.data.get(position).colorId);
                            DrawActivity.this.myDrawView.setPathColor(MyConstant.paintColor);
                            DrawActivity.this.horizontal_recycler_view_frameview.setBackgroundColor(MyConstant.paintColor);
                            DrawActivity.this.leftTop.setBackgroundColor(MyConstant.paintColor);
                        }
                    }
                }

            });
            isDefaultPosition(row_index);
            setSelectedColorTick(myViewHolder,position);
        }

        /**
         * Applies the default item exactly as a click would, but only while the given index equals
         * listItemDefaultPos. It also leaves the eraser: brushSelectedOnClickButton handles
         * drawingTool 2, and turnEraserToBrush covers any remaining eraserOn state.
         */
        private void isDefaultPosition(int position){
            if(position==listItemDefaultPos){

                brushSelectedOnClickButton();
                if (MyConstant.eraserOn)
                    turnEraserToBrush();
                if (DrawActivity.useTexture) {
                    leftTop.setBackgroundColor(MyConstant.paintColor);
                } else if (DrawActivity.ispatternClicked) {
                    myDrawView.setPattern(data.get(position).getTxt());
                } else {
                    MyConstant.paintColor = ContextCompat.getColor(context, HorizontalAdapter.this.data.get(position).colorId);
                    myDrawView.setPathColor(MyConstant.paintColor);
                    horizontal_recycler_view_frameview.setBackgroundColor(MyConstant.paintColor);
                    leftTop.setBackgroundColor(MyConstant.paintColor);
                }
            }
        }
        /**
         * While listItemDefaultPos is set, the tick test ignores position. Whichever row binds
         * first shows the tick and clears the default. After that, each row compares its own
         * position with row_index.
         */
        private void setSelectedColorTick(MyViewHolder myViewHolder,int position){
            /**
             * Set default Tick position -> If listItemDefaultPos has some value available, then always show default slected position
             */
            if(listItemDefaultPos != -1){
                if(row_index == listItemDefaultPos){
                    myViewHolder.tickImage.setVisibility(View.VISIBLE);
                    listItemDefaultPos =-1;//Change it back to the default -1, so later clicks on list items move the tick
                }else {
                    myViewHolder.tickImage.setVisibility(View.INVISIBLE);
                }
            }else {
                if(row_index == position){
                    myViewHolder.tickImage.setVisibility(View.VISIBLE);
                }else {
                    myViewHolder.tickImage.setVisibility(View.INVISIBLE);
                }
            }
        }
        @Override
        public int getItemCount() {
            // Counts the list passed to the constructor; an empty list binds no rows.
            return data.size();
        }
    }


    /**
     * Sets the pivot before scaling, so the scale grows out from that point. For example, 2x about
     * (0,0) doubles the frame toward the right and bottom, and 1x restores it.
     */
    public void zoom(Float x,Float y,PointF point)
    {
        zoomFrame.setPivotX(point.x);
        zoomFrame.setPivotY(point.y);
        zoomFrame.setScaleX(x);
        zoomFrame.setScaleY(y);
    }

}
