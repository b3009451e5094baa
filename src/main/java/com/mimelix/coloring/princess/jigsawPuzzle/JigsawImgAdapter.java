/*
 * Binds a list of picture file names into screen-sized rows and opens the puzzle screen for a
 * tapped row. Each entry is a bare name resolved against the app-private DifferenceGame directory,
 * and its thumbnail is loaded with Glide. The overlay image follows MyConstant.PUZZLE_PIECES at
 * bind time, so a change to that count shows only after notifyDataSetChanged. refreshList swaps in
 * a list and redraws, and since the activity passes its own list object, the adapter and the
 * activity share one list.
 */
package com.mimelix.coloring.princess.jigsawPuzzle;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.game.draw.R;
import com.mimelix.coloring.princess.MyConstant;
import com.mimelix.coloring.princess.MyMediaPlayer;

import java.io.File;
import java.util.ArrayList;

public class JigsawImgAdapter extends RecyclerView.Adapter<JigsawImgAdapter.differenceGameViewHolder> {
    private ArrayList<String> list;
    /**
     * Display size, read once in the constructor and used in onBindViewHolder to size each row.
     */
    int screenWidth, screenHeight;

    public Context mCtx;
    public MyMediaPlayer myMediaPlayer;

    public final String dir="DifferenceGame";

    public JigsawImgAdapter(Context mCtx, ArrayList<String> list) {
        this.mCtx = mCtx;
        this.list = list;
        cal_screenSize();
        myMediaPlayer = new MyMediaPlayer(mCtx);
    }
    public void animateClick(View v){

        Animation bounceAnimation = AnimationUtils.loadAnimation(mCtx, R.anim.bounce_low);
        bounceAnimation.setDuration(100);
        v.startAnimation(bounceAnimation);
    }
    private void cal_screenSize() {
        DisplayMetrics display = new DisplayMetrics();
        WindowManager wm = (WindowManager) mCtx.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(display);
        screenHeight = display.heightPixels;
        screenWidth = display.widthPixels;

    }
    public static File getImageFile(String imgPath) {
        return new File(imgPath);
    }

    /**
     * Returns the absolute path of the file if it exists, or null, which is what Glide needs to
     * load the thumbnail.
     */
    public String checkifImageExists(String imagename) {
        ContextWrapper cw = new ContextWrapper(mCtx);

        File directory = cw.getDir(dir, Context.MODE_PRIVATE);
        File mypath = new File(directory, imagename);

        Log.d("ImagesActivity", " string " + mypath);

        if (mypath.exists()) {

            return mypath.getAbsolutePath();
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference and redraws every row. Passing the list the adapter already
     * holds simply redraws.
     */
    public void refreshList(ArrayList<String> imagePaths) {

        this.list = imagePaths;
        notifyDataSetChanged();
    }

    public class differenceGameViewHolder extends RecyclerView.ViewHolder {
        FrameLayout itemLayout;
        ImageView lockView;
        ImageView thumbnailView;
        ImageView frameView,pieceFrameView;

        public differenceGameViewHolder(View itemView) {
            super(itemView);

            itemLayout =  itemView.findViewById(R.id.l_item);
            thumbnailView =  itemView.findViewById(R.id.thumbnail);
            lockView =  itemView.findViewById(R.id.lock);
            frameView =  itemView.findViewById(R.id.frame);
            pieceFrameView =  itemView.findViewById(R.id.piece_frame);

        }
    }

    @Override
    public void onBindViewHolder(differenceGameViewHolder holder, final int position) {
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Example on a 1080x1920 display: rows are 1050 wide and (1920/3)-40 = 600 high, with a 15
        // px left margin and 10 px above and below.
        itemLayoutParams.width = screenWidth - 30;
        itemLayoutParams.height=(screenHeight/3)-40;
        itemLayoutParams.gravity = Gravity.CENTER;
        itemLayoutParams.setMargins(15, 10,0 , 10);
        holder.itemLayout.setLayoutParams(itemLayoutParams);

        // A piece count other than 6, 9, 16 or 25, such as 0, sets no overlay and leaves the
        // view's current image in place.
        if (MyConstant.PUZZLE_PIECES==25){
            holder.pieceFrameView.setImageResource(R.drawable.jigsaw_g25);
        }
        if (MyConstant.PUZZLE_PIECES==9){
            holder.pieceFrameView.setImageResource(R.drawable.jigsaw_g9);
        }
        if (MyConstant.PUZZLE_PIECES==6){
            holder.pieceFrameView.setImageResource(R.drawable.jigsaw_g6);
        }
        if (MyConstant.PUZZLE_PIECES==16){
            holder.pieceFrameView.setImageResource(R.drawable.jigsaw_g16);
        }

        final String imagePath=list.get(position);
        holder.lockView.setVisibility(View.GONE);

        try {


            // A name that is not on disk gives a null path. new File(null) then throws, the empty
            // catch swallows it, and the thumbnail stays blank.
            String path=checkifImageExists(imagePath);

            Glide.with(mCtx).load(Uri.fromFile(getImageFile(path))).into(holder.thumbnailView);

        }catch (Exception e){

        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                animateClick(v);

                myMediaPlayer.playSound(R.raw.click);

                // img_id is the row position, not the picture number. mCurrentPhotoPath is the
                // list entry as stored, the bare file name rather than a full path.
                Intent in=new Intent(mCtx,JigsawPuzzleActivity.class);
                in.putExtra("img_id",position);
                in.putExtra("mCurrentPhotoPath",imagePath);
                mCtx.startActivity(in);

            }
        });
    }

    @Override
    public differenceGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Inflating with a null parent drops the XML root's layout params. They are set just below.
        view = LayoutInflater.from(mCtx).inflate(R.layout.difference_game_item, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));

        return new differenceGameViewHolder(view);
    }

    /**
     * Each position is its own view type, so a holder is never reused for a different row and
     * every row inflates its own view.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
