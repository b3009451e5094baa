/*
 * A RecyclerView adapter that shows one pixel-art preview per JSONObject in the list. The
 * constructor works out a square cell size from the screen width once and builds a single
 * LayoutParams object that every bound item shares. onBindViewHolder rebuilds the Grid cells from
 * the JSON keys, draws them in a new PixelDrawing, decides whether the lock icon shows, and sets a
 * click that plays a sound and opens PixelArtActivity with the item's position.
 */
package com.mimelix.coloring.princess.pixelart;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;
import com.mimelix.coloring.princess.MyConstant;
import com.mimelix.coloring.princess.MyMediaPlayer;
import com.mimelix.coloring.princess.SharedPreference;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PixelArtAdapter
        extends RecyclerView.Adapter<PixelArtAdapter.PixelViewHolder> {

    private ArrayList<JSONObject> list;
    FrameLayout.LayoutParams gridLayoutParams;
    public Context mCtx;
    int cellSize, screenWidth;
    public MyMediaPlayer myMediaPlayer;

    public PixelArtAdapter(Context context,
                           ArrayList<JSONObject> list) {
        mCtx = context;
        this.list = list;
        myMediaPlayer = new MyMediaPlayer(context);

        // getting cell size

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
        cellSize = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
        int redundant;
        if (MyConstant.GRID_SIZE == 10) {
            cellSize = (int) (screenWidth / 2 - (screenWidth / 10));
            // Subtracting the remainder makes cellSize a multiple of GRID_SIZE. For example, with
            // a width of 1080 and GRID_SIZE 10: 540 - 108 = 432, the remainder is 2, and cellSize
            // becomes 430.
            redundant = cellSize % MyConstant.GRID_SIZE;
            cellSize = cellSize - redundant;
        } else {
            cellSize = (int) (screenWidth / 2 - (screenWidth / 10));
            redundant = cellSize % MyConstant.GRID_SIZE;
            cellSize = cellSize - redundant;
        }
        gridLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridLayoutParams.height = Math.round(cellSize);
        gridLayoutParams.width = Math.round(cellSize);
        // Top and bottom margins scale with the cell; a 430 px cell gets 10 px above and below.
        gridLayoutParams.setMargins(0, cellSize / 40, 0, cellSize / 40);
        gridLayoutParams.gravity = Gravity.CENTER;
    }

    public void animateClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(mCtx, R.anim.pop_in_low);
        view.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // this method is binding the data on the list
    @Override
    public void onBindViewHolder(PixelViewHolder holder, final int position) {
        JSONObject jsonObject = list.get(position);
        ArrayList<Grid> picture = new ArrayList<>();
        Log.d("JSON_TESTING", jsonObject.toString());
        int row, col, color;
        // Each picture cell is stored under three keys (rowN, columnN, ColorN), so length() / 3
        // gives the cell count. If any key for an index is missing, that cell is logged and
        // skipped, and the loop goes on with the next one.
        for (int i = 0; i < jsonObject.length() / 3; i++) {
            try {
                row = jsonObject.getInt("row" + i);
                col = jsonObject.getInt("column" + i);
                color = jsonObject.getInt("Color" + i);
                picture.add(new Grid(row, col, color));
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("JSON_TESTING", e.toString());
            }
        }
        holder.lockIcon.setLayoutParams(gridLayoutParams);
        holder.clickArea.setLayoutParams(gridLayoutParams);
        // set the gridlayoutParams
        holder.pictureContainer.setLayoutParams(gridLayoutParams);
        // Holders are reused, so the old preview must be removed; without this line the new
        // drawing would be added next to the previous one.
        holder.pictureContainer.removeAllViewsInLayout();
        // preview of pixelDrawing
        PixelDrawing showPixelArt = new PixelDrawing(mCtx, (AttributeSet) null);
        showPixelArt.setPicture(picture);
        holder.pictureContainer.addView(showPixelArt);

        // The lock shows only when nothing is bought, GRID_SIZE is 15 and the position is 50 or
        // more. Every other case hides it, and hiding it explicitly also resets a reused holder
        // that showed the lock before.
        if (SharedPreference.getBuyChoise(mCtx) > 0) {
            holder.lockIcon.setVisibility(View.GONE);
        } else if (MyConstant.GRID_SIZE != 15) {
            holder.lockIcon.setVisibility(View.GONE);
        } else if (position < 50) {
            holder.lockIcon.setVisibility(View.GONE);
        } else {
            holder.lockIcon.setVisibility(View.VISIBLE);
        }

        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClick(view);
                myMediaPlayer.playSound(R.raw.click);
                Intent intent = new Intent(mCtx, PixelArtActivity.class);
                // The activity receives the adapter position, not any value from the JSON, under
                // the key "grid_picture".
                intent.putExtra("grid_picture", position);
                mCtx.startActivity(intent);
            }
        });
    }

    @Override
    public PixelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Inflating with a null parent ignores the layout params on the XML root; onBindViewHolder
        // sets the sizes instead.
        return new PixelViewHolder(this,inflater.inflate(R.layout.pixelart_item, null));
    }

    public class PixelViewHolder extends RecyclerView.ViewHolder {

        LinearLayout pictureContainer;
        LinearLayout clickArea;
        ImageView lockIcon;
        TextView serialNumber;

        public PixelViewHolder(PixelArtAdapter pixelArtAdapter, View view) {
            super(view);
            pictureContainer = view.findViewById(R.id.parent);
            clickArea = view.findViewById(R.id.clicker);
            lockIcon = view.findViewById(R.id.lock);
            serialNumber = view.findViewById(R.id.sl_no);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView reuses a holder
        // only for the same position.
        return position;
    }


}
