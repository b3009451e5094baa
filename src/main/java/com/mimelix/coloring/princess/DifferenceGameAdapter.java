/*
 * Fills a RecyclerView list of spot-the-difference pictures, sizing each card from screen metrics
 * read once in the constructor. Binding loads the first ten positions from a resource id held in
 * the picture string and later positions from a file path. Tapping a card animates it and starts
 * PlayDifferenceActivity with image extras and a list of difference rectangles. For the first ten,
 * the rectangles come from the bundled imagepoints.xml asset through PointHandler; later ones come
 * from JSON supplied by the hosting GridDifferenceGame activity, keyed by the picture's id.
 */
package com.mimelix.coloring.princess;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.game.draw.R;
import com.mimelix.coloring.princess.model.ImageModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

public class DifferenceGameAdapter extends RecyclerView.Adapter<DifferenceGameAdapter.differenceGameViewHolder> {
    //variables
     int screenHeight;
     int screenWidth;

    /**
     * Used for assets, Glide, inflation and starting activities, and cast to GridDifferenceGame in
     * getPoints, so items past the first ten need that activity as the context.
     */
    public Context mCtx;

    private ArrayList<DifferenceGamePic> list;

    //getting the context and product list with constructor
    public DifferenceGameAdapter(Context mCtx, ArrayList<DifferenceGamePic> list) {
        this.mCtx = mCtx;
        this.list = list;
         // Measured once here, so every later bind reuses the same sizes.
         this.cal_screenSize();
    }

    public void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(mCtx,R.anim.pop_in_low));
    }

    private void cal_screenSize()
    {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mCtx.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        this.screenHeight = displaymetrics.heightPixels;
        this.screenWidth =  displaymetrics.widthPixels;
    }
    public static File getImageFile(String filepath){

        File file=new File(filepath);
        return file;
    }

    /**
     * Parses the whole asset on every call and returns the point list of the entry at position.
     * Any IO or parser failure leaves the result as an empty list. position must be below the
     * number of entries the handler produced.
     */
    public ArrayList<DifferencePoints> getLocalPoints(int position)
    {
        ArrayList<ImageModel> imgList = null;
        ArrayList<DifferencePoints> dLst = new ArrayList<>();

        InputStream localINPStream=null;
        try {

            // First, create a new SAXParser
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            // Now do the parsing.
            PointHandler ph = new PointHandler();

            // The stream is opened fresh for each call and closed in the finally block, whether or
            // not parsing succeeded.
            localINPStream =  mCtx.getAssets().open("imagepoints.xml");
            sp.parse(localINPStream, ph);
            // Get the results!
            imgList = ph.getImgList();
            if(imgList != null)
            {
               dLst =  imgList.get(position).getPointData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } finally {
            try {
                if (localINPStream != null) localINPStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dLst;
    }


    /**
     * Expects a JSON object whose keys are image ids, each mapping to an array of objects with x,
     * y, w and h. Each element becomes a DifferencePoints numbered by its array index. For
     * example, {"7":[{"x":10,"y":20,"w":30,"h":40}]} with imgCount "7" gives one point numbered 0
     * at (10,20), sized 30 by 40.
     */
    public ArrayList<DifferencePoints> getPoints(String imgCount)
    {
        // The cast throws ClassCastException if the adapter was built with any other context.
        String jsonStr = ((GridDifferenceGame)mCtx).getJSONData();
        Log.d("DIFF ADAPTER",""+jsonStr);
        ArrayList<DifferencePoints> dLst = new ArrayList<>();
        // A null JSON string yields an empty list. A missing key or field raises JSONException,
        // which ends the loop and keeps only the points added before it.
        if(jsonStr !=null)
          {
            try {

            JSONObject obj = new JSONObject(jsonStr);
              //the points of this image are stored under its id
              JSONArray levelArray = obj.getJSONArray(imgCount);

              //now looping through all the elements of the json array
              for (int i = 0; i < levelArray.length(); i++) {
                  //getting the json object of the particular index inside the array
                  JSONObject lObj = levelArray.getJSONObject(i);
                      dLst.add(new DifferencePoints(i,lObj.getInt("x"),lObj.getInt("y"),lObj.getInt("w"),lObj.getInt("h")));
              }

          } catch (JSONException e) {
            e.printStackTrace();
              Log.d("DIFF ADAPTER exp",""+e);

          }
        }
        return dLst;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Swaps in the new list reference and redraws every row, since no finer change notification is
     * given.
     */
    public void refreshList(ArrayList<DifferenceGamePic> list)
    {
        this.list = list;
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(differenceGameViewHolder holder, final int position) {

            LinearLayout.LayoutParams cParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            // On a 1080x1920 screen, a card is 1050 wide and 600 high (1920/3 - 40), with a 15 px
            // left margin.
            cParam.width = this.screenWidth -30;
            cParam.height= (this.screenHeight/3)-40;
            cParam.gravity = Gravity.CENTER;
            cParam.setMargins(15,10,00,10);
            holder.itemLayout.setLayoutParams(cParam);

            final DifferenceGamePic differenceGamePic = list.get(position);
            holder.slNo.setText(String.valueOf(list.get(position).getId()));
            // For positions below ten, the picture string must hold a drawable id in decimal, or
            // Integer.valueOf throws NumberFormatException. Later positions treat it as a file
            // path.
            if(position < 10)
                Glide.with(mCtx).load(Integer.valueOf(differenceGamePic.getPicture())).into(holder.thumbnail);
            else
                Glide.with(mCtx).load(Uri.fromFile(getImageFile(differenceGamePic.getPicture()))).into(holder.thumbnail);

            // The listener captures the position as bound, so it opens the entry this row was
            // showing when it was last bound.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClicked(view);
                    //starting a new activity
                    Intent intent = new Intent(mCtx, PlayDifferenceActivity.class);
                    // Bundled entries pass empty image paths and take their points from the asset
                    // by position.
                    if(position < 10) {
                        intent.putExtra("image_id", position );
                        intent.putExtra("image_1", "");
                        intent.putExtra("image_2", "");
                        intent.putExtra("points",getLocalPoints(position));
                    }
                    else {
                        intent.putExtra("image_id", position);
                        // Downloaded entries store their id in the shared static
                        // MyConstant.IMG_NAME before the next activity starts, and pass both file
                        // paths and the JSON points for that id.
                        MyConstant.IMG_NAME = differenceGamePic.getId();
                        intent.putExtra("image_1", differenceGamePic.getPicture());
                        intent.putExtra("image_2", differenceGamePic.getD_picture());
                        intent.putExtra("points",getPoints(differenceGamePic.getId()));
                    }
                    mCtx.startActivity(intent);
                }
            });

    }

    /**
     * Inflated with a null parent, so the layout params are set by hand: full width, wrapping
     * height.
     */
    @Override
    public differenceGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //to set the view
        View view = LayoutInflater.from(mCtx).inflate(R.layout.difference_game_item, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setLayoutParams(lp);
        return new differenceGameViewHolder(view);
    }

    /**
     * Looks up the card frame, thumbnail, lock and number views once per inflated row so binding
     * can reuse them.
     */
    public class differenceGameViewHolder extends RecyclerView.ViewHolder {
        //Views
        ImageView thumbnail, lock;
        TextView slNo;
        FrameLayout itemLayout;
        public  differenceGameViewHolder(View itemView) {
            super(itemView);

           itemLayout = itemView.findViewById(R.id.l_item);

            //initializing views
            thumbnail = itemView.findViewById(R.id.thumbnail);
            lock = itemView.findViewById(R.id.lock);
            slNo = itemView.findViewById(R.id.sl_no);

        }


    }

}
