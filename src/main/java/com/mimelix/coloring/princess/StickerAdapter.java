/*
 * A RecyclerView adapter that shows a list of sticker drawables as square cells sized from the
 * screen width. Each cell draws the drawable twice: a white-tinted copy behind it and the plain
 * image on top. A tap plays a click sound and passes the drawable id to the hosting activity's
 * addStickerToCanvas. Which activity that is depends on the isFromDraw flag given to the
 * constructor.
 */
package com.mimelix.coloring.princess;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;

import java.util.ArrayList;

public class StickerAdapter extends
        RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    public ArrayList<Integer> list;
    public Context mCtx;
    /**
     * Set once in the constructor by calculateSize and used by onCreateViewHolder to size every
     * cell.
     */
    int stickerSize;
    MyMediaPlayer soundPlayer;
    public boolean isFromDraw;

    public StickerAdapter(Context mCtx, ArrayList<Integer> list, boolean isFromDraw) {
        this.mCtx = mCtx;
        this.list = list;
        this.isFromDraw = isFromDraw;
        soundPlayer = new MyMediaPlayer(mCtx);
        calculateSize();
    }

    private void calculateSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = ((WindowManager) mCtx
                .getSystemService(Context.WINDOW_SERVICE));
        windowmanager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The integer division drops a ninth of the width: a width of 1080 px gives 1080 - 120 =
        // 960, and each cell is then round(960 / 3.0) = 320 px square.
        stickerSize = width - (width / 9);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView icon, bgIcon;

        public StickerViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            bgIcon = (ImageView) itemView.findViewById(R.id.bg_icon);
        }
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder,
            final int position) {
        holder.bgIcon.setImageResource(list.get(position));
        // The white tint makes the back copy a plain white silhouette of the sticker behind the
        // coloured icon.
        holder.bgIcon.setColorFilter(mCtx.getResources().getColor(R.color.white));
        holder.icon.setImageResource(list.get(position));
        holder.icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                soundPlayer.playSound(R.raw.click);
                // The context is cast to DrawActivity or ImageEditorActivity, so the adapter must
                // be created with that activity as mCtx, with isFromDraw matching it, or the cast
                // fails when a sticker is tapped.
                if (isFromDraw) {
                    ((DrawActivity) mCtx).addStickerToCanvas(list.get(position));
                } else {
                    ((ImageEditorActivity) mCtx).addStickerToCanvas(list.get(position));
                }
            }

        });
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        // Inflated with no parent, so the layout params are set by hand below to give each cell
        // its fixed square size.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.sticker_list_item, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        lp.height = Math.round(stickerSize / 3.0F);
        lp.width = Math.round(stickerSize / 3.0F);
        view.setLayoutParams(lp);
        return new StickerViewHolder(view);
    }

}
