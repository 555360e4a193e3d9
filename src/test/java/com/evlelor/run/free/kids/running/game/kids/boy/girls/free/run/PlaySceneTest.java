package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.Splash_Call_Activity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene.GamePlayScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.AppUtil;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.CurrentScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.GameSceneUtil;
import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectAnimatedSprite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;

/** The game-play scene: play as boy or girl, spawning, jumps, coins, powers, deaths, pause and the
 * tutorial, then the save-me, score and power rules. */
public class PlaySceneTest extends GameTestBase {

    private final GameResources res = HandleScenes.getGameResourceInstance();
    private long lastPower;

    /** A power's end runs on a real-time Timer of its own; let it pass so it can't end the next test's power. */
    @After
    public void letPowersEnd() throws InterruptedException {
        Thread.sleep(Math.max(0, lastPower + 5300 - System.currentTimeMillis()));
    }

    private GamePlayScene play() {
        return HandleScenes.getSceneMangerInstance().gamePlayScene;
    }

    private AnimatedSprite runner() {
        AnimatedSprite r = null;
        for (int i = 0; i < play().getChildCount(); i++)
            if (play().getChildByIndex(i) instanceof PixelPerfectAnimatedSprite)
                r = (AnimatedSprite) play().getChildByIndex(i);
        return r;
    }

    private static Object region(IEntity e) {
        return ((Sprite) e).getTextureRegion();
    }

    /** The last child of parent drawn with the given texture region. */
    private static Sprite find(IEntity parent, Object region) throws Exception {
        Sprite s = null;
        for (int i = 0; i < parent.getChildCount(); i++)
            if (parent.getChildByIndex(i) instanceof Sprite && region(parent.getChildByIndex(i)) == region)
                s = (Sprite) parent.getChildByIndex(i);
        return s;
    }

