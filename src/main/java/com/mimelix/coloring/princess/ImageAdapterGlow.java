/*
 * Fills a RecyclerView grid with picture tiles from a list of strings. The first
 * MyConstant.patternImages.length entries are parsed as drawable ids and the rest are decoded from
 * files. Binding sizes each tile from the screen metrics read in the constructor, loads the
 * picture into both image views and shows the lock icon by purchase state and position. A tap is
 * accepted only while clickable is true; it decodes the picture, copies it into the shared
 * MyConstant fields and reopens DrawActivityGlow, except on tiles 0, 8 and 19. Long presses act
 * only on positions 8 and 19.
 */
package com.mimelix.coloring.princess;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;

import java.io.File;
import java.util.ArrayList;
import android.view.Gravity;

public class ImageAdapterGlow extends RecyclerView.Adapter<ImageAdapterGlow.ImageViewHolderGlow> {
    /**
     * Last picture decoded on a tap; it is set before the position branches run, so it changes
     * even for tiles 0, 8 and 19, which do not use it.
     */
    Bitmap selectedBitmap;
    public Context mContext;
    ArrayList<String> items;
    /**
     * Tap gate shared by all tiles: disableClick clears it and a delayed task sets it back after
     * one second.
     */
    public boolean clickable = true;
    /**
     * Display size in pixels, read once by cal_screenSize in the constructor and used by every
     * bind to size the tiles.
     */
    int screenWidth;
    int screenHeight;

    private View myView;
    /**
     * Created in cal_screenSize; this class only stops it, on an accepted tap on a tile above 25
     * when there is no purchase.
     */
    MyMediaPlayer mediaPlayer;

    public ImageAdapterGlow(Context context, ArrayList<String> items) {

        System.err.println("image adapte");
        this.mContext = context;
        this.items = items;
        clickable = true;
        // Must run after mContext is set, because it asks that context for the window service and
        // builds the media player with it.
        cal_screenSize();
    }

