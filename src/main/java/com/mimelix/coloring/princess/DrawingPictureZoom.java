/*
 * Shows a zoomable, pannable coloring page and lets the user paint on it with a stroke, eraser,
 * pattern or flood fill. The finished painting lives in the static canvasBitmap, which is created
 * once in onSizeChanged and drawn through drawCanvas. Touches first pass through
 * dispatchTouchEvent, which maps them into bitmap space with the inverse matrices and records
 * setx/sety. onTouchEvent then maps the location forward again and either pans, builds a stroke,
 * or flood-fills on ACTION_UP. Zoom, pan, brush and tool settings are shared through static
 * MyConstant fields. dispatchDraw rebuilds the matrices each frame from the same clamped values it
 * applies to the canvas, so touch mapping follows what is on screen.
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
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.game.draw.R;
import com.plattysoft.leonids.ParticleSystem;

public class DrawingPictureZoom extends View {

	/**
	 * Touch point in bitmap coordinates, written by dispatchTouchEvent on every event; ACTION_UP
	 * reads it as the pixel to sample and the flood-fill seed.
	 */
	private float setx,sety;
    private Path drawPath;
    private Paint drawPaint, canvasPaint,circlePaint;
  
    public static   float scaleFactor = 1.0f;
    private ScaleGestureDetector mScaleDetector;
    public float mLastTouchX,mLastTouchY,mFocusX,mFocusY;
    /**
     * Smallest allowed zoom, computed on the first draw so the bitmap covers the whole canvasWidth
     * by canvasHeight area.
     */
    private float minScaleFactor;
    /**
     * Pan offsets in bitmap units, applied after the scale and clamped in dispatchDraw to the
     * range [MIN_X, 0] and [MIN_Y, 0].
     */
    private float mPosX, mPosY;
	/**
	 * Set back to true by setKidsImage so the next draw recomputes the starting zoom and resets
	 * the pan to 0,0.
	 */
	private boolean firstDraw = true;
    /**
     * Static, so one painting is shared by every instance; it is allocated only once in
     * onSizeChanged.
     */
    public static Bitmap canvasBitmap;
    /**
     * Line-art overlay; it is drawn above the paint on screen and merged into canvasBitmap before
     * a flood fill.
     */
    public Bitmap kidBitmap;
    
    DrawActivity activity;
    private float mX,mY;
    private float scalePointX;
    private float scalePointY;
    private DrawingPictureZoom drawingPicture;
    
   
    private Canvas drawCanvas;
  
    /**
     * dx and dy are absolute values, so both are always at least 0 and every ACTION_MOVE extends
     * the stroke.
     */
    private static final float TOUCH_TOLERANCE = 0;
    /**
     * True from ACTION_DOWN until a stroke is committed on ACTION_UP; it controls the eraser ring
     * preview.
     */
    private boolean drawEraser;  
    
	/**
	 * The context is cast to DrawActivity, so the view only works when hosted by that activity.
	 * setupDrawing must run before any draw uses the paints.
	 */
	public DrawingPictureZoom(Context context, AttributeSet attrs){
		super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        mTranslateMatrix.setTranslate(0, 0);
        mScaleMatrix.setScale(1, 1);
        scaleFactor=1;
        activity = (DrawActivity)context;
        drawingPicture = this;
        drawEraser = false;
        setupDrawing();
	}
	/**
	 * Clears the painting to white if it exists, or creates it through onSizeChanged with the
	 * stored size. That creation only happens while sizeChangeCount is still below 2. Clearing
	 * kidBitmapDrawn makes the next fill merge the overlay again.
	 */
	public void setKidsImage()
	{
		firstDraw = true;
		invalidate();
    	if(canvasBitmap != null)
    		canvasBitmap.eraseColor(Color.WHITE);
    	else
    		onSizeChanged(MyConstant.canvasWidth, MyConstant.canvasHeight, MyConstant.canvasWidth, MyConstant.canvasHeight);
    	
        kidBitmapDrawn = false;
	}
    /**
     * Needs drawCanvas, which is set only when onSizeChanged allocated the bitmap. The first
     * drawColor clears the painting to transparent, then the second floods it cyan.
     */
    public void startNew(){
    	kidBitmap = null;
        drawCanvas.drawColor(0x0, PorterDuff.Mode.CLEAR);  
        drawCanvas.drawColor(Color.CYAN);  
        invalidate();
    }
    
    /**
     * Current zoom. A pinch limits it to [1, 2], then dispatchDraw raises it to at least
     * minScaleFactor.
     */
    public float mScaleFactor = 1.f;
    /**
     * Together with kidBitmapNeedDrawn, records whether the overlay is already merged into
     * canvasBitmap. A committed stroke sets the need flag, so the next fill puts the overlay back
     * on top of that stroke.
     */
    public boolean kidBitmapDrawn;

	public boolean kidBitmapNeedDrawn;
	 /**
	  * These mirror the canvas transform so touch points can be converted between screen and
	  * bitmap space. Their inverses are refreshed whenever they are set.
	  */
	 public Matrix mScaleMatrix = new Matrix();
    public Matrix mScaleMatrixInverse = new Matrix();
	 		private Matrix mTranslateMatrix = new Matrix();
    private Matrix mTranslateMatrixInverse = new Matrix();
    
    
 private static final int INVALID_POINTER_ID = 1;
