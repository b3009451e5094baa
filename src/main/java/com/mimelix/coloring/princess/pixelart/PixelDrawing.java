/*
 * Renders a list of Grid cells as filled squares sized to fit the shorter side, then draws grid
 * lines over them. It keeps the list it is given, so changes to that list show after the next
 * invalidate.
 */
package com.mimelix.coloring.princess.pixelart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mimelix.coloring.princess.MyConstant;

import java.util.ArrayList;

/** Draws a pixel picture as coloured squares on a MyConstant.GRID_SIZE grid, with grid lines. */
public class PixelDrawing extends View {
    private final Paint paint = new Paint();
    private ArrayList<Grid> picture = new ArrayList<>();

    public PixelDrawing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPicture(ArrayList<Grid> picture) {
        this.picture = picture;
        invalidate();
    }

    /** The side of one cell in pixels. */
    public float cellSize() {
        // The grid is square, so it fits the shorter side: a 600 by 800 view on a 15 grid gives
        // 40-pixel cells.
        return Math.min(getWidth(), getHeight()) / (float) MyConstant.GRID_SIZE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellSize();
        paint.setStyle(Paint.Style.FILL);
        for (Grid grid : picture) {
            paint.setColor(grid.getColor());
            canvas.drawRect(grid.getCol() * cell, grid.getRow() * cell, (grid.getCol() + 1) * cell, (grid.getRow() + 1) * cell, paint);
        }
        paint.setColor(Color.LTGRAY);
        float side = cell * MyConstant.GRID_SIZE;
        // GRID_SIZE + 1 lines each way close the outer border as well.
        for (int i = 0; i <= MyConstant.GRID_SIZE; i++) {
            canvas.drawLine(i * cell, 0, i * cell, side, paint);
            canvas.drawLine(0, i * cell, side, i * cell, paint);
        }
    }
}
