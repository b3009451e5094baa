/*
 * An immutable cell of a pixel picture: row, column and ARGB colour. Recolouring a cell means
 * replacing its Grid, as PixelArtActivity.paint does.
 */
package com.mimelix.coloring.princess.pixelart;

/** One cell of a pixel picture. */
public class Grid {
    private final int row;
    private final int col;
    private final int color;

    public Grid(int row, int col, int color) {
        this.row = row;
        this.col = col;
        this.color = color;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    public int getColor() {
        return color;
    }
}
