package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.GameResources;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.MainActivity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.AdGameService;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.Splash_Call_Activity;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * All the Dialogs of Game Play Scene are created here
 */
public class GameDialogs {

    /**
     * Each exitDialog call replaces these statics, so showExitDialog acts on the dialog built last
     * and needs exitDialog to have run first.
     */
    static Sprite promt_back, exit_bg,  button_exit,button_rateus, button_cancel,moreGamesGreen,moreGamesRed;
    private static GameResources resources;
    /** true while the exit dialog is shown */
    public static boolean exitDialogShown;
    private static Timer timer;
    private static int counter;

    /**
     * This method is used to Create the Dialog Pop up window when user Click on Exit Button
     *
     *
     * @param resources
     *            used to get saved texture from resources
     * @param gameScene
     *            current Scene
     * @param activity
     *            used to Get MainActivity
     * @return return the Exit Dialog and the Black back SPrite
     */
    public static Sprite[] exitDialog(final GameResources resources,
                                      final Scene gameScene, final MainActivity activity) {

        promt_back = new Sprite(-1000, -1000, resources.black_sheet,
                activity.getVertexBufferObjectManager());

				/**** Exit exit_bg****/
        exit_bg = new Sprite(MainActivity.CAMERA_WIDTH / 2.0f, -200,
                resources.exit_promt_bg, activity.getVertexBufferObjectManager());

        // Blinks the more-games button. Any touch on the exit, cancel or rate-us button cancels
        // it; touching moreGamesGreen does not. Building the dialog again cancels the last one's.
        if (timer != null) {
            timer.cancel();
        }
        final Timer moregamesbuttonchangetimer=new Timer();
        timer = moregamesbuttonchangetimer;
        // Child positions are relative to exit_bg. With a width of 500, exit, cancel and rate-us
        // sit at x 100, 250 and 400. The two more-games sprites overlap at width/2, y 20.
        button_exit = new Sprite(exit_bg.getWidth() / 5,80,
                resources.button_exit_game,
                activity.getVertexBufferObjectManager()) {

              
            /**
             * This method is used to Intercept the button is touched or not
             */
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                // Below Android M, the UI-thread block runs on every touch event reaching the
                // button, including down and move. Only the release finishes the activity and ends
                // the process.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                	
                	  activity.runOnUiThread(new Runnable() {

						    		@Override
							      	public void run() {
						    			Splash_Call_Activity.setAppDataToPrefs(activity, Splash_Call_Activity._isAppInForground, "false");
							            Intent m_intent_to_start_service = new Intent(activity,	 AdGameService.class);
									    activity.startService(m_intent_to_start_service);
						    			    		   
						    		  }
						    	});
                	  
                	
                	
                    if (pSceneTouchEvent.isActionUp()) {
                        activity.finish();
                        System.exit(0);
                    }
                } else {

                	// From Android M up, a release hides the dialog and brings the home screen
                	// forward, leaving the app in the background instead of exiting.
                	if (pSceneTouchEvent.isActionUp()) {
                		GameDialogs.showExitDialog(activity, 0);
						MainActivity.counter = 0;
                    }
                    moregamesbuttonchangetimer.cancel();
                	
                	if (pSceneTouchEvent.isActionUp())
                	 activity.runOnUiThread(new Runnable() {

						    		@Override
							      	public void run() {
						                   		   
										        Intent intent = new Intent(Intent.ACTION_MAIN);
												intent.addCategory(Intent.CATEGORY_HOME);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												activity.startActivity(intent);
	
						    		  }
						    	});
						
                }
                moregamesbuttonchangetimer.cancel();
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
                        pTouchAreaLocalY);
            }
        };


				/**** button_cancel ****/
        button_cancel = new Sprite(exit_bg.getWidth() / 2,
                80, resources.button_cancel, activity.getVertexBufferObjectManager()) {

            /**
             * This method is used to Intercept the button is touched or not
             */
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionUp()) {

                	GameDialogs.showExitDialog(activity, 0);
					MainActivity.counter = 0;
                }
                moregamesbuttonchangetimer.cancel();
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
                        pTouchAreaLocalY);
            }
        };

        button_rateus = new Sprite(exit_bg.getWidth() - exit_bg.getWidth() / 5,
                80, resources.button_rateus,
                activity.getVertexBufferObjectManager()) {

            /**
             * This method is used to Intercept the button is touched or not
             */
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                // startActivity throws if no installed app handles the store link.
                if (pSceneTouchEvent.isActionUp()) {

                	 Intent intent = new Intent(Intent.ACTION_VIEW);
 					String link = "https://play.google.com/store/apps/details?id="
 								+ activity.getPackageName();
 	
 					intent.setData(Uri.parse(link));
 					activity.startActivity(intent);
                	
                }
                moregamesbuttonchangetimer.cancel();
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
                        pTouchAreaLocalY);
            }
        };

        moreGamesRed = new Sprite(exit_bg.getWidth() / 2, 20, resources.button_more_red, activity.getVertexBufferObjectManager());

        moreGamesGreen = new Sprite(exit_bg.getWidth() / 2, 20, resources.button_more_green, activity.getVertexBufferObjectManager()) {
    		/**
    		 * This method is used to Intercept the button is touched or not
    		 */
    		@Override
    		public boolean onAreaTouched(
    				final TouchEvent pSceneTouchEvent,
    				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

    			// Reacts on press, while the other buttons act on release.
    			if (pSceneTouchEvent.isActionDown()) {
    				Intent intent = new Intent(Intent.ACTION_VIEW);

    				String link = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";

    				intent.setData(Uri.parse(link));
    				activity.startActivity(intent);

    			}
    			return super.onAreaTouched(pSceneTouchEvent,
    					pTouchAreaLocalX, pTouchAreaLocalY);
    		}
    	};
    	
    	// Starts hidden, so only moreGamesRed shows until the first tick.
    	moreGamesGreen.setVisible(false);

		// blink the "more games" button by toggling its two variants
		moregamesbuttonchangetimer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				
				// Runs on the Timer thread every 500 ms after a 500 ms delay. Even counts show
				// moreGamesRed and odd counts show moreGamesGreen. counter is static and shared by
				// every dialog built.
				counter++;
				
				if((counter%2)==0)
				{
					moreGamesGreen.setVisible(false);
					moreGamesRed.setVisible(true);
				}
				else
				{
					moreGamesGreen.setVisible(true);
					moreGamesRed.setVisible(false);
				}
				
			}
		}, 500, 500);

        /*****Attach To Window*****/
        exit_bg.attachChild(button_cancel);
        exit_bg.attachChild(button_exit);
        exit_bg.attachChild(button_rateus);
        exit_bg.attachChild(moreGamesGreen);
        exit_bg.attachChild(moreGamesRed);
        
        /*****Register To Touch *****/
        gameScene.registerTouchArea(button_cancel);
        gameScene.registerTouchArea(button_rateus);
        gameScene.registerTouchArea(button_exit);
        gameScene.registerTouchArea(moreGamesGreen);
       
       
        // Neither sprite is attached to a scene here; the caller must do that. promt_back waits at
        // -1000,-1000 and exit_bg at y -200, both out of view.
        return new Sprite[]{promt_back, exit_bg};
    }

    /**
     * This method is used to animate the dialogs
     *
     * @param activity
     *            MainActivity object
     * @param visible
     *            1 to show the exit dialog, any other value to hide it
     */
    public static void showExitDialog(final MainActivity activity, int visible) {

        // Only 1 shows the dialog; any other value hides it.
        if (visible == 1) {
            promt_back.setPosition(MainActivity.CAMERA_WIDTH / 2.0f,
                    MainActivity.CAMERA_HEIGHT / 2.0f);
            exit_bg.setPosition(MainActivity.CAMERA_WIDTH / 2.0f, -200);
            // The modifier's start point (CAMERA_WIDTH, 0) overrides the setPosition above. The
            // dialog ends at height/1.7, for example y≈282 with a height of 480. The move and the
            // 0-to-1 scale both run for 0.3 s.
            MoveModifier mm = new MoveModifier(0.3f, MainActivity.CAMERA_WIDTH,
                    0, MainActivity.CAMERA_WIDTH / 2.0f,
                    MainActivity.CAMERA_HEIGHT / 1.7f) {

                @Override
                protected void onModifierFinished(IEntity pItem) {

                    super.onModifierFinished(pItem);
                    // exitDialogShown turns true only after the slide-in ends, so during the animation it
                    // keeps its previous value.
                    exitDialogShown = true;
                }
            };

            ScaleModifier sm = new ScaleModifier(0.3f, 0, 1);
            exit_bg.registerEntityModifier(mm);
            exit_bg.registerEntityModifier(sm);

        } else {

            MoveModifier mm = new MoveModifier(0.3f, MainActivity.CAMERA_WIDTH / 2.0f,
                    MainActivity.CAMERA_HEIGHT / 1.7f, 0, 0);

            ScaleModifier sm = new ScaleModifier(0.3f, 1, 0) {
                @Override
                protected void onModifierFinished(IEntity pItem) {

                    super.onModifierFinished(pItem);
                    exitDialogShown = false;
                    // The backdrop leaves the view only after the 0.3 s shrink, so it stays during
                    // the animation.
                    promt_back.setPosition(-1000, -1000);
                }
            };
            exit_bg.registerEntityModifier(mm);
            exit_bg.registerEntityModifier(sm);

        }
    }


    /**
     * Static and shared by every game-over count. It is reset to 0 only when a count finishes.
     */
    static int scores;

    /**
     * This method is used to animate the Game Over Screen
     *
     * @param sprites           spirtes to animate
     * @param resources         Resources Class Object
     * @param activity          MainActivity object
     * @param applicationDatabse
     * @param scoreReached      int object to add the score
     */
    public static void gameOverDialogAnimation(final Sprite[] sprites,
                                               final GameResources resources, final MainActivity activity,
                                               final ApplicationDatabase applicationDatabse, final int scoreReached) {

        sprites[0].setPosition(MainActivity.CAMERA_WIDTH / 2.0f,
                MainActivity.CAMERA_HEIGHT / 2.0f);

        MoveModifier mm = new MoveModifier(0.3f, MainActivity.CAMERA_WIDTH, 0,
                MainActivity.CAMERA_WIDTH / 2.0f, MainActivity.CAMERA_HEIGHT / 1.7f);

        ScaleModifier sm = new ScaleModifier(0.3f, 0, 1) {
            @Override
            protected void onModifierFinished(IEntity pItem) {

                super.onModifierFinished(pItem);
                // The score count starts only after the panel has finished growing.
                scoreAnimation(sprites, resources, activity, applicationDatabse,
                        scoreReached);
            }
        };
        sprites[1].registerEntityModifier(mm);
        sprites[1].registerEntityModifier(sm);
    }

    /**
     * Animates the pause dialog in and stops the scene updates once it is shown.
     */
    public static void gamePauseDialogAnimationIN(final Sprite[] sprites,
                                                  final Scene scene) {

        sprites[0].setPosition(MainActivity.CAMERA_WIDTH / 2.0f,
                MainActivity.CAMERA_HEIGHT / 2.0f);

        MoveModifier mm = new MoveModifier(0.2f, MainActivity.CAMERA_WIDTH, 0,
                MainActivity.CAMERA_WIDTH / 2.0f, MainActivity.CAMERA_HEIGHT / 2.0f);

        ScaleModifier sm = new ScaleModifier(0.2f, 0, 1) {
            @Override
            protected void onModifierFinished(IEntity pItem) {

                super.onModifierFinished(pItem);
                // Scene updates stop only when the 0.2 s slide-in has completed.
                scene.setIgnoreUpdate(true);
            }
        };
        sprites[1].registerEntityModifier(mm);
        sprites[1].registerEntityModifier(sm);

    }

    /**
     * This method is used to Show The Score Manger Animation
     *
     * @param sprites
     * @param resources
     * @param activity
     * @param applicationDatabse
     * @param scoreReached
     */
    private static void scoreAnimation(final Sprite[] sprites,
                                       final GameResources resources, final MainActivity activity,
                                       final ApplicationDatabase applicationDatabse, final int scoreReached) {
        final Text score, last_high_score_value;

        // The 13-space placeholder sets how many characters the Text can hold. Any int fits, since
        // it needs at most 11.
        score = new Text(sprites[1].getWidth() / 1.7f,
                sprites[1].getHeight() / 2.4f, resources.mFont,
                "             ", activity.getVertexBufferObjectManager());

        last_high_score_value = new Text(sprites[1].getWidth() / 1.5f,
                sprites[1].getHeight() / 1.8f, resources.mFont,
                "             ", activity.getVertexBufferObjectManager());
        sprites[1].attachChild(last_high_score_value);
        sprites[1].attachChild(score);

        // Shows the saved KEY_GAME_SCORE as it is before this count, or 0 if none has been saved.
        last_high_score_value.setText(""
                + applicationDatabse
                .getIntegerValueInDatabase(AppUtil.KEY_GAME_SCORE));

        final Timer timer = new Timer();

        // Ticks every 10 ms. Below 20000 each tick adds 121, below 50000 it adds 621, below 100000
        // it adds 821, and above that 921. For 5000, the count stops after 42 ticks (about 0.42 s)
        // at 5082, then shows 5000 exactly. A score of 121, or anything negative, skips the count.
        timer.schedule(new TimerTask() {
            public void run() {
                // The score Text changes under the engine lock, which the engine holds while it
                // updates and draws it.
                activity.getEngine().getEngineLock().lock();
                try {

                if (scores <= scoreReached && scoreReached != 121) {
                    if (scores < 20000) {
                        scores = scores + 121;

                    } else if (scores < 50000) {
                        scores = scores + 621;

                    } else if (scores < 100000) {
                        scores = scores + 821;

                    } else {
                        scores = scores + 921;
                    }

                    if (applicationDatabse.getBooleanValueInDatabase(AppUtil.KEY_MUSIC_ENABLE)) {
                        // The sound is resumed each tick and paused at the end only while
                        // KEY_MUSIC_ENABLE is true. Both calls run on the Timer thread.
                        resources.scoreCounter.resume();
                        resources.scoreCounter.setLooping(true);
                    }
                    score.setText("" + scores);

                } else {
                    timer.cancel();
                    scores = 0;
                    score.setText("" + scoreReached);

                    if ((applicationDatabse
                            .getBooleanValueInDatabase(AppUtil.KEY_MUSIC_ENABLE))
                            && resources.scoreCounter.isPlaying()) {
                        resources.scoreCounter.pause();
                    }

                }
                } finally {
                    activity.getEngine().getEngineLock().unlock();
                }
            }
        }, 0, 10);
    }
}
