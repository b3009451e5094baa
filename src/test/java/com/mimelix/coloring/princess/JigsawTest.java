/*
 * Robolectric tests, with native graphics, of the jigsaw picture list and the puzzle screen.
 * openPicture drives the list one lifecycle step at a time: it checks that the download indicator
 * shows while the pictures load, waits for the two rows, picks a piece count, opens the first
 * picture and returns the started intent, which the puzzle tests use to build
 * JigsawPuzzleActivity. slots and tap reach into the puzzle by reflection, reading the array of
 * which piece sits in each place and calling its tap(int) method, so that swaps are made as a
 * player would make them.
 */
package com.mimelix.coloring.princess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;
import com.mimelix.coloring.princess.jigsawPuzzle.JigsawImagesActivity;
import com.mimelix.coloring.princess.jigsawPuzzle.JigsawPuzzleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JigsawTest {
    @Before
    public void setUp() throws Exception {
        TestApp.useServer();
        TestApp.sounds();
    }

    private static Intent openPicture(int pieces) {
        org.robolectric.android.controller.ActivityController<JigsawImagesActivity> controller =
                Robolectric.buildActivity(JigsawImagesActivity.class).create();
        JigsawImagesActivity list = controller.get();
        // Only create() has run so far, and the download indicator must already be visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.download).getVisibility());
        controller.start().resume().visible();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, list.findViewById(R.id.download).getVisibility());
        // Maps the piece count to its frame: 6 to fl_ps6, 16 to fl_ps16, 25 to fl_ps4, and
        // anything else, such as 9, to fl_ps9.
        int frame = pieces == 6 ? R.id.fl_ps6 : pieces == 16 ? R.id.fl_ps16 : pieces == 25 ? R.id.fl_ps4 : R.id.fl_ps9;
        list.findViewById(frame).performClick();
        assertEquals(pieces, MyConstant.PUZZLE_PIECES);
        // The choice is kept both in MyConstant and in the preferences, so a later list screen can
        // restore it.
        assertEquals(pieces, new SharedPreference("pref_name", "pref_key").getJigPuzzlePiece(list));
        // Lays out the RecyclerView so that the view holder for position 0 exists before it is
        // clicked.
        TestApp.layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.l_item).performClick();
        Intent open = TestApp.nextStarted();
        assertEquals(JigsawPuzzleActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    /**
     * The tests keep this reference and check it after taps, so they rely on the activity changing
     * this same array.
     */
    private static int[] slots(JigsawPuzzleActivity puzzle) {
        return (int[]) TestApp.field(puzzle, "slots");
    }

    private static void tap(JigsawPuzzleActivity puzzle, int place) throws Exception {
        // getDeclaredMethod finds tap(int) only when it is declared on JigsawPuzzleActivity
        // itself; setAccessible allows the call even if the method is not public.
        Method m = JigsawPuzzleActivity.class.getDeclaredMethod("tap", int.class);
        m.setAccessible(true);
        m.invoke(puzzle, place);
    }

    @Test
    public void listShowsDownloadedPicturesAndKeepsThePieceChoice() throws Exception {
        // After 16 pieces are chosen once, a fresh list screen must still report 16 and show both
        // stored pictures without the download indicator.
        openPicture(16);
        JigsawImagesActivity again = Robolectric.buildActivity(JigsawImagesActivity.class).setup().get();
        assertEquals(16, MyConstant.PUZZLE_PIECES);
        assertEquals(View.GONE, again.findViewById(R.id.download).getVisibility());
        RecyclerView rows = again.findViewById(R.id.recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());
        TestApp.layout(rows);
        assertEquals("", ((android.widget.TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sl_no)).getText().toString());
    }

    @Test
    public void listFetchesThroughOneQueueThatStopsWithIt() {
        // Records the request threads that already exist, so the helper can tell which ones this
        // list screen created.
        Set<Thread> before = TestApp.requestThreads();
        org.robolectric.android.controller.ActivityController<JigsawImagesActivity> list =
                Robolectric.buildActivity(JigsawImagesActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        TestApp.fetchedThroughOneQueueStoppedAtDestroy(before, list);
    }

    @Test
    public void pointsThatFailedToComeAreFetchedAtTheNextStart() throws Exception {
        // The server leaves out the difference-game points file, while the picture list itself
        // still loads its two rows.
        TestApp.useServerWithout("wp-content/uploads/PrincessColoring/DifferenceGame/json.txt");
        JigsawImagesActivity list = Robolectric.buildActivity(JigsawImagesActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        File points = new File(list.getDir("DifferenceGame", 0), "Points.json");
        assertFalse(points.exists());
        // A second start with the full server must fetch the missing points file.
        TestApp.useServer();
        Robolectric.buildActivity(JigsawImagesActivity.class).setup();
        TestApp.waitFor(points::exists);
    }

    @Test
    public void nothingOnTheDeviceAndNoNetworkSaysSoAndCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and nothing downloaded, the list closes at once and shows the
        // no-internet toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        JigsawImagesActivity list = Robolectric.buildActivity(JigsawImagesActivity.class).setup().get();
        assertTrue(list.isFinishing());
        assertEquals(list.getString(R.string.noInternet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void puzzleCutsTheChosenCountAndCompletesOnlyWhenWhole() throws Exception {
        JigsawPuzzleActivity puzzle = Robolectric.buildActivity(JigsawPuzzleActivity.class, openPicture(6)).setup().get();
        int[] slots = slots(puzzle);
        assertEquals(6, slots.length);
        assertFalse(isWhole(slots));
        // Put each piece in its place by swapping, as a player would.
        for (int place = 0; place < slots.length; place++) {
            if (slots[place] == place) {
                continue;
            }
            int from = place + 1;
            while (slots[from] != place) {
                from++;
            }
            // No completion dialog may appear before the last swap.
            assertNull(ShadowDialog.getLatestDialog());
            tap(puzzle, place);
            tap(puzzle, from);
        }
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5}, slots);
        // Once slots reads 0 to 5 in order, the completion dialog is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWrongSwapDoesNotComplete() throws Exception {
        JigsawPuzzleActivity puzzle = Robolectric.buildActivity(JigsawPuzzleActivity.class, openPicture(9)).setup().get();
        int[] slots = slots(puzzle);
        assertEquals(9, slots.length);
        // Picks a piece that is wrong for place 0 and not already there: piece 1, or piece 2 when
        // slot 0 already holds 1.
        int wrong = slots[0] == 1 ? 2 : 1;
        int from = 0;
        while (slots[from] != wrong) {
            from++;
        }
        tap(puzzle, 0);
        tap(puzzle, from);
        assertEquals(wrong, slots[0]);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * True only when every slot i holds piece i; an empty array counts as whole.
     */
    private static boolean isWhole(int[] slots) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != i) {
                return false;
            }
        }
        return true;
    }
}
