/*
 * Robolectric tests of the spot-the-difference game. A list activity loads 12 levels, some bundled
 * and some fetched from the test server, and a row click starts the play activity with the image
 * paths and a points list in its intent. The play tests pass that intent to PlayDifferenceActivity
 * and tap scaled coordinates on the first picture. They check the score and lives held in static
 * fields, the dialog shown when lives run out, level completion and sound. The static score is
 * reset before each test so it does not carry over between tests.
 */
package com.mimelix.coloring.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DifferenceGameTest {
    @Before
    public void setUp() throws Exception {
        TestApp.useServer();
        TestApp.sounds();
        MyPlayConstant.score = 0;
    }

    /**
     * Waits until the adapter reports all 12 levels, then lays out the RecyclerView so a view
     * holder exists for the given position. It clicks that row's item and returns the intent the
     * click started.
     */
    static Intent openFromList(int row) {
        GridDifferenceGame list = Robolectric.buildActivity(GridDifferenceGame.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 12);
        TestApp.layout(rows);
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.l_item).performClick();
        return TestApp.nextStarted();
    }

    /** Taps the first picture at a point of the 1080 x 935 reference picture. */
    static void tap(PlayDifferenceActivity play, int x, int y) {
        View picture = play.findViewById(R.id.image_one_lay);
        // The private field is read as a boxed double and narrowed to float. x scales by
        // dis_width/1080 and y by half of dis_height over 935, so with a dis_width of 540 a
        // reference x of 108 lands at 54.
        float sx = x * (float) (double) TestApp.field(play, "dis_width") / 1080f;
        float sy = y * (float) ((double) TestApp.field(play, "dis_height") / 2.0) / 935f;
        // Down and up share one down time, with the up 10 ms later, so the picture receives a
        // single short tap.
        long t = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, sx, sy, 0));
    }

    @Test
    public void listHoldsBundledThenServedPairsDownloadedOnce() {
        // Row 10 is a served pair, so both image paths must name files that exist. Its points list
        // must hold 10 entries, the first at reference x 108.
        Intent served = openFromList(10);
        assertEquals(PlayDifferenceActivity.class.getName(), served.getComponent().getClassName());
        assertTrue(new File(served.getStringExtra("image_1")).exists());
        assertTrue(new File(served.getStringExtra("image_2")).exists());
        ArrayList<?> points = (ArrayList<?>) served.getSerializableExtra("points");
        assertEquals(10, points.size());
        assertEquals(108, ((DifferencePoints) points.get(0)).getX());

        // With the server gone, bundled row 0 still opens, with an empty image_1 path and 10
        // points.
        TestApp.noServer();
        Intent bundled = openFromList(0);
        assertEquals("", bundled.getStringExtra("image_1"));
        assertEquals(10, ((ArrayList<?>) bundled.getSerializableExtra("points")).size());
    }

    @Test
    public void listFetchesThroughOneQueueThatStopsWithIt() {
        // The request threads running before the list starts are captured so TestApp can tell
        // which ones the list added and check that they end when the controller is destroyed.
        Set<Thread> before = TestApp.requestThreads();
        ActivityController<GridDifferenceGame> list = Robolectric.buildActivity(GridDifferenceGame.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 12);
        TestApp.fetchedThroughOneQueueStoppedAtDestroy(before, list);
    }

    @Test
    public void pointsThatFailedToComeAreFetchedAtTheNextStart() throws Exception {
        // The server answers everything except the points JSON, so the list still fills its 12
        // rows but writes no Points.json. A second list, built after the full server is back, must
        // fetch the file.
        TestApp.useServerWithout("wp-content/uploads/PrincessColoring/DifferenceGame/json.txt");
        GridDifferenceGame list = Robolectric.buildActivity(GridDifferenceGame.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 12);
        File points = new File(list.getDir("DifferenceGame", 0), "Points.json");
        assertFalse(points.exists());
        TestApp.useServer();
        Robolectric.buildActivity(GridDifferenceGame.class).setup();
        TestApp.waitFor(points::exists);
    }

    @Test
    public void levelsShowNoLock() {
        GridDifferenceGame list = Robolectric.buildActivity(GridDifferenceGame.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 12);
        TestApp.layout(rows);
        View row = rows.findViewHolderForAdapterPosition(3).itemView;
        // isShown is false when the view or any ancestor is not visible, so this checks that row
        // 3's lock is not displayed at all.
        assertFalse(row.findViewById(R.id.lock).isShown());
    }

    @Test
    public void hitMarksBothPicturesAndMissCostsALife() {
        PlayDifferenceActivity play = Robolectric.buildActivity(PlayDifferenceActivity.class, openFromList(0)).setup().get();
        // Taps use the activity's own point list, so they hit real difference positions.
        DifferencePoints first = points(play).get(0);
        tap(play, first.getX(), first.getY());
        assertEquals(1, MyPlayConstant.score);
        assertEquals(View.VISIBLE, play.findViewById(R.id.img_correct_point1).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.img_correct_point_diff1).getVisibility());
        // Tapping a difference already found must leave the score at 1.
        tap(play, first.getX(), first.getY());
        assertEquals(1, MyPlayConstant.score);

        // Reference point (5,5) is expected to miss every difference, which drops lives from 3 to
        // 2.
        tap(play, 5, 5);
        assertEquals(2, PlayDifferenceActivity.lives);
        View cross = play.findViewById(R.id.img_wrong_point);
        assertEquals(View.VISIBLE, cross.getVisibility());
        // Idling 100 ms lets the cross be laid out, so its width and height are non-zero before
        // its position is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(cross.getWidth() > 0 && cross.getHeight() > 0);
        float tapX = 5 * (float) (double) TestApp.field(play, "dis_width") / 1080f;
        // The centre of the cross must lie within half its width of the scaled tap x.
        assertEquals(tapX, cross.getX() + cross.getWidth() / 2f, cross.getWidth() / 2f);
        // After 3 s the cross must be hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, play.findViewById(R.id.img_wrong_point).getVisibility());
    }

    @Test
    public void losingEveryLifeOffersCloseOrVideo() {
        PlayDifferenceActivity play = Robolectric.buildActivity(PlayDifferenceActivity.class, openFromList(0)).setup().get();
        // Three misses take lives to 0 and show the static gemDialog.
        for (int i = 0; i < 3; i++) {
            tap(play, 5, 5);
        }
        assertEquals(0, PlayDifferenceActivity.lives);
        Dialog gems = PlayDifferenceActivity.gemDialog;
        assertTrue(gems.isShowing());
        // After the 2 s idle, pressing the video button leaves the dialog open. Only the cross
        // closes both the dialog and the play activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        gems.findViewById(R.id.iv_showad).performClick();
        assertTrue(gems.isShowing());
        gems.findViewById(R.id.iv_cross).performClick();
        assertFalse(gems.isShowing());
        assertTrue(play.isFinishing());
    }

    @Test
    public void findingAllTenCompletesAndNextLoadsTheFollowingLevel() {
        PlayDifferenceActivity play = Robolectric.buildActivity(PlayDifferenceActivity.class, openFromList(0)).setup().get();
        // The loop iterates a copy, keeping it off the activity's own list, which is reloaded when
        // the next level starts.
        for (DifferencePoints point : new ArrayList<>(points(play))) {
            tap(play, point.getX(), point.getY());
        }
        // The completion dialog is expected within 2 s of the tenth find. Next must move
        // differenceLevel to 1, load 10 new points and hide the found markers, and the first new
        // point must score 1 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog complete = ShadowDialog.getLatestDialog();
        assertTrue(complete.isShowing());
        complete.findViewById(R.id.next).performClick();
        assertEquals(1, MyConstant.differenceLevel);
        assertEquals(10, points(play).size());
        assertEquals(View.INVISIBLE, play.findViewById(R.id.img_correct_point1).getVisibility());
        DifferencePoints first = points(play).get(0);
        tap(play, first.getX(), first.getY());
        assertEquals(1, MyPlayConstant.score);
    }

    @Test
    public void leavingRightAfterTheLastFindShowsNoDialog() {
        PlayDifferenceActivity play = Robolectric.buildActivity(PlayDifferenceActivity.class, openFromList(0)).setup().get();
        for (DifferencePoints point : new ArrayList<>(points(play))) {
            tap(play, point.getX(), point.getY());
        }
        // Leaving before the 2 s delay ends must keep the completion dialog from ever being
        // created.
        play.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void effectsFollowTheSoundSetting() throws Exception {
        PlayDifferenceActivity play = Robolectric.buildActivity(PlayDifferenceActivity.class, openFromList(0)).setup().get();
        // Earlier playbacks are cleared so only the two calls below count. With sound off the
        // first call plays nothing, so exactly one playback of colortouch13, which the test
        // expects index 4 to play, is recorded.
        shadowOf(soundPool()).clearPlayed();
        MyConstant.SOUND_SETTING = false;
        play.playsound(4);
        MyConstant.SOUND_SETTING = true;
        play.playsound(4);
        assertEquals(1, shadowOf(soundPool()).getResourcePlaybacks(R.raw.colortouch13).size());
    }


    /**
     * Reads the activity's private point list through TestApp.field. The cast is unchecked because
     * the field comes back as Object.
     */
    @SuppressWarnings("unchecked")
    static ArrayList<DifferencePoints> points(PlayDifferenceActivity play) {
        return (ArrayList<DifferencePoints>) TestApp.field(play, "diffpointDataArrayList");
    }

    /**
     * Reads SoundManager's private soundPool by reflection. f.get(null) works only because the
     * field is static.
     */
    private static android.media.SoundPool soundPool() throws Exception {
        java.lang.reflect.Field f = SoundManager.class.getDeclaredField("soundPool");
        f.setAccessible(true);
        return (android.media.SoundPool) f.get(null);
    }
}
