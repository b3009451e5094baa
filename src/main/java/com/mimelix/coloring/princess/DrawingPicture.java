/*
 * Implements the drawing surface of a coloring screen as a custom Android view. Finger strokes go
 * into a Path that is drawn into an off-screen bitmap, and a tap in fill mode flood-fills the
 * touched region of that bitmap. On top of the painted layer, dispatchDraw stacks a line-art
 * bitmap (kidBitmap), an optional texture, draggable sticker bitmaps and a trash icon.
 * onTouchEvent uses isDraw to choose between drawing and sticker handling, and it reads and writes
 * settings shared through static fields of MyConstant and DrawActivity (tool, color, pen size,
 * eraser position, pixel buffers). onSizeChanged has to run before any drawing or filling, because
 * it creates the canvas bitmap and sizes the pixel arrays.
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
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.game.draw.R;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * The view must be hosted by a DrawActivity, because the constructor casts its context to that
 * type.
 */
public class DrawingPicture extends View {

    // Declare Variable
    private static final int MIN_STICKER_WIDTH = 50;
    /**
     * resizeBitmap checks each new dimension against these minimums and keeps the old value for
     * any dimension that would drop below 50.
     */
    private static final int MIN_STICKER_HEIGHT = 50;
    private static final int SIZE_CHANGE_SPEED = 2;
    private static final int TRASH_ICON_ENLARGED_SIZE = 55;
    /**
     * Not final: the constructor sets it to MyConstant.maxBitmapWidth / 5.3, and dispatchDraw uses
     * it as the side length of the square trash area.
     */
    private static int TRASH_ICON_NORMAL_SIZE = 44;
    /**
     * Public and mutable: the constructor sets both to a quarter of MyConstant.maxBitmapWidth, and
     * every new sticker bitmap is created at this size.
     */
    public static int STICKER_STARTING_WIDTH = 300;
    public static int STICKER_STARTING_HEIGHT = 300;
    private DrawingPicture drawingPicture;
    private Path drawPath;
    private Paint drawPaint, canvasPaint, circlePaint;

    // canvas
    private Canvas drawCanvas;
    /**
     * canvasBitmap backs drawCanvas and holds everything painted or filled. kidBitmap is drawn
     * over it each frame and is also copied into it, so that fills stop at its outlines.
     */
    public Bitmap canvasBitmap, kidBitmap;
    // brush size
    float minBrushWidth = 8, maxBrushWidth = 500;

    /**
     * The last touch point. Strokes use it as the quad control point, and on release it becomes
     * the fill seed and the spark position.
     */
    private float mX, mY;
    /**
     * dispatchDraw increments this frame counter on every frame and wraps it to 0 at 100. The
     * eraser sound plays on frames where it is a multiple of 30, which means at 0, 30, 60 and 90.
     */
    public int gapPlaySound = 0;
    public boolean isDraw = true;// True = Drawing Mode, False = Sticker/Texture Mode
    DrawActivity drawActivity;// Instance of Draw Activity
    /**
     * kidBitmapDrawn records whether the line art has been copied into canvasBitmap.
     * kidBitmapNeedDrawn is set after each committed stroke, so the next fill copies the outlines
     * again on top of that stroke. isFirstTime makes the next frame do that copy and take a pixel
     * snapshot.
     */
    public boolean isFirstTime = true, kidBitmapDrawn, kidBitmapNeedDrawn;
    /**
     * ScaleListener sets this when a sticker is selected. It causes an extra moveSticker call on
     * each move, and resetSticker clears it.
     */
    public boolean mIsStickerResizing = false;
    /**
     * True from a stroke's touch-down until its release. While true, with drawingTool 2,
     * dispatchDraw shows the eraser cursor and plays the eraser sound.
     */
    private boolean drawEraser;
    private ArrayList<Sticker> mStickers = new ArrayList<Sticker>();  // general list to store sticker
    /**
     * A value of -1 means no sticker is selected. ACTION_DOWN sets it to the first sticker whose
     * rect contains the touch, and resetSticker sets it back on release.
     */
    private int selectedStickerIndex = -1; // the active sticker that will be moved around or resized
    int lastTouchX, lastTouchY;

