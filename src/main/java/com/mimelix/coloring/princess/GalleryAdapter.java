/*
 * Binds image file paths to fixed-size grid cells, loads each thumbnail, and opens a viewer on
 * tap. The cell size is computed once in the constructor from the display metrics: half the screen
 * width less 30 px, by a third of the height plus 100 px. On Android 10 and later, a thumbnail is
 * loaded straight from its path as a Drawable; earlier versions decode the file and scale it to
 * the cell size. A tap passes the path to ItemViewerActivity as the "index" extra and finishes the
 * host, so the context must be a GalleryActivity.
 */
package com.mimelix.coloring.princess;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryVieHolder>{

    public Context mCtx;
    /**
     * Held by reference, so changes the caller makes to this list show up after the next adapter
     * notification.
     */
    public ArrayList<String> list;
    int itemWidth,itemHeight;
    public MyMediaPlayer myMediaPlayer;


    public GalleryAdapter(Context mCtx,ArrayList<String> list){
        this.mCtx = mCtx;
        this.list = list;
        cal_screenSize();

    }


    public void animateClicked(View view){
        Animation animation = AnimationUtils.loadAnimation(mCtx, R.anim.pop_in_low);
        view.startAnimation(animation);
    }
    /**
     * On a 1080x1920 display, itemWidth = 1080/2 - 30 = 510 and itemHeight = 1920/3 + 100 = 740.
     */
    private void cal_screenSize() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mCtx.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        itemHeight = displayMetrics.heightPixels;
        itemWidth = displayMetrics.widthPixels/2;
        itemWidth = itemWidth - 30;
        itemHeight = itemHeight/3 + 100;
        myMediaPlayer = new MyMediaPlayer(mCtx);

    }

    /**
     * If the decode returns null, the scaling call throws NullPointerException. The catch then
     * retries an unscaled decode and returns its result, which can also be null.
     */
    private Bitmap getPicture(String path) {
        Bitmap bitmap = null;
        try {
            File imageFile = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();

            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            bitmap = Bitmap.createScaledBitmap(bitmap, itemWidth, itemHeight, true);

        }catch (NullPointerException ex){
            ex.printStackTrace();
            bitmap = BitmapFactory.decodeFile(path);
        }

        return bitmap;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryVieHolder holder, int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            holder.thumbImage.setImageDrawable(Drawable.createFromPath(list.get(position)));
        else
            holder.thumbImage.setImageBitmap(getPicture(list.get(position)));

        // The listener is reattached on every bind and captures this bind's position.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClicked(view);
                myMediaPlayer.playClickSound();
                Intent intent = new Intent(mCtx, ItemViewerActivity.class);
                intent.putExtra("index", list.get(position));
                ((GalleryActivity)mCtx).finish();
                mCtx.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public GalleryVieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the explicit LayoutParams below are what fix its
        // size.
        View itemView = LayoutInflater.from(mCtx).inflate(R.layout.gallery_item,null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        // Leaves 15 px on the left and 10 px above and below each cell.
        layoutParams.setMargins(15,10,0,10);
        itemView.setLayoutParams(layoutParams);

        return new GalleryVieHolder(itemView);
    }



    public class GalleryVieHolder extends RecyclerView.ViewHolder{
        ImageView thumbImage;
        FrameLayout parentLayout;
        public GalleryVieHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent);
            thumbImage = itemView.findViewById(R.id.thumbImage);
        }
    }
}
