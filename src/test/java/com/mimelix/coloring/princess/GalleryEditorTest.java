/*
 * Robolectric tests of the gallery, the image viewer and the image editor. A PNG written into the
 * app's private gallery directory must appear in the gallery grid and open in ItemViewerActivity.
 * The editor, opened from the home screen, must draw, undo, redo, clear, place and delete
 * stickers, and save into that same directory before returning home through the share screen.
 * MyConstant.isBackFromImageEditor is static, so it is reset before each test.
 */
package com.mimelix.coloring.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryEditorTest {
    @Before
    public void setUp() throws Exception {
        TestApp.useServer();
        TestApp.sounds();
        MyConstant.isBackFromImageEditor = false;
    }


    @Test
    public void savedPictureIsListedAndOpensInTheViewer() throws Exception {
        // The probe is only built, not set up, so it supplies the private gallery directory
        // without reading it. A 40 x 30 blue PNG is then written there.
        GalleryActivity probe = Robolectric.buildActivity(GalleryActivity.class).get();
        File saved = new File(probe.getDir("gallery", 0), "drawing_1.png");
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A gallery set up after the file exists must hide its empty message and list the one
        // picture.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(View.GONE, gallery.findViewById(R.id.empty_msg).getVisibility());
        RecyclerView list = gallery.findViewById(R.id.PhoneImageGrid);
        assertEquals(1, list.getAdapter().getItemCount());
        TestApp.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = TestApp.nextStarted();
        assertEquals(ItemViewerActivity.class.getName(), open.getComponent().getClassName());
        // The viewer gets the absolute path under the index extra, and its picture view must show
        // the 40-pixel-wide bitmap.
        assertEquals(saved.getAbsolutePath(), open.getStringExtra("index"));
        ItemViewerActivity viewer = Robolectric.buildActivity(ItemViewerActivity.class, open).setup().get();
        assertEquals(40, ((android.graphics.drawable.BitmapDrawable) ((ImageView) viewer.findViewById(R.id.picture))
                .getDrawable()).getBitmap().getWidth());
        viewer.findViewById(R.id.back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void emptyGalleryShowsTheEmptyMessage() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.empty_msg).getVisibility());
        // getAllImagesByFolder takes the same folder name that getDir uses above, so both look at
        // the same directory.
        assertTrue(gallery.getAllImagesByFolder("gallery").isEmpty());
    }

    private static ImageEditorActivity openEditor() {
        // setFreeNum(1) is called before the home screen is built. The intents started at launch
        // are drained, so the next started intent is the editor's.
        com.game.draw.utils.LocalShared.setFreeNum(1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.drainStarted();
        home.findViewById(R.id.image_editor).performClick();
        Intent open = TestApp.nextStarted();
        assertEquals(ImageEditorActivity.class.getName(), open.getComponent().getClassName());
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, open).setup().get();
        View canvas = editor.findViewById(R.id.img_edit_view);
        // The editor canvas only gets a size after layout, so the helper waits for a non-zero
        // width before any stroke is drawn.
        TestApp.waitFor(() -> canvas.getWidth() > 0);
        return editor;
    }


    @Test
    public void editorDrawsUndoesRedoesAndStillDrawsWhenOpenedAgain() throws Exception {
        // Runs the same checks on two openings in turn, finishing the first, so a second editor
        // must still record strokes.
        for (int opening = 0; opening < 2; opening++) {
            ImageEditorActivity editor = openEditor();
            DrawingPicture_ImgEdit canvas = editor.findViewById(R.id.img_edit_view);
            // paths is held by reference, so the size checks see each change. One stroke adds 1,
            // undo removes it, redo restores it and newPage clears it.
            List<?> paths = (List<?>) TestApp.field(canvas, "paths");
            TestApp.stroke(canvas, 20, 20, 120, 120);
            assertEquals(1, paths.size());
            editor.findViewById(R.id.undo).performClick();
            assertEquals(0, paths.size());
            editor.findViewById(R.id.redo).performClick();
            assertEquals(1, paths.size());
            editor.findViewById(R.id.newPage).performClick();
            assertEquals(0, paths.size());
            editor.finish();
        }
    }

    @Test
    public void twoEditorsOpenedTogetherBothDraw() {
        // Both are created before either is laid out.
        ActivityController<ImageEditorActivity> first = Robolectric.buildActivity(ImageEditorActivity.class).create();
        ActivityController<ImageEditorActivity> second = Robolectric.buildActivity(ImageEditorActivity.class).create();
        // Each controller is started, resumed and made visible in turn, and each canvas must
        // record its own stroke.
        for (ActivityController<ImageEditorActivity> editor : List.of(first, second)) {
            editor.start().resume().visible();
            DrawingPicture_ImgEdit canvas = editor.get().findViewById(R.id.img_edit_view);
            TestApp.waitFor(() -> canvas.getWidth() > 0);
            TestApp.stroke(canvas, 20, 20, 120, 120);
            assertEquals(1, ((List<?>) TestApp.field(canvas, "paths")).size());
        }
    }

    @Test
    public void editorStartsCleanAndStrokesStayVisibleUnderATexture() {
        ImageEditorActivity editor = openEditor();
        // The texture view must not be visible when the editor opens.
        assertTrue(editor.findViewById(R.id.iv).getVisibility() != View.VISIBLE);
        DrawingPicture_ImgEdit canvas = editor.findViewById(R.id.img_edit_view);
        TestApp.stroke(canvas, 20, 60, 120, 60);
        Bitmap shown = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shown));
        // Pixel (70,60) lies on the horizontal stroke from x 20 to 120 at y 60. After texture is
        // pressed, the redrawn canvas must keep the same colour there.
        int stroked = shown.getPixel(70, 60);
        editor.findViewById(R.id.texture).performClick();
        shown.eraseColor(Color.TRANSPARENT);
        canvas.draw(new Canvas(shown));
        assertEquals(stroked, shown.getPixel(70, 60));
    }

    @Test
    public void editorStickerGoesOnTheTrashAndSaveWritesAndReturnsHome() throws Exception {
        ImageEditorActivity editor = openEditor();
        DrawingPicture_ImgEdit canvas = editor.findViewById(R.id.img_edit_view);
        // Picking the first sticker must add it to mStickers and hide the sticker list.
        editor.findViewById(R.id.stickers).performClick();
        RecyclerView stickers = editor.findViewById(R.id.st_recyclerview);
        TestApp.layout(stickers);
        stickers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon).performClick();
        List<?> placed = (List<?>) TestApp.field(canvas, "mStickers");
        assertEquals(1, placed.size());
        assertEquals(View.GONE, stickers.getVisibility());
        // A throwaway draw runs the canvas's drawing pass once before the drag starts.
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        // The drop point is 5 px left of canvasWidth and 5 px above canvasHeight minus a fiftieth
        // of it, so with a height of 1000 it falls at y 975.
        float trashX = MyConstant.canvasWidth - 5;
        float trashY = MyConstant.canvasHeight - MyConstant.canvasHeight / 50f - 5;
        // The drag starts at (10,210), where the sticker is expected to sit. Moving onto the drop
        // point sets trashBitmap, and releasing there removes the sticker.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 210, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, trashX, trashY, 0));
        assertNotNull(TestApp.field(canvas, "trashBitmap"));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, trashX, trashY, 0));
        assertEquals(0, placed.size());

        // Save must write CapturePhotoUtils.file into the gallery directory and start ShareUrArt.
        // Going back from that screen starts MainActivity.
        editor.findViewById(R.id.save).performClick();
        assertTrue(CapturePhotoUtils.file.exists());
        assertEquals(editor.getDir("gallery", 0), CapturePhotoUtils.file.getParentFile());
        Intent share = TestApp.nextStarted();
        assertEquals(ShareUrArt.class.getName(), share.getComponent().getClassName());
        ShareUrArt shareScreen = Robolectric.buildActivity(ShareUrArt.class, share).setup().get();
        shareScreen.onBackPressed();
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }
}
