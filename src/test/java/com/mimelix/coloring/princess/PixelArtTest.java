/*
 * Robolectric tests of the pixel-art picture grid and the colouring screen, run on the 10-cell
 * grid with both hints switched on. target reads the screen's list of cells and their correct
 * colours, pick clicks the palette swatch whose background equals a colour, and touch sends a
 * press to the centre of a cell. Together they let a test colour a picture cell by cell, the way a
 * player would, and check when the completion dialog appears.
 */
package com.mimelix.coloring.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;
import com.mimelix.coloring.princess.pixelart.Grid;
import com.mimelix.coloring.princess.pixelart.GridPixelArtActivity;
import com.mimelix.coloring.princess.pixelart.PixelArtActivity;
import com.mimelix.coloring.princess.pixelart.PixelDrawing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PixelArtTest {
    @Before
    public void setUp() throws Exception {
        TestApp.useServer();
        TestApp.sounds();
        MyConstant.GRID_SIZE = MyConstant.GRID10;
        // Both hint flags start on, because the grid test expects the hint to show once and then
        // be hidden on the next grid screen.
        MyConstant.hint_pixel_menu = true;
        MyConstant.hint_pixelart = true;
    }


    @Test
    public void gridListsTheShippedPicturesOfTheChosenSizeAndTheHintShowsOnce() {
        GridPixelArtActivity grid = Robolectric.buildActivity(GridPixelArtActivity.class).setup().get();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.hint).getVisibility());
        RecyclerView list = grid.findViewById(R.id.grid_view);
        // Three pictures are listed both for the 10-cell size and, after the switch, for the
        // 15-cell size.
        assertEquals(3, list.getAdapter().getItemCount());
        grid.findViewById(R.id.grid15).performClick();
        assertEquals(MyConstant.GRID15, MyConstant.GRID_SIZE);
        assertEquals(3, list.getAdapter().getItemCount());
        TestApp.layout(list);
        LinearLayout preview = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parent);
        assertTrue(preview.getChildAt(0) instanceof PixelDrawing);
        assertEquals("", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sl_no)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clicker).performClick();
        Intent open = TestApp.nextStarted();
        assertEquals(PixelArtActivity.class.getName(), open.getComponent().getClassName());
        // Clicking row 1 opens the colouring screen with picture code 1, the row's position.
        assertEquals(1, open.getIntExtra(MyConstant.PICTURE_CODE, -1));

        GridPixelArtActivity again = Robolectric.buildActivity(GridPixelArtActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.hint).getVisibility());
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<Grid> target(PixelArtActivity play) {
        return (ArrayList<Grid>) TestApp.field(play, "target");
    }

    private static void pick(PixelArtActivity play, int color) {
        LinearLayout palette = play.findViewById(R.id.palette);
        for (int i = 0; i < palette.getChildCount(); i++) {
            View swatch = palette.getChildAt(i);
            // Colours must match exactly; if no swatch matches, the AssertionError names the
            // colour in hex.
            if (((android.graphics.drawable.ColorDrawable) swatch.getBackground()).getColor() == color) {
                swatch.performClick();
                return;
            }
        }
        throw new AssertionError("no swatch for " + Integer.toHexString(color));
    }

    private static void touch(PixelDrawing drawing, Grid cell) {
        // The press lands in the cell's centre, for example column 2 with a 30-pixel cell gives x
        // = 75; only a down event is sent.
        float size = drawing.cellSize();
        long t = SystemClock.uptimeMillis();
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                (cell.getCol() + 0.5f) * size, (cell.getRow() + 0.5f) * size, 0));
    }

    @Test
    public void colouringEveryCellRightCompletesAndAWrongColourDoesNot() throws Exception {
        PixelArtActivity play = Robolectric.buildActivity(PixelArtActivity.class,
                new Intent().putExtra(MyConstant.PICTURE_CODE, 1)).setup().get();
        PixelDrawing drawing = play.findViewById(R.id.pixel_drawing);
        TestApp.waitFor(() -> drawing.getWidth() > 0);
        ArrayList<Grid> cells = target(play);
        // The smiley: yellow and black cells.
        assertEquals(2, ((LinearLayout) play.findViewById(R.id.palette)).getChildCount());
        // Every cell except the last is coloured correctly, so the last touch decides completion.
        Grid last = cells.get(cells.size() - 1);
        for (Grid cell : cells) {
            if (cell != last) {
                pick(play, cell.getColor());
                touch(drawing, cell);
            }
        }
        // Uses the first cell's colour as the wrong one unless it equals the last cell's, in which
        // case it takes the first other colour in the list.
        int wrong = cells.get(0).getColor() == last.getColor() ? findOther(cells, last.getColor()) : cells.get(0).getColor();
        pick(play, wrong);
        touch(drawing, last);
        assertNull(ShadowDialog.getLatestDialog());
        pick(play, last.getColor());
        touch(drawing, last);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Returns the first colour in the list that differs from the given one, and throws if every
     * cell has that colour.
     */
    private static int findOther(ArrayList<Grid> cells, int color) {
        for (Grid cell : cells) {
            if (cell.getColor() != color) {
                return cell.getColor();
            }
        }
        throw new AssertionError();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aTouchOutsideThePictureChangesNothing() throws Exception {
        PixelArtActivity play = Robolectric.buildActivity(PixelArtActivity.class,
                new Intent().putExtra(MyConstant.PICTURE_CODE, 0)).setup().get();
        PixelDrawing drawing = play.findViewById(R.id.pixel_drawing);
        TestApp.waitFor(() -> drawing.getWidth() > 0);
        ArrayList<Grid> painted = (ArrayList<Grid>) TestApp.field(play, "painted");
        // A copy of the painted cells taken before any touch, to compare against.
        ArrayList<Grid> blank = new ArrayList<>(painted);
        // The heart leaves the top-left cell empty.
        touch(drawing, new Grid(0, 0, 0));
        // A touch outside the picture's cells must leave painted unchanged.
        assertEquals(blank, painted);
        touch(drawing, painted.get(3));
        // Touching cell 3 gives it its target colour, while its neighbour at index 4 stays as it
        // was.
        assertEquals(target(play).get(3).getColor(), painted.get(3).getColor());
        assertEquals(blank.get(4), painted.get(4));
    }

    @Test
    public void aFourColourPictureIsFinishedByFollowingTheTints() {
        PixelArtActivity play = Robolectric.buildActivity(PixelArtActivity.class,
                new Intent().putExtra(MyConstant.PICTURE_CODE, 2)).setup().get();
        PixelDrawing drawing = play.findViewById(R.id.pixel_drawing);
        TestApp.waitFor(() -> drawing.getWidth() > 0);
        LinearLayout palette = play.findViewById(R.id.palette);
        assertEquals(4, palette.getChildCount());
        @SuppressWarnings("unchecked")
        ArrayList<Grid> shown = new ArrayList<>((ArrayList<Grid>) TestApp.field(play, "painted"));
        for (Grid cell : shown) {
            int closest = 0;
            int best = Integer.MAX_VALUE;
            for (int i = 0; i < palette.getChildCount(); i++) {
                int color = ((android.graphics.drawable.ColorDrawable) palette.getChildAt(i).getBackground()).getColor();
                int distance = tintDistance(cell.getColor(), color);
                if (distance < best) {
                    best = distance;
                    closest = color;
                }
            }
            pick(play, closest);
            touch(drawing, cell);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** How far a cell's tint lies from the light tint of a palette colour. */
    private static int tintDistance(int tint, int color) {
        int distance = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int light = 255 - (255 - ((color >> shift) & 0xFF)) / 4;
            distance += Math.abs(((tint >> shift) & 0xFF) - light);
        }
        return distance;
    }
}