/**
 * Records whether the last dispatched point fell outside the canvas range.
 */
private boolean outOfScreenEnabled = false;
	private float x;
	private float y;
	private float[] test = new float[2];
   
  
    

@Override
public void dispatchDraw(Canvas canvas)
{
	
	canvas.save();

	// canvasBitmap must exist before the first draw. The starting zoom makes the bitmap cover canvasWidth by
	// canvasHeight: with canvasWidth=canvasHeight=700 and a 350x700 bitmap, max(2.0, 1.0) gives 2.0.
	if (firstDraw && canvasBitmap.getHeight() > 0 && canvasBitmap.getWidth() > 0) {
        mScaleFactor = minScaleFactor = Math.max(MyConstant.canvasWidth * 1.f / canvasBitmap.getWidth(), 
        		MyConstant.canvasHeight * 1.f / canvasBitmap.getHeight());
        mPosY = 0;
        mPosX = 0;
        firstDraw = false;
    }

    // Stops a pinch from zooming out past the cover size. Because the result is at least
    // minScaleFactor, canvasWidth / mScaleFactor never exceeds the bitmap width, so MIN_X and
    // MIN_Y are at most 0.
    mScaleFactor = Math.max(mScaleFactor, minScaleFactor);
    // Lowest pan offset in bitmap units. With canvasWidth=700, scale 2 and width 700, (350 - 700) / 2 =
    // -175, so mPosX stays in [-175, 0].
    final int MIN_X = (int) ((MyConstant.canvasWidth / mScaleFactor - canvasBitmap.getWidth()) / 2);
    final int MIN_Y = (int) ((MyConstant.canvasHeight / mScaleFactor - canvasBitmap.getHeight()) / 2);

    // The upper bound is applied first and the lower bound second. Since MIN_X is at most 0, both
    // bounds hold after these two checks.
    if (mPosX > 0) {
        mPosX = 0;
    }

    if (mPosX < MIN_X) {
        mPosX = MIN_X;
    }

    if (mPosY > 0) {
        mPosY = 0;
    }

    if (mPosY < MIN_Y) {
        mPosY = MIN_Y;
    }

    // Scaling and then translating maps bitmap x to scale * (x + pos). With scale 2 and mPosX
    // -100, bitmap x 150 appears at screen x 100.
    canvas.scale(mScaleFactor,mScaleFactor);
    canvas.translate(mPosX,mPosY);
       
 
    // Both matrices are rebuilt here from mScaleFactor and mPosX/mPosY. Any preTranslate done in
    // ACTION_MOVE is therefore replaced on the next frame.
    mScaleMatrix.setScale(mScaleFactor, mScaleFactor);
   
    mScaleMatrix.invert(mScaleMatrixInverse);

    mTranslateMatrix.setTranslate(mPosX, mPosY);
    mTranslateMatrix.invert(mTranslateMatrixInverse);

    super.dispatchDraw(canvas);
    // Layer order is committed bitmap, then the live stroke, then kidBitmap above both, so lines
    // stay on top of color. The canvas already holds the pan, so the bitmaps go at 0,0.
    canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
    
        canvas.drawPath(drawPath, drawPaint);
        if (kidBitmap != null) {
    	canvas.drawBitmap(kidBitmap, 0, 0, canvasPaint);
        }
        
        // Tool 2 is the eraser. A black circle with a white one at 90% of the radius on top of it
        // gives an outlined ring at the last touch point. The paint's shader is also cleared here,
        // so the eraser stroke never shows a pattern.
        if(MyConstant.zoomViewTool==2 && drawEraser)
        {
        	drawPaint.setShader(null);
        	circlePaint.setColor(Color.BLACK);
        	canvas.drawCircle(MyConstant.lastTouchX, MyConstant.lastTouchY, MyConstant.zoomViewEraserRadius, circlePaint);
        	circlePaint.setColor(Color.WHITE);
	        canvas.drawCircle(MyConstant.lastTouchX, MyConstant.lastTouchY, (float) (MyConstant.zoomViewEraserRadius * .9), circlePaint);
        }
        canvas.restore();
				super.dispatchDraw(canvas);

}
   /**
    * Runs before onTouchEvent and leaves setx/sety set for it. For points outside the range, the
    * raw screen location is passed on unchanged.
    */
   @Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
        // Screen to bitmap mapping. The scale is undone before the translate, which reverses
        // scaledPointsToScreenPoints. The arrays are reused to avoid allocating on every event.
        mDispatchTouchEventWorkingArray[0] = ev.getX();
        mDispatchTouchEventWorkingArray[1] = ev.getY();
        mDispatchTouchEventWorkingArray = screenPointsToScaledPoints(mDispatchTouchEventWorkingArray);
	    
         setx=mDispatchTouchEventWorkingArray[0];
         sety=mDispatchTouchEventWorkingArray[1];
         
        	System.err.println("dispatchTouchEvent>>"+(int)setx+"----"+(int)sety);
	       
    // Only points inside 1..canvasWidth-1 and 1..canvasHeight-1 are rewritten. setx and sety are later read by getPixel
    // in ACTION_UP.
    if(setx<MyConstant.canvasWidth && sety<MyConstant.canvasHeight && setx>=1 && sety>=1)
    {
    
    	float x = mDispatchTouchEventWorkingArray[0];
        float y = mDispatchTouchEventWorkingArray[1];
 	    // Only in-range points are rewritten to bitmap coordinates before normal dispatch.
 	    // onTouchEvent maps the location forward again through scaledPointsToScreenPoints.
 	    ev.setLocation(x, y);
        outOfScreenEnabled = false;
  	  	return super.dispatchTouchEvent(ev);
    }
    else
    {
    	
       outOfScreenEnabled = true;
    	return super.dispatchTouchEvent(ev);
    }
}
@Override
public void onSizeChanged(int w, int h, int ow, int oh){
	super.onSizeChanged(w, h, ow, oh);
	// Only the first call (sizeChangeCount becomes 1) allocates the bitmap and pixel buffer. Later size
	// changes leave them untouched.
	MyConstant.sizeChangeCount++;
	
	if(MyConstant.sizeChangeCount<2)
	{
		if(MyConstant.canvasWidth==0 || MyConstant.canvasHeight==0)
		{
			MyConstant.canvasWidth=700;
			MyConstant.canvasHeight=700;
		}
		
		if(canvasBitmap == null)
		{
			// The bitmap takes the view's own w and h. An existing static bitmap is kept, and in
			// that case drawCanvas is not created here.
			canvasBitmap = Bitmap.createBitmap(w, h,Bitmap.Config.ARGB_8888);
			drawCanvas = new Canvas(canvasBitmap);
		}
		MyConstant.canvasWidth=w;
		MyConstant.canvasHeight=h;
		// Must hold exactly canvasWidth*canvasHeight ints for getPixels and setPixels: 700x700 needs 490000.
		MyConstant.canvasPixels = new int[MyConstant.canvasWidth*MyConstant.canvasHeight];
		System.err.println("  MyConstant.pixels:"+MyConstant.canvasPixels.length);
		// Called only after canvasBitmap and canvasPixels are both set up.
		DrawActivity.getDrawActivity().insertBitmap();
	
		
	
	}
}
    @Override
    public boolean onTouchEvent(MotionEvent event) {

		 mOnTouchEventWorkingArray[0] = event.getX();
        mOnTouchEventWorkingArray[1] = event.getY();
        
        mOnTouchEventWorkingArray = scaledPointsToScreenPoints(mOnTouchEventWorkingArray);
        float xtest = mOnTouchEventWorkingArray[0];
        float ytest = mOnTouchEventWorkingArray[1];
        
        event.setLocation(xtest, ytest);
       
    	// Every event reaches the scale detector, including events from drawing and filling, so a
    	// two-finger pinch zooms in any tool mode.
    	mScaleDetector.onTouchEvent(event);

		float touchX = event.getX();
	    float touchY = event.getY();
	    // Stored for the eraser ring that dispatchDraw draws.
	    MyConstant.lastTouchX = touchX;
	    MyConstant.lastTouchY = touchY;
	    final int action = event.getAction();
	  
	    System.err.println("testing onTouchEvent");
	    
	   
	    switch (action & MotionEvent.ACTION_MASK) {
	    	// ACTION_DOWN always records mX/mY, so ACTION_UP has a point for the sparkle even with
	    	// tool 0. In pan mode it only sets the drag anchor, and tool 0 does nothing until
	    	// ACTION_UP.
	    	case MotionEvent.ACTION_DOWN: {
		    	
	    	// Remember where we started (for dragging)

	    	System.err.println("ontouch down---"+MyConstant.zoomViewTool);
	    	    mX = event.getX();
	            mY = event.getY();
	            // Save the ID of this pointer (for dragging)
	            if (MyConstant.zoomViewPanMode) {
	            	mLastTouchX = mX;
	                mLastTouchY = mY;
	                mActivePointerId = event.getPointerId(0);
	        	}else if(MyConstant.zoomViewTool!=0){
	            
	            // Start a new path so there are no connections between points
	                drawPaint.setStrokeWidth(MyConstant.brushSize);
	                // The eraser and pattern modes both paint white. For the pattern, the shader
	                // set by setPattern stays in place. setPathColor clears any shader before
	                // applying the brush color.
	                if(MyConstant.zoomViewTool==2 || DrawActivity.ispatternClicked){
	                	drawPaint.setColor(Color.WHITE);
	                }else{
	                	setPathColor(MyConstant.brushColor);
	                }
	        		if(MyConstant.zoomViewTool==2){
				    	drawPaint.setShader(null);
				    	drawPaint.setStrokeWidth(MyConstant.zoomViewEraserWidth);

				    }
				drawPath.moveTo(touchX, touchY);
				drawEraser = true;
	        	}
	    		
	    		break;
	        }
	    	case MotionEvent.ACTION_MOVE:
 	// The drag moves the pan by the finger delta. The anchor is updated so each move adds only the
 	// new distance.
 	if (MyConstant.zoomViewPanMode) {
     final int pointerIndex = event
             .findPointerIndex(mActivePointerId);
     final float xxx = event.getX(pointerIndex);
     final float yyy = event.getY(pointerIndex);
     // Calculate the distance moved
     final float dx = xxx - mLastTouchX;
     final float dy = yyy - mLastTouchY;
     mPosX += dx;
     mPosY += dy;
     mTranslateMatrix.preTranslate(dx, dy);
     mTranslateMatrix.invert(mTranslateMatrixInverse);
 	       mLastTouchX = xxx;
        mLastTouchY = yyy;
         }else if(MyConstant.zoomViewTool!=0){
	            
	            float dx = Math.abs(touchX - mX);
	            float dy = Math.abs(touchY - mY);
	            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
	            
	                // Smooths the stroke by curving toward the midpoint, with the previous point
	                // as control. From (10,10) to a touch at (20,30), the curve ends at (15,20).
	                // ACTION_UP's lineTo then reaches the last point.
	                drawPath.quadTo(mX, mY, (touchX + mX)/2, (touchY + mY)/2);
	                mX = touchX;
	                mY = touchY;
	                
	            }
       }
	        
	        	break;

	        case MotionEvent.ACTION_UP:
	        	if (MyConstant.zoomViewPanMode) {
 	            mActivePointerId = INVALID_POINTER_ID;
 	        		}else{
	        		System.err.println("selected tool inside before>>"+(int)setx+"----"+(int)sety);
         	       
	        		System.err.println("selected tool inside before2"+canvasBitmap.getWidth()+"----"+canvasBitmap.getHeight());
	        		
	        	
					
	               	setPointOfSparkImage(mX, mY);
	               	startOneShotParticle(DrawActivity.iv);
	               	if(MyConstant.zoomViewTool==0){
	               		
	               		// The overlay is merged unless it is already merged and no stroke has been
	               		// committed since. The whole bitmap is then copied into canvasPixels, and
	               		// that buffer is written back after the fill.
	               		if(kidBitmap!=null){
		            		if(kidBitmapDrawn && !kidBitmapNeedDrawn);
		               		else{
		               			 drawCanvas.drawBitmap(kidBitmap, 0, 0, canvasPaint);
		               			kidBitmapDrawn = true; 
		               			kidBitmapNeedDrawn = false;
		               		}
	      
	                    }
	               		
	               	  	canvasBitmap.getPixels(MyConstant.canvasPixels, 0, MyConstant.canvasWidth, 0, 0,MyConstant.canvasWidth, MyConstant.canvasHeight);
						
	           			System.err.println("selected tool inside before::"+(int)setx+"----"+(int)sety);
	           	       
		        		System.err.println("selected tool inside before2::"+canvasBitmap.getWidth()+"----"+canvasBitmap.getHeight());
	    
		        		
	    
	            	int p = canvasBitmap.getPixel((int)setx, (int)sety);

             	
                  	int R = Color.red(p);
                  	int G = Color.green(p);
                  	int B = Color.blue(p);
                 
             	
                  	// Gray pixels are filled as white; pure black outline pixels are not filled
                  	if(!(255>R && R==G && R==B) || R > 0){

						activity.mediaPlayer.playColorRandomSound();
						
						invalidate();
             	
             	
						System.err.println("selected tool inside::"+(int)setx+"----"+(int)sety);
	           	       
		        		System.err.println("selected tool inside 2::"+canvasBitmap.getWidth()+"----"+canvasBitmap.getHeight());
	          
             			QueueLinearFloodFiller wvf = new QueueLinearFloodFiller(!(255>R && R==G && R==B) ? p:0xFFFFFFFF, MyConstant.brushColor);

                 		wvf.setTolerance(60);
                 		wvf.floodFill((int)setx,(int)sety);
	           			
                		canvasBitmap.setPixels(MyConstant.canvasPixels, 0, MyConstant.canvasWidth, 0, 0,MyConstant.canvasWidth, MyConstant.canvasHeight);
                 	}else{
                 		// Returns without invalidating, so nothing is redrawn for a tap on outline
                 		// black.
                 		return false;
                 	}
                  	}else{
                  		// Commits the stroke. The overlay is flagged for re-merge, the path is
                  		// finished and drawn into canvasBitmap, and then the path is reset so the
                  		// live preview is empty.
                  		kidBitmapNeedDrawn = true;
                  		drawPath.lineTo(mX, mY);
                  		drawCanvas.drawPath(drawPath, drawPaint);
				        // reset path
	            		drawPath.reset();
	            		drawEraser = false;
                  	}
	        		
	        	    	}		
	        	
	        			break;
	        // Only the pan pointer is dropped. An unfinished stroke path stays in place and keeps
	        // being drawn.
	        case MotionEvent.ACTION_CANCEL:
	        	if (MyConstant.zoomViewPanMode) {
	        		mActivePointerId = INVALID_POINTER_ID;
	        	}
	        	break;
	        case MotionEvent.ACTION_POINTER_UP:
	        	if (MyConstant.zoomViewPanMode) {
	        		// If the active pointer went up, continue dragging with the other one
	        		final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	        		if (event.getPointerId(pointerIndex) == mActivePointerId) {
	        			// The replacement pointer is always index 0 or 1, so with three or more
	        			// pointers the drag continues with one of the first two.
	        			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
	        			mLastTouchX = event.getX(newPointerIndex);
	        			mLastTouchY = event.getY(newPointerIndex);
	        			mActivePointerId = event.getPointerId(newPointerIndex);
	        		}
	        	}
	        	break;
	        			// Other actions, such as ACTION_POINTER_DOWN, return false without
	        			// redrawing.
	        			default:
	        				return false;
	        }
	    
	   
	    invalidate();

	    
	  
		return true;
	}
  
    /**
     * The shader is cleared first because, while one is set, it would supply the stroke's pixels
     * instead of the color.
     */
    public void setPathColor(int newColor){
    	System.err.println("color cliked inside color");
    	drawPaint.setShader(null);
	    drawPaint.setColor(newColor);
    }


