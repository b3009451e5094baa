/*
 * Gesture callbacks that consume double taps and the first touch with no other action; returning
 * true from onDown lets the GestureDetector go on to report the rest of the gesture.
 */
package com.mimelix.coloring.princess;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    // Double tap
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    // when first finger hits
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
