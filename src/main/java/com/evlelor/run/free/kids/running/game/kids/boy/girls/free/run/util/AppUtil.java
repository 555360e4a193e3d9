/*
 * Keeps the game's shared state in static fields, so that any class can reach it without passing
 * objects around. This state covers the current scene, the game-over, pause and store flags, the
 * selected power and character, and the backgrounds, sprites, HUD and death animations.
 * prepareAppUtil builds those objects once from a GameSceneUtil and stores them, and the static
 * getters hand them out afterwards. Small helpers post toasts and ad calls to the UI thread, build
 * a button-press animation and list the coin-pack product IDs. The class also defines the
 * attribute names used with ApplicationDatabase.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util;

import android.os.Build;
import android.widget.Toast;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.GameResources;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.MainActivity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.Splash_Call_Activity;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

/**
 * This class is used to Communicate between the different classes
 */
public class AppUtil {

    /**
     * Starts at SPLASH_SCENE and is reached only through getCurentScene and setCurentScene.
     */
    private static CurrentScene currentScene = CurrentScene.SPLASH_SCENE;
    public static CurrentScene lastScene = null;
    public static boolean gameOver = false;
    public static boolean STORE_OPEN = false;
    public static boolean gamePause = false;
    private static AutoParallaxBackground autoParallaxBackground;
    private static AutoParallaxBackground autoParallaxBackground2;
    private static AutoParallaxBackground autoParallaxBackground3;
    private static Sprite[] coins, powers;
    private static Sprite[] obstacles;
    private static MainActivity activity;
    private static GameResources gameResources;
    private static GameSceneUtil gameSceneUtil;
    private static Scene scene;
    /**
     * Both start at 0, and nothing in this class assigns them, so their values come from other
     * classes.
     */
    public static float obstacleMoveTime = 0, backgroundSpeed = 0;
    /**
     * Starts at -1, which is outside the 0 to 4 range of the POWER_ constants, so no power matches
     * it until a caller assigns one.
     */
    public static int SELECTED_POWER = -1;
    public static AutoParallaxBackground selectedAutoParallaxBackground;
    /**
     * Filled by prepareAppUtil through deadAnimations, with the fire death at index 0 and the
     * front-view death at index 1.
     */
    private static AnimatedSprite[] deadAllAnimations;
    public static boolean isPowerTute = false;
    public static final int POWER_SCOTER = 0, POWER_FLY = 1,
            POWER_X2 = 2, POWER_PLANE = 3, POWER_CAR = 4;
    /**
     * deadAnimations reads this to pick boy or girl textures, so it must be set before
     * prepareAppUtil runs.
     */
    public static boolean isBoy = false;
    private static HUD hud;
    public static boolean isStoreVisible = false;


    /**
     * this method use to get current screen/scene;
     *
     * @return current scene
     */
    public static CurrentScene getCurentScene() {

        return currentScene;
    }

    /**
     * this method use to change the screen current screen
     */

    public static void setCurentScene(CurrentScene currentScene) {
        AppUtil.currentScene = currentScene;

    }

    /**
     * this method use to show the toast;
     *
     * @param activity
     * @param text     String of show toast
     */

