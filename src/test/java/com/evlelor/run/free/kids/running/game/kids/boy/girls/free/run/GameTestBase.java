package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.inappbillingpurchase.IabHelper;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene.GamePlayScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.AppUtil;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.ApplicationDatabase;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.CurrentScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.GameDialogs;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the game as a player does: MainActivity built by Robolectric, the engine's clock advanced by
 * idling the main looper, taps sent to the render view at a place given in camera units (800x480,
 * origin bottom-left).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected ApplicationDatabase db;

    @Before
    public void resetGameState() {
        // The game keeps its scene state in statics, which outlive one test's activity.
        AppUtil.setCurentScene(CurrentScene.SPLASH_SCENE);
        AppUtil.lastScene = null;
        AppUtil.isStoreVisible = false;
        GameDialogs.exitDialogShown = false;
        MainActivity.counter = 0;
        SceneManger.startad = false;
        IabHelper.setPaysForTests(false);
        db = new ApplicationDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopTimers() {
        if (GamePlayScene.timer != null) {
            GamePlayScene.timer.cancel();
        }
    }

    /** Marks the privacy policy accepted, as a player who started the game before. */
    protected void acceptPrivacy() {
        RuntimeEnvironment.getApplication().getSharedPreferences("privacypolicy", Context.MODE_PRIVATE)
                .edit().putBoolean("accepted", true).commit();
    }

    /** Starts the game and runs it through the splash scene to the home scene. */
    protected void launchToHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(() -> AppUtil.getCurentScene() == CurrentScene.HOME_SCENE);
    }

    /** Home, then play as boy or girl, without the first-run tutorial unless asked for. */
    protected void launchToPlay(boolean boy) {
        db.setBooleanValueInDatabase(AppUtil.APP_RUNNING_1_TIME, false);
        acceptPrivacy();
        launchToHome();
        tap(400, boy ? 240 : 480 / 2.9f);
        assertTrue(AppUtil.getCurentScene() == CurrentScene.GAME_PLAY_SCENE);
    }

    /** Advances the engine by the given engine time, in 16 ms steps. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets real time pass for the game's Timer threads and background tasks while the engine runs. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(16);
        }
    }

    protected void press(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    protected void release(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A tap: down then up at one place of the camera. */
    protected void tap(float x, float y) {
        press(x, y);
        release(x, y);
        idle(16);
    }

    private void touch(int action, float x, float y) {
        View view = activity.findViewById(R.id.SurfaceViewId);
        float px = x / MainActivity.CAMERA_WIDTH * view.getWidth();
        float py = (1 - y / MainActivity.CAMERA_HEIGHT) * view.getHeight();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap on the middle of an entity, wherever it stands in the scene. */
    protected void tapOn(IEntity entity) {
        float[] p = entity.convertLocalCoordinatesToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
        tap(p[0], p[1]);
    }
}
