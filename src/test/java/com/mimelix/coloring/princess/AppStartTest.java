/*
 * Drives the launch flow under Robolectric with the TestApp helpers. Served responses are turned
 * on, the splash screen is built, and the tests wait for its dialogs and views, click them and
 * read the next started intent. The first test covers a first launch through the privacy dialog, a
 * refused storage permission and the splash ad, ending at MainActivity. The second covers a
 * returning launch where the ad's skip control goes home at once.
 */
package com.mimelix.coloring.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.game.draw.R;
import com.game.draw.fragment.PrivacypolicyDialogFragment;
import com.game.draw.utils.LocalShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void firstStartShowsPrivacyThenSplashAdThenHome() throws Exception {
        TestApp.useServer();
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        TestApp.waitFor(() -> splash.getSupportFragmentManager()
                .findFragmentByTag(PrivacypolicyDialogFragment.class.getSimpleName()) != null);
        // By the time the privacy dialog is up, the stored free count already reads 5.
        assertEquals(5, LocalShared.getFreeNum());
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag(PrivacypolicyDialogFragment.class.getSimpleName());
        privacy.getDialog().findViewById(R.id.btn_agree).performClick();
        // The storage permission is asked for and refused; the app goes on without it.
        splash.onRequestPermissionsResult(0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"}, new int[]{-1, -1});
        // The served switches turn the splash ad on: the stand-in ad shows, then times out.
        assertTrue(LocalShared.getSplashAdSwitch());
        // The splash finishes itself once the ad times out, so the test waits for that instead of
        // ending it.
        TestApp.waitFor(() -> splash.isFinishing());
        Intent next = TestApp.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        System.out.println("showing: " + next.getComponent().getShortClassName());
        // Starting MainActivity from the intent it was handed checks that the home screen sets up
        // without throwing.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void skippingTheSplashAdGoesHome() throws Exception {
        TestApp.useServer();
        LocalShared.initShared(org.robolectric.RuntimeEnvironment.getApplication());
        // Marks a returning launch, so no privacy dialog comes before the ad.
        LocalShared.setFirstLogin(false);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        android.view.ViewGroup container = splash.findViewById(R.id.splash_container);
        TestApp.waitFor(() -> container.getChildCount() == 1 && container.getChildAt(0) instanceof android.view.ViewGroup
                && ((android.view.ViewGroup) container.getChildAt(0)).getChildCount() == 2);
        ((android.view.ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        // Checked without waiting: the skip click finishes the splash and starts home right away.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }
}
