/*
 * Drives MainActivity under Robolectric through the splash and home scenes and checks what a
 * player sees and what each tap changes in the scene, the database, the prefs and the started
 * intents. Every test begins from the statics that GameTestBase resets. Most tests go through
 * home(), which launches as a returning player who has already accepted the privacy policy. Taps
 * are given in camera units, so ROW and EXIT_Y name the heights of the home button row and of the
 * settled exit dialog. Scene children are found by attach index, so attaching home children in a
 * different order shifts the indexes these tests read.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;
import android.widget.Button;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.Ad_Manager;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.Splash_Call_Activity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.AppUtil;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.CurrentScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.GameDialogs;

import java.util.Arrays;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The splash and home scenes, and the back-key and prefs rules they rest on. */
public class HomeSceneTest extends GameTestBase {

    /**
     * Prefix of each store link the game opens. Tests append the package name and compare whole
     * data strings.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * Camera y of the home button row, where music, sound, help and share are tapped at different
     * x. EXIT_Y is where the exit dialog comes to rest: with the 480-unit camera height it is
     * about 282.4.
     */
    private static final float ROW = 96, EXIT_Y = MainActivity.CAMERA_HEIGHT / 1.7f;

    /**
     * Clears the queue of started activities after launch, so nextStarted() returns only what the
     * test's own taps start.
     */
    private void home() {
        acceptPrivacy();
        launchToHome();
        shadowOf(activity).clearNextStartedActivities(); // the permission request
    }

    /**
     * The scene the engine renders now. A scene change shows up here as a different object, which
     * the assertSame checks rely on.
     */
    private Scene scene() {
        return activity.getEngine().getScene();
    }

    /** Home children in attach order: ..., music 7, sound 8, ..., exit dialog last. */
    private AnimatedSprite homeIcon(int index) {
        return (AnimatedSprite) scene().getChildByIndex(index);
    }

    /**
     * The exit dialog is the last child of the home scene, so this lookup holds only while nothing
     * is attached after it.
     */
    private IEntity exitDialog() {
        return scene().getChildByIndex(scene().getChildCount() - 1);
    }

    /**
     * Home background music from the shared GameResources. It is the object that the toggle, pause
     * and resume checks read.
     */
    private Music bgMusic() {
        return HandleScenes.getGameResourceInstance().bg_music;
    }

    /** The ad stand-in is one instance for the JVM; cleared before a launch. */
    private Ad_Manager freshAds() {
        // Any activity can fetch the shared instance. Resetting started lets a test tell whether
        // this launch started the ads, and not an earlier test.
        Ad_Manager ads = Ad_Manager.getAdInstance(Robolectric.buildActivity(Activity.class).get());
        ads.started = false;
        return ads;
    }

