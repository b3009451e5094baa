/*
 * Binds a list of picture entries into a grid of fixed-size tiles and turns taps into the choice
 * of a picture to draw. Entries below MyConstant.patternImages.length are parsed as drawable
 * resource ids; later entries are file paths. Each bind sets the lock icon from the purchase state
 * and a per-category threshold picked by MyConstant.selectedIndex. It also installs click and
 * long-click listeners that read the same state. A tap decodes the bitmap, writes the choice into
 * MyConstant and restarts DrawActivity, while a locked tile opens lockActivity. Hint positions
 * show a long-press toast, long presses open link URLs, and clickable debounces taps for one
 * second.
 */
package com.mimelix.coloring.princess;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    /**
     * Tap gate shared by all tiles. disableClick clears it and sets it back to true one second
     * later, so taps inside that window are ignored.
     */
    public boolean clickable = true;
    public Context mContext;
    /**
     * Screen size in pixels, read once in the constructor and used by onBindViewHolder to size
     * tiles.
     */
    int screenHeight;
    int screenWidth;
    /**
     * Most recently decoded picture. It is overwritten on each accepted tap and copied into
     * MyConstant.selectedImageFromBitmap when the choice is kept.
     */
    Bitmap selectedBitmap;
    /**
     * Each entry is either a resource id written as decimal text or a file path, depending on
     * whether its index is below MyConstant.patternImages.length.
     */
    ArrayList<String> pictures;

    public ImageAdapter(Context c, ArrayList<String> picturePath) {
        System.err.println("image adapte");
        this.mContext = c;
        this.pictures = picturePath;
        this.clickable = true;
        // Without this call both sizes stay 0, and onBindViewHolder would compute a tile width of
        // -30 and a height of 100.
        cal_screenSize();
    }

    public void animateClicked(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.pop_in_low));
    }

    private void cal_screenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        this.screenHeight = metrics.heightPixels;
        this.screenWidth = metrics.widthPixels;
    }

    public void checkMoreAppsClick(int position) {
        // Only positions 8 and 19 show the long-press hint; any other position does nothing here,
        // including the 89 sent from the bought branch of the click listener.
        if (position == 8 || position == 19) {
            Toast.makeText(this.mContext, R.string.longpress, Toast.LENGTH_LONG).show();
        }
    }

    public void checkMoreAppsLongClick(int position) {
        // Index 1 maps positions 8 and 19 to links 2 and 3, and every other index maps them to
        // links 0 and 1. Other positions open nothing. The long-click listener calls this only for
        // indexes 1, 4, 5, 6, 7, 9 and 10, so indexes 4 to 10 end up on links 0 and 1.
        if (MyConstant.selectedIndex == 1) {
            if (position == 8) {
                openUrl(MyConstant.randomAppLink2);
            }
            if (position == 19) {
                openUrl(MyConstant.randomAppLink3);
            }
        } else if (position == 8) {
            openUrl(MyConstant.randomAppLink0);
        } else if (position == 19) {
            openUrl(MyConstant.randomAppLink1);
        }
    }

    public void disableClick() {
        this.clickable = false;
        // new Handler() binds to the calling thread's looper. Called from a click listener, the
        // reset therefore runs on the main thread after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageAdapter.this.clickable = true;
            }
        }, 1000);
    }

    public Bitmap getPicture(String path) {
        // decodeFile returns null when the file cannot be decoded, and that null then becomes
        // selectedBitmap.
        return BitmapFactory.decodeFile(new File(path).getAbsolutePath());
    }

    private void openUrl(String url) {
        try {
            // Hands the URL to whichever app handles ACTION_VIEW. If none is installed, the
            // exception is logged and nothing else happens.
            this.mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.w("", "Android Market is not installed");
        }
    }

    public void finishActivityOnItemSelect() {
        // A running DrawActivity, reached through its static field, is finished first so the one
        // started below replaces it instead of stacking on it.
        if (DrawActivity.drawActivity != null) {
            DrawActivity.drawActivity.finish();
        }
        this.mContext.startActivity(new Intent(this.mContext, DrawActivity.class));
    }

    @Override
    public int getItemCount() {
        // Follows whichever list is currently held, which refresh can swap.
        return this.pictures.size();
    }

    public void refresh(ArrayList<String> picturePaths) {
        // Replaces the list reference and redraws every tile; all positions rebind, not only
        // changed ones.
        this.pictures = picturePaths;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        // Built fresh on every bind, so each tile gets the same fixed pixel size whatever the
        // inflated layout specified.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Tile size comes from screen pixels: on a 1080x1920 screen the width is 1080/2-30 = 510
        // and the height is 1920/3+100 = 740.
        layoutParams.width = (this.screenWidth / 2) -30;
        layoutParams.height = (this.screenHeight / 3)+100;
        layoutParams.gravity = Gravity.CENTER;
        // Margins in pixels: left 15, top 10, right 0, bottom 10.
        layoutParams.setMargins(15, 10, 0, 10);
        holder.container.setLayoutParams(layoutParams);
        try {
            // For example, with 30 patterns, position 29 is parsed and set as a resource, while
            // position 30 is loaded as a drawable from its file path.
            if (position < MyConstant.patternImages.length) {
                try {
                    // A non-numeric entry throws NumberFormatException, which is printed and
                    // leaves the image unset.
                    holder.image.setImageResource(Integer.parseInt(pictures.get(position)));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                // createFromPath returns null for an unreadable file, which clears the tile's
                // image.
                holder.image.setImageDrawable(Drawable.createFromPath(pictures.get(position)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A buy choice of 0 means not bought. Each listed index unlocks the positions below its
        // threshold: 30 for indexes 0 and 1, 26 for 7 and 10, 20 for 4, 5, 6 and 9, 17 for 3, and
        // 11 for 8. Any other buy choice hides the lock on every tile.
        if (SharedPreference.getBuyChoise(this.mContext) == 0) {
            if (MyConstant.selectedIndex == 0) {
                // For example, with index 0, position 29 hides the lock and position 30 shows it.
                if (position < 30) {
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
            }
            if (MyConstant.selectedIndex == 1) {
                if (position < 30) {
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
            }
            if (MyConstant.selectedIndex == 5) {
                if (position < 20) {
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
            }
            if (MyConstant.selectedIndex == 8) {
                if (position < 11) {
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
            }
            if (MyConstant.selectedIndex == 3) {
                if (position < 17) {
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
            }
            if (MyConstant.selectedIndex == 7) {
                if (position < 26) {
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
            }
            if (MyConstant.selectedIndex == 6) {
                if (position < 20) {
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
            }
            if (MyConstant.selectedIndex == 4) {
                if (position < 20) {
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
            }
            if (MyConstant.selectedIndex == 9) {
                if (position < 20) {
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
            }
            if (MyConstant.selectedIndex == 10) {
                if (position < 26) {
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
            }

        } else {
            holder.lockIcon.setVisibility(View.INVISIBLE);
        }
        // The listener captures this bind's position. Because getItemViewType gives each position
        // its own type, a holder is reused only for that same position, so the captured value
        // stays correct.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap passes, and disableClick then blocks taps on every tile of this
                // adapter for one second.
                if (ImageAdapter.this.clickable) {
                    ImageAdapter.this.disableClick();
                    ImageAdapter.this.animateClicked(v);
                    // Cleared on every accepted tap, before any branch below runs.
                    MyConstant.openedFromRewards = false;
                    try {
                        if (position < MyConstant.patternImages.length) {

                            // Uses the same resource-or-path split as onBindViewHolder. Only
                            // NumberFormatException is caught, so a non-numeric entry leaves the
                            // previous selectedBitmap in place.
                            ImageAdapter.this.selectedBitmap = BitmapFactory.decodeResource(ImageAdapter.this.mContext.getResources(), Integer.parseInt(pictures.get(position)));

                        } else {
                            ImageAdapter.this.selectedBitmap = ImageAdapter.this.getPicture(pictures.get(position));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Not bought: the thresholds match the lock icon. A locked position stores the
                    // bitmap, sets pictureChosen and resets movesMade, but does not open DrawActivity.
                    // Position 0 opens DrawActivity without setting selectedImageFromBitmap.
                    // Position 8, and also 19 for indexes 1, 4, 5, 6, 7, 9 and 10, only shows the
                    // long-press hint. Any other unlocked position stores the bitmap and opens
                    // DrawActivity.
                    if (SharedPreference.getBuyChoise(ImageAdapter.this.mContext) == 0) {
                        if (MyConstant.selectedIndex == 0) {
                            if (position >= 30) {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                            } else if (position == 0) {
                                ImageAdapter.this.finishActivityOnItemSelect();
                            } else if (position == 8) {
                                ImageAdapter.this.checkMoreAppsClick(position);
                            } else {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                                ImageAdapter.this.finishActivityOnItemSelect();
                            }
                        }

                        if (MyConstant.selectedIndex == 1) {
                            if (position >= 30) {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                            } else if (position == 0) {
                                ImageAdapter.this.finishActivityOnItemSelect();
                            } else if (position == 8 || position == 19) {
                                ImageAdapter.this.checkMoreAppsClick(position);
                            } else {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                                ImageAdapter.this.finishActivityOnItemSelect();
                            }
                        }


                        // With threshold 20, position 19 is unlocked but only shows the hint,
                        // while positions 20 and up take the locked path.
                        if (MyConstant.selectedIndex == 5) {
                            if (position >= 20) {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                            } else if (position == 0) {
                                ImageAdapter.this.finishActivityOnItemSelect();
                            } else if (position == 8 || position == 19) {
                                ImageAdapter.this.checkMoreAppsClick(position);
                            } else {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                                ImageAdapter.this.finishActivityOnItemSelect();
                            }
                        }

                        // With threshold 11, position 8 is the only hint tile below it; position
                        // 19 is at or past the threshold and is treated as locked.
                        if (MyConstant.selectedIndex == 8) {
                            if (position >= 11) {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                            } else if (position == 0) {
                                ImageAdapter.this.finishActivityOnItemSelect();
                            } else if (position == 8) {
                                ImageAdapter.this.checkMoreAppsClick(position);
                            } else {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                                ImageAdapter.this.finishActivityOnItemSelect();
                            }
                        }
                        if (MyConstant.selectedIndex == 3) {
                            if (position >= 17) {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                            } else if (position == 0) {
                                ImageAdapter.this.finishActivityOnItemSelect();
                            } else if (position == 8) {
                                ImageAdapter.this.checkMoreAppsClick(position);
                            } else {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                                ImageAdapter.this.finishActivityOnItemSelect();
                            }
                        }
                        if (MyConstant.selectedIndex == 7) {
                            if (position >= 26) {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                            } else if (position == 0) {
                                ImageAdapter.this.finishActivityOnItemSelect();
                            } else if (position == 8 || position == 19) {
                                ImageAdapter.this.checkMoreAppsClick(position);
                            } else {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                                ImageAdapter.this.finishActivityOnItemSelect();
                            }
                        }
                        if (MyConstant.selectedIndex == 6) {
                            if (position >= 20) {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                            } else if (position == 0) {
                                ImageAdapter.this.finishActivityOnItemSelect();
                            } else if (position == 8 || position == 19) {
                                ImageAdapter.this.checkMoreAppsClick(position);
                            } else {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                                ImageAdapter.this.finishActivityOnItemSelect();
                            }
                        }
                        if (MyConstant.selectedIndex == 4) {
                            if (position >= 20) {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                            } else if (position == 0) {
                                ImageAdapter.this.finishActivityOnItemSelect();
                            } else if (position == 8 || position == 19) {
                                ImageAdapter.this.checkMoreAppsClick(position);
                            } else {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                                ImageAdapter.this.finishActivityOnItemSelect();
                            }
                        }
                        if (MyConstant.selectedIndex == 9) {
                            if (position >= 20) {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                            } else if (position == 0) {
                                ImageAdapter.this.finishActivityOnItemSelect();
                            } else if (position == 8 || position == 19) {
                                ImageAdapter.this.checkMoreAppsClick(position);
                            } else {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                                ImageAdapter.this.finishActivityOnItemSelect();
                            }
                        }
                        if (MyConstant.selectedIndex == 10) {
                            if (position >= 26) {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                            } else if (position == 0) {
                                ImageAdapter.this.finishActivityOnItemSelect();
                            } else if (position == 8 || position == 19) {
                                ImageAdapter.this.checkMoreAppsClick(position);
                            } else {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                                ImageAdapter.this.finishActivityOnItemSelect();
                            }
                        }

                    } else {
                        // Bought: position 0 opens DrawActivity without storing the bitmap. For
                        // indexes 1, 4, 5, 6, 7, 9 and 10, positions 8 and 19 only show the hint.
                        // For any other index, position 89 goes to checkMoreAppsClick, which shows
                        // nothing for it. Every remaining position stores the bitmap and opens
                        // DrawActivity.
                        if (position == 0) {
                            ImageAdapter.this.finishActivityOnItemSelect();
                        } else if (MyConstant.selectedIndex == 1 || MyConstant.selectedIndex == 4 || MyConstant.selectedIndex == 5 || MyConstant.selectedIndex == 6 || MyConstant.selectedIndex == 7 || MyConstant.selectedIndex == 9 || MyConstant.selectedIndex == 10) {
                            if (position == 8 || position == 19) {
                                ImageAdapter.this.checkMoreAppsClick(position);
                            } else {
                                MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                                MyConstant.pictureChosen = true;
                                MyConstant.movesMade = 0;
                                ImageAdapter.this.finishActivityOnItemSelect();
                            }
                        } else if (position == 89) {
                            ImageAdapter.this.checkMoreAppsClick(position);
                        } else {
                            MyConstant.selectedImageFromBitmap = ImageAdapter.this.selectedBitmap;
                            MyConstant.pictureChosen = true;
                            MyConstant.movesMade = 0;
                            ImageAdapter.this.finishActivityOnItemSelect();
                        }
                    }
                    // A locked tile answers with the lock screen.
                    if (holder.lockIcon.getVisibility() == View.VISIBLE) {
                        // The icon was set during this bind, so the check agrees with the
                        // thresholds above; when bought, the bind hid the icon and this does not
                        // fire.
                        ImageAdapter.this.mContext.startActivity(new Intent(ImageAdapter.this.mContext, lockActivity.class));
                    }
                }
            }
        });
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Only these indexes act on a long press. Returning true consumes the event in
                // every case, so a long press is not also delivered as a tap.
                if (MyConstant.selectedIndex == 1 || MyConstant.selectedIndex == 4 || MyConstant.selectedIndex == 5 || MyConstant.selectedIndex == 6 || MyConstant.selectedIndex == 7 || MyConstant.selectedIndex == 9 || MyConstant.selectedIndex == 10) {
                    ImageAdapter.this.checkMoreAppsLongClick(position);
                }
                return true;
            }
        });
    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout's root params are dropped and replaced with
        // match-width, wrap-height RecyclerView params.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.grid_layout_view, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ImageViewHolder(this, view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView reuses a holder only for the
        // position it was first created for.
        return position;
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        ImageView image;
        ImageView lockIcon;

        public ImageViewHolder(ImageAdapter imageAdapter, View itemView) {
            super(itemView);
            // The tile's FrameLayout, which receives the size and listeners, has id imageView; the
            // picture itself is imageViewInside and the overlay is lock.
            this.container = (FrameLayout) itemView.findViewById(R.id.imageView);
            this.image = (ImageView) itemView.findViewById(R.id.imageViewInside);
            this.lockIcon = (ImageView) itemView.findViewById(R.id.lock);
        }
    }
}
