/*
 * Maps animation progress to a damped cosine that starts at 0, overshoots past 1 and then settles
 * towards 1.
 */
package com.mimelix.coloring.princess;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // Computes 1 − e^(−t / amplitude) · cos(frequency · t). At t = 0 this is 1 − 1 · 1 = 0,
        // and a larger amplitude slows how fast the swings shrink.
        return (float) (-1 * Math.pow(Math.E, -input / mAmplitude) *
                Math.cos(mFrequency * input) + 1);
    }
}