    /**
     * Removes and returns the oldest started intent not yet read, or null when none is left. Each
     * call consumes one intent.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsSplashWithLoadingBarThenHome() {
        // Background AsyncTasks queue on a paused executor, so loading cannot finish until runAll.
        // This holds the game on the splash scene while the bar is checked.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        acceptPrivacy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertSame(HandleScenes.getSceneMangerInstance().gameSplashScene, scene());
        // Child 2 of the splash scene is the loading bar, whose x scale grows toward 1.
        IEntity bar = scene().getChildByIndex(2);
        // Five seconds of engine time move the bar only partway while loading is held, and the
        // scene stays on the splash.
        idle(5000);
        assertTrue(bar.getScaleX() > 0.2f && bar.getScaleX() < 1);
        assertEquals(CurrentScene.SPLASH_SCENE, AppUtil.getCurentScene());
        // Releasing the queued tasks completes loading. One more frame fills the bar to scale 1
        // and switches to the home scene.
        background.runAll();
        idle(16);
        assertEquals(1, bar.getScaleX(), 0);
        assertEquals(CurrentScene.HOME_SCENE, AppUtil.getCurentScene());
        assertSame(HandleScenes.getSceneMangerInstance().gameHomeScene, scene());
    }

    @Test
    public void privacyPolicyAcceptedOnFirstLaunchThenReadsBack() {
        Ad_Manager ads = freshAds();
        launchToHome();
        // Without the accepted pref, launch shows the privacy dialog loaded with the bundled
        // policy page.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("file:///android_asset/privacypolicy.html",
                shadowOf((WebView) dialog.findViewById(R.id.privacyweb)).getLastLoadedUrl());
        Button accept = dialog.findViewById(R.id.privacyaccept);
        assertEquals("Accept", accept.getText().toString());
        // Ads start only after Accept, which also closes the dialog and stores the accepted flag.
        assertFalse(ads.started);
        accept.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.getSharedPreferences("privacypolicy", Context.MODE_PRIVATE).getBoolean("accepted", false));
        assertTrue(ads.started);
        // Once the policy is accepted, the privacy frame reopens the policy, this time with its
        // button reading Back.
        activity.findViewById(R.id.privacyframe).performClick();
        Button back = ShadowDialog.getLatestDialog().findViewById(R.id.privacyaccept);
        assertEquals("Back", back.getText().toString());
    }

    @Test
    public void musicButtonTogglesHomeMusic() {
        home();
        // Index 7 of the home children is the music button. Tile 0 shows music on and tile 1 shows
        // it off.
        AnimatedSprite icon = homeIcon(7);
        float rotation = icon.getRotation();
        idle(16); // each home button sways on its own, 8 degrees per 0.8 s, in step with the others
        assertEquals(homeIcon(8).getRotation(), icon.getRotation(), 0);
        // At 8 degrees per 0.8 s, one 16 ms frame turns the icon about 0.16 degrees, inside the
        // 0.33 bound.
        assertTrue(Math.abs(icon.getRotation() - rotation) < 0.33f);
        assertTrue(bgMusic().isPlaying());
        assertEquals(0, icon.getCurrentTileIndex());
        // Each tap flips the stored setting, the icon tile and the music's playing state together.
        // The second tap restores all three.
        tap(400, ROW);
        assertFalse(db.getBooleanValueInDatabase(AppUtil.KEY_MUSIC_ENABLE));
        assertEquals(1, icon.getCurrentTileIndex());
        assertFalse(bgMusic().isPlaying());
        tap(400, ROW);
        assertTrue(db.getBooleanValueInDatabase(AppUtil.KEY_MUSIC_ENABLE));
        assertEquals(0, icon.getCurrentTileIndex());
        assertTrue(bgMusic().isPlaying());
    }

    @Test
    public void soundButtonTogglesAndClicksOnlyWhenSwitchedOn() {
        home();
        AnimatedSprite icon = homeIcon(8);
        // Each sound the game plays adds a Music to this list, so its size counts the clicks.
        List<Music> made = activity.getMusicManager().getMusics();
        int before = made.size();
        // The sound button stands at x 800/1.7, about 470.6, on the button row.
        tap(800 / 1.7f, ROW);
        assertFalse(db.getBooleanValueInDatabase(AppUtil.KEY_SOUND_ENABLE));
        assertEquals(1, icon.getCurrentTileIndex());
        // Switching sound off adds no click. Switching it back on adds exactly one, and that one
        // is playing.
        assertEquals(before, made.size());
        tap(800 / 1.7f, ROW);
        assertTrue(db.getBooleanValueInDatabase(AppUtil.KEY_SOUND_ENABLE));
        assertEquals(0, icon.getCurrentTileIndex());
        assertEquals(before + 1, made.size());
        assertTrue(made.get(before).isPlaying());
    }

    @Test
    public void helpOpensAndBackReturnsHome() {
        home();
        // The help button stands at x 800/3, about 266.7. Back from help returns to the same home
        // scene object.
        tap(800 / 3f, ROW);
        assertEquals(CurrentScene.HELP_SCENE, AppUtil.getCurentScene());
        assertSame(HandleScenes.getSceneMangerInstance().helpScene, scene());
        activity.onBackPressed();
        assertEquals(CurrentScene.HOME_SCENE, AppUtil.getCurentScene());
        assertSame(HandleScenes.getSceneMangerInstance().gameHomeScene, scene());
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        home();
        // The share button stands at x 800/2.4, about 333.3.
        tap(800 / 2.4f, ROW);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain-text send whose text ends with the game's own store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + activity.getPackageName()));
    }

    @Test
    public void rateUsPromptAfterTenRuns() {
        // A play count of 10 makes the home scene show the rate-us prompt. Showing it resets the
        // count to 0 and raises isStoreVisible.
        db.setIntegerValueInDatabase(AppUtil.PLAY_COUNT_FOR_RATE_US, 10);
        home();
        // The prompt is the third child from the end of the home scene.
        IEntity prompt = scene().getChildByIndex(scene().getChildCount() - 3);
        assertTrue(AppUtil.isStoreVisible);
        assertEquals(0, db.getIntegerValueInDatabase(AppUtil.PLAY_COUNT_FOR_RATE_US));
        idle(1100);
        // Later detaches the prompt, lowers the flag, opens nothing and sets APP_IS_RATED. A tap
        // where Rate us stood then does nothing.
        tap(540, 182); // "Later"
        assertNull(prompt.getParent());
        assertFalse(AppUtil.isStoreVisible);
        assertNull(nextStarted());
        tap(260, 182); // where "Rate us" stood: the closed prompt no longer acts
        assertNull(nextStarted());
        assertTrue(db.getBooleanValueInDatabase(AppUtil.APP_IS_RATED));
        // With the count set back to 10, going to help and back shows the prompt again.
        db.setIntegerValueInDatabase(AppUtil.PLAY_COUNT_FOR_RATE_US, 10);
        tap(800 / 3f, ROW);
        activity.onBackPressed();
        assertTrue(AppUtil.isStoreVisible);
        idle(1100);
        tap(260, 182); // "Rate us", clear of play-as-girl
        // Rate us opens the store page, leaves APP_IS_RATED false and lowers the flag.
        assertEquals(STORE + activity.getPackageName(), nextStarted().getDataString());
        assertFalse(db.getBooleanValueInDatabase(AppUtil.APP_IS_RATED));
        assertFalse(AppUtil.isStoreVisible);
    }

    @Test
    public void exitDialogButtons() {
        home();
        IEntity dialog = exitDialog();
        // Back on home slides the exit dialog in, and 400 ms of engine time lets it come to rest
        // at EXIT_Y.
        activity.onBackPressed();
        idle(400);
        assertEquals(EXIT_Y, dialog.getY(), 0.5f);
        tap(400, EXIT_Y - 20); // cancel, over play-as-boy
        idle(400);
        assertEquals(CurrentScene.HOME_SCENE, AppUtil.getCurentScene());
        assertFalse(GameDialogs.exitDialogShown);
        // Cancel keeps home as the scene, clears exitDialogShown and shrinks the dialog to x scale
        // 0.
        assertEquals(0, dialog.getScaleX(), 0);
        activity.onBackPressed();
        idle(400);
        // Rate us and more games each open a store page. Exit is still tapped at the same spot
        // afterwards and starts the launcher home intent.
        tap(550, EXIT_Y - 20); // rate us
        assertEquals(STORE + activity.getPackageName(), nextStarted().getDataString());
        tapOn(dialog.getChildByIndex(3)); // more games
        assertTrue(nextStarted().getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
        tap(250, EXIT_Y - 20); // exit
        Intent home = nextStarted();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        idle(400);
        // The exit dialog flag is cleared once the exit has run.
        assertFalse(GameDialogs.exitDialogShown);
    }

    @Test
    public void permissionsRequestedAndGrantStoresDeviceParameters() {
        Ad_Manager ads = freshAds();
        launchToHome();
        // Launch asks for a set of permissions, fine location among them, under request code 123.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // A new int array is all zeros, which is PERMISSION_GRANTED, so every permission reads as
        // granted except index 8, set to -1 (denied).
        int[] results = new int[request.requestedPermissions.length];
        results[8] = -1; // phone state denied
        activity.onRequestPermissionsResult(123, request.requestedPermissions, results);
        // With that one permission denied, nothing goes to the ads prefs and ads stay off. With
        // all granted, the OS version and app name are stored and ads start.
        assertEquals("", Splash_Call_Activity.getAppDataFromPrefs(activity, "osversion"));
        assertFalse(ads.started);
        results[8] = 0;
        activity.onRequestPermissionsResult(123, request.requestedPermissions, results);
        assertEquals(Build.VERSION.RELEASE, Splash_Call_Activity.getAppDataFromPrefs(activity, "osversion"));
        assertEquals(activity.getString(R.string.app_name), Splash_Call_Activity.getAppDataFromPrefs(activity, "appName"));
        assertTrue(ads.started);
    }

    @Test
    public void billingSetUpAtLaunchWithoutComplaint() {
        home();
        // After 100 ms, billing setup is done, no async billing step is running and no alert has
        // been shown.
        idle(100);
        assertTrue(activity.mHelper.isSetupDone());
        assertFalse(activity.mHelper.isAsyncProgressing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void homeMusicPausesAndResumesWithTheApp() {
        home();
        assertTrue(bgMusic().isPlaying());
        // Pausing the activity pauses the home music, and resuming starts it again.
        controller.pause();
        assertFalse(bgMusic().isPlaying());
        controller.resume();
        assertTrue(bgMusic().isPlaying());
    }

    @Test // rules: back-key counter on home, locked buttons while the exit dialog shows, privacy dialog case
    public void backKeyCounterOnHome() {
        // Here the privacy policy is not accepted beforehand, so its dialog is up at launch.
        launchToHome();
        IEntity dialog = exitDialog();
        // While the privacy dialog is up, back neither counts nor moves the exit dialog from its
        // resting y of -200.
        activity.onBackPressed();
        idle(400);
        assertEquals(0, MainActivity.counter);
        assertEquals(-200, dialog.getY(), 0);
        // After Accept, one back counts once and shows the exit dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.privacyaccept).performClick();
        activity.onBackPressed();
        idle(400);
        assertEquals(1, MainActivity.counter);
        assertTrue(GameDialogs.exitDialogShown);
        // While the exit dialog shows, the help button does nothing and the scene stays home.
        tap(800 / 3f, ROW);
        assertEquals(CurrentScene.HOME_SCENE, AppUtil.getCurentScene());
        // A second back hides the dialog and resets the counter to 0. A third back shows it again
        // at EXIT_Y.
        activity.onBackPressed();
        idle(400);
        assertEquals(0, MainActivity.counter);
        assertFalse(GameDialogs.exitDialogShown);
        activity.onBackPressed();
        idle(400);
        assertEquals(EXIT_Y, dialog.getY(), 0.5f);
        assertTrue(GameDialogs.exitDialogShown);
    }

    @Test // rules: prefs helpers and their defaults
    public void prefsHelpers() {
        Context context = RuntimeEnvironment.getApplication();
        // The ads prefs return a stored string and read back empty after deletion. The database
        // starts with zero coins and music switched on.
        assertEquals("", Splash_Call_Activity.getAppDataFromPrefs(context, "k"));
        Splash_Call_Activity.setAppDataToPrefs(context, "k", "v");
        assertEquals("v", Splash_Call_Activity.getAppDataFromPrefs(context, "k"));
        Splash_Call_Activity.deleteAppDataToPrefs(context, "k");
        assertEquals("", Splash_Call_Activity.getAppDataFromPrefs(context, "k"));
        assertEquals(0, db.getIntegerValueInDatabase(AppUtil.CURRENT_TOTAL_COIN));
        assertTrue(db.getBooleanValueInDatabase(AppUtil.KEY_MUSIC_ENABLE));
        db.setBooleanValueInDatabase(AppUtil.KEY_MUSIC_ENABLE, false);
        assertFalse(db.getBooleanValueInDatabase(AppUtil.KEY_MUSIC_ENABLE));
    }
}
