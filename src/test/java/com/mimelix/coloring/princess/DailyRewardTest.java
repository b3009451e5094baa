/*
 * Robolectric tests of the daily reward flow. Launching the home activity is expected to start the
 * reward dialog with a numbered picture name. The dialog downloads that picture into a private
 * directory and shows its claim button, and claiming opens the drawing screen and records the
 * claim in shared preferences. One test checks that the dialog closes with a message when no
 * server answers. Another checks that the rewards grid lists the pictures the dialog saved.
 */
package com.mimelix.coloring.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.game.draw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics mode lets the activities decode and draw bitmaps with real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyRewardTest {
    @Before
    public void setUp() throws Exception {
        TestApp.useServer();
        TestApp.sounds();
        // MainActivity.sharedPreference is a static field, so it is cleared here to keep one
        // test's value from reaching the next.
        MainActivity.sharedPreference = null;
    }

    /**
     * Builds and fully sets up the home activity, then returns what TestApp reports as the next
     * started intent. The first test relies on this being null when the launch started nothing.
     */
    private static Intent launchHome() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return TestApp.nextStarted();
    }

    @Test
    public void firstLaunchOfTheDayOffersTheNextPictureAndClaimOpensIt() {
        Intent daily = launchHome();
        assertEquals(DailyRewardDIalogActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals("1.png", daily.getStringExtra("FILE_NAME"));
        // Once the started intents are drained, a second home launch on the same day must start
        // nothing, so the dialog is offered once per day.
        TestApp.drainStarted();
        assertNull(launchHome());

        DailyRewardDIalogActivity dialog = Robolectric.buildActivity(DailyRewardDIalogActivity.class, daily).setup().get();
        View claim = dialog.findViewById(R.id.claim);
        // The claim button is only expected to appear after the picture has arrived, so the test
        // waits for it before checking the saved file.
        TestApp.waitFor(() -> claim.getVisibility() == View.VISIBLE);
        File saved = new File(dialog.getDir("Daily_pic", 0), "1.png");
        assertTrue(saved.exists());
        claim.performClick();
        assertEquals(DrawActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertNotNull(MyConstant.selectedImageFromBitmap);
        assertTrue(MyConstant.openedFromRewards);
        // A fresh SharedPreference with the same name and key reads what the dialog wrote, and
        // claiming 1.png must leave the unlocked count at 2.
        SharedPreference preference = new SharedPreference("pref_name", "pref_key");
        assertTrue(preference.getRewardClaimed(dialog));
        assertEquals(2, preference.getRewadUnlocked(dialog));
        // A second click must not unlock again, so the count stays at 2.
        claim.performClick();
        assertEquals(2, preference.getRewadUnlocked(dialog));

        // The next day offers the next picture.
        preference.saveDate(dialog, "2000-01-01");
        // With a past date stored and 2 unlocked, the next home launch treats the day as new and
        // offers 2.png.
        assertEquals("2.png", launchHome().getStringExtra("FILE_NAME"));
    }

    @Test
    public void noServerClosesTheDialogWithItsMessageAndNoClaim() {
        // Without a server, the dialog must finish itself, show the noInternet toast and keep the
        // claim button hidden.
        TestApp.noServer();
        DailyRewardDIalogActivity dialog = Robolectric.buildActivity(DailyRewardDIalogActivity.class,
                new Intent().putExtra("FILE_NAME", "1.png")).setup().get();
        TestApp.waitFor(dialog::isFinishing);
        assertEquals(dialog.getString(R.string.noInternet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.findViewById(R.id.claim).getVisibility());
    }

    @Test
    public void rewardsGridListsDailyPicturesAndOpensOneForColouring() {
        // Nothing is saved yet, so the grid shows its empty message. The dialog for 3.png is then
        // used only to place one picture, so the second grid lists exactly one item.
        GridRewardsActivity empty = Robolectric.buildActivity(GridRewardsActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_msg).getVisibility());
        DailyRewardDIalogActivity dialog = Robolectric.buildActivity(DailyRewardDIalogActivity.class,
                new Intent().putExtra("FILE_NAME", "3.png")).setup().get();
        TestApp.waitFor(() -> dialog.findViewById(R.id.claim).getVisibility() == View.VISIBLE);

        GridRewardsActivity rewards = Robolectric.buildActivity(GridRewardsActivity.class).setup().get();
        assertEquals(View.GONE, rewards.findViewById(R.id.empty_msg).getVisibility());
        RecyclerView grid = rewards.findViewById(R.id.grid_view);
        assertEquals(1, grid.getAdapter().getItemCount());
        TestApp.layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parent).performClick();
        assertEquals(DrawActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertNotNull(MyConstant.selectedImageFromBitmap);
        rewards.findViewById(R.id.gallery).performClick();
        assertEquals(GalleryActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        rewards.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }
}
