package com.mimelix.coloring.princess;

public class PointCalculate {

    double scaledX=0.0, scaledY=0.0;

    // Scales a point from the 1080x935 reference layout to width w and height h; Y is halved first
    public PointCalculate(int w, int h, double X, double Y) {
        scaledX = (X * ((double) w / 1080.0));
        scaledY = ((Y / 2)
                * ((double) h / 935.0));
    }

    /**
     * The casts truncate. For example, X=1080 at w=540 gives 540, and Y=935 at h=935 gives 467.5,
     * returned as 467.
     */
    public Integer getOutPointX() {
        return (int) scaledX;
    }

    public Integer getOutPointY() {
        return (int) scaledY;
    }

}
