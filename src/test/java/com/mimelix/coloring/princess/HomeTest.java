/*
 * Robolectric tests of the home screen and the screens it leads to: each test builds MainActivity,
 * SplashScreenActivity, SettingActivity, CustomDialog or NewApp, clicks its views or moves it
 * through pause and resume, then checks the next started intent, the stored counters and the
 * dialogs shown. setUp resets the static flags and holders on MyConstant, MainActivity and
 * AdManager, so each test starts from the same static state. Most tests get the home screen from
 * home(), which consumes the intents started during setup so that TestApp.nextStarted() afterwards
 * yields only what the test's own clicks launched.
 */
package com.mimelix.coloring.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;

import com.game.draw.R;
import com.game.draw.activity.SettingActivity;
import com.game.draw.utils.LocalShared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() throws Exception {
        TestApp.useServer();
        TestApp.sounds();
        // With this flag off, resuming home starts no promotion screen;
        // promotionShowsOnReturnHomeUntilNever sets it to true on purpose.
        MyConstant.showNewApp = false;
        // Clearing these static holders and the loaded promotion lets the promotion test wait for
        // promoteMain to be filled in again by its own home screen.
        MainActivity.sharedPreference = null;
        MainActivity.sharedPreference_isShowNewApp = null;
        AdManager.promoteMain = null;
    }

    /**
     * setup() runs create, start, resume and visible, so the returned screen is fully shown before
     * any click.
     */
    private MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.drainStarted();
        return home;
    }


    /**
     * A start that is not the first, with the splash ad off and no server reachable, must still
     * finish the splash and start MainActivity.
     */
    @Test
    public void laterStartWithoutServerStillReachesHome() {
        TestApp.noServer();
        LocalShared.initShared(RuntimeEnvironment.getApplication());
        LocalShared.setFirstLogin(false);
        LocalShared.setSplashAdSwitch(false);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Polls until the splash screen finishes, because without a server the hand-off to home
        // happens later, not during setup().
        TestApp.waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    /**
     * With 2 free uses, one click on the couple book leaves 1, stores 3 as the selected book and
     * opens the coloring grid.
     */
    @Test
    public void clickSpendsAFreeUseAndOpensItsScreen() {
        LocalShared.setFreeNum(2);
        MainActivity home = home();
        home.findViewById(R.id.couple).performClick();
        assertEquals(1, LocalShared.getFreeNum());
        assertEquals(3, MyConstant.selectedIndex);
        assertEquals(GridActivityColoringBook.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void clickAtZeroOpensTipsInsteadAndItsButtonsAddUses() {
        LocalShared.setFreeNum(0);
        MainActivity home = home();
        home.findViewById(R.id.hard).performClick();
        // Runs the posted work on the main looper so the tips DialogFragment is added before it is
        // looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // At zero free uses the click starts nothing and spends nothing.
        assertNull(TestApp.nextStarted());
        assertEquals(0, LocalShared.getFreeNum());
        DialogFragment tips = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("");
        tips.getDialog().findViewById(R.id.btn_comment).performClick();
        // The comment button adds 5 uses, taking 0 to 5, and opens a store page whose data
        // contains the app's package.
        assertEquals(5, LocalShared.getFreeNum());
        Intent store = TestApp.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().contains("com.game.draw"));

        // Back to zero so the second click opens the tips again instead of spending one of the 5
        // uses.
        LocalShared.setFreeNum(0);
        home.findViewById(R.id.hard).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tips = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("");
        tips.getDialog().findViewById(R.id.btn_see_video).performClick();
        // The video button adds 10 uses and shows a loading dialog; the test waits for that dialog
        // to close.
        assertEquals(10, LocalShared.getFreeNum());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestApp.waitFor(() -> !loading.isShowing());
    }

    @Test
    public void musicAndSoundPlayOnlyWhileTheirSettingsAreOn() throws Exception {
        // The switches on the settings screen store the music and sound choices that a home screen
        // built afterwards plays by.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        ((CompoundButton) settings.get().findViewById(R.id.switch_music)).setChecked(false);
        ((CompoundButton) settings.get().findViewById(R.id.switch_sound)).setChecked(false);
        MainActivity home = home();
        // Reads the field named music inside the field named mediaPlayerSoundAndMusic on the home
        // screen.
        MediaPlayer music = (MediaPlayer) TestApp.field(TestApp.field(home, "mediaPlayerSoundAndMusic"), "music");
        assertFalse(music.isPlaying());
        home.playClickSound();
        // With sound off, the click sound leaves the click player's player field null.
        assertNull(TestApp.field(TestApp.field(home, "clickSoundPlayer"), "player"));

        ((CompoundButton) settings.get().findViewById(R.id.switch_music)).setChecked(true);
        ((CompoundButton) settings.get().findViewById(R.id.switch_sound)).setChecked(true);
        // A new home screen is built so that it starts with both switches on.
        home = home();
        music = (MediaPlayer) TestApp.field(TestApp.field(home, "mediaPlayerSoundAndMusic"), "music");
        assertTrue(music.isPlaying());
        home.playClickSound();
        assertTrue(((MediaPlayer) TestApp.field(TestApp.field(home, "clickSoundPlayer"), "player")).isPlaying());
        assertTrue(new SharedPreference("pref_name", "pref_key").getSettingMusic(home));
    }

    @Test
    public void backOpensQuitDialogWhoseYesLeavesAndNoReturns() {
        MainActivity home = home();
        // Back does not close home; it starts CustomDialog, whose intent is reused below to build
        // one dialog for No and one for Yes.
        home.onBackPressed();
        Intent quit = TestApp.nextStarted();
        assertEquals(CustomDialog.class.getName(), quit.getComponent().getClassName());
        CustomDialog no = Robolectric.buildActivity(CustomDialog.class, quit).setup().get();
        assertEquals(R.drawable.btn_no, shownId(no.findViewById(R.id.no)));
        no.findViewById(R.id.no).performClick();
        // No finishes only the dialog, and the home screen stays open.
        assertTrue(no.isFinishing());
        assertFalse(home.isFinishing());
        CustomDialog yes = Robolectric.buildActivity(CustomDialog.class, quit).setup().get();
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
    }

    @Test
    public void pushReceiverIsRegisteredWhileHomeShowsOnly() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // mReceivers in LocalBroadcastManager maps each receiver to one record per
        // registerReceiver call, so the count is read after a second resume.
        controller.pause().resume();
        Object receiver = TestApp.field(controller.get(), "mRegistrationBroadcastReceiver");
        java.util.Map<?, ?> registered = (java.util.Map<?, ?>) TestApp.field(
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(controller.get()), "mReceivers");
        assertEquals(2, ((java.util.List<?>) registered.get(receiver)).size());
        controller.pause();
        // Pausing removes the receiver from the map entirely.
        assertFalse(registered.containsKey(receiver));
    }

    @Test
    public void promotionShowsOnReturnHomeUntilNever() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The promotion is loaded off the main thread, so the test waits until AdManager holds it.
        TestApp.waitFor(() -> AdManager.promoteMain != null);
        assertEquals("com.example.otherapp", AdManager.promoteLink);
        assertEquals(1, controller.get().getPromoteCode());
        TestApp.drainStarted();

        // Cancel and Never are each tried in turn: both finish the promotion screen, and NewApp's
        // creation clears showNewApp so the screen is not started twice.
        for (int button : new int[]{R.id.btnCancel, R.id.btnNever}) {
            MyConstant.showNewApp = true;
            controller.pause().resume();
            Intent promo = TestApp.nextStarted();
            assertEquals(NewApp.class.getName(), promo.getComponent().getClassName());
            NewApp newApp = Robolectric.buildActivity(NewApp.class, promo).setup().get();
            assertFalse(MyConstant.showNewApp);
            newApp.findViewById(button).performClick();
            assertTrue(newApp.isFinishing());
        }
        // After Never, returning home with the flag set starts nothing.
        MyConstant.showNewApp = true;
        controller.pause().resume();
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void promotionYesOpensTheStorePageOfThePromotedApp() {
        // The promoted package is set directly because NewApp is built here without a home screen
        // that loads it.
        AdManager.promoteLink = "com.example.otherapp";
        NewApp newApp = Robolectric.buildActivity(NewApp.class).setup().get();
        newApp.findViewById(R.id.btnYes).performClick();
        assertTrue(TestApp.nextStarted().getData().toString().endsWith("id=com.example.otherapp"));
        // Yes also stores the flag that keeps the promotion from showing again.
        assertTrue(new SharedPreference("pref_name_isshownewapp", "pref_key_isshownewapp").getDialogNoShow());
    }

    @Test
    public void returningHomeClearsTheAppsNotifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id does not matter here; only the count of posted notifications is checked,
        // going from 1 to 0 when home opens.
        manager.notify(1, new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setSmallIcon(R.drawable.ic_circle).build());
        assertEquals(1, shadowOf(manager).size());
        assertNotNull(home());
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        // 100 free uses keep the spending buttons from falling back to the tips dialog.
        LocalShared.setFreeNum(100);
        MainActivity home = home();
        Object[][] routes = {
                {R.id.easy, GridActivityColoringBook.class}, {R.id.glow, GridActivityColoringBookGlow.class},
                {R.id.reward, GridRewardsActivity.class}, {R.id.settings, SettingActivity.class},
                {R.id.image_editor, ImageEditorActivity.class},
                {R.id.jigsaw, com.mimelix.coloring.princess.jigsawPuzzle.JigsawImagesActivity.class},
                {R.id.card_game, MatchActivity.class},
                {R.id.pixel_art, com.mimelix.coloring.princess.pixelart.GridPixelArtActivity.class},
                {R.id.difference_game, GridDifferenceGame.class}};
        // Each click must start exactly the screen paired with its button id, in the order listed.
        for (Object[] route : routes) {
            home.findViewById((Integer) route[0]).performClick();
            assertEquals(((Class<?>) route[1]).getName(), TestApp.nextStarted().getComponent().getClassName());
        }
        // The switch button swaps the visible list: games shown, coloring books hidden.
        home.findViewById(R.id.switch_game).performClick();
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.scrollView_game).getVisibility());
        assertEquals(android.view.View.GONE, home.findViewById(R.id.scrollView_coloring).getVisibility());
    }

    /**
     * Returns the resource id that the button's drawable was loaded from, taken from Robolectric's
     * shadow of that drawable.
     */
    private static int shownId(android.view.View button) {
        return shadowOf(((android.widget.ImageView) button).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachBookButtonShowsItsOwnWord() {
        MainActivity home = home();
        int[] books = {R.id.easy, R.id.hard, R.id.couple, R.id.doll, R.id.nail_art, R.id.accessories, R.id.pet,
                R.id.unicorn, R.id.frame, R.id.mandala, R.id.glow, R.id.image_editor};
        java.util.Set<Integer> shown = new java.util.HashSet<>();
        // Each of the 12 books must show a drawable named btn_…, and the set must end up with 12
        // entries, so no two books share a picture.
        for (int book : books) {
            String name = home.getResources().getResourceEntryName(shownId(home.findViewById(book)));
            assertTrue(name, name.startsWith("btn_"));
            shown.add(shownId(home.findViewById(book)));
        }
        assertEquals(books.length, shown.size());
    }
}