    /**
     * Destination rectangle for bitmaps that cover the whole view. dispatchDraw resets it on every
     * frame to 0,0 to maxBitmapWidth,maxBitmapHeight, and Sticker.adjustRect clamps stickers to
     * its right and bottom edges.
     */
    public RectF rectf = new RectF();
    private Bitmap trashBitmap;  // trash delete bitmap shown at the bottom of the screen
    /**
     * dispatchDraw recomputes this on every frame, and ACTION_MOVE and resetSticker hit-test
     * against it.
     */
    RectF trashRect;
    private boolean showTrash = false;
    /**
     * onTouchEvent returns this value. It stays false for the first 500 ms after construction, so
     * during that time the view does not claim touch gestures.
     */
    public boolean startDraw = false;
    /**
     * setTexture scales this to the view size, and startNew clears it.
     */
    private Bitmap textureBitmap = null;
    /**
     * ScaleListener adjusts this brush width and keeps it between minBrushWidth and maxBrushWidth.
     */
    public float width = 8;


    /**
     * While true, onTouchEvent skips all handling. The constructor sets it to false.
     */
    boolean touchDisabled;

    /**
     * Sticker and trash sizes come from MyConstant.maxBitmapWidth as it is at construction time.
     * For example, with a width of 700 stickers are 175 square and the trash icon is round(132.08)
     * = 132.
     */
    public DrawingPicture(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawActivity = (DrawActivity) context;
        drawingPicture = this;
        drawEraser = false;
        touchDisabled = false;
        startDraw = false;
        setupDrawing();//Set up this view to be able to draw
        STICKER_STARTING_HEIGHT = Math.round(MyConstant.maxBitmapWidth / 4f);
        STICKER_STARTING_WIDTH = Math.round(MyConstant.maxBitmapWidth / 4f);
        TRASH_ICON_NORMAL_SIZE = Math.round(MyConstant.maxBitmapWidth / 5.3f);

        trashRect = new RectF();
        trashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stick_delete);  // set up trash icon (for use when removing elements from the canvas)
        // The Handler runs on the constructing thread's looper. After 500 ms it allows
        // onTouchEvent to start returning true.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                startDraw = true;
            }
        }, 500);
    }

    /**
     * @param drawable
     * @return converted Drawable to Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        // A BitmapDrawable's bitmap is scaled straight to the sticker size without filtering. Any
        // other drawable is rendered into a new sticker-sized bitmap, or into a 1x1 bitmap when it
        // reports no intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), STICKER_STARTING_WIDTH, STICKER_STARTING_HEIGHT, false);
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1,//min width
                    1,//min height
                    Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(STICKER_STARTING_WIDTH,
                    STICKER_STARTING_HEIGHT, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The target is always STICKER_STARTING_WIDTH x STICKER_STARTING_HEIGHT, and the source is
     * scaled to width x height about the centre. Example: a 600x400 source with width = height =
     * 175 gives scale 0.2917 by 0.4375 and pivot 87.5. The draw origin is (-212.5, -112.5), and
     * the left edge maps to 87.5 + (-300 × 0.2917) = 0. Note that height comes before width in the
     * parameter list.
     */
    public Bitmap resize_Bitmap(Bitmap bitmap, int height, int width) {
        // fit image into the frame
        Bitmap target = Bitmap.createBitmap(DrawingPicture.STICKER_STARTING_WIDTH, DrawingPicture.STICKER_STARTING_HEIGHT, Bitmap.Config.ARGB_8888);
        float scaleX = width / (float) bitmap.getWidth();
        float scaleY = height / (float) bitmap.getHeight();
        float pivotX = 0, pivotY = 0;
        Matrix scaleMatrix = new Matrix();
        pivotX = (float) width / 2;
        pivotY = (float) height / 2;
        scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY);
        Canvas canvas = new Canvas(target);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bitmap, pivotX - (float) bitmap.getWidth() / 2, pivotY - (float) bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        return target;  // return the modified bitmap
    }

    /**
     * The sticker moves by the finger's change since the last event, then adjustRect clamps it
     * inside the view. The caller must ensure selectedStickerIndex is valid.
     */
    private void moveSticker(int currentX, int currentY) {  // moves the currently selected sticker
        int differenceX = currentX - lastTouchX;  // calculate how far and in which direction the sticker should move
        int differenceY = currentY - lastTouchY;
        // reset starting point  (for the move after this, and the correct touch event)
        lastTouchX = currentX;
        lastTouchY = currentY;
        // perform update on every sticker between the bounds
        mStickers.get(selectedStickerIndex).positionX += differenceX;
        mStickers.get(selectedStickerIndex).positionY += differenceY;
        mStickers.get(selectedStickerIndex).adjustRect(); // change the rectangle so that the trash icon can be clicked
    }

    /**
     * Removal has to come before the index is cleared, because removeSticker uses
     * selectedStickerIndex to find the sticker.
     */
    private void resetSticker(int currentX, int currentY) {
        if (trashRect.contains(currentX, currentY))
            removeSticker();
        selectedStickerIndex = -1;
        mIsStickerResizing = false;
    }

    /**
     * Each step adds or removes 4% × scale of the current size, truncated. With width 200: scale
     * 1.5 gives 200 + 12 = 212, and scale 0.8 gives 200 − 6 = 194. A dimension below 50 keeps its
     * old value, and a drawable with no intrinsic size becomes a 1x1 bitmap.
     */
    public static Bitmap resizeBitmap(Drawable drawable, Bitmap bitmap, float scale) {
        int newWidth, newHeight;
        // grow or shrink by 4% of the current size per scale step
        if (scale > 1) {
            newWidth = bitmap.getWidth() + (int) (bitmap.getWidth() * 0.04 * scale);
            newHeight = bitmap.getHeight() + (int) (bitmap.getHeight() * 0.04 * scale);
        } else {
            newWidth = bitmap.getWidth() - (int) (bitmap.getWidth() * 0.04 * scale);
            newHeight = bitmap.getHeight() - (int) (bitmap.getHeight() * 0.04 * scale);
        }
        // keep the current size when the sticker would get too small
        if (newWidth < MIN_STICKER_WIDTH)
            newWidth = bitmap.getWidth();
        if (newHeight < MIN_STICKER_HEIGHT)
            newHeight = bitmap.getHeight();

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), newWidth, newHeight, false);
            }
        }

        Bitmap resized;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            resized = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        } else {
            resized = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(resized);
        drawable.setBounds(0, 0, newWidth, newHeight);
        drawable.draw(canvas);
        return resized;
    }

    /**
     * A resId of 0 is ignored. Otherwise the view switches to sticker mode and appends the sticker
     * at x 0, y 200, at the starting size. Its rect is built in the Sticker constructor, and
     * clamping only happens once it is dragged.
     */
    public void addNewSticker(int resId) {
        if (resId != 0) {
            isDraw = false;
            Log.d("STICKER_TEST", "addNewSticker: adding new sticker to canvas.");
            Bitmap stickerImage = BitmapFactory.decodeResource(getResources(), resId);
            stickerImage = resize_Bitmap(stickerImage, STICKER_STARTING_HEIGHT, STICKER_STARTING_WIDTH);
            mStickers.add(new Sticker(stickerImage, resId, 0, 200));
            invalidate();
        }
    }

    /**
     * With no selection (-1) nothing happens.
     */
    public void removeSticker() {
        if (selectedStickerIndex != -1) {
            mStickers.remove(selectedStickerIndex);
            invalidate();
        }
    }

    /**
     * Writes the pen size of 20 to both the shared MyConstant.penSize and the brush paint, so the
     * two agree.
     */
    private void setDefaultBrushSize() {
        MyConstant.penSize = 20;
        drawPaint.setStrokeWidth(20);
    }

    private void setPointOfSparkImage(float x, float y) {
        DrawActivity.iv.setX(x);
        DrawActivity.iv.setY(y);
    }

    /**
     * The paints must exist before any touch or draw, since both use them. CornerPathEffect(10)
     * rounds the path's corners with a radius of 10, and circlePaint draws only the eraser cursor.
     */
    private void setupDrawing() {
        drawPath = new Path();
        drawPaint = new Paint();
        drawPaint.setAntiAlias(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setPathEffect(new CornerPathEffect(10));  // used to soften edges of the brush stroke

        canvasPaint = new Paint(Paint.DITHER_FLAG);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.BLACK);

        setDefaultBrushSize();
    }

    /**
     * MyConstant.sizeChangeCount is static and increases on every call, so the body only runs
     * while it is below 2. Once it reaches 2, further size changes do not resize the canvas or the
     * buffers. Each pixel array holds w × h ints, for example 1080 × 1500 = 1,620,000. The
     * activity's insertBitmap runs last, after the sizes are stored.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        MyConstant.sizeChangeCount++;
        if (MyConstant.sizeChangeCount < 2) {
            if (MyConstant.maxBitmapWidth == 0 || MyConstant.maxBitmapHeight == 0) {
                MyConstant.maxBitmapWidth = 700;
                MyConstant.maxBitmapHeight = 700;
            }
            if (canvasBitmap == null || drawCanvas == null) {
                canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                drawCanvas = new Canvas(canvasBitmap);
            }

            MyConstant.maxBitmapWidth = w;
            MyConstant.maxBitmapHeight = h;
            MyConstant.pixelColors = new int[MyConstant.maxBitmapWidth * MyConstant.maxBitmapHeight];
            MyConstant.expPixels = new int[MyConstant.maxBitmapWidth * MyConstant.maxBitmapHeight];
            System.err.println("  MyConstant.pixels:" + MyConstant.pixelColors.length);
            DrawActivity.getDrawActivity().insertBitmap();
        }
    }

    /**
     * Layers are drawn in this order: white, the painted bitmap, the eraser cursor, line art,
     * texture, stickers and trash. Any exception is logged, and the rest of that frame is skipped.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        // If no size callback has created the canvas yet, it is created here from the current view
        // size.
        if (drawCanvas == null) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getWidth());
        }
        try {
            // The trash area is a square at the bottom-right corner, raised by 1/50 of the height.
            // Example: for 700x700 with side 132 it spans left 568, top 700 − 132 − 14 = 554,
            // right 700, bottom 686.
            trashRect.set(
                    MyConstant.maxBitmapWidth - TRASH_ICON_NORMAL_SIZE,
                    MyConstant.maxBitmapHeight - TRASH_ICON_NORMAL_SIZE - (float) MyConstant.maxBitmapHeight / 50F,
                    MyConstant.maxBitmapWidth, MyConstant.maxBitmapHeight - (float) MyConstant.maxBitmapHeight / 50F);

            rectf.set(0, 0, MyConstant.maxBitmapWidth, MyConstant.maxBitmapHeight);


            gapPlaySound++;
            if (gapPlaySound == 100)
                gapPlaySound = 0;
            canvas.save();
            // The in-progress path is drawn into the bitmap on every frame, so a stroke shows up
            // live before ACTION_UP commits it.
            drawCanvas.drawPath(drawPath, drawPaint);
            canvas.drawBitmap(canvasBitmap, null, rectf, canvasPaint);
            // The cursor ring follows the finger at MyConstant.eraserX/eraserY. It is only drawn
            // while an eraser stroke is in progress.
            if (MyConstant.drawingTool == 2 && drawEraser) {
                if (gapPlaySound % 30 == 0) {
                    drawActivity.mediaPlayer.playSound(R.raw.eraser);
                }
                drawPaint.setShader(null);
                circlePaint.setColor(Color.BLACK);
                // The eraser cursor is a black disc with a white disc at 90% radius on top,
                // leaving a ring 10% of eraserRadius wide.
                canvas.drawCircle(MyConstant.eraserX, MyConstant.eraserY, MyConstant.eraserRadius, circlePaint);
                circlePaint.setColor(Color.WHITE);
                canvas.drawCircle(MyConstant.eraserX, MyConstant.eraserY, (float) (MyConstant.eraserRadius * 0.9), circlePaint);

            }

            // The line art is drawn above the painted layer, so its outlines stay visible over
            // strokes and fills.
            if (kidBitmap != null) {
                canvas.drawBitmap(kidBitmap, null, rectf, canvasPaint);
            }


            if (textureBitmap != null) {
                canvas.drawBitmap(textureBitmap, null, rectf, canvasPaint);
            }
            // Stickers are drawn in list order, so later stickers cover earlier ones. Touch
            // selection, however, picks the earliest one that matches.
            if (mStickers.size() > 0) {
                for (Sticker sticker : mStickers) canvas.drawBitmap(sticker.bitmap, sticker.positionX, sticker.positionY, sticker.paint);
            }

            if (showTrash)
                canvas.drawBitmap(trashBitmap, null, trashRect, null);


            // This runs once after construction or startNew. It copies the line art into the
            // canvas and then snapshots the pixels.
            if (isFirstTime) {
                if (drawCanvas == null) {
                    onSizeChanged(getWidth(), getHeight(), getWidth(), getWidth());
                }
                if (kidBitmap != null) {
                    if (!kidBitmapDrawn || kidBitmapNeedDrawn) {// 画布背后的线条图
                        System.err.println("ooo::" + drawCanvas + "--" + kidBitmap + "---" + canvasPaint);
                        // 需要将线条图，绘制到画布上，在点击填充的时候，需要判断点击的颜色值是否为空白颜色
                        drawCanvas.drawBitmap(kidBitmap, null, rectf, canvasPaint);
                        kidBitmapDrawn = true;
                        kidBitmapNeedDrawn = false;
                    }
                }
                Log.d("dsds", "called");
                isFirstTime = false;
                // The row stride is maxBitmapWidth, so canvasBitmap has to match the sizes stored
                // in onSizeChanged.
                canvasBitmap.getPixels(MyConstant.expPixels, 0, MyConstant.maxBitmapWidth, 0, 0, MyConstant.maxBitmapWidth, MyConstant.maxBitmapHeight);

            }
            canvas.restore();
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            Log.d("STICKER_TEST", "dispatchDraw: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Only single-pointer events are handled, and others fall through to return startDraw. The
     * eraser position is updated on every handled event, before the action is dispatched.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchDisabled && event.getPointerCount() == 1) {

            float eX = (event.getX());
            float eY = (event.getY());

            MyConstant.eraserX = eX;
            MyConstant.eraserY = eY;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:// touch down

                    mX = event.getX();
                    mY = event.getY();
                    // Each sticker's rect is tested in list order, and the loop stops at the first
                    // hit.
                    if (!isDraw) {
                        for (int i = 0; i < mStickers.size(); i++) {
                            Sticker sticker = mStickers.get(i);
                            if (sticker.rect.contains((int) eX, (int) eY)) {  // if the positon of the touch (X, Y) is between the rectangle of the sticker (left, top coordinates and right and bottom coordiantes)
                                Log.d("STICKER_TEST", "touchEvent: touched a STICKER.");
                                selectedStickerIndex = i; // set the index to the sticker that was clicked
                                lastTouchX = (int) eX;  // set up for the first coordinates of moving
                                lastTouchY = (int) eY;
                                break;
                            }
                        }
                    }

                    // A zero drawingTool means fill mode, handled on release. Any other value
                    // draws strokes.
                    if (isDraw && MyConstant.drawingTool != 0) {
                        // The pen width is reset from MyConstant.penSize at each touch-down. The
                        // eraser branch below then overrides it.
                        drawPaint.setStrokeWidth(MyConstant.penSize);
                        if (MyConstant.drawingTool == 2 || DrawActivity.ispatternClicked) {
                            // In this mode strokes are plain white with width eraserStrokeWidth, and the
                            // pattern shader is dropped.
                            if (MyConstant.drawingTool == 2) {
                                drawPaint.setShader(null);
                                drawPaint.setColor(Color.WHITE);
                                drawPaint.setStrokeWidth(MyConstant.eraserStrokeWidth);
                            } else {
                                // With a pattern active, only the colour changes to white. The
                                // BitmapShader set by setPattern stays on the paint, so the stroke
                                // paints the pattern.
                                drawPaint.setColor(Color.WHITE);
                            }
                        } else {
                            // This also clears any shader, so a plain colour replaces an earlier
                            // pattern.
                            setPathColor(MyConstant.paintColor);
                        }

                        // moveTo starts a new subpath at the touch point. drawEraser marks the
                        // stroke as in progress for the eraser cursor.
                        drawPath.moveTo(eX, eY);
                        drawEraser = true;
                    }

                    break;
                case MotionEvent.ACTION_MOVE:// touch drag with the ball
                    // While a sticker is dragged, the trash icon switches between its open and
                    // closed images depending on whether the finger is over trashRect.
                    if (!isDraw) {
                        if (selectedStickerIndex != -1) {//move the sticker if one was selected
                            int currentX = (int) eX;  // get X coordinates of touch event
                            int currentY = (int) eY;
                            moveSticker(currentX, currentY);  // pass arguments to the actual moveSticker method
                            showTrash = true;
                            if (trashRect.contains(currentX, currentY)) {
                                trashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stick_delete_open);
                            } else {
                                trashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stick_delete);
                            }
                        } else {
                            showTrash = false;
                        }
                        // moveSticker has already updated lastTouchX/Y, so this second call moves
                        // by zero and only runs adjustRect again.
                        if (mIsStickerResizing) {
                            moveSticker((int) eX, (int) eY); // node: change this so that stickers are not tied to moving and resizing
                        }
                    }
                    // brush are active
                    if (isDraw && MyConstant.drawingTool != 0) {
                        // The previous point is the control point and the midpoint is the end.
                        // Example: from mX 10 to eX 30, the curve ends at 20. Absolute values are
                        // never negative, so every move event extends the path.
                        float dx = Math.abs(eX - mX);
                        float dy = Math.abs(eY - mY);
                        if (dx >= 0 || dy >= 0) {
                            drawPath.quadTo(mX, mY, (eX + mX) / 2, (eY + mY) / 2);
                            mX = eX;
                            mY = eY;
                        }
                    }

                    break;
                case MotionEvent.ACTION_UP://touch drop - just do things here after dropping
                    // A release ends any sticker drag, deleting the sticker if it was dropped on
                    // the trash.
                    if (mStickers.size() > 0 && !isDraw) {
                        resetSticker((int) event.getX(), (int) event.getY());
                    }
                    showTrash = false;

                    // A spark position, a random sound and particles are produced at the last
                    // touch point on every release, whatever the mode.
                    try {
                        setPointOfSparkImage(mX, mY);
                        drawActivity.mediaPlayer.playColorRandomSound();
                        startOneShotParticle(DrawActivity.iv);
                        if (isDraw) {
                            // The stroke is finished at the last point, committed to the bitmap
                            // and cleared. kidBitmapNeedDrawn makes the next fill redraw the
                            // outlines over it.
                            if (MyConstant.drawingTool != 0) {
                                kidBitmapNeedDrawn = true;
                                drawPath.lineTo(mX, mY);
                                drawCanvas.drawPath(drawPath, drawPaint);
                                drawPath.reset();
                                drawEraser = false;
                            } else {
                                // The outlines are copied into the canvas before filling, so the
                                // fill sees them as boundaries.
                                if (kidBitmap != null) {
                                    if (!kidBitmapDrawn || kidBitmapNeedDrawn) {// 将线条图绘制代画布上
                                        System.err.println("ooo::" + drawCanvas + "--" + kidBitmap + "---" + canvasPaint);
                                        // 需要将线条图，绘制到画布上，在点击填充的时候，需要判断点击的颜色值是否为空白颜色
                                        drawCanvas.drawBitmap(kidBitmap, null, rectf, canvasPaint);
                                        kidBitmapDrawn = true;
                                        kidBitmapNeedDrawn = false;
                                    }
                                }
                                // The whole bitmap is copied into the shared array before the
                                // fill, and it is written back with setPixels after the fill.
                                canvasBitmap.getPixels(MyConstant.pixelColors, 0, MyConstant.maxBitmapWidth, 0, 0, MyConstant.maxBitmapWidth, MyConstant.maxBitmapHeight);

                                int pixel, oldColor;
                                // The seed pixel chooses the colour to replace. A grey with equal
                                // channels below 255, such as 128,128,128, counts as white. Pure
                                // black (0,0,0) returns false with no fill. Any other pixel,
                                // including pure white, is used as it is, with tolerance 60.
                                pixel = canvasBitmap.getPixel((int) mX, (int) mY);
                                int redValue = Color.red(pixel);
                                int blueValue = Color.blue(pixel);
                                int greenValue = Color.green(pixel);

                                if (redValue < 255 && redValue == greenValue && redValue == blueValue) {
                                    if (redValue > 0)
                                        oldColor = Color.WHITE;
                                    else {
                                        return false;
                                    }
                                } else {
                                    oldColor = pixel;
                                }

                                invalidate();
                                QueueLinearFloodFiller filler = new QueueLinearFloodFiller(oldColor, MyConstant.paintColor);
                                filler.setTolerance(60);
                                filler.floodFill((int) mX, (int) mY);
                                // The filled array is copied back into canvasBitmap. invalidate
                                // above has only scheduled a redraw, so the next frame shows the
                                // fill.
                                canvasBitmap.setPixels(MyConstant.pixelColors, 0, MyConstant.maxBitmapWidth, 0, 0, MyConstant.maxBitmapWidth, MyConstant.maxBitmapHeight);
                            }

                            // with a line drawing loaded the texture reset below is skipped
                            if (kidBitmap != null)
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This is reached in sticker mode, or in draw mode when there is no line art.
                    // With no stickers left and a texture flag set, the view returns to draw mode
                    // with fill type 0 and the default palette.
                    if (mStickers.isEmpty()) {
                        if (DrawActivity.useTexture) {
                            DrawActivity.useTexture = false;
                            isDraw = true;
                            MyConstant.fillType = 0;
                            List<Data> list = drawActivity.getFillTypeDate(0);
                            drawActivity.setBottomColorLayout(list);
                            drawActivity.setDefaultColor();
                            DrawActivity.ispatternClicked = false;
                        }
                    }

                    break;
                default:
                    // Other actions return false without invalidating.
                    return false;
            }

            invalidate();//re-draw
        }
        return startDraw;
    }

    /**
     * Clears the painted bitmap to white, or creates it through onSizeChanged if it does not exist
     * yet. Clearing kidBitmapDrawn makes the line art get copied in again at the next first frame
     * or fill.
     */
    public void setKidsImage() {
        invalidate();
        if (canvasBitmap != null) {
            canvasBitmap.eraseColor(Color.WHITE);
        } else {
            onSizeChanged(MyConstant.maxBitmapWidth, MyConstant.maxBitmapHeight, MyConstant.maxBitmapWidth, MyConstant.maxBitmapHeight);
        }
        kidBitmapDrawn = false;
    }

    public void setPathColor(int pathColor) {
        System.err.println("color cliked inside color");
        drawPaint.setShader(null);
        drawPaint.setColor(pathColor);
    }

    /**
     * The drawable is looked up by name in the activity's package and tiled as a repeating shader.
     * A copy of the same size replaces MyConstant.selectedPatternBitmap, and the previous one is
     * recycled.
     */
    public void setPattern(String name) {
        System.err.println("color cliked inside pattern");
        invalidate();
        int patternID = this.getResources().getIdentifier(name, "drawable", drawActivity.getPackageName());
        Bitmap iconBMP = BitmapFactory.decodeResource(getResources(), patternID);
        BitmapShader fillBMPshader = new BitmapShader(iconBMP, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        drawPaint.setColor(Color.WHITE);
        drawPaint.setShader(fillBMPshader);
        MyConstant.PP_WIDTH = iconBMP.getWidth();
        MyConstant.PP_HEIGHT = iconBMP.getHeight();
        if (MyConstant.selectedPatternBitmap != null) {
            MyConstant.selectedPatternBitmap.recycle();
            MyConstant.selectedPatternBitmap = null;
        }
        Bitmap bitmap1 = Bitmap.createScaledBitmap(iconBMP, MyConstant.PP_WIDTH, MyConstant.PP_HEIGHT, false);
        MyConstant.selectedPatternBitmap = bitmap1;
    }

    /**
     * An empty name removes the texture. Any call switches to sticker mode. The texture is scaled
     * to the current view size, so the view must already be laid out, and exceptions are only
     * printed.
     */
    public void setTexture(String textureName) {
        try {
            if (!textureName.equals("")) {
                int textureIDs = this.getResources().getIdentifier(textureName, "drawable", drawActivity.getPackageName());
                Bitmap bit = BitmapFactory.decodeResource(getResources(), textureIDs);
                textureBitmap = Bitmap.createScaledBitmap(bit, getWidth(), getHeight(), false);
            } else
                textureBitmap = null;

            isDraw = false;

            invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets to a blank page in draw mode: it clears the canvas, stickers, texture and palette
     * state, then fills white through setKidsImage. isFirstTime makes the next frame copy the line
     * art in again. A NullPointerException is printed, and the flags set before it stay changed.
     */
    public void startNew() {
        try {
            isDraw = true;
            isFirstTime = true;
            drawPath = new Path();
            drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            mStickers.clear();
            textureBitmap = null;

            MyConstant.fillType = 0;
            List<Data> list = drawActivity.getFillTypeDate(0);
            drawActivity.setBottomColorLayout(list);
            drawActivity.setDefaultColor();
            DrawActivity.ispatternClicked = false;
            setKidsImage();
            invalidate();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Five one-shot bursts from the emitter view, each allowing at most 5 particles. They release
     * 4, 3, 2, 4 and 3 particles, 16 in total, living 200 to 400 ms at the listed speed ranges.
     */
    public void startOneShotParticle(View emitter) {
        new ParticleSystem(drawActivity, 5, R.drawable.spark_bluedot, 200)
                .setSpeedRange(0.45f, 0.75f).oneShot(emitter, 4);

        new ParticleSystem(drawActivity, 5, R.drawable.effect_star1, 300)
                .setSpeedRange(0.35f, 0.7f).oneShot(emitter, 3);

        new ParticleSystem(drawActivity, 5, R.drawable.effect_star2, 400)
                .setSpeedRange(0.3f, 0.68f).oneShot(emitter, 2);

        new ParticleSystem(drawActivity, 5, R.drawable.effect_star3, 250)
                .setSpeedRange(0.42f, 0.6f).oneShot(emitter, 4);

        new ParticleSystem(drawActivity, 5, R.drawable.spark_yellowdot, 350)
                .setSpeedRange(0.37f, 0.65f).oneShot(emitter, 3);
    }

    /**
     * Scale factors between 0.99 and 1.011 are ignored. With a sticker selected, a pinch only sets
     * mIsStickerResizing. Otherwise the brush width changes. Example: width 8 with scale 1.2
     * becomes 8 + 2.4 × 1.2 = 10.88. Width 8 with scale 0.9 would become 5.84, which is below 8,
     * so it reverts to 8.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = detector.getScaleFactor();
            if (scale > 1.011 || scale < 0.99) {
                if (selectedStickerIndex != -1) mIsStickerResizing = true;
                else {
                    float tempWidth = width;
                    if (scale > 1) {
                        width += (2 + (0.05 * width)) * scale;  // increase brush size
                    } else {
                        width -= (2 + (0.05 * width)) * scale; // decrease brush size
                    }

                    // adjust width

                    if (width > maxBrushWidth)
                        width = tempWidth;
                    else if (width < minBrushWidth)
                        width = tempWidth;
                }
            }

            return true;
        }
    }

    /**
     * The resourceId passed in is not stored. positionX/positionY are the top-left corner used
     * when drawing.
     */
    private class Sticker {

        Bitmap bitmap;
        int positionX, positionY;
        Paint paint;
        Rect rect; // bounds of the sticker, positionX and positionY are its top-left corner

        Sticker(Bitmap bitmap, int resourceId, int positionX, int positionY) {
            paint = new Paint();
            paint.setAntiAlias(true);

            this.positionX = positionX;
            this.positionY = positionY;
            this.bitmap = bitmap;
            // The initial bounds assume the starting sticker size.
            this.rect = new Rect(positionX, positionY, STICKER_STARTING_WIDTH + positionX, (STICKER_STARTING_HEIGHT + positionY));
        }

        /**
         * The bitmap is kept fully inside 0,0 to rectf.right,rectf.bottom, and rect is then
         * synced. Example: with right 700, a 175-wide bitmap at x 600 ends at 775, so it is
         * clamped to right 700 and x 525.
         */
        public void adjustRect() {
            if (positionX < 0)
                positionX = 0;
            if (positionY < 0)
                positionY = 0;
            int right = positionX + bitmap.getWidth();
            if (right > rectf.right) {
                right = (int) rectf.right;
                positionX = right - bitmap.getWidth();
            }
            int bottom = positionY + bitmap.getHeight();
            if (bottom > rectf.bottom) {
                bottom = (int) rectf.bottom;
                positionY = bottom - bitmap.getHeight();
            }
            this.rect.left = positionX;
            this.rect.top = positionY;
            this.rect.right = right;
            this.rect.bottom = bottom;
        }
    }

}
