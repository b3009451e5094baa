/*
 * Coloring canvas view that keeps a view-sized ARGB bitmap with a Canvas drawing into it. Each
 * touch stamps the outline image kidBitmap into that bitmap, copies all pixels into the shared
 * MyConstant.pixelColors array, runs QueueLinearFloodFiller from the touched point, and writes the
 * array back. onSizeChanged must run before any touch, because it creates the bitmap and sets the
 * MyConstant size and array fields that the filler shares. onDraw paints the bitmap, a stroke path
 * and an eraser ring, then the outline image on top.
 */
package com.mimelix.coloring.princess;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("NewApi")
public class DrawerView extends View {
    private static final float TOUCH_TOLERANCE = 4;
    public Bitmap bitmap;
     public Bitmap kidBitmap;
    private boolean drawEraser;
    private boolean touchDown;
    public final Paint circlePaint;
    private Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
    /**
     * The cast makes this view usable only inside a DrawActivity; any other context throws
     * ClassCastException.
     */
    private final DrawActivity context;
    private boolean touchUp;
    private Canvas canvas;
    private Paint paint;
    private Path path = new Path();
    private float mX, mY;

    public DrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = (DrawActivity) context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(MyConstant.drawerViewStrokeWidth);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.BLACK);
    }

    /**
     * Adds a quadratic segment ending midway between the last point and the new one, which smooths
     * the stroke. Moves under 4 px on both axes are ignored. For example, going from (0,0) to
     * (10,2) curves with control (0,0) and ends at (5,1).
     */
    private void touchMove(float x, float y) {
        touchDown = false;
        touchUp = false;
        float dx = Math.abs(x - this.mX);
        float dy = Math.abs(y - this.mY);
        if (dx >= 4 || dy >= 4) {
            this.path.quadTo(this.mX, this.mY, (x + this.mX) / 2.0f, (y + this.mY) / 2.0f);
            this.mX = x;
            this.mY = y;
        }
    }

    /**
     * Begins a fresh path at the touch point and records it as the last position for touchMove.
     */
    private void touchStart(float x, float y) {
        touchUp = false;
        touchDown = true;
        path.reset();
        path.moveTo(x, y);
        this.mX = x;
        this.mY = y;
    }

    /**
     * Commits the path into the bitmap, then resets it so onDraw does not paint it a second time.
     */
    private void touchUp() {
        touchDown = false;
        touchUp = true;
        path.lineTo(this.mX, this.mY);
        canvas.drawPath(path, paint);
        path.reset();
    }

    /**
     * Whitens only the fill bitmap; kidBitmap is a separate bitmap and stays unchanged.
     */
    public void clear() {
        bitmap.eraseColor(Color.WHITE);
        invalidate();
        System.gc();
    }

    public void disableEraser() {
        drawEraser = false;
    }

    /**
     * Copies the drawing cache, which captures the full onDraw output including the outline
     * overlay, and then releases the cache.
     */
    public Bitmap getBitmap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        Bitmap ret = Bitmap.createBitmap(getDrawingCache());
        setDrawingCacheEnabled(false);
        return ret;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.err.println("setDefaultColor  1 val onDraw::" + MyConstant.fillTolerance);
        System.err.println("setDefaultColor  2 val onDraw::" + MyConstant.toolSize);
        System.err.println("setDefaultColor  3 val onDraw ::" + MyConstant.ratioPosition);
        // The drawing order puts colors first and kidBitmap last, so outlines stay visible over
        // filled areas.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, bitmapPaint);
        canvas.drawPath(path, paint);
        // A black disc of radius eraserRadius under a white one at 90% leaves a ring. For example,
        // radius 40 shows black from 36 to 40.
        if (drawEraser && !touchUp) {
            this.circlePaint.setColor(Color.BLACK);
            canvas.drawCircle(MyConstant.eraserX, MyConstant.eraserY, MyConstant.eraserRadius, this.circlePaint);
            circlePaint.setColor(Color.WHITE);
            canvas.drawCircle(MyConstant.eraserX, MyConstant.eraserY, (float) (MyConstant.eraserRadius * .90), circlePaint);
        }

            if(kidBitmap!=null) {
                canvas.drawBitmap(kidBitmap, 0f, 0f, bitmapPaint);
            }

    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
            System.err.println("selectedImageFromBitmap:onSizeChanged");

            // The bitmap and its canvas are created on the first size change and again whenever
            // the size changes, so they always match the view.
            if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                System.err.println("selectedImageFromBitmap:onSizeChanged 22");
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
            }


        System.err.println("selectedImageFromBitmap:onSizeChanged 33");


        // The flood filler reads the pixels as rows of maxBitmapWidth.
        MyConstant.maxBitmapWidth = width;
        MyConstant.maxBitmapHeight = height;

        // Every size change whitens the bitmap and reallocates the pixel array to width times
        // height, so earlier fills are lost. A 1080x1500 view, for example, needs 1,620,000 ints.
        bitmap.eraseColor(Color.WHITE);
        MyConstant.pixelColors = new int[MyConstant.maxBitmapHeight * MyConstant.maxBitmapWidth];

    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        System.err.println("boook ontouch called");
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // The eraser ring follows every touch position, including touches outside the view.
        MyConstant.eraserX = x;
        MyConstant.eraserY = y;
        this.mX = x;
        this.mY = y;
        // A finger past the view's edge has no pixel to fill.
        if (x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            return true;
        }
        // The outline is stamped into the bitmap before its pixels are read, so the filler sees
        // the outline borders; kidBitmap must be set by this point.
        canvas.drawBitmap(kidBitmap,0,0,paint);
        this.bitmap.getPixels(MyConstant.pixelColors, 0, MyConstant.maxBitmapWidth, 0, 0, MyConstant.maxBitmapWidth, MyConstant.maxBitmapHeight);
        // The fill target is the color under the finger, after the outline has been stamped in.
        int target = this.bitmap.getPixel((int) this.mX,(int) this.mY);

        int r = Color.red(target);
        int g = Color.green(target);
        int b = Color.blue(target);
        // gray pixels: black outlines are not filled, other grays are treated as white
        if (r < 255 && r == g && r == b) {
            // Pure black (0,0,0) is outline: nothing is filled and false leaves the event
            // unconsumed.
            if (r <= 0) {
                System.err.println("boook if");
                return false;
            }
            System.err.println("boook if 2");
            // -1 is the int value of opaque white (Color.WHITE), so a gray such as (128,128,128)
            // is filled as if it were white.
            target = -1;
        }

        System.err.println("boook ontouch called");
        QueueLinearFloodFiller mPixelFloodFiller = new QueueLinearFloodFiller(target, MyConstant.fillTolerance);
        mPixelFloodFiller.setTolerance(60);
        mPixelFloodFiller.floodFill((int) this.mX,(int) this.mY);
        // The filled array is written back with the same row stride, and invalidate shows the
        // result.
        this.bitmap.setPixels(MyConstant.pixelColors, 0, MyConstant.maxBitmapWidth, 0, 0, MyConstant.maxBitmapWidth, MyConstant.maxBitmapHeight);
        invalidate();

        return true;
    }

    /**
     * Makes onDraw show the ring at MyConstant.eraserX and eraserY until touchUp becomes true.
     */
    public void setEraser() {
        drawEraser = true;
    }

    /**
     * Clears the bitmap to transparent rather than white, leaving only the outline overlay
     * visible.
     */
    public void setKidsImage(){
        System.err.println("selectedImageFromBitmap::this.canvas"+canvas);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }
    public void setPathColor(int color) {
        paint.setColor(color);
    }

    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
    }

    /**
     * Does the same as setKidsImage; clear() differs by filling with white instead of
     * transparency.
     */
    public void startNew() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }
}
