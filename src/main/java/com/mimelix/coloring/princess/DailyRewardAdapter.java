/*
 * Shows reward pictures from file paths in a RecyclerView grid, sizing each cell from screen
 * dimensions measured once in the constructor. Tapping a cell puts its picture and the reward
 * flags into MyConstant's static fields, finishes the hosting GridRewardsActivity and opens
 * DrawActivity. The context passed in must be that activity, because the tap handler casts it.
 */
package com.mimelix.coloring.princess;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;

import java.io.File;
import java.util.ArrayList;

public class DailyRewardAdapter extends RecyclerView.Adapter<DailyRewardAdapter.DailyRewardViewHolder>
{
    /**
     * Stored as passed; its size is the item count.
     */
    ArrayList<String> picturePaths;
    int screenHeight;
    int screenWidth;
    private Context mContext;

    public DailyRewardAdapter(Context context,ArrayList<String> picturePaths) {
        this.mContext = context;
        this.picturePaths = picturePaths;
        cal_screenSize();
    }

    /**
     * Runs only from the constructor, so the sizes are not refreshed if the display changes later.
     */
    private void cal_screenSize() {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            this.screenHeight = displayMetrics.heightPixels;
            this.screenWidth = displayMetrics.widthPixels;
            new MyMediaPlayer(this.mContext);
    }

    /**
     * Decodes the whole file at full size; BitmapFactory returns null for a missing or unreadable
     * file, which leaves the cell empty.
     */
    public Bitmap getPicture(String path) {
        return BitmapFactory.decodeFile(new File(path).getAbsolutePath());
    }

    /**
     * finish only schedules teardown, so the same context can still start DrawActivity right after
     * it.
     */
    public void finishActivityOnItemSelect() {
        ((GridRewardsActivity) this.mContext).finish();
        this.mContext.startActivity(new Intent(this.mContext, DrawActivity.class));
    }

    @Override
    public int getItemCount() {
        return picturePaths.size();
    }

    @Override
    public void onBindViewHolder(DailyRewardViewHolder dayRewardViewHolder, final int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Two cells per row, e.g. a 1080 x 1920 px screen gives 1080 / 2 - 30 = 510 px wide and
        // 1920 / 3 + 100 = 740 px high.
        layoutParams.width = (this.screenWidth / 2) - 30;
        layoutParams.height = (this.screenHeight / 3) + 100;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(15,10,0,10);
        dayRewardViewHolder.parentLayout.setLayoutParams(layoutParams);

        dayRewardViewHolder.picture.setImageBitmap(getPicture(picturePaths.get(position)));


        // The click decodes the file again instead of reusing the shown bitmap, and sets movesMade
        // to 0 before leaving.
        dayRewardViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyConstant.openedFromRewards = true;
                MyConstant.selectedImageFromBitmap = getPicture(picturePaths.get(position));
                MyConstant.pictureChosen = true;
                MyConstant.movesMade = 0;
                finishActivityOnItemSelect();
            }
        });
    }

    @Override
    public DailyRewardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the root gets no layout params from XML; the next line
        // sets full width and wrapped height.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.daily_reward_item, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new DailyRewardViewHolder(this, view);
    }

    public class DailyRewardViewHolder extends RecyclerView.ViewHolder {
        FrameLayout parentLayout;
        ImageView picture;
        ImageView newMark;

        public DailyRewardViewHolder(DailyRewardAdapter dailyRewardAdapter, View view) {
            super(view);
            this.parentLayout = (FrameLayout) view.findViewById(R.id.parent);
            this.picture = (ImageView) view.findViewById(R.id.picture);
            newMark = (ImageView) view.findViewById(R.id.new_mark);
        }
    }
}