    public static void createToast(final MainActivity activity,
                                   final String text) {

        // A toast has to be shown from the UI thread, so posting it through runOnUiThread lets
        // engine-thread code call this method.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                Toast.makeText(activity, text, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * show big ADS
     */

    public static void showBigAds(final MainActivity activity) {

        // Each call posts to the UI thread, where a new Splash_Call_Activity object runs Adcounter
        // with the activity.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                Splash_Call_Activity obj = new Splash_Call_Activity();
                obj.Adcounter(activity);

            }
        });
    }

    /**
     * Returns a new mutable list on every call, holding the four product IDs in the order written,
     * from the smallest coin pack to the largest.
     */
    public static ArrayList<String> getSKU_List() {

        ArrayList<String> listSKU = new ArrayList<String>();
        String sku[] = {"kids.run.free.1000coins",
                "kids.run.free.5000coins", "kids.run.free.20000coins", "kids.run.free.100000coins"};

        for (int i = 0; i < sku.length; i++) {
            listSKU.add(sku[i]);
        }

        return listSKU;

    }

    /**
     * Builds a 0.1 s press effect: the first step shrinks from scale 1.0 to 0.9 in 0.05 s, and the
     * second grows back to 1.0 in 0.05 s. A new modifier is created on each call.
     */
    public static SequenceEntityModifier clickAnimation() {

        ScaleModifier sm1 = new ScaleModifier(0.05f, 1.0f, 0.9f);
        ScaleModifier sm2 = new ScaleModifier(0.05f, 0.9f, 1.0f);
        SequenceEntityModifier sqe = new SequenceEntityModifier(sm1, sm2);

        // Asks the runtime for a garbage collection every time a click animation is built.
        System.gc();

        return sqe;
    }

    /**
     * Builds every background and sprite array first, then stores the resources, activity,
     * GameSceneUtil and scene, and only after that creates the death animations. Calling it again
     * replaces all of these and makes a fresh HUD.
     */
    public static void prepareAppUtil(final GameSceneUtil gamePlaySceneUtil,
                                      final GameResources resources,
                                      final MainActivity mainActivity, final Scene mScene) {

        autoParallaxBackground = gamePlaySceneUtil.gameSceneBackground(resources, mainActivity);

        autoParallaxBackground2 = gamePlaySceneUtil.gameSceneBackground2(resources, mainActivity);

        // On the one device that isDeviceok matches, the third background comes from
        // gameSceneBackground2, the same builder as the second. Every other device gets it from
        // gameSceneBackground3.
        if (AppUtil.isDeviceok()) {
            autoParallaxBackground3 = gamePlaySceneUtil.gameSceneBackground2(resources, mainActivity);
        } else {
            autoParallaxBackground3 = gamePlaySceneUtil.gameSceneBackground3(resources, mainActivity);
        }
        coins = gamePlaySceneUtil.coinSprites(resources, mainActivity);

        powers = gamePlaySceneUtil.gamePowers(resources, mainActivity);

        obstacles = gamePlaySceneUtil.gameObstacles(mainActivity, resources);

        gameResources = resources;
        activity = mainActivity;
        gameSceneUtil = gamePlaySceneUtil;
        scene = mScene;

        hud = new HUD();
        // Must stay after the assignments above, because deadAnimations reads gameResources,
        // activity and scene, which would still be null or stale if this ran earlier.
        deadAllAnimations = deadAnimations();


    }

    /**
     * This getter and the others below return null until prepareAppUtil has run.
     */
    public static AutoParallaxBackground getBackground() {

        return autoParallaxBackground;
    }

    public static AutoParallaxBackground getBackground2() {

        return autoParallaxBackground2;
    }

    public static AutoParallaxBackground getBackground3() {

        return autoParallaxBackground3;
    }

    public static AutoParallaxBackground getSelectedBackground() {

        return selectedAutoParallaxBackground;
    }

    public static Sprite[] getCoins() {

        return coins;
    }

    public static Sprite[] getPowers() {

        return powers;
    }

    public static Sprite[] getObstacles() {

        return obstacles;
    }

    public static MainActivity getActivity() {

        return activity;
    }

    public static GameResources getResources() {

        return gameResources;
    }

    public static GameSceneUtil getPlaySceneUtil() {

        return gameSceneUtil;
    }

    /**
     * These are attribute names for ApplicationDatabase, and saved values are looked up only by
     * these exact strings. Changing one makes the value already stored under the old name
     * unreachable.
     */
    public static final String KEY_MUSIC_ENABLE = "START_MUSIC";
    public static final String KEY_SOUND_ENABLE = "START_SOUND";
    public static final String KEY_GAME_SCORE = "GAME_SCORE";
    public static final String APP_RUNNING_1_TIME = "0";
    public static final String APP_IS_RATED = "IS_RATED";
    public static final String PLAY_COUNT_FOR_RATE_US = "R_US";
    public static final String TEMP_RUNNING_DISTANCE = "DISTANCE";
    public static final String TEMP_RUNNING_TIME = "RUNNING_time";
    public static final String TEMP_PLAYING_TIME = "playing_time";
    public static final String TEMP_TOTAL_COIN_ACHIVEMENT = "TOTAL_COIN";
    public static final String TEMP_SINGLE_TIME_COIN_ACHIVEMENT = "singleCoinAchivement";
    public static final String TEMP_SUPER_HERO_ACHIVEMENT = "ACHIVE_SUPER_HERO_POWER";
    public static final String TEMP_SCOOTER_POWER_ACHIVEMENT = "SCOTER_POWER";
    public static final String TEMP_TOTAL_JUMP_ACHIVEMENT = "JUMP_ACHIVEMENT";
    public static final String CURRENT_TOTAL_COIN = "coinsonstore";
    public static final String CURRENT_TOTAL_HEART = "lifeOfPlayer";

    /**
     * Creates the fire and front-view death animations for the selected character,
     * attached off screen.
     */
    public static AnimatedSprite[] deadAnimations() {

        AnimatedSprite dieAnimation;
        AnimatedSprite frontViewDeadAnimation;

        // Both sprites are placed at (-1000, -1000), off screen, and attached to the scene right
        // away, so showing one later only means moving it into view.
        if (isBoy) {
            dieAnimation = new AnimatedSprite(-1000, -1000, gameResources.fire_dead_boy,
                    activity.getVertexBufferObjectManager());
            scene.attachChild(dieAnimation);

            frontViewDeadAnimation = new AnimatedSprite(-1000, -1000, gameResources.front_dead_boy,
                    activity.getVertexBufferObjectManager());
            scene.attachChild(frontViewDeadAnimation);

        } else {

            dieAnimation = new AnimatedSprite(-1000, -1000, gameResources.fire_dead_girl,
                    activity.getVertexBufferObjectManager());
            scene.attachChild(dieAnimation);

            frontViewDeadAnimation = new AnimatedSprite(-1000, -1000, gameResources.front_dead_girl,
                    activity.getVertexBufferObjectManager());
            scene.attachChild(frontViewDeadAnimation);
        }

        return new AnimatedSprite[]{dieAnimation, frontViewDeadAnimation};
    }

    public static AnimatedSprite[] getDeadAnimations() {

        return deadAllAnimations;
    }

    public static HUD getHud() {

        return hud;
    }

    /**
     * True only when both the manufacturer and the model exactly equal the given strings; the
     * comparison is case-sensitive.
     */
    public static boolean isDeviceok() {

        return Build.MANUFACTURER.equals("samsung")
                && Build.MODEL.equals("GT-I9082");
    }

}
