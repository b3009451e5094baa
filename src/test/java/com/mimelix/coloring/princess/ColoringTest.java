/*
 * Robolectric tests of the colouring books, the drawing screen and their helpers, checking real
 * pixels because graphics run in native mode. Book tests build GridActivityColoringBook or its
 * glow variant for a MyConstant.selectedIndex, wait for served pages, and click tiles to follow
 * the next started intent. Drawing tests open DrawActivity on a prepared page through drawOn, or
 * on a book page through openFromBook. They then touch it with tap or TestApp.stroke and read
 * canvasBitmap or a rendered frame. Shared MyConstant statics are written directly, so each test
 * sets the ones it needs before building a screen.
 */
package com.mimelix.coloring.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Set;

/**
 * Native graphics mode makes Bitmap and Canvas hold and draw real pixels, which every getPixel
 * check here depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColoringTest {
    @Before
    public void setUp() throws Exception {
        // The MyConstant and CapturePhotoUtils statics outlive a single test, so each test starts
        // with served responses, no return flags and no saved file.
        TestApp.useServer();
        TestApp.sounds();
        MyConstant.isBackFromGlow = false;
        MyConstant.isBackFromImageEditor = false;
        CapturePhotoUtils.file = null;
    }

    private static GridActivityColoringBook book(int index) {
        // Set before building, since the book screen reads the index while it sets up.
        MyConstant.selectedIndex = index;
        return Robolectric.buildActivity(GridActivityColoringBook.class).setup().get();
    }

    private static View tile(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition only finds bound holders, so the grid is laid out
        // first.
        TestApp.layout(grid);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bookListsBundledThenServedPicturesDownloadedOnce() {
        // Book 8 stores its pages in the Unicorn folder: the two served pages are listed after the
        // bundled ones and saved as two files.
        GridActivityColoringBook book = book(8);
        RecyclerView grid = book.findViewById(R.id.grid_view);
        int bundled = MyConstant.unicornImages.length;
        // Served pages arrive asynchronously, so the count is awaited rather than read at once.
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == bundled + 2);
        File folder = book.getDir("Unicorn", 0);
        assertEquals(2, folder.listFiles().length);

        // With the server off, a fresh book still lists the two pages, so they come from the saved
        // files.
        TestApp.noServer();
        RecyclerView again = book(8).findViewById(R.id.grid_view);
        assertEquals(bundled + 2, again.getAdapter().getItemCount());
    }

    @Test
    public void booksFetchThroughOneQueueThatStopsWithTheScreen() {
        // The threads taken before building let the helper tell which request threads this screen
        // started and check that they stop at destroy.
        Set<Thread> before = TestApp.requestThreads();
        MyConstant.selectedIndex = 8;
        ActivityController<GridActivityColoringBook> book = Robolectric.buildActivity(GridActivityColoringBook.class).setup();
        File folder = book.get().getDir("Unicorn", 0);
        // Waiting for both files makes sure every fetch has gone through the queue before it is
        // checked.
        TestApp.waitFor(() -> folder.listFiles().length == 2);
        TestApp.fetchedThroughOneQueueStoppedAtDestroy(before, book);

        before = TestApp.requestThreads();
        ActivityController<GridActivityColoringBookGlow> glow = Robolectric.buildActivity(GridActivityColoringBookGlow.class).setup();
        File glowFolder = glow.get().getDir("Glow", 0);
        TestApp.waitFor(() -> glowFolder.listFiles().length == 2);
        TestApp.fetchedThroughOneQueueStoppedAtDestroy(before, glow);
    }

    @Test
    public void noServerListsTheBundledPicturesAlone() {
        TestApp.noServer();
        RecyclerView grid = book(0).findViewById(R.id.grid_view);
        // The wait gives pending loading a chance to run before the count is read.
        TestApp.waitFor(() -> true);
        assertEquals(MyConstant.easyImages.length, grid.getAdapter().getItemCount());
    }

    @Test
    public void lockedTileOpensLockScreenAndFreeTileOpensDrawing() {
        GridActivityColoringBook book = book(8);
        RecyclerView grid = book.findViewById(R.id.grid_view);
        // The first position after the bundled pictures is the first served page, which is locked.
        int locked = MyConstant.unicornImages.length;
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == locked + 2);
        // Clears any start left from before the taps, so the next read belongs to the tile.
        TestApp.nextStarted();
        View lockedTile = tile(grid, locked);
        assertEquals(View.VISIBLE, lockedTile.findViewById(R.id.lock).getVisibility());
        lockedTile.performClick();
        Intent lock = TestApp.nextStarted();
        assertEquals(lockActivity.class.getName(), lock.getComponent().getClassName());
        lockActivity lockScreen = Robolectric.buildActivity(lockActivity.class, lock).setup().get();
        // The lock screen's exit goes to MainActivity, not back to the book.
        lockScreen.findViewById(R.id.btnExit).performClick();
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());

        // Taps within a second of each other count once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        tile(grid, 1).performClick();
        // A free tile opens the drawing screen and hands the page over through the
        // MyConstant.selectedImageFromBitmap static.
        assertEquals(DrawActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertNotNull(MyConstant.selectedImageFromBitmap);
    }

    /** Opens the drawing screen on a page: white with a black square outline in the middle. */
    static DrawActivity drawOn(Class<? extends DrawActivity> screen) {
        // Paint's default colour is black, so a 12-pixel stroke centred on the 90 to 210 square
        // covers 84 to 96 and 204 to 216 on each axis.
        Bitmap page = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        Paint outline = new Paint();
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(12);
        new Canvas(page).drawRect(90, 90, 210, 210, outline);
        MyConstant.selectedImageFromBitmap = page;
        MyConstant.pictureChosen = true;
        MyConstant.selectedIndex = 0;
        // Granted ahead of time so saving from this screen needs no permission prompt; the
        // permission test denies it afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        DrawActivity draw = Robolectric.buildActivity(screen).setup().get();
        // Both the laid-out size and the loaded page are awaited before any touch.
        TestApp.waitFor(() -> draw.myDrawView.getWidth() > 0 && draw.myDrawView.kidBitmap != null);
        // One frame on the screen, as a device draws before the first touch.
        draw.myDrawView.draw(new Canvas(Bitmap.createBitmap(draw.myDrawView.getWidth(), draw.myDrawView.getHeight(), Bitmap.Config.ARGB_8888)));
        return draw;
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Sent through dispatchTouchEvent so the view's own touch handling runs; the two events
        // come 10 ms apart at one point, making a plain tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void bucketFillColoursTheTappedRegionAndStopsAtTheOutline() {
        DrawActivity draw = drawOn(DrawActivity.class);
        // mPaint switches to the bucket tool.
        draw.findViewById(R.id.mPaint).performClick();
        DrawingPicture view = draw.myDrawView;
        int w = view.getWidth();
        int h = view.getHeight();
        int before = view.canvasBitmap.getPixel(w / 2, h / 2);
        tap(view, w / 2f, h / 2f);
        int inside = view.canvasBitmap.getPixel(w / 2, h / 2);
        assertNotEquals(before, inside);
        // The centre lies inside the outline and takes the paint colour. The corner at (2, 2) lies
        // outside and keeps another colour, so the fill stopped at the outline.
        assertEquals(MyConstant.paintColor, inside);
        assertNotEquals(inside, view.canvasBitmap.getPixel(2, 2));
    }

    @Test
    public void savingWritesAGalleryFileThatSharingOffers() {
        DrawActivity draw = drawOn(DrawActivity.class);
        // Back asks whether to save; yes writes into the app's private gallery folder and opens
        // the share screen.
        draw.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        File saved = CapturePhotoUtils.file;
        assertTrue(saved.exists());
        assertEquals(draw.getDir("gallery", 0), saved.getParentFile());
        Intent share = TestApp.nextStarted();
        assertEquals(ShareUrArt.class.getName(), share.getComponent().getClassName());
        ShareUrArt shareScreen = Robolectric.buildActivity(ShareUrArt.class, share).setup().get();
        shareScreen.findViewById(R.id.share_btn).performClick();
        Intent chooser = TestApp.nextStarted();
        // The chooser wraps the send intent, whose stream is a content URI under the app's
        // FileProvider authority.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.game.draw.fileprovider", stream.getAuthority());
        // Back from the share screen opens the plain book grid.
        shareScreen.findViewById(R.id.back).performClick();
        assertEquals(GridActivityColoringBook.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void glowPictureOpensGlowDrawingAndSharingReturnsToGlowGrid() {
        GridActivityColoringBookGlow glow = Robolectric.buildActivity(GridActivityColoringBookGlow.class).setup().get();
        RecyclerView grid = glow.findViewById(R.id.grid_view);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() >= MyConstant.glowImages.length);
        // Glow tiles take clicks on their inner imageView rather than on the whole item.
        tile(grid, 1).findViewById(R.id.imageView).performClick();
        Intent open = TestApp.nextStarted();
        assertEquals(DrawActivityGlow.class.getName(), open.getComponent().getClassName());
        DrawActivity draw = drawOn(DrawActivityGlow.class);
        // DrawActivityGlow.drawActivityGlow holds the screen just built.
        assertEquals(draw, DrawActivityGlow.drawActivityGlow);
        draw.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(CapturePhotoUtils.file.exists());
        // The share screen is built by hand from the saved path in the BitmapImage extra; its back
        // then leads to the glow grid rather than the plain book.
        ShareUrArt share = Robolectric.buildActivity(ShareUrArt.class,
                new Intent().putExtra("BitmapImage", CapturePhotoUtils.file.getAbsolutePath())).setup().get();
        share.onBackPressed();
        assertEquals(GridActivityColoringBookGlow.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }


    @Test
    public void stickerDraggedOnTheTrashShowsItAndIsRemoved() throws Exception {
        DrawActivity draw = drawOn(DrawActivity.class);
        DrawingPicture view = draw.myDrawView;
        draw.addStickerToCanvas(R.drawable.stick_1);
        // mStickers is private, so the helper reads it by reflection. The later size check relies
        // on this being the view's live list.
        java.util.List<?> stickers = (java.util.List<?>) TestApp.field(view, "mStickers");
        assertEquals(1, stickers.size());
        long t = SystemClock.uptimeMillis();
        float trashX = view.getWidth() - 5;
        // The trash sits in the bottom right corner; on a 1000-pixel-tall view this point is at y
        // = 1000 - 20 - 5 = 975.
        float trashY = view.getHeight() - view.getHeight() / 50f - 5;
        // The press at (10, 210) lands on the new sticker, which the move then drags.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 210, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, trashX, trashY, 0));
        assertNotNull(TestApp.field(view, "trashBitmap"));
        // A frame is drawn between the move and the lift, as a device would show the trash while
        // dragging.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, trashX, trashY, 0));
        assertEquals(0, stickers.size());
    }

    @Test
    public void everyPatternGlitterAndTextureNameIsADrawable() {
        DrawActivity draw = drawOn(DrawActivity.class);
        for (int column = 1; column <= 3; column++) {
            // Columns 1 to 3 list pattern, glitter and texture names. Each name must resolve,
            // since getIdentifier returns 0 for a missing drawable.
            for (Data item : draw.getFillTypeDate(column)) {
                if (item.getTxt().isEmpty()) {
                    continue; // the texture list's "none"
                }
                assertNotEquals(item.getTxt(), 0, draw.getResources().getIdentifier(item.getTxt(), "drawable", draw.getPackageName()));
            }
        }
    }

    @Test
    public void zoomDoublesThePageAndTheVerticalBarMovesItsPivot() {
        DrawActivity draw = drawOn(DrawActivity.class);
        // The first zoom tap doubles the frame and shows the vertical bar; the second returns it
        // to scale 1.
        draw.findViewById(R.id.zoom).performClick();
        View frame = draw.findViewById(R.id.zoomFrame);
        assertEquals(2f, frame.getScaleX(), 0f);
        assertEquals(View.VISIBLE, draw.findViewById(R.id.seekbar_lay).getVisibility());
        VerticalSeekBar bar = draw.findViewById(R.id.seekbar_var);
        bar.setProgress(50);
        // Progress 50 puts the pivot at half the frame's height, within one pixel; on an 800-pixel
        // frame that is 400.
        assertEquals(frame.getHeight() / 2f, frame.getPivotY(), 1f);
        draw.findViewById(R.id.zoom).performClick();
        assertEquals(1f, frame.getScaleX(), 0f);
    }

    @Test
    public void fillTakesColoursWithinTheToleranceOnly() {
        MyConstant.maxBitmapWidth = 4;
        MyConstant.maxBitmapHeight = 1;
        // A 4 by 1 strip: white, a grey 55 below white per channel, a grey 79 below, then white.
        MyConstant.pixelColors = new int[]{Color.WHITE, 0xFFC8C8C8, 0xFFB0B0B0, Color.WHITE};
        QueueLinearFloodFiller filler = new QueueLinearFloodFiller(Color.WHITE, Color.RED);
        // With tolerance 60, the fill from (0, 0) takes the white and the first grey and stops at
        // the second grey, so it never reaches the last white behind it.
        filler.setTolerance(60);
        filler.floodFill(0, 0);
        assertEquals(Color.RED, MyConstant.pixelColors[0]);
        assertEquals(Color.RED, MyConstant.pixelColors[1]);
        assertEquals(0xFFB0B0B0, MyConstant.pixelColors[2]);
        assertEquals(Color.WHITE, MyConstant.pixelColors[3]);
    }

    @Test
    public void moreAppsTileHintsOnTapAndOpensItsStoreLinkOnLongPress() {
        TestApp.noServer();
        RecyclerView grid = book(1).findViewById(R.id.grid_view);
        TestApp.nextStarted();
        View moreApps = tile(grid, 8);
        moreApps.performClick();
        // Position 8 is a more-apps tile: a plain tap only shows the long-press hint and starts
        // nothing.
        assertEquals(grid.getContext().getString(R.string.longpress), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, TestApp.nextStarted());
        moreApps.performLongClick();
        // A long press opens the tile's store link, carried as the intent's data URI.
        assertEquals(MyConstant.randomAppLink2, TestApp.nextStarted().getData().toString());
    }

    /** Opens a book's tile as the user does: the grid hands the page to the drawing screen. */
    private static DrawActivity openFromBook(int index, int position) {
        RecyclerView grid = book(index).findViewById(R.id.grid_view);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() > position);
        // Earlier starts are drained, so the next read is the tile's intent, which then builds the
        // drawing screen.
        TestApp.drainStarted();
        tile(grid, position).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class, TestApp.nextStarted()).setup().get();
        TestApp.waitFor(() -> draw.myDrawView.getWidth() > 0 && draw.myDrawView.kidBitmap != null);
        screen(draw.myDrawView); // the first frame, drawn before any touch
        return draw;
    }

    private static void pickSwatch(DrawActivity draw, int position) {
        RecyclerView swatches = draw.findViewById(R.id.horizontal_recycler_view);
        // Scrolled first, since a holder exists only for a position that has been laid out.
        swatches.scrollToPosition(position);
        TestApp.waitFor(() -> swatches.findViewHolderForAdapterPosition(position) != null);
        swatches.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageview).performClick();
    }

    /** What the drawing view shows. */
    private static Bitmap screen(View view) {
        // Renders the whole view, so checks see what is on screen rather than one backing bitmap.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown;
    }

    @Test
    public void paintShowsOnTheBundledPageUnderLaterFillsAndTextureAndInTheSavedFile() throws Exception {
        DrawActivity draw = openFromBook(0, 1);
        DrawingPicture view = draw.myDrawView;
        int w = view.getWidth();
        int h = view.getHeight();
        pickSwatch(draw, 1); // c14_black
        draw.findViewById(R.id.mPaint).performClick();
        // Ten percent in at mid-height lies outside the small square, so black fills there while
        // the inside stays white.
        tap(view, w * 0.1f, h * 0.5f);
        Bitmap shown = screen(view);
        assertEquals(Color.BLACK, shown.getPixel((int) (w * 0.1f), (int) (h * 0.5f)));
        assertEquals(Color.WHITE, shown.getPixel(w / 2 - w / 10, h / 2)); // inside the small square

        pickSwatch(draw, 9); // c7_pink1
        draw.findViewById(R.id.pen).performClick();
        TestApp.stroke(view, w * 0.3f, h * 0.45f, w * 0.3f, h * 0.55f);
        int pink = MyConstant.paintColor;
        draw.findViewById(R.id.mPaint).performClick();
        tap(view, w * 0.9f, h * 0.5f);
        // A later fill elsewhere leaves the earlier pink stroke showing.
        assertEquals(pink, screen(view).getPixel((int) (w * 0.3f), h / 2));

        draw.findViewById(R.id.ivColorSize4).performClick();
        pickSwatch(draw, 3);
        shown = screen(view);
        // After the texture change, both the stroke and the first fill still show.
        assertEquals(pink, shown.getPixel((int) (w * 0.3f), h / 2));
        assertEquals(Color.BLACK, shown.getPixel((int) (w * 0.1f), (int) (h * 0.5f)));

        draw.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(CapturePhotoUtils.file.getAbsolutePath());
        // The saved file is read at the view's own coordinates, so it is expected to match the
        // view's size.
        assertEquals(Color.BLACK, saved.getPixel((int) (w * 0.1f), (int) (h * 0.5f)));
        assertEquals(pink, saved.getPixel((int) (w * 0.3f), h / 2));
    }

    @Test
    public void aFillShowsOnAServedPage() {
        // The first position after the bundled pictures is a served page.
        DrawActivity draw = openFromBook(0, MyConstant.easyImages.length);
        DrawingPicture view = draw.myDrawView;
        pickSwatch(draw, 1);
        draw.findViewById(R.id.mPaint).performClick();
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        assertEquals(Color.BLACK, screen(view).getPixel(view.getWidth() / 2, view.getHeight() / 2));
    }

    @Test
    public void eachSwatchPaintsTheColourItShows() {
        DrawActivity draw = drawOn(DrawActivity.class);
        for (Data swatch : draw.getFillTypeDate(0)) {
            Bitmap shown = android.graphics.BitmapFactory.decodeResource(draw.getResources(), swatch.imageId);
            // The swatch image's centre must be the colour its colorId gives; a failure names the
            // swatch by its text and id.
            assertEquals(swatch.getTxt() + " " + swatch.imageId, draw.getColor(swatch.colorId),
                    shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        }
    }

    @Test
    public void glitterFillWritesTheGlitterTileInTheRegionOnly() {
        DrawActivity draw = drawOn(DrawActivity.class);
        draw.findViewById(R.id.ivColorSize3).performClick();
        pickSwatch(draw, 6); // g_7
        draw.findViewById(R.id.mPaint).performClick();
        DrawingPicture view = draw.myDrawView;
        int w = view.getWidth();
        int h = view.getHeight();
        tap(view, w / 2f, h / 2f);
        Bitmap tile = MyConstant.selectedPatternBitmap;
        for (int x = w / 2 - 8; x < w / 2 + 8; x++) {
            // Each filled pixel copies the glitter tile, repeated across the page: x = PP_WIDTH +
            // 3 takes tile column 3.
            assertEquals(tile.getPixel(x % MyConstant.PP_WIDTH, (h / 2) % MyConstant.PP_HEIGHT), view.canvasBitmap.getPixel(x, h / 2));
        }
        assertEquals(Color.WHITE, view.canvasBitmap.getPixel(2, 2));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void zoomedTheTopBarStillTakesTheZoomTap() {
        DrawActivity draw = drawOn(DrawActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the page takes touches
        View zoom = draw.findViewById(R.id.zoom);
        zoom.performClick();
        assertEquals(2f, draw.findViewById(R.id.zoomFrame).getScaleX(), 0f);
        ((VerticalSeekBar) draw.findViewById(R.id.seekbar_var)).setProgress(50); // the page grows upwards too
        int[] at = new int[2];
        // The tap is aimed at the zoom button's centre in window coordinates and sent through the
        // decor view, so the window's own routing decides whether the button or the enlarged page
        // gets it.
        zoom.getLocationInWindow(at);
        View root = draw.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        float x = at[0] + zoom.getWidth() / 2f;
        float y = at[1] + zoom.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Scale back at 1 shows that the button took the tap.
        assertEquals(1f, draw.findViewById(R.id.zoomFrame).getScaleX(), 0f);
    }

    @Test
    public void savingWithoutThePermissionExplainsIt() {
        DrawActivity draw = drawOn(DrawActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        draw.findViewById(R.id.save).performClick();
        // With the permission denied, saving opens a second dialog showing the permission
        // explanation.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        assertEquals(View.VISIBLE, explain.findViewById(R.id.lay_permissions).getVisibility());
    }

    @Test
    public void leavingTheGlowScreenWithoutSavingReturnsToTheGlowGrid() {
        DrawActivity draw = drawOn(DrawActivityGlow.class);
        draw.onBackPressed();
        // Choosing not to save still leads to the glow grid.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals(GridActivityColoringBookGlow.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    /** Every picture of the grid opens the drawing screen; the more-apps tiles open their store page. */
    private static void everyTileDoesWhatItShows(RecyclerView grid, Class<?> screen, String link8, String link19) {
        // Position 0 is skipped. Each step waits 2 seconds so that the one-second guard against
        // repeated taps lets the next tap count.
        for (int position = 1; position < grid.getAdapter().getItemCount(); position++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            TestApp.drainStarted();
            View tile = tile(grid, position);
            // Uses the inner imageView where a tile has one, else the item itself.
            tile = tile.findViewById(R.id.imageView) != null ? tile.findViewById(R.id.imageView) : tile;
            // Positions 8 and 19 are the more-apps tiles, opened by a long press.
            if (position == 8 || position == 19) {
                tile.performLongClick();
                assertEquals(position == 8 ? link8 : link19, TestApp.nextStarted().getData().toString());
            } else {
                tile.performClick();
                assertEquals("tile " + position, screen.getName(), TestApp.nextStarted().getComponent().getClassName());
            }
        }
    }

    @Test
    public void everyDollPictureOpensAndItsMoreAppsTilesOpenTheirStorePages() {
        TestApp.noServer();
        RecyclerView grid = book(4).findViewById(R.id.grid_view);
        // Offline, the doll book holds 20 tiles.
        assertEquals(20, grid.getAdapter().getItemCount());
        everyTileDoesWhatItShows(grid, DrawActivity.class, MyConstant.randomAppLink0, MyConstant.randomAppLink1);
    }

    @Test
    public void everyGlowPictureOpensAndItsMoreAppsTilesShowAndOpenTheirApps() {
        TestApp.noServer();
        GridActivityColoringBookGlow glow = Robolectric.buildActivity(GridActivityColoringBookGlow.class).setup().get();
        RecyclerView grid = glow.findViewById(R.id.grid_view);
        // The glow grid's item at position 8 is the image name of the more-apps entry at
        // randomAppIndex4, held as a string.
        assertEquals(String.valueOf(MyConstant.moreAppsList.get(MyConstant.randomAppIndex4).getImageName()), ((ImageAdapterGlow) grid.getAdapter()).items.get(8));
        everyTileDoesWhatItShows(grid, DrawActivityGlow.class, MyConstant.randomAppLink4, MyConstant.randomAppLink5);
    }

    @Test
    public void theOutlineFillViewFillsAfterAResizeAndIgnoresAFingerOffIt() {
        DrawActivity draw = drawOn(DrawActivity.class);
        DrawerView view = new DrawerView(draw, null);
        view.kidBitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        // Laid out at 100 by 100 and then at 160 by 120, so the view must follow the resize.
        view.layout(0, 0, 100, 100);
        view.layout(0, 0, 160, 120);
        MyConstant.fillTolerance = Color.RED;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 110, 0));
        // The point (150, 110) lies outside the first 100 by 100 size, and the fill reaches (5, 5)
        // across the blank page, so the fill works on the second size.
        assertEquals(Color.RED, view.bitmap.getPixel(150, 110));
        assertEquals(Color.RED, view.bitmap.getPixel(5, 5));
        // The move at x = 170 is off the 160-wide view; passing without an exception is the check.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 170, 110, 0));
    }

    @Test
    public void theZoomViewDrawsAndTakesTouchesWhereThePannedZoomedPageIs() throws Exception {
        DrawActivity draw = drawOn(DrawActivity.class);
        MyConstant.canvasWidth = 100;
        MyConstant.canvasHeight = 100;
        // A 100 by 100 white page with a red square from 30 to 39 on each axis.
        DrawingPictureZoom.canvasBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        DrawingPictureZoom.canvasBitmap.eraseColor(Color.WHITE);
        for (int x = 30; x < 40; x++) {
            for (int y = 30; y < 40; y++) {
                DrawingPictureZoom.canvasBitmap.setPixel(x, y, Color.RED);
            }
        }
        DrawingPictureZoom zoom = new DrawingPictureZoom(draw, null);
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A first draw at the default scale, before the pinch state is set.
        zoom.dispatchDraw(new Canvas(shown));
        // Pinched to twice the size about (50, 50), then panned 10 page pixels left and up.
        zoom.mScaleFactor = 2;
        zoom.mFocusX = 50;
        zoom.mFocusY = 50;
        // mPosX and mPosY are private, so the pan is set by reflection.
        java.lang.reflect.Field pan = DrawingPictureZoom.class.getDeclaredField("mPosX");
        pan.setAccessible(true);
        pan.setFloat(zoom, -10);
        pan = DrawingPictureZoom.class.getDeclaredField("mPosY");
        pan.setAccessible(true);
        pan.setFloat(zoom, -10);
        zoom.dispatchDraw(new Canvas(shown));
        // Page (35, 35) is drawn at 2 * (35 - 10) = 50, and a touch there lands on it.
        assertEquals(Color.RED, shown.getPixel(50, 50));
        // Screen x = 30 maps back to page 30 / 2 + 10 = 25, which is outside the square, so it is
        // white.
        assertEquals(Color.WHITE, shown.getPixel(30, 50));
        long t = SystemClock.uptimeMillis();
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // The touch at (50, 50) maps back the same way, to page 50 / 2 + 10 = 35 on both axes.
        assertEquals(35f, (float) TestApp.field(zoom, "setx"), 0.01f);
        assertEquals(35f, (float) TestApp.field(zoom, "sety"), 0.01f);
    }
}
