/*
 * An immutable value that holds one difference's id, centre and size. It is Serializable so it can
 * be put into an Intent extra or a Bundle.
 */
package com.mimelix.coloring.princess;

import java.io.Serializable;

/** One difference of a pair: its centre and size in the 1080 x 935 reference picture. */
public class DifferencePoints implements Serializable {
    private final int id;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    /**
     * The values are stored as given, with no range check.
     */
    public DifferencePoints(int id, int x, int y, int width, int height) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