    public void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_in_low));
    }

    private void cal_screenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        mediaPlayer = new MyMediaPlayer(mContext);
    }

    // Items 8 and 19 are "more apps" tiles; a short tap only shows a hint to long-press.
    public void checkMoreAppsClick(int position) {
        if (position == 8) {
            Toast.makeText(mContext,R.string.longpress,Toast.LENGTH_LONG).show();
        }
        if (position == 19) {
            Toast.makeText(mContext,R.string.longpress,Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Only 8 and 19 open a link; any other position does nothing.
     */
    public void checkMoreAppsLongClick(int position) {
        if ((position == 8)) {
            openUrl(MyConstant.randomAppLink4);
        }
        if (position == 19) {
            openUrl(MyConstant.randomAppLink5);
        }
    }

    public void disableClick() {
        clickable = false;
        // new Handler() binds to the calling thread's looper, so when called from a click the
        // reset runs on the UI thread and taps in the next 1000 ms are ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickable = true;
            }
        }, 1000);
    }

    /**
     * BitmapFactory.decodeFile returns null for a missing or undecodable file; callers pass that
     * straight to the view, which then shows nothing.
     */
    public Bitmap getPicture(String s) {

        File file = new File(s);
        return BitmapFactory.decodeFile(file.getAbsolutePath());

    }


    /**
     * If no installed app handles a VIEW intent for the link, the exception is only logged and the
     * user sees nothing.
     */
    private void openUrl(String url) {
        try {
            mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.w("", "Android Market is not installed");
        }
    }

    /**
     * Finishes the running DrawActivityGlow held in its static field, if there is one, then starts
     * a fresh instance from mContext.
     */
    public void finishActivityOnItemSelect() {
        DrawActivityGlow drawActivityGlow = DrawActivityGlow.drawActivityGlow;
        if (drawActivityGlow != null) {
            drawActivityGlow.finish();
        }
        Intent intent = new Intent(mContext, DrawActivityGlow.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the given list itself rather than a copy, and rebinds every tile.
     */
    public void refresh(ArrayList<String> paintPatternIdArr) {
        items = paintPatternIdArr;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ImageViewHolderGlow imageViewHolder, final int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Two tiles per row, each a third of the height plus 100 px; on 1080x1920 that is 510x740
        // px.
        layoutParams.width = (screenWidth / 2) -30;
        layoutParams.height = (screenHeight / 3)+100;
        layoutParams.gravity = Gravity.CENTER;
        // Left margin of 15 px and 10 px above and below, with none on the right.
        layoutParams.setMargins(15, 10, 0, 10);
        imageViewHolder.frame.setLayoutParams(layoutParams);
        // Any parse or decode exception is printed and the tile is left without a new image
        // instead of failing the bind.
        try {
            // Built-in patterns are stored as resource ids, later ones as file paths.
            if (position < MyConstant.patternImages.length) {
                imageViewHolder.insideImage.setImageResource(Integer.parseInt(items.get(position).trim()));
                imageViewHolder.image.setImageResource(Integer.parseInt(items.get(position).trim()));
            } else {
                imageViewHolder.insideImage.setImageBitmap(getPicture(items.get(position)));
                imageViewHolder.image.setImageBitmap(getPicture(items.get(position)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any non-zero purchase choice unlocks every tile; with none, positions 0 to 25 stay open
        // and 26 onward are locked, so position 30 shows the lock.
        if (SharedPreference.getBuyChoise(mContext) != 0) {
            imageViewHolder.lockIcon.setVisibility(View.INVISIBLE);
        } else if (position < 26) {

            imageViewHolder.lockIcon.setVisibility(View.INVISIBLE);
        } else {
            imageViewHolder.lockIcon.setVisibility(View.VISIBLE);

        }
        imageViewHolder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that arrive while clickable is false, within a second of an accepted tap,
                // are dropped.
                if (clickable) {

                    disableClick();

                    animateClicked(view);
                    Log.d("BITMAP_TEST", "source: " + items.get(position));
                    if (position < MyConstant.patternImages.length) {
                        selectedBitmap = BitmapFactory.decodeResource(mContext.getResources(), Integer.parseInt(items.get(position)));
                    } else selectedBitmap = getPicture(items.get(position));


                    // Without a purchase, a tile above 25 stops the sound and stores its picture
                    // but does not open the drawing screen; the lock check below opens
                    // lockActivity instead. Position 0 reopens the drawing screen without storing
                    // a picture.
                    if (SharedPreference.getBuyChoise(mContext) == 0) {
                        if (position > 25) {
                            mediaPlayer.StopMp();

                            MyConstant.selectedImageFromBitmap = selectedBitmap;
                            MyConstant.pictureChosen = true;
                            MyConstant.movesMade = 0;
                        } else if (position == 0) {

                            finishActivityOnItemSelect();
                        } else if (position == 8) {
                            checkMoreAppsClick(position);
                        } else if (position == 19) {
                            checkMoreAppsClick(position);
                        } else
                        {
                            MyConstant.selectedImageFromBitmap = selectedBitmap;
                            MyConstant.pictureChosen = true;
                            MyConstant.movesMade = 0;
                            finishActivityOnItemSelect();
                        }
                    } else {
                        // With a purchase, every position except 0, 8 and 19 stores the picture,
                        // resets movesMade and reopens the drawing screen.
                        if (position == 0) {
                            finishActivityOnItemSelect();
                        } else if (position == 8) {
                            checkMoreAppsClick(position);
                        } else if (position == 19) {
                            checkMoreAppsClick(position);
                        } else {
                            MyConstant.selectedImageFromBitmap = selectedBitmap;
                            MyConstant.pictureChosen = true;
                            MyConstant.movesMade = 0;
                            finishActivityOnItemSelect();
                        }
                    }
                    // A locked tile answers with the lock screen.
                    if (imageViewHolder.lockIcon.getVisibility() == View.VISIBLE) {
                        mContext.startActivity(new Intent(mContext, lockActivity.class));
                    }

                }
            }
        });

        imageViewHolder.frame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                 // Returning true consumes the long press, so no tap follows it, on any tile.
                 checkMoreAppsLongClick(position);

                return true;

            }
        });
    }

    @Override
    public ImageViewHolderGlow onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the root's layout params are set by hand: full width,
        // wrapped height.
        View view = LayoutInflater.from(mContext).inflate(R.layout.grid_layout_view_glow, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        return new ImageViewHolderGlow(this, view);
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position and
        // never shows another tile's image or lock state.
        return position;
    }

    /**
     * Holds the four views looked up once per inflation; frame is the view that is resized and
     * receives the taps.
     */
    public class ImageViewHolderGlow extends RecyclerView.ViewHolder {
        ImageView image;
        FrameLayout frame;
        ImageView insideImage;
        ImageView lockIcon;

        public ImageViewHolderGlow(ImageAdapterGlow imageAdapterGlow, View view) {
            super(view);
            this.image = view.findViewById(R.id.img);
            this.frame = view.findViewById(R.id.imageView);
            this.insideImage = view.findViewById(R.id.imageViewInside);
            this.lockIcon = view.findViewById(R.id.lock);

        }
    }

}
