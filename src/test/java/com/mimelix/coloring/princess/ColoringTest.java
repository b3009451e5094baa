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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColoringTest {
    @Before
    public void setUp() throws Exception {
        TestApp.useServer();
        TestApp.sounds();
        MyConstant.isBackFromGlow = false;
        MyConstant.isBackFromImageEditor = false;
        CapturePhotoUtils.file = null;
    }

    private static GridActivityColoringBook book(int index) {
        MyConstant.selectedIndex = index;
        return Robolectric.buildActivity(GridActivityColoringBook.class).setup().get();
    }

    private static View tile(RecyclerView grid, int position) {
        TestApp.layout(grid);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bookListsBundledThenServedPicturesDownloadedOnce() {
        GridActivityColoringBook book = book(8);
        RecyclerView grid = book.findViewById(R.id.grid_view);
        int bundled = MyConstant.unicornImages.length;
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == bundled + 2);
        File folder = book.getDir("Unicorn", 0);
        assertEquals(2, folder.listFiles().length);

        TestApp.noServer();
        RecyclerView again = book(8).findViewById(R.id.grid_view);
        assertEquals(bundled + 2, again.getAdapter().getItemCount());
    }

    @Test
    public void noServerListsTheBundledPicturesAlone() {
        TestApp.noServer();
        RecyclerView grid = book(0).findViewById(R.id.grid_view);
        TestApp.waitFor(() -> true);
        assertEquals(MyConstant.easyImages.length, grid.getAdapter().getItemCount());
    }

    @Test
    public void lockedTileOpensLockScreenAndFreeTileOpensDrawing() {
        GridActivityColoringBook book = book(8);
        RecyclerView grid = book.findViewById(R.id.grid_view);
        int locked = MyConstant.unicornImages.length;
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == locked + 2);
        TestApp.nextStarted();
        View lockedTile = tile(grid, locked);
        assertEquals(View.VISIBLE, lockedTile.findViewById(R.id.lock).getVisibility());
        lockedTile.performClick();
        Intent lock = TestApp.nextStarted();
        assertEquals(lockActivity.class.getName(), lock.getComponent().getClassName());
        lockActivity lockScreen = Robolectric.buildActivity(lockActivity.class, lock).setup().get();
        lockScreen.findViewById(R.id.btnExit).performClick();
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());

        // Taps within a second of each other count once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        tile(grid, 1).performClick();
        assertEquals(DrawActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertNotNull(MyConstant.selectedImageFromBitmap);
    }

    /** Opens the drawing screen on a page: white with a black square outline in the middle. */
    static DrawActivity drawOn(Class<? extends DrawActivity> screen) {
        Bitmap page = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        Paint outline = new Paint();
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(12);
        new Canvas(page).drawRect(90, 90, 210, 210, outline);
        MyConstant.selectedImageFromBitmap = page;
        MyConstant.isPaused = true;
        MyConstant.selectedIndex = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        DrawActivity draw = Robolectric.buildActivity(screen).setup().get();
        TestApp.waitFor(() -> draw.myDrawView.getWidth() > 0 && draw.myDrawView.kidBitmap != null);
        // One frame on the screen, as a device draws before the first touch.
        draw.myDrawView.draw(new Canvas(Bitmap.createBitmap(draw.myDrawView.getWidth(), draw.myDrawView.getHeight(), Bitmap.Config.ARGB_8888)));
        return draw;
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void bucketFillColoursTheTappedRegionAndStopsAtTheOutline() {
        DrawActivity draw = drawOn(DrawActivity.class);
        draw.findViewById(R.id.mPaint).performClick();
        DrawingPicture view = draw.myDrawView;
        int w = view.getWidth();
        int h = view.getHeight();
        int before = view.canvasBitmap.getPixel(w / 2, h / 2);
        tap(view, w / 2f, h / 2f);
        int inside = view.canvasBitmap.getPixel(w / 2, h / 2);
        assertNotEquals(before, inside);
        assertEquals(MyConstant.currentIndex, inside);
        assertNotEquals(inside, view.canvasBitmap.getPixel(2, 2));
    }

    @Test
    public void savingWritesAGalleryFileThatSharingOffers() {
        DrawActivity draw = drawOn(DrawActivity.class);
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
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.game.draw.fileprovider", stream.getAuthority());
        shareScreen.findViewById(R.id.back).performClick();
        assertEquals(GridActivityColoringBook.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void glowPictureOpensGlowDrawingAndSharingReturnsToGlowGrid() {
        GridActivityColoringBookGlow glow = Robolectric.buildActivity(GridActivityColoringBookGlow.class).setup().get();
        RecyclerView grid = glow.findViewById(R.id.grid_view);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() >= MyConstant.glowImages.length);
        tile(grid, 1).findViewById(R.id.imageView).performClick();
        Intent open = TestApp.nextStarted();
        assertEquals(DrawActivityGlow.class.getName(), open.getComponent().getClassName());
        DrawActivity draw = drawOn(DrawActivityGlow.class);
        assertEquals(draw, DrawActivityGlow.drawActivityGlow);
        draw.findViewById(R.id.save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(CapturePhotoUtils.file.exists());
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
        java.util.List<?> stickers = (java.util.List<?>) TestApp.field(view, "mStickers");
        assertEquals(1, stickers.size());
        long t = SystemClock.uptimeMillis();
        float trashX = view.getWidth() - 5;
        float trashY = view.getHeight() - view.getHeight() / 50f - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 210, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, trashX, trashY, 0));
        assertNotNull(TestApp.field(view, "trashBitmap"));
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, trashX, trashY, 0));
        assertEquals(0, stickers.size());
    }

    @Test
    public void everyPatternGlitterAndTextureNameIsADrawable() {
        DrawActivity draw = drawOn(DrawActivity.class);
        for (int column = 1; column <= 3; column++) {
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
        draw.findViewById(R.id.zoom).performClick();
        View frame = draw.findViewById(R.id.zoomFrame);
        assertEquals(2f, frame.getScaleX(), 0f);
        assertEquals(View.VISIBLE, draw.findViewById(R.id.seekbar_lay).getVisibility());
        VerticalSeekBar bar = draw.findViewById(R.id.seekbar_var);
        bar.setProgress(50);
        assertEquals(frame.getHeight() / 2f, frame.getPivotY(), 1f);
        draw.findViewById(R.id.zoom).performClick();
        assertEquals(1f, frame.getScaleX(), 0f);
    }

    @Test
    public void fillTakesColoursWithinTheToleranceOnly() {
        MyConstant.maxBitmapWidth = 4;
        MyConstant.maxBitmapHeight = 1;
        MyConstant.pixelColors = new int[]{Color.WHITE, 0xFFC8C8C8, 0xFFB0B0B0, Color.WHITE};
        QueueLinearFloodFiller filler = new QueueLinearFloodFiller(Color.WHITE, Color.RED);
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
        assertEquals(grid.getContext().getString(R.string.longpress), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, TestApp.nextStarted());
        moreApps.performLongClick();
        assertEquals(MyConstant.randomAppLink2, TestApp.nextStarted().getData().toString());
    }
}