private float[] mDispatchTouchEventWorkingArray = new float[2];
private float[] mInvalidateWorkingArray = new float[6];
private float[] mOnTouchEventWorkingArray = new float[2];

/**
 * Translate first, then scale, as dispatchDraw's canvas does. screenPointsToScaledPoints applies
 * the inverses in reverse order.
 */
private float[] scaledPointsToScreenPoints(float[] a) {
    mTranslateMatrix.mapPoints(a);
    mScaleMatrix.mapPoints(a);
    return a;
}

private float[] screenPointsToScaledPoints(float[] a) {
    mScaleMatrixInverse.mapPoints(a);
    mTranslateMatrixInverse.mapPoints(a);
    return a;
}
 
    
    /**
     * Also called from setupDrawing, so every new view resets the shared MyConstant.brushSize to
     * 20.
     */
    private void setDefaultBrushSize()
    {
    	MyConstant.brushSize=20;
    	drawPaint.setStrokeWidth(MyConstant.brushSize);
    }
    
    /**
     * Places the sparkle view at the last stroke or touch point, so the particles burst from
     * there.
     */
    private void setPointOfSparkImage(float xx,float yy)
    {
    	DrawActivity.iv.setX(xx);
    	DrawActivity.iv.setY(yy);
    	
    }
    

    
	private void setupDrawing() {
		
    	drawPath = new Path();
        drawPaint=new Paint();
	    drawPaint.setAntiAlias(true);
	    drawPaint.setStyle(Paint.Style.STROKE);
	    drawPaint.setStrokeJoin(Paint.Join.ROUND);
	    drawPaint.setStrokeCap(Paint.Cap.ROUND);
        // Rounds sharp corners of the path with a radius of 10, on top of the round joins and
        // caps.
        drawPaint.setPathEffect(new CornerPathEffect(10));

		canvasPaint = new Paint(Paint.DITHER_FLAG);
		circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setColor(Color.BLACK);

	    setDefaultBrushSize();
	
	}
	/**
	 * Multiplies the zoom by the gesture's factor and clamps it to [1, 2]. For example, 1.8 * 1.25
	 * = 2.25 becomes 2.0. dispatchDraw can still raise the result to minScaleFactor.
	 */
	private class ScaleListener extends	ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();
            if(detector.isInProgress()){
            	mFocusX = detector.getFocusX();
            	mFocusY = detector.getFocusY();
            }
            
        	mFocusX = (mFocusX+mLastTouchX)/2;
            mFocusY = (mFocusY+mLastTouchY)/2;
   
            mScaleFactor = Math.max(1.0f, Math.min(mScaleFactor, 2.0f)); 
            mScaleMatrix.setScale(mScaleFactor, mScaleFactor);
            mScaleMatrix.invert(mScaleMatrixInverse);
            invalidate();
            requestLayout();
            return true;
        }
    }
	 private int mActivePointerId = INVALID_POINTER_ID;

	/**
	 * Looks up the drawable by name at runtime in the activity's package. Repeating the tile in
	 * both directions fills any stroke length. The opaque white color keeps the shader's pixels at
	 * full alpha.
	 */
	public void setPattern(String pattern){
		System.err.println("color cliked inside pattern");
		invalidate();
	    Bitmap patternBMP = BitmapFactory.decodeResource(getResources(),
	    		getResources().getIdentifier(pattern, "drawable", activity.getPackageName()));
	    BitmapShader patternBMPshader = new BitmapShader(patternBMP, 
	    		Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	    
	    drawPaint.setColor(Color.WHITE);
	    drawPaint.setShader(patternBMPshader);
	}
	/**
	 * Five bursts fire together from v's position, each with its own drawable, lifetime and speed
	 * range.
	 */
	public void startOneShotParticle(View v){
	        new ParticleSystem(activity, 5, R.drawable.spark_bluedot, 200).setSpeedRange(0.45f, 0.75f).oneShot(v, 4);
	        new ParticleSystem(activity, 5, R.drawable.effect_star1, 300).setSpeedRange(0.35f, 0.7f).oneShot(v, 3);
            new ParticleSystem(activity, 5, R.drawable.effect_star2, 400).setSpeedRange(0.3f, 0.68f).oneShot(v, 2);
            new ParticleSystem(activity, 5, R.drawable.effect_star3, 250).setSpeedRange(0.42f, 0.6f).oneShot(v, 4);
            new ParticleSystem(activity, 5, R.drawable.spark_yellowdot, 350).setSpeedRange(0.37f, 0.65f).oneShot(v, 3);

    }

}