    private List<Text> texts(IEntity parent) {
        List<Text> t = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++)
            if (parent.getChildByIndex(i) instanceof Text)
                t.add((Text) parent.getChildByIndex(i));
        return t;
    }

    private static String text(Text t) {
        return t.getText().toString();
    }

    /** Stops spawning and speed tiers and parks the obstacles, so only the test's own moves happen. */
    private void calm() {
        GamePlayScene.timer.cancel();
        for (Sprite o : AppUtil.getObstacles()) {
            o.clearEntityModifiers();
            o.setX(950);
        }
    }

    /** Moves a game sprite onto the runner and runs one engine step: the game's collision handler acts. */
    private void hit(Sprite s) {
        int power = Arrays.asList(AppUtil.getPowers()).indexOf(s);
        if (power >= 0 && power < 5)
            lastPower = System.currentTimeMillis();
        s.setVisible(true);
        s.setPosition(runner().getX(), runner().getY());
        idle(16);
    }

    /** Runs into an obstacle and waits out the death animation; returns the save-me panel. */
    private Sprite die() {
        hit(AppUtil.getObstacles()[1]);
        idle(1000);
        return saveMePanel();
    }

    private Sprite saveMePanel() {
        Sprite panel = null;
        for (int i = 0; i < play().getChildCount(); i++)
            if (play().getChildByIndex(i) instanceof Rectangle)
                panel = (Sprite) play().getChildByIndex(i).getChildByIndex(0);
        return panel;
    }

    /** The continue / buy buttons act on press. */
    private void pressOn(IEntity e) {
        float[] p = e.convertLocalCoordinatesToSceneCoordinates(e.getWidth() / 2, e.getHeight() / 2);
        press(p[0], p[1]);
        idle(16);
    }

    private int lives() {
        return db.getIntegerValueInDatabase("lifeOfPlayer");
    }

    private int coins() {
        return db.getIntegerValueInDatabase("coinsonstore");
    }

    // Play as girl, back home, play as boy.
    @Test
    public void playAsGirlThenBoy() throws Exception {
        launchToPlay(false);
        assertFalse(AppUtil.isBoy);
        assertSame(res.girlPLayer, region(runner()));
        assertEquals(MainActivity.CAMERA_WIDTH / 4.2f, runner().getX(), 0.01f);
        assertEquals(125, runner().getY(), 0.01f);
        assertTrue(res.playSceneMusic.isPlaying());
        assertFalse(res.bg_music.isPlaying());

        tap(750, 430);
        idle(300);
        tapOn(find(find(play(), res.pause_promt_bg), res.button_menu));
        assertEquals(CurrentScene.HOME_SCENE, AppUtil.getCurentScene());
        assertFalse(res.playSceneMusic.isPlaying());
        tap(400, 240);
        assertEquals(CurrentScene.GAME_PLAY_SCENE, AppUtil.getCurentScene());
        assertTrue(AppUtil.isBoy);
        assertSame(res.player, region(runner()));
        assertTrue(res.playSceneMusic.isPlaying());
    }

    // Spawning and scrolling, speed tiers over real time, a new background every 100 plain coins.
    @Test
    public void runSpawnsSpeedsUpAndChangesBackground() {
        launchToPlay(true);
        Sprite coin = AppUtil.getCoins()[19];
        for (int i = 0; i < 99; i++)
            hit(coin);
        assertSame(AppUtil.getBackground(), play().getBackground());
        hit(coin);
        assertSame(AppUtil.getBackground3(), play().getBackground());
        assertSame(AppUtil.getBackground3(), AppUtil.getSelectedBackground());

        runner().setVisible(false); // out of the way of what scrolls in
        waitFor(() -> {
            int obstacles = 0, coins = 0;
            for (Sprite o : AppUtil.getObstacles())
                if (o.getX() < MainActivity.CAMERA_WIDTH)
                    obstacles++;
            for (Sprite c : AppUtil.getCoins())
                if (c.isVisible() && c.getX() < MainActivity.CAMERA_WIDTH)
                    coins++;
            return obstacles >= 2 && coins > 0 && play().backgroundSpeedIncrementer > 7.05f;
        });
        assertTrue(play().obstacleTimeToMove < 4);
        assertEquals(play().backgroundSpeedIncrementer,
                AppUtil.getSelectedBackground().getParallaxChangePerSecond(), 0.001f);
    }

    // A tap jumps near the ground only, not in the air nor in a power; landings are counted.
    @Test
    public void jumpNearGroundOnlyAndCounted() {
        launchToPlay(true);
        calm();
        AnimatedSprite r = runner();
        tap(400, 240);
        idle(300);
        assertTrue(r.getY() > 145);
        tap(400, 240);
        idle(750);
        assertEquals(125, r.getY(), 0.5f);
        assertEquals(2, GamePlayScene.countTotalJump);

        hit(AppUtil.getPowers()[0]);
        tap(400, 240);
        idle(300);
        assertEquals(125, r.getY(), 0.5f);
    }

    // Coins give the score (coins x 121) and the coin total; x2 doubles.
    @Test
    public void coinsScoreAndX2() {
        db.setIntegerValueInDatabase("coinsonstore", 500);
        launchToPlay(true);
        calm();
        Text score = texts(play()).get(0), total = texts(play()).get(1);
        assertEquals("500", text(total));
        Sprite coin = AppUtil.getCoins()[19];
        hit(coin);
        assertFalse(coin.isVisible());
        assertEquals("242", text(score));
        assertEquals("502", text(total));
        hit(AppUtil.getPowers()[2]);
        hit(coin);
        assertEquals("484", text(score));
        assertEquals("504", text(total));
    }

    // A power smashes obstacles for 5 s with its progress bar, then the runner blinks; a heart adds a life.
    @Test
    public void powerSmashesThenBlinksAndHeartAddsLife() throws Exception {
        launchToPlay(true);
        calm();
        AnimatedSprite r = runner();
        hit(AppUtil.getPowers()[0]);
        assertTrue(GameSceneUtil.powerHandle);
        assertTrue(find(play(), res.progress).isVisible());
        assertTrue(find(play(), res.pro_scoter).isVisible());
        assertEquals(25, AppUtil.getSelectedBackground().getParallaxChangePerSecond(), 0);
        Sprite obstacle = AppUtil.getObstacles()[1];
        hit(obstacle);
        assertFalse(obstacle.isVisible());
        assertTrue(r.isVisible());
        obstacle.setX(950);

        waitFor(() -> !GameSceneUtil.powerHandle && r.getAlpha() < 1);
        assertEquals(125, r.getY(), 0.01f);
        hit(AppUtil.getPowers()[5]);
        assertEquals(1, lives());
    }

    // An obstacle kills: the death animation plays, then the save-me dialog shows.
    @Test
    public void deathThenSaveMe() throws Exception {
        launchToPlay(true);
        calm();
        AnimatedSprite r = runner();
        hit(AppUtil.getObstacles()[1]);
        AnimatedSprite dead = AppUtil.getDeadAnimations()[0];
        assertFalse(r.isVisible());
        assertTrue(dead.isVisible());
        assertEquals(r.getX(), dead.getX(), 0.01f);
        idle(1000);
        assertEquals(11, dead.getCurrentTileIndex());
        Sprite panel = saveMePanel();
        assertTrue(panel.getParent().isVisible());
        assertEquals(MainActivity.CAMERA_HEIGHT / 2, panel.convertLocalCoordinatesToSceneCoordinates(
                panel.getWidth() / 2, panel.getHeight() / 2)[1], 0.01f);
        assertTrue(play().isIgnoreUpdate());
    }

    // Continue with a heart; short of hearts the buy panel shows; short of coins the store opens.
    @Test
    public void saveMeContinueBuyOrStore() throws Exception {
        db.setIntegerValueInDatabase("lifeOfPlayer", 1);
        launchToPlay(true);
        calm();
        Sprite panel = die();
        pressOn(find(panel, res.button_exit_game));
        assertEquals(0, lives());
        assertFalse(panel.getParent().isVisible());
        assertTrue(runner().isVisible());
        assertFalse(play().isIgnoreUpdate());

        idle(2600);
        panel = die();
        pressOn(find(panel, res.button_exit_game));
        Sprite buy = find(play(), res.buyIngameCoinsBG);
        assertEquals(-1000, panel.getY(), 0);
        assertEquals(MainActivity.CAMERA_HEIGHT / 2, buy.getY(), 0);
        tapOn(find(buy, res.button_cancel));
        assertEquals(MainActivity.CAMERA_HEIGHT / 2, panel.getY(), 0);
        assertFalse(AppUtil.gameOver);
        pressOn(find(panel, res.button_exit_game));
        pressOn(find(buy, res.button_exit_game));
        assertEquals(-1000, buy.getY(), 0);
        assertEquals(MainActivity.CAMERA_HEIGHT / 2, find(play(), res.buyStoreCoinsBG).getY(), 0);
        assertEquals(0, lives());
    }

    // Cancel on save-me: coins banked once each, best kept, score counted up, counters, ad counter; replay and menu.
    @Test
    public void gameOverBanksCountsAndReplaysOrGoesHome() throws Exception {
        db.setIntegerValueInDatabase("coinsonstore", 50);
        db.setIntegerValueInDatabase("GAME_SCORE", 100);
        db.setIntegerValueInDatabase("lifeOfPlayer", 1);
        launchToPlay(true);
        calm();
        MainActivity.googleApiClient.disconnect();
        for (int i = 0; i < 3; i++)
            hit(AppUtil.getCoins()[19]);
        pressOn(find(die(), res.button_exit_game));
        idle(2600);
        tapOn(find(die(), res.button_cancel));
        idle(400);
        Sprite over = find(play(), res.game_over_bg);
        assertEquals(MainActivity.CAMERA_HEIGHT / 1.7f, over.getY(), 0.01f);
        Text score = texts(over).get(1);
        waitFor(() -> "484".equals(text(score)));
        assertEquals(54, coins());
        assertEquals(484, db.getIntegerValueInDatabase("GAME_SCORE"));
        assertTrue(AppUtil.gameOver);
        assertEquals(1, db.getIntegerValueInDatabase("R_US"));
        assertEquals(1, db.getIntegerValueInDatabase("playing_time"));
        assertEquals(4, db.getIntegerValueInDatabase("singleCoinAchivement"));
        assertEquals("1", Splash_Call_Activity.getAppDataFromPrefs(activity, "adCounter"));

        GamePlayScene old = play();
        tapOn(find(over, res.button_reload));
        assertNotSame(old, play());
        assertEquals(CurrentScene.GAME_PLAY_SCENE, AppUtil.getCurentScene());
        assertFalse(AppUtil.gameOver);
        calm();
        tapOn(find(die(), res.button_cancel));
        idle(400);
        assertEquals(55, coins());
        tapOn(find(find(play(), res.game_over_bg), res.button_menu));
        assertEquals(CurrentScene.HOME_SCENE, AppUtil.getCurentScene());
    }

    // Pause dialog freezes the scene; play resumes, rate us opens the store page, menu goes home;
    // pausing the app pauses the play scene.
    @Test
    public void pauseDialogAndAppPause() throws Exception {
        launchToPlay(true);
        tap(750, 430);
        idle(300);
        Sprite bg = find(play(), res.pause_promt_bg);
        assertEquals(MainActivity.CAMERA_HEIGHT / 2, bg.getY(), 0.01f);
        assertTrue(AppUtil.gamePause);
        assertTrue(play().isIgnoreUpdate());
        int tile = runner().getCurrentTileIndex();
        idle(500);
        assertEquals(tile, runner().getCurrentTileIndex());

        tapOn(find(bg, res.button_play));
        assertFalse(AppUtil.gamePause);
        assertFalse(play().isIgnoreUpdate());
        assertEquals(-500, bg.getY(), 0);

        tap(750, 430);
        idle(300);
        shadowOf(activity).clearNextStartedActivities();
        tapOn(find(bg, res.button_rateus));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                rate.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity()); // once, on the second pause too
        tapOn(find(bg, res.button_menu));
        assertEquals(CurrentScene.HOME_SCENE, AppUtil.getCurentScene());

        tap(400, 240);
        controller.pause();
        assertTrue(AppUtil.gamePause);
        assertFalse(res.playSceneMusic.isPlaying());
        controller.resume();
        idle(300);
        assertTrue(play().isIgnoreUpdate());
        assertTrue(res.playSceneMusic.isPlaying());
    }

    // First run: obstacle, coin and power prompts freeze the scene until a tap, a pause there included;
    // key "0" cleared at the end.
    @Test
    public void tutorialPromptsThenCleared() throws Exception {
        acceptPrivacy();
        launchToHome();
        tap(400, 240);
        GamePlayScene.timer.cancel();
        waitFor(() -> GamePlayScene.rectangle.isVisible());
        assertTrue(text(GamePlayScene.tutorialText).startsWith("Tap on the screen to jump"));
        assertTrue(play().isIgnoreUpdate());
        int tile = runner().getCurrentTileIndex();
        idle(300);
        assertEquals(tile, runner().getCurrentTileIndex());
        tap(750, 430); // pause
        idle(300);
        Sprite bg = find(play(), res.pause_promt_bg);
        assertEquals(MainActivity.CAMERA_HEIGHT / 2, bg.getY(), 0.01f);
        assertTrue(play().isIgnoreUpdate());
        tapOn(find(bg, res.button_play));
        tap(400, 240);
        assertFalse(play().isIgnoreUpdate());
        assertFalse(GamePlayScene.rectangle.isVisible());

        calm();
        AppUtil.getCoins()[0].setX(400);
        idle(16);
        assertTrue(text(GamePlayScene.tutorialText).startsWith("Collecting coins"));
        assertTrue(play().isIgnoreUpdate());
        tap(400, 240);
        AppUtil.getPowers()[0].setX(700);
        idle(16);
        assertTrue(text(GamePlayScene.tutorialText).startsWith("Collect power up"));
        tap(400, 240);
        assertTrue(db.getBooleanValueInDatabase("0"));

        hit(AppUtil.getPowers()[0]);
        assertTrue(text(GamePlayScene.tutorialText).startsWith("This bar indicates"));
        assertTrue(play().isIgnoreUpdate());
        tap(400, 240);
        assertFalse(play().isIgnoreUpdate());
        assertFalse(db.getBooleanValueInDatabase("0"));
    }

    // Rules: a continue costs 1, then 3, then 5 hearts (shown); missing hearts cost 1000 coins each,
    // and a failed continue keeps the cost.
    @Test
    public void saveMeHeartCostsAndHeartPrice() throws Exception {
        db.setIntegerValueInDatabase("lifeOfPlayer", 1);
        db.setIntegerValueInDatabase("coinsonstore", 2500);
        launchToPlay(true);
        calm();
        Sprite panel = die();
        assertEquals("1", text(texts(panel).get(3)));
        pressOn(find(panel, res.button_exit_game));
        assertEquals(0, lives());

        idle(2600);
        db.setIntegerValueInDatabase("lifeOfPlayer", 1);
        panel = die();
        assertEquals("3", text(texts(panel).get(3)));
        assertEquals("1", text(texts(panel).get(2)));
        pressOn(find(panel, res.button_exit_game));
        Sprite buy = find(play(), res.buyIngameCoinsBG);
        assertTrue(text(texts(buy).get(0)).contains("You have 2 short hearts"));
        assertTrue(text(texts(buy).get(0)).contains("pay 2000 coins"));
        int before = coins();
        // The press buys the 2 missing hearts, brings back the save-me panel, whose continue button,
        // now under the finger, takes the same press and spends all 3.
        pressOn(find(buy, res.button_exit_game));
        assertEquals(before - 2000, coins());
        assertEquals("3", text(texts(panel).get(2)));
        assertEquals(0, lives());
        assertTrue(runner().isVisible());

        idle(2600);
        db.setIntegerValueInDatabase("lifeOfPlayer", 6);
        panel = die();
        assertEquals("5", text(texts(panel).get(3)));
        pressOn(find(panel, res.button_exit_game));
        assertEquals(1, lives());
    }

    // Rules: score = coins x 121; the best score is replaced only when beaten.
    @Test
    public void gameScoreKeepsBestOnlyWhenBeaten() throws Exception {
        db.setIntegerValueInDatabase("GAME_SCORE", 1000);
        db.setIntegerValueInDatabase("lifeOfPlayer", 1);
        launchToPlay(true);
        calm();
        pressOn(find(die(), res.button_exit_game));
        assertEquals(1000, db.getIntegerValueInDatabase("GAME_SCORE"));
        idle(2600);
        for (int i = 0; i < 9; i++)
            hit(AppUtil.getCoins()[19]);
        die();
        assertEquals(1210, db.getIntegerValueInDatabase("GAME_SCORE"));
    }

    // Rules: each power's effect (SELECTED_POWER, height, bar icon, speed), its end after 5 s (ground, speed back),
    // the blink that keeps the runner safe, and x2 that does not.
    @Test
    public void powerEffectsAndEnd() throws Exception {
        launchToPlay(true);
        calm();
        AnimatedSprite r = runner();
        hit(AppUtil.getPowers()[3]);
        assertEquals(AppUtil.POWER_CAR, AppUtil.SELECTED_POWER);
        assertEquals(125, r.getY(), 0.01f);
        assertTrue(find(play(), res.pro_car).isVisible());
        hit(AppUtil.getPowers()[4]);
        assertEquals(AppUtil.POWER_PLANE, AppUtil.SELECTED_POWER);
        assertEquals(MainActivity.CAMERA_HEIGHT / 2, r.getY(), 0.01f);
        assertTrue(find(play(), res.pro_plane).isVisible());
        hit(AppUtil.getPowers()[1]);
        assertEquals(AppUtil.POWER_FLY, AppUtil.SELECTED_POWER);
        assertEquals(MainActivity.CAMERA_HEIGHT / 2, r.getY(), 0.01f);
        assertTrue(GameSceneUtil.powerHandle);
        assertEquals(25, AppUtil.getSelectedBackground().getParallaxChangePerSecond(), 0);

        letPowersEnd(); // all three ends, the engine held still
        assertFalse(GameSceneUtil.powerHandle);
        assertEquals(-1, AppUtil.SELECTED_POWER);
        assertEquals(125, r.getY(), 0.01f);
        assertEquals(play().backgroundSpeedIncrementer, AppUtil.getSelectedBackground().getParallaxChangePerSecond(), 0);
        Sprite obstacle = AppUtil.getObstacles()[1];
        hit(obstacle);
        assertTrue(r.isVisible());
        obstacle.setX(950);
        idle(2600);
        assertEquals(1, r.getAlpha(), 0);

        hit(AppUtil.getPowers()[2]);
        assertEquals(AppUtil.POWER_X2, AppUtil.SELECTED_POWER);
        assertFalse(GameSceneUtil.powerHandle);
        hit(obstacle);
        assertFalse(r.isVisible());
    }
}
