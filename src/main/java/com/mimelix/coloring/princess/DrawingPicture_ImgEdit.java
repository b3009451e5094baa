/*
 * A drawing view that lets the user paint freehand strokes and place, drag and delete bitmap
 * stickers. onTouchEvent routes each gesture by isDraw: in draw mode DOWN starts drawPath, MOVE
 * extends it with quadratic segments, and UP draws it into the static canvasBitmap and stores it
 * in paths. In sticker mode DOWN picks a sticker by its bounds, MOVE drags it through moveSticker,
 * and UP drops it, deleting it when released over trashRect. onDraw then replays the stored
 * strokes, the live stroke, the texture, the stickers and the trash icon, in that order.
 */
package com.mimelix.coloring.princess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.game.draw.R;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;

public class DrawingPicture_ImgEdit extends View {

    /**
     * Recomputed from MyConstant.canvasWidth in the constructor, so this starting value only holds until the
     * first view is built.
     */
    private static int TRASH_ICON_NORMAL_SIZE = 44;
    /**
     * Lower bounds used only by resizeBitmap; a computed width or height below 50 keeps the
     * bitmap's current value instead.
     */
    private static final int MIN_STICKER_HEIGHT = 50;
    private static final int MIN_STICKER_WIDTH = 50;
    /**
     * Both sticker start sizes are overwritten in the constructor with round(canvasWidth / 4); with canvasWidth at 700
     * that gives 175.
     */
    public static int STICKER_STARTING_HEIGHT = 300;
    public static int STICKER_STARTING_WIDTH = 300;
    private static final int SIZE_CHANGE_SPEED = 2;
    /**
     * Kept in insertion order; onDraw paints later entries on top, while ACTION_DOWN picks the
     * lowest index whose bounds contain the touch.
     */
    private ArrayList<Sticker> mStickers = new ArrayList<Sticker>();
    /**
     * A new Path is assigned after each finished stroke is handed to PathPoints, so the next
     * stroke never appends to a stored one.
     */
    private Path drawPath;
    private Paint drawPaint, circlePaint;

    /**
     * Set on every onDraw call, so before the first draw it is empty and resetSticker's contains
     * check is false.
     */
    RectF trashRect;
    /**
     * Mode switch: true sends touches to drawing, false to sticker handling; addNewSticker and
     * setTexture clear it, and ACTION_UP sets it again once no stickers remain.
     */
    public boolean isDraw;
    /**
     * Finished strokes that onDraw replays; Undo and Redo move entries between this list and
     * undonePaths as two stacks.
     */
    private ArrayList<PathPoints> paths = new ArrayList<>();
    /**
     * Index into mStickers of the sticker being dragged, or -1 when none is held.
     */
    int selectedStickerIndex = -1;
    /**
     * Previous touch position, so moveSticker moves by the change since the last event.
     */
    int lastX;
    int lastY;
    /**
     * Last touch point of the current stroke; it is the control point of the next quadTo segment.
     */
    private float mX;
    private float mY;
    /**
     * Range the pinch-adjusted width must stay within.
     */
    float minWidth = 8;
    float maxWidth = 500;
    public boolean mIsStickerResizing = false;
    private boolean showTrash = false;


    /**
     * A BitmapDrawable is scaled to the sticker start size; any other drawable is rendered into a
     * new bitmap of that size, or into a 1x1 bitmap when it reports no intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), STICKER_STARTING_WIDTH, STICKER_STARTING_HEIGHT, false);
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        } else {
            bitmap = Bitmap.createBitmap(STICKER_STARTING_WIDTH, STICKER_STARTING_HEIGHT, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Needs a valid selectedStickerIndex, which ACTION_DOWN sets together with lastX and lastY.
     */
    private void moveSticker(int x, int y) {

        // Because the delta is taken from lastX and lastY, the sticker keeps its offset under the
        // finger instead of jumping to the touch point.
        int xDiff = x - lastX;
        int yDiff = y - lastY;
        lastX = x;
        lastY = y;

        mStickers.get(selectedStickerIndex).x = mStickers.get(selectedStickerIndex).x + xDiff;
        mStickers.get(selectedStickerIndex).y = mStickers.get(selectedStickerIndex).y + yDiff;

        // Clamps the moved sticker into the canvasWidth by canvasHeight area and resyncs its hit rectangle.
        mStickers.get(selectedStickerIndex).adjustRect();
    }

