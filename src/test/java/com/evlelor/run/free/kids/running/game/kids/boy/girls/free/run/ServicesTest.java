/*
 * Robolectric tests of the services reached from the home scene: the coin store and its billing,
 * the leaderboard, the achievement counters and unlock bands, the foreground service's
 * task-removal hook, and location updates after sign-in. Most tests start from home(), tap scene
 * coordinates, and read results from the db helper, the shared prefs, toasts, alert dialogs and
 * the activity's next started intent. The achievement tests set the static counters
 * GameSceneUtil.coinCouting, GamePlayScene.countTotalJump and GamePlayScene.oldTime, then call
 * GameAchivement directly. The static MainActivity.googleApiClient is shared by all of them, so
 * tests disconnect or replace it to pick the offline or signed-in path.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.AdGameService;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.FGService;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.Splash_Call_Activity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.inappbillingpurchase.IabHelper;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene.GameAchivement;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene.GamePlayScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.AppUtil;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.CurrentScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.GameSceneUtil;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

public class ServicesTest extends GameTestBase {

    /**
     * Toast text expected whenever a games action is tried while the client is not connected.
     */
    private static final String NO_CONNECTION = "can't establish a reliable connection to the server";

    private void home() {
        acceptPrivacy();
        launchToHome();
        // Clearing here means later getNextStartedActivity calls see only intents started by the
        // test's own taps.
        shadowOf(activity).clearNextStartedActivities();
    }

    private String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The store panel: title, four packs, close. */
    private IEntity storePanel() {
        Scene scene = HandleScenes.getSceneMangerInstance().gameHomeScene;
        // Scans from the last child back and returns the first one with six children whose child 1
        // is a Rectangle. Given the layout title, four packs, close, child i + 1 is pack i and
        // child 5 is close.
        for (int i = scene.getChildCount() - 1; i >= 0; i--) {
            IEntity c = scene.getChildByIndex(i);
            if (c.getChildCount() == 6 && c.getChildByIndex(1) instanceof Rectangle) {
                return c;
            }
        }
        // Failing with a named error here gives a clearer failure than a null panel would later.
        throw new AssertionError("no store panel");
    }

    @Test // the store with billing unpaid, then paid by the test's own call
    public void storeBuysCoinPacksOnlyWhenBillingPays() {
        home();
        IEntity store = storePanel();
        // A tap near the bottom right corner opens the store, which slides its panel to the
        // vertical centre.
        tap(MainActivity.CAMERA_WIDTH / 1.05f, MainActivity.CAMERA_HEIGHT / 1.1f);
        assertEquals(MainActivity.CAMERA_HEIGHT / 2, store.getY(), 0);
        // While the store is open, this tap must leave the home scene in place.
        tap(400, 480 / 2.9f);
        assertEquals(CurrentScene.HOME_SCENE, AppUtil.getCurentScene());

        // Billing does not pay yet, so the first pack shows an error alert and the coin count
        // stays 0.
        tapOn(store.getChildByIndex(1));
        assertTrue(alert(), alert().startsWith("Error: Error purchasing"));
        assertEquals(0, db.getIntegerValueInDatabase("coinsonstore"));

        IabHelper.setPaysForTests(true);
        // Pack amounts in child order; the running totals checked are 1000, 6000, 26000 and
        // 126000.
        int[] coins = {1000, 5000, 20000, 100000};
        int total = 0;
        for (int i = 0; i < 4; i++) {
            tapOn(store.getChildByIndex(i + 1));
            total += coins[i];
            assertEquals(total, db.getIntegerValueInDatabase("coinsonstore"));
            assertEquals("Your Coins is now " + total, alert());
        }
        // Close moves the panel off-screen to y = -1000 and clears isStoreVisible.
        tapOn(store.getChildByIndex(5));
        assertEquals(-1000, store.getY(), 0);
        assertFalse(AppUtil.isStoreVisible);
    }

    @Test
    public void leaderboardConnectsFirstThenSubmitsBestScoreAndOpensBoard() {
        home();
        // A disconnected client makes the first tap take the offline path: a toast, no started
        // activity, and a connect that leaves the client connected.
        MainActivity.googleApiClient.disconnect();
        db.setIntegerValueInDatabase("GAME_SCORE", 4321);
        tap(MainActivity.CAMERA_WIDTH / 1.5f, MainActivity.CAMERA_HEIGHT / 5);
        assertEquals(NO_CONNECTION, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(MainActivity.googleApiClient.isConnected());

        // The second tap, now connected, opens the board with the stored best score 4321 as a long
        // extra.
        tap(MainActivity.CAMERA_WIDTH / 1.5f, MainActivity.CAMERA_HEIGHT / 5);
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(4321L, board.getLongExtra("score", -1));
        assertEquals(activity.getString(R.string.leaderboard_best_score),
                board.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
    }

    /** What GameSceneUtil's game over and power pick-ups report to GameAchivement. */
    private void gameOver(int coins, int jumps) {
        // Sets the statics first, then calls the five reporters one after another, as a game over
        // would.
        GameSceneUtil.coinCouting = coins;
        GamePlayScene.countTotalJump = jumps;
        GameAchivement.playingTimeAchivement(db, activity);
        GameAchivement.totalCoinAchivement(db, activity);
        GameAchivement.totalJumpAchivement(db, activity);
        GameAchivement.scoterPowerAchivement(db, activity);
        GameAchivement.superHeroAchivement(db, activity);
    }

    private Intent achievementsScreen() {
        // A tap on the right edge opens the achievements screen; the result is null when nothing
        // was started.
        tap(MainActivity.CAMERA_WIDTH / 1.05f, MainActivity.CAMERA_HEIGHT / 1.3f);
        return shadowOf(activity).getNextStartedActivity();
    }

    private String[] ids(String names) {
        // Each short name maps to the string resource "achievement_<name>". A misspelt name gives
        // identifier 0, and getString then throws, so a typo fails the test.
        String[] n = names.split(" ");
        for (int i = 0; i < n.length; i++) {
            n[i] = activity.getString(activity.getResources().getIdentifier(
                    "achievement_" + n[i], "string", activity.getPackageName()));
        }
        return n;
    }

    @Test // offline-then-online counters of GameAchivement
    public void achievementCountersKeptOfflineThenSentWhenSignedIn() {
        home();
        MainActivity.googleApiClient.disconnect();
        // Offline, two game overs add up: coins 20 + 10 = 30, jumps 3 + 4 = 7, and one step per
        // call for the other three counters, giving 2.
        gameOver(20, 3);
        gameOver(10, 4);
        String[] keys = {"playing_time", "TOTAL_COIN", "JUMP_ACHIVEMENT", "SCOTER_POWER", "ACHIVE_SUPER_HERO_POWER"};
        int[] kept = {2, 30, 7, 2, 2};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], kept[i], db.getIntegerValueInDatabase(keys[i]));
        }
        // The reporting calls zero the jump counter, so each run's jumps are counted once.
        assertEquals(0, GamePlayScene.countTotalJump);

        // Offline, the achievements tap starts nothing and shows the toast; the next game over
        // below finds the client connected.
        assertNull(achievementsScreen());
        assertEquals(NO_CONNECTION, ShadowToast.getTextOfLatestToast());
        // Signed in, the stored counters plus this run are sent and cleared: 2 + 1 = 3, 30 + 5 =
        // 35, 7 + 2 = 9.
        gameOver(5, 2);
        for (String key : keys) {
            assertEquals(key, 0, db.getIntegerValueInDatabase(key));
        }
        Bundle steps = achievementsScreen().getBundleExtra("steps");
        String[] groups = {"lieutenant captain colnoel brigadier", "master blaster juggler snatcher king",
                "bronze_medalist silver_medalist gold_medalist",
                "starter power_scooter super_scooter extreme_scooter", "hero action_hero heroic_hero super_hero"};
        int[] sent = {3, 35, 9, 3, 3};
        // Every achievement in a group receives the same step total.
        for (int g = 0; g < groups.length; g++) {
            for (String id : ids(groups[g])) {
                assertEquals(id, sent[g], steps.getInt(id));
            }
        }
    }

    private Set<String> unlockedAfter(boolean signedIn, Runnable gameOver) {
        // A fresh client per call keeps one call's connection state from leaking into the next.
        // When signedIn is true, the client is connected before the report; otherwise the report
        // runs offline and the connect comes only afterwards.
        MainActivity.googleApiClient = new GoogleApiClient.Builder(activity).build();
        if (signedIn) {
            MainActivity.googleApiClient.connect();
            idle(16);
        }
        gameOver.run();
        MainActivity.googleApiClient.connect();
        idle(16);
        GameAchivement.handleAndOpenAchivement(activity);
        // The unlocked ids are read from the intent that handleAndOpenAchivement starts.
        return new HashSet<>(Arrays.asList(shadowOf(activity).getNextStartedActivity().getStringArrayExtra("unlocked")));
    }

    private Set<String> run(boolean signedIn, int seconds) {
        return unlockedAfter(signedIn, () -> {
            // Moving oldTime back by the given seconds makes the run appear to have lasted that
            // long.
            GamePlayScene.oldTime = System.currentTimeMillis() - seconds * 1000L;
            GameAchivement.runningTimeAndDistanceAchivement(db, activity);
        });
    }

    private Set<String> coins(int coins) {
        return unlockedAfter(true, () -> {
            GameSceneUtil.coinCouting = coins;
            GameAchivement.singleTimeCoinAchivement(db, activity);
        });
    }

    private Set<String> set(String names) {
        return names.isEmpty() ? new HashSet<>() : new HashSet<>(Arrays.asList(ids(names)));
    }

    @Test // GameAchivement's bands: running time 120/299/599 s, single-run coins 51/100/200/500
    public void achievementBandsUnlockTheirOwnAndLowerIds() {
        home();
        // 119 s unlocks nothing. A 120 s run reported offline also unlocks nothing, but it stores
        // 120 in RUNNING_time.
        assertEquals(set(""), run(true, 119));
        assertEquals(set(""), run(false, 120));
        assertEquals(120, db.getIntegerValueInDatabase("RUNNING_time"));
        // A 0 s run signed in still unlocks beginer and novice_runner, from the 120 s stored
        // earlier.
        assertEquals(set("beginer novice_runner"), run(true, 0));
        // At 299 s, pro and sprinter are added; at 599 s, expert, advance_runner and marathon join
        // them.
        assertEquals(set("beginer pro novice_runner sprinter"), run(true, 299));
        assertEquals(set("beginer pro expert advance_runner marathon novice_runner sprinter"), run(true, 599));
        assertEquals(599, db.getIntegerValueInDatabase("RUNNING_time"));

        // Single-run coin bands: 50 unlocks nothing, 51 unlocks coin_eater, and each higher band
        // adds one id.
        assertEquals(set(""), coins(50));
        assertEquals(set("coin_eater"), coins(51));
        assertEquals(set("coin_eater coins_snatcher"), coins(100));
        assertEquals(set("coin_eater coins_snatcher coin_crusher"), coins(200));
        assertEquals(set("coin_eater coins_snatcher coin_crusher treasure_hunter"), coins(500));
        // Earlier unlocks stay listed, so a 3-coin run still returns all four ids.
        assertEquals(set("coin_eater coins_snatcher coin_crusher treasure_hunter"), coins(3));
    }

    @Test
    public void removedTaskMarksAppInBackgroundAndStartsAdService() {
        Application app = RuntimeEnvironment.getApplication();
        Splash_Call_Activity.setAppDataToPrefs(app, Splash_Call_Activity._isAppInForground, "true");
        // Removing the task sets the foreground flag to "false" and starts AdGameService.
        Robolectric.buildService(FGService.class).create().get().onTaskRemoved(new Intent());
        assertEquals("false", Splash_Call_Activity.getAppDataFromPrefs(app, Splash_Call_Activity._isAppInForground));
        assertEquals(AdGameService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void signInStartsLocationUpdatesAndStoresTheFix() {
        // Both location permissions are granted before launch, so that sign-in can register its
        // GPS listener.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home();
        assertTrue(MainActivity.googleApiClient.isConnected());
        ShadowLocationManager lm = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        assertEquals(1, lm.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.5);
        fix.setLongitude(-2.25); // west of Greenwich
        fix.setTime(System.currentTimeMillis());
        // One simulated fix is stored as the strings "lat" and "long", with "zip" set to "NA". The
        // listener is then removed, so no further fixes are taken.
        lm.simulateLocation(fix);
        idle(16);
        assertEquals("48.5", Splash_Call_Activity.getAppDataFromPrefs(activity, "lat"));
        assertEquals("-2.25", Splash_Call_Activity.getAppDataFromPrefs(activity, "long"));
        assertEquals("NA", Splash_Call_Activity.getAppDataFromPrefs(activity, "zip"));
        assertTrue(lm.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }
}