    /**
     * The trash check must run before the index is reset, because removeSticker reads
     * selectedStickerIndex to know which sticker to remove.
     */
    private void resetSticker(int x, int y) {
        if (trashRect.contains(x, y)) {
            removeSticker();
        }

        selectedStickerIndex = -1;
        mIsStickerResizing = false;
    }

    /**
     * Grows or shrinks the drawable by 4% of the bitmap size per unit of the given factor.
     * A result below the minimum sticker size keeps the bitmap's current size.
     */
    public static Bitmap resizeBitmap(Drawable drawable, Bitmap bitmap, float scale) {
        int newWidth;
        int newHeight;
        // Grows or shrinks by 4% times scale. A 300x300 bitmap with scale 1.5 becomes 318x318, and
        // with scale 0.9 becomes 290x290 because the 10.8 step is truncated to 10.
        if (scale > 1.0f) {
            newWidth = bitmap.getWidth() + (int) (bitmap.getWidth() * 0.04d * scale);
            newHeight = bitmap.getHeight() + (int) (bitmap.getHeight() * 0.04d * scale);
        } else {
            newWidth = bitmap.getWidth() - (int) (bitmap.getWidth() * 0.04d * scale);
            newHeight = bitmap.getHeight() - (int) (bitmap.getHeight() * 0.04d * scale);
        }
        if (newWidth < MIN_STICKER_WIDTH) {
            newWidth = bitmap.getWidth();
        }
        if (newHeight < MIN_STICKER_HEIGHT) {
            newHeight = bitmap.getHeight();
        }

        // The bitmap argument only supplied the size; the pixels come from the drawable.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), newWidth, newHeight, false);
            }
        }
        Bitmap resized;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            resized = Bitmap.createBitmap(1, 1,
                    Bitmap.Config.ARGB_8888);
        } else {
            resized = Bitmap.createBitmap(newWidth, newHeight,
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(resized);
        drawable.setBounds(0, 0, newWidth, newHeight);
        drawable.draw(canvas);
        return resized;
    }

    /**
     * Writes the shared MyConstant.brushSize, so every later stroke starts at width 20 until
     * something changes that value.
     */
    private void setDefaultBrushSize() {

        MyConstant.brushSize = 20;
        drawPaint.setStrokeWidth(MyConstant.brushSize);
    }
    /**
     * Only tested for null here: when set, ACTION_UP in draw mode redraws and returns right after
     * storing the stroke; startNew clears it.
     */
    public Bitmap kidBitmap;
    /**
     * Scaled to the view size by setTexture and drawn above the strokes but below the stickers.
     */
    private Bitmap textureBitmap = null;
    private ArrayList<PathPoints> undonePaths = new ArrayList<>();
    Bitmap trashBitmap;
    /**
     * Draws into the static canvasBitmap and is created in onSizeChanged, which must run before
     * ACTION_UP in draw mode or startNew use it.
     */
    private Canvas drawCanvas;
    /**
     * Pinch-adjusted width; strokes in this view take their width from MyConstant.brushSize
     * instead.
     */
    public float width = 8;
    ImageEditorActivity activity;
    public static Bitmap canvasBitmap;

    /**
     * The context must be an ImageEditorActivity for the cast to succeed. The sticker and trash
     * sizes are derived from whatever MyConstant.canvasWidth holds at construction time.
     */
    public DrawingPicture_ImgEdit(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        activity = (ImageEditorActivity) context;
        setupDrawing();
        isDraw = true;

        soundPlayer = new MyMediaPlayer(context);
        STICKER_STARTING_HEIGHT = Math.round((float) MyConstant.canvasWidth / 4);
        STICKER_STARTING_WIDTH = Math.round((float) MyConstant.canvasWidth / 4);
        // With canvasWidth at 700 the icon side is round(700 / 5.3) = 132.
        TRASH_ICON_NORMAL_SIZE = Math.round((float) MyConstant.canvasWidth / 5.3f);
        trashRect = new RectF();
        trashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stick_delete);
        cleanUp();
    }

    /**
     * Factors between 0.99 and 1.011 are ignored as jitter; with a sticker held only
     * mIsStickerResizing is set, otherwise width is changed.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            if (scaleFactor <= 1.011d && scaleFactor >= 0.99d) {
                return true;
            }
            if (selectedStickerIndex != -1) {
                mIsStickerResizing = true;
                return true;
            }
            float previousWidth = width;
            if (scaleFactor > 1.0f) {
                // For width 100, a factor of 1.2 gives 100 + 1.2 * (5 + 2) = 108.4, and a factor
                // of 0.9 gives 100 - 0.9 * 7 = 93.7.
                width = (float) (width + (scaleFactor * ((width * 0.05d) + 2.0d)));
            } else {
                width = (float) (width - (scaleFactor * ((width * 0.05d) + 2.0d)));
            }
            // Out-of-range results are reverted, not clamped: width 8 shrunk with factor 0.9 would
            // become 5.84, so it stays at 8.
            if (width > maxWidth || width < minWidth) {
                width = previousWidth;
            }
            return true;
        }
    }


    /**
     * Round joins and caps, together with a 10-pixel corner effect, smooth the sharp turns of fast
     * strokes.
     */
    private void setupDrawing() {
        this.drawPath = new Path();
        this.drawPaint = new Paint();
        this.drawPaint.setAntiAlias(true);
        this.drawPaint.setStyle(Paint.Style.STROKE);
        this.drawPaint.setStrokeJoin(Paint.Join.ROUND);
        this.drawPaint.setStrokeCap(Paint.Cap.ROUND);
        this.drawPaint.setPathEffect(new CornerPathEffect(10.0f));
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint.setColor(Color.BLACK);
        setDefaultBrushSize();

    }

    /**
     * Plays the sound when a sticker is dropped on the trash.
     */
    MyMediaPlayer soundPlayer;


    /**
     * Undo and Redo only change what onDraw replays; the copy drawn into canvasBitmap on ACTION_UP
     * stays. undonePaths is not cleared when a new stroke is stored, so Redo can restore an undone
     * stroke after newer ones.
     */
    public void Redo() {
        if (this.undonePaths.size() > 0) {
            this.paths.add(this.undonePaths.remove(this.undonePaths.size() - 1));
            invalidate();
        }
    }

    public void Undo() {
        if (this.paths.size() > 0) {
            this.undonePaths.add(this.paths.remove(this.paths.size() - 1));
            invalidate();
        }
    }


    private void setPointOfSparkImage(float x, float y) {
        ImageEditorActivity.iv.setX(x);
        ImageEditorActivity.iv.setY(y);

    }

    /**
     * A zero resId is ignored. Otherwise the view switches to sticker mode and the new sticker is
     * placed at (0, 200), scaled to the starting size.
     */
    public void addNewSticker(int resId) {
        if (resId != 0) {
            isDraw = false;
            Log.d("STICKER_TEST", "addNewSticker: adding new sticker to canvas.");
            mStickers.add(new Sticker(resize_Bitmap(BitmapFactory.decodeResource(getResources(), resId), STICKER_STARTING_HEIGHT, STICKER_STARTING_WIDTH), resId, 0, 200));
            invalidate();
        }
    }

    /**
     * Clears only the stroke stacks; stickers, the texture and canvasBitmap are left as they are.
     */
    public void cleanUp() {
        this.paths.clear();
        this.undonePaths.clear();
    }

    /**
     * Looks up the drawable by name in the app package and tiles it in both directions; onDraw
     * calls this once per pattern stroke on every frame, so the resource is decoded each time.
     */
    public BitmapShader getPattern(String name) {
        System.err.println("color cliked inside pattern");
        invalidate();
        Bitmap pattern = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(name, "drawable", activity.getPackageName()));
        return new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The trash icon sits in the bottom-right corner, raised by canvasHeight / 50. With canvasWidth and canvasHeight at 700
        // and a 132-pixel icon it spans x 568..700 and y 554..686.
        trashRect.set((float) (MyConstant.canvasWidth - TRASH_ICON_NORMAL_SIZE), MyConstant.canvasHeight - TRASH_ICON_NORMAL_SIZE - (MyConstant.canvasHeight / 50.0f), MyConstant.canvasWidth, MyConstant.canvasHeight - (MyConstant.canvasHeight / 50.0f));
        // Each stored stroke restores its own color, width and shader, so later brush changes
        // leave earlier strokes as they were.
        for (PathPoints pathPoints : this.paths) {
            this.drawPaint.setColor(pathPoints.getColor());
            this.drawPaint.setStrokeWidth(pathPoints.getBrush_width());
            if (pathPoints.isIs_Pattern()) {
                this.drawPaint.setShader(getPattern(pathPoints.getPattern_Name()));
                canvas.drawPath(pathPoints.getPath(), this.drawPaint);

            } else {
                this.drawPaint.setShader(null);
                canvas.drawPath(pathPoints.getPath(), this.drawPaint);
            }
        }

        // The live stroke uses the current brush color, size and pattern flag.
        if (ImageEditorActivity.ispatternClicked) {
            drawPaint.setColor(MyConstant.brushColor);
            drawPaint.setStrokeWidth(MyConstant.brushSize);
            drawPaint.setShader(getPattern(ImageEditorActivity.pattern));
            canvas.drawPath(this.drawPath, this.drawPaint);
        }
        else
        {
            drawPaint.setColor(MyConstant.brushColor);
            drawPaint.setStrokeWidth(MyConstant.brushSize);
            drawPaint.setShader(null);
            canvas.drawPath(this.drawPath, this.drawPaint);
        }
        if (this.textureBitmap != null) {
            canvas.drawBitmap(this.textureBitmap, 0.0f, 0.0f, null);
        }
        if (mStickers.size() > 0) {
            for (Sticker sticker : mStickers) {
                canvas.drawBitmap(sticker.bitmap, sticker.x, sticker.y, sticker.paint);
            }
        }
        // showTrash is true only while a held sticker is being dragged.
        if (showTrash) {
            canvas.drawBitmap(trashBitmap, null, trashRect, null);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // sizeChangeCount counts calls across instances, so the setup below runs while the counter is still
        // below 2, and for any view that has no canvas yet.
        MyConstant.sizeChangeCount++;
        if (MyConstant.sizeChangeCount < 2 || this.drawCanvas == null) {
            if (MyConstant.canvasWidth == 0 || MyConstant.canvasHeight == 0) {
                MyConstant.canvasWidth = 700;
                MyConstant.canvasHeight = 700;
            }
            // canvasBitmap is static and is created only when it is null. A view built later
            // reuses the existing bitmap, through a canvas of its own.
            if (canvasBitmap == null) {
                canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            this.drawCanvas = new Canvas(canvasBitmap);
            MyConstant.canvasWidth = w;
            MyConstant.canvasHeight = h;
            // The array holds one int for every canvasWidth * canvasHeight cell.
            MyConstant.canvasPixels = new int[(MyConstant.canvasWidth * MyConstant.canvasHeight)];
            // For a 700x700 view the printed length is 490000.
            System.err.println("  MyConstant.pixels:" + MyConstant.canvasPixels.length);
            // Runs only after canvasWidth, canvasHeight and canvasPixels hold the new size.
            ImageEditorActivity.getImageEditorActivity().insertBitmap();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Stored globally so other code can read the last touch position.
        MyConstant.lastTouchX = x;
        MyConstant.lastTouchY = y;
        // The mask strips the pointer-index bits. Any action other than DOWN, UP and MOVE returns
        // false without a redraw.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            int i = 0;
            if (!isDraw) {
                // Stops at the first sticker whose bounds contain the point; when none does,
                // selectedStickerIndex keeps its previous value.
                while (i < this.mStickers.size()) {
                    Rect rect = this.mStickers.get(i).bounds;
                    if (rect.contains((int) x, (int) y)) {
                        Log.d("STICKER_TEST", "touchEvent: touched a STICKER.");
                        this.selectedStickerIndex = i;
                        this.lastX = (int) x;
                        this.lastY = (int) y;
                        break;
                    } else {
                        i++;
                    }
                }
            }
            if (isDraw) {
                this.mX = motionEvent.getX();
                this.mY = motionEvent.getY();
                this.drawPaint.setStrokeWidth(MyConstant.brushSize);
                System.err.println("test--4");
                setPathColor(MyConstant.brushColor);
                System.err.println("test--5");
                // setPathColor above clears any shader, so a stroke starts plain until onDraw
                // applies the pattern branch.
                this.drawPath.moveTo(x, y);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // The drop is handled before showTrash is cleared so the trash rectangle from the last
            // draw is still in place.
            if (this.mStickers.size() > 0 && !this.isDraw) {
                resetSticker((int) x, (int) y);
            }

            showTrash = false;

            try {
                if (isDraw) {

                    activity.mediaPlayer.playColorRandomSound();

                    // quadTo segments end at midpoints, so this line closes the gap from the last
                    // midpoint to the last touch point.
                    this.drawPath.lineTo(this.mX, this.mY);
                    // Uses drawPaint as the last onDraw left it, with the live stroke's color,
                    // width and shader.
                    this.drawCanvas.drawPath(this.drawPath, this.drawPaint);
                    if (ImageEditorActivity.ispatternClicked)
                        this.paths.add(new PathPoints(this.drawPath, MyConstant.brushColor, MyConstant.brushSize, true, ImageEditorActivity.pattern));
                    else
                        this.paths.add(new PathPoints(this.drawPath, MyConstant.brushColor, MyConstant.brushSize, false, null));
                    // Assigning a fresh Path lets the stored PathPoints keep the old one.
                    this.drawPath = new Path();
                    this.drawPath.reset();
                    if (kidBitmap != null) {
                        invalidate();
                        return true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Draw mode returns only once every sticker is gone; while any remain the view stays
            // in sticker mode.
            if (mStickers.isEmpty()) {
                isDraw = true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {

            if (!isDraw) {

                if (selectedStickerIndex != -1) {
                    moveSticker((int) x, (int) y);
                    showTrash = true;
                    // The icon swaps between open and closed artwork as the finger enters or
                    // leaves the trash, and is decoded again on every move.
                    if (trashRect.contains((int) x, (int) y)) {
                        trashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stick_delete_open);
                    } else {
                        trashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stick_delete);
                    }
                } else {
                    showTrash = false;
                }

                if (mIsStickerResizing) {
                    moveSticker((int) x, (int) y);
                }
            }


            if (isDraw) {


                float abs = Math.abs(x - this.mX);
                float abs2 = Math.abs(y - this.mY);
                if (abs >= 0.0f || abs2 >= 0.0f) {
                    // The previous point is the control point and the midpoint is the end point:
                    // from (100, 100) to (110, 120) the segment ends at (105, 110).
                    this.drawPath.quadTo(this.mX, this.mY, (this.mX + x) / 2.0f, (this.mY + y) / 2.0f);
                    this.mX = x;
                    this.mY = y;
                }
            }

        } else {
            // Any other action, such as CANCEL or a second pointer, is left unhandled.
            return false;
        }
        invalidate();
        return true;
    }

    /**
     * Does nothing without a selection; resetSticker clears the index afterwards.
     */
    public void removeSticker() {
        if (selectedStickerIndex != -1) {
            mStickers.remove(selectedStickerIndex);
            invalidate();
            soundPlayer.playSound(R.raw.random_whiparound);
        }
    }


    /**
     * Scales around the centre of a width by height box. For a 600x400 source and 175 for both
     * sizes, scaleX is 0.2917 and the draw origin (-212.5, -112.5) maps to 87.5 + (-300 * 0.2917)
     * = 0, so the image fills the target exactly.
     */
    public Bitmap resize_Bitmap(Bitmap bitmap, int height, int width) {
        Bitmap target = Bitmap.createBitmap(STICKER_STARTING_WIDTH, STICKER_STARTING_HEIGHT, Bitmap.Config.ARGB_8888);
        float scaleX = width / (float) bitmap.getWidth();
        float scaleY = height / (float) bitmap.getHeight();
        float middleX = width / 2.0f;
        float middleY = height / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, middleX, middleY);
        Canvas canvas = new Canvas(target);
        canvas.setMatrix(matrix);
        // FILTER_BITMAP_FLAG smooths the downscaled sticker.
        canvas.drawBitmap(bitmap, middleX - (bitmap.getWidth() / 2.0f), middleY - (bitmap.getHeight() / 2.0f), new Paint(Paint.FILTER_BITMAP_FLAG));
        return target;
    }

    /**
     * Clearing the shader means a solid color replaces any pattern.
     */
    public void setPathColor(int pathColor) {
        System.err.println("color cliked inside color");
        this.drawPaint.setShader(null);
        this.drawPaint.setColor(pathColor);
    }

    /**
     * Tiles the named drawable in both directions. White paint lets the shader's own colors show.
     */
    public void setPattern(String name) {
        try {
            System.err.println("color cliked inside pattern");
            invalidate();
            BitmapShader bitmapShader = new BitmapShader(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(name, "drawable", activity.getPackageName())), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // Opaque white, so the pattern shader shows without a color cast.
            this.drawPaint.setColor(Color.WHITE);
            this.drawPaint.setShader(bitmapShader);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty name removes the texture. Scaling uses getWidth and getHeight, so the view must be
     * laid out first; any exception is printed and the previous texture stays.
     */
    public void setTexture(String textureName) {
        try {
            if (!textureName.equals("")) {
                this.textureBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(textureName, "drawable", activity.getPackageName())), getWidth(), getHeight(), false);
            } else {
                this.textureBitmap = null;
            }
            isDraw = false;
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears strokes and kidBitmap and erases canvasBitmap; stickers and the texture stay.
     */
    public void startNew() {
        cleanUp();
        kidBitmap = null;
        // CLEAR mode sets every pixel of canvasBitmap to transparent, whatever color is passed.
        this.drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    /**
     * Fires five one-shot bursts from the given view, each with its own drawable, lifetime in
     * milliseconds and speed range, so the particles spread unevenly.
     */
    public void startOneShotParticle(View view) {
        ParticleSystem particleSystem = new ParticleSystem(activity, 5, R.drawable.spark_bluedot, 200L);
        particleSystem.setSpeedRange(0.45f, 0.75f);
        particleSystem.oneShot(view, 4);
        ParticleSystem particleSystem2 = new ParticleSystem(activity, 5, R.drawable.effect_star1, 300L);
        particleSystem2.setSpeedRange(0.35f, 0.7f);
        particleSystem2.oneShot(view, 3);
        ParticleSystem particleSystem3 = new ParticleSystem(activity, 5, R.drawable.effect_star2, 400L);
        particleSystem3.setSpeedRange(0.3f, 0.68f);
        particleSystem3.oneShot(view, 2);
        ParticleSystem particleSystem4 = new ParticleSystem(activity, 5, R.drawable.effect_star3, 250L);
        particleSystem4.setSpeedRange(0.42f, 0.6f);
        particleSystem4.oneShot(view, 4);
        ParticleSystem particleSystem5 = new ParticleSystem(activity, 5, R.drawable.spark_yellowdot, 350L);
        particleSystem5.setSpeedRange(0.37f, 0.65f);
        particleSystem5.oneShot(view, 3);
    }

    /**
     * Holds a sticker's bitmap, its top-left position on the canvas and the bounds used for hit
     * tests.
     */
    private static class Sticker {
        public Bitmap bitmap;
        public Rect bounds;
        Paint paint;

        public int x;
        public int y;

        /**
         * The resourceId argument is unused. bounds starts at the sticker start size, which
         * matches bitmaps made by resize_Bitmap.
         */
        Sticker(Bitmap bitmap, int resourceId, int x, int y) {
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            this.x = x;
            this.y = y;
            this.bitmap = bitmap;
            this.bounds = new Rect(x, y, DrawingPicture_ImgEdit.STICKER_STARTING_WIDTH + x, DrawingPicture_ImgEdit.STICKER_STARTING_HEIGHT + y);
        }

        /**
         * Left and top are clamped to 0 first, then right and bottom to canvasWidth and canvasHeight. For example, with
         * canvasWidth at 700 a 175-wide sticker at x 600 moves back to x 525.
         */
        public void adjustRect() {

            if (this.x < 0) {
                this.x = 0;
            }
            if (this.y < 0) {
                this.y = 0;
            }
            // A bitmap wider than the canvas ends up with a negative x: with a 700 canvas, an
            // 800-wide bitmap is placed at x = -100.
            int right = this.x + this.bitmap.getWidth();
            if (right > MyConstant.canvasWidth) {
                this.x = MyConstant.canvasWidth - this.bitmap.getWidth();
                right = MyConstant.canvasWidth;
            }
            int bottom = this.y + this.bitmap.getHeight();
            if (bottom > MyConstant.canvasHeight) {
                this.y = MyConstant.canvasHeight - this.bitmap.getHeight();
                bottom = MyConstant.canvasHeight;
            }
            // bounds follows the clamped position so the next ACTION_DOWN hit test matches what
            // onDraw paints.
            this.bounds.left = this.x;
            this.bounds.top = this.y;
            this.bounds.right = right;
            this.bounds.bottom = bottom;
        }
    }
}
