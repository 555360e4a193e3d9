/*
 * Builds the home menu scene: a scrolling parallax background, two animated runners, a title that
 * drops in and then bobs, and a set of swaying buttons for playing as boy or girl, store, help,
 * share, music, sound, leaderboard and achievements. onCreateScene relies on fields that
 * onCreateResource fills (the database, store panel, exit dialog sprites and scene util), so
 * onCreateResource has to run first. The button handlers share two static flags,
 * AppUtil.isStoreVisible and GameDialogs.exitDialogShown, to ignore input while an overlay is up.
 * They read and write the stored START_MUSIC and START_SOUND booleans through ApplicationDatabase.
 * Leaving for play or help goes through the HandleScenes singleton, which builds the next scene
 * and then destroys this one.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.games.Games;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.BaseScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.GameResources;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.HandleScenes;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.MainActivity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.R;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.Ad_Manager;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.AppUtil;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.ApplicationDatabase;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.CurrentScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.GameDialogs;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.GameSceneUtil;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.GameSounds;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.GameStore;
import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectAnimatedSprite;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/**
 * Home menu scene. Buttons are fields rather than locals so each anonymous touch handler can reach
 * its own sprite, for example to register the click animation.
 */
public class GameHomeScene extends BaseScene {
	private Sprite share, boyPlay, girlPlay,  storeButton, help, leaderBoard,
			achivements;
	private AnimatedSprite music, sound;
	/**
	 * Holds the two sprites returned by GameDialogs.exitDialog; they are attached at the very end
	 * of onCreateScene so they draw above every other child.
	 */
	Sprite exitDialog[];
	public float CAMERA_WIDTH, CAMERA_HEIGHT;
	/**
	 * Store panel built by GameStore.Store; the store button reveals it by moving its Y to
	 * mid-screen, and it is attached after the buttons so it covers them.
	 */
	IEntity store;
	GameSceneUtil gameSceneUtil;
	/**
	 * Kept as a field so the Runnables posted to the UI thread can reach it as
	 * GameHomeScene.this.activity.
	 */
	public Activity activity;
	private ApplicationDatabase applicationDatabase;
	
	/**
	 * Request code passed to startActivityForResult when the leaderboard screen is opened, so its
	 * result comes back to the activity tagged with this value.
	 */
	private static final int RC_LEADERBOARD = 0;

	public GameHomeScene(MainActivity activity, Engine engine,
			GameResources resources) {
		super(activity, engine, resources);
		this.activity = activity;

	}

	/**
	 * Marks HOME_SCENE as current, builds the exit dialog, store panel and helpers, clears both
	 * blocking flags, and, only when arriving from gameplay, turns the ad view back on through the
	 * UI thread.
	 */
	@Override
	public void onCreateResource(final MainActivity activity, Engine engine,
			GameResources resources) {
		AppUtil.setCurentScene(CurrentScene.HOME_SCENE);
		exitDialog = GameDialogs.exitDialog(resources, this, activity);
		gameSceneUtil = new GameSceneUtil();
		// Most buttons here ignore releases while GameDialogs.exitDialogShown is true, so it is
		// cleared when the scene is built.
		GameDialogs.exitDialogShown = false;
		applicationDatabase =  new ApplicationDatabase(activity);
		// Store panel for this scene with its title text
		store = GameStore.Store(activity, resources, this,
				"Purchase coins from store.");
		// The flag is static and may still be true from an earlier overlay; clearing it lets the
		// play buttons and the music toggle accept touches again.
		AppUtil.isStoreVisible = false;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Ads are made visible only when coming back from the gameplay scene; from any
				// other scene their state is left as it was.
				if (AppUtil.lastScene == CurrentScene.GAME_PLAY_SCENE) {
					Ad_Manager.getAdInstance(GameHomeScene.this.activity).setVisibility(true);
					Ad_Manager.getAdInstance(activity).hideAds(false);
				}
				
			}
		});
	
	}

	/**
	 * Lays out the whole menu; it reads applicationDatabase, store and exitDialog, so
	 * onCreateResource must already have set them.
	 */
	@Override
	public void onCreateScene(final MainActivity activity, Engine engine,
			GameResources resources) {
		setBackground(gameSceneBackground(resources, activity));

		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
		// With music enabled, gameplay music is paused and the looping menu track resumed; with it
		// disabled neither track is touched here.
		if (applicationDatabase.getBooleanValueInDatabase("START_MUSIC")) {
			if (resources.playSceneMusic.isPlaying())

				resources.playSceneMusic.pause();
			if (!resources.bg_music.isPlaying()) {
				resources.bg_music.setLooping(true);
				resources.bg_music.resume();
			}
		}
		// The boy stands at one seventh of the width and the girl at six sevenths; for a 700-wide
		// camera that is x = 100 and x = 600.
		float seventhOfWidth = MainActivity.CAMERA_WIDTH / 7;

		// Boy running at home screen
		PixelPerfectAnimatedSprite player = new PixelPerfectAnimatedSprite(
				seventhOfWidth, 125, resources.player,
				activity.getVertexBufferObjectManager()) {

			// Dithering is switched on in the GL state each time this sprite is about to draw.
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}

		};
		attachChild(player);
		// Frame 7 is shown first, then GameSceneUtil starts the run animation.
		player.setCurrentTileIndex(7);
		gameSceneUtil.playerRunAnimation(player, 130);

		// Girl running at home screen
		PixelPerfectAnimatedSprite girlPlayer = new PixelPerfectAnimatedSprite(
				seventhOfWidth * 6, 125, resources.girlPLayer,
				activity.getVertexBufferObjectManager()) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		attachChild(girlPlayer);
		girlPlayer.setCurrentTileIndex(7);
		gameSceneUtil.playerRunAnimation(girlPlayer, 130);

		// Play (as boy) button at home screen
		boyPlay = new Sprite(MainActivity.CAMERA_WIDTH / 2,
				MainActivity.CAMERA_HEIGHT / 2, resources.boyPlay, 
				activity.getVertexBufferObjectManager()) {
			// Touch handler for the boy play button.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Play starts only on release, only while isStoreVisible is false (both the
				// store panel and the rate prompt set that flag) and GameDialogs.exitDialogShown is
				// false. A press only plays the click animation.
				if (pSceneTouchEvent.isActionUp() && !AppUtil.isStoreVisible && !GameDialogs.exitDialogShown) {
					// Set before createGamePlayScene so the shared flag is already in place when
					// that scene is built.
					AppUtil.isBoy = true;
					// Recorded as the scene being left, so the next scene can see where the player
					// came from.
					AppUtil.lastScene = CurrentScene.HOME_SCENE;
					// The next scene is created before this one is destroyed; the same order is
					// used for help.
					HandleScenes.getSceneMangerInstance().createGamePlayScene(activity, engine, resources);
					HandleScenes.getSceneMangerInstance().destroyGameHomeScene();
					if (applicationDatabase.getBooleanValueInDatabase("START_SOUND")) {
						GameSounds.startSound(activity, "music/button.wav");
					}
					activity.runOnUiThread(new Runnable() {
						public void run() {
						}
					});
				} else if (pSceneTouchEvent.isActionDown()) {
					boyPlay.registerEntityModifier(AppUtil.clickAnimation());
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		// Play (as girl) button at home screen
		girlPlay = new Sprite(MainActivity.CAMERA_WIDTH / 2,
				MainActivity.CAMERA_HEIGHT / 2.9f, resources.girlPlay,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Same gating as the boy button; only the isBoy value differs.
				if (pSceneTouchEvent.isActionUp() && !AppUtil.isStoreVisible && !GameDialogs.exitDialogShown) {
					AppUtil.isBoy = false;
					AppUtil.lastScene = CurrentScene.HOME_SCENE;
					HandleScenes.getSceneMangerInstance().createGamePlayScene(activity, engine, resources);
					HandleScenes.getSceneMangerInstance().destroyGameHomeScene();
					if (applicationDatabase.getBooleanValueInDatabase("START_SOUND")) {
						GameSounds.startSound(activity, "music/button.wav");
					}
					activity.runOnUiThread(new Runnable() {
						public void run() {
						}
					});
				} else if (pSceneTouchEvent.isActionDown()) {
					girlPlay.registerEntityModifier(AppUtil.clickAnimation());
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Store button at home screen
		storeButton = new Sprite(MainActivity.CAMERA_WIDTH / 1.05f,
				MainActivity.CAMERA_HEIGHT / 1.1f, resources.storeHomePageButton,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// The store button is gated only by the exit dialog, so it works even while
				// isStoreVisible is already true. Opening sets that flag, which blocks both play
				// buttons and the music toggle.
				if (pSceneTouchEvent.isActionUp() && !GameDialogs.exitDialogShown) {
					AppUtil.isStoreVisible = true;
					activity.runOnUiThread(new Runnable() {
						public void run() {
							// On the UI thread, and only when lastScene is gameplay, splash or
							// home, the banner is hidden and showAdsNow is called.
							if (AppUtil.lastScene == CurrentScene.GAME_PLAY_SCENE || AppUtil.lastScene ==CurrentScene.SPLASH_SCENE || AppUtil.lastScene == CurrentScene.HOME_SCENE ) {
								Ad_Manager.getAdInstance(GameHomeScene.this.activity).setVisibility(false);
								Ad_Manager.getAdInstance(activity).hideAds(true);
								Ad_Manager.getAdInstance(activity).showAdsNow();
							}
						}
					});
		
					// Moving the panel to half the camera height is what brings it into view.
					store.setY(MainActivity.CAMERA_HEIGHT / 2);
					if (applicationDatabase.getBooleanValueInDatabase("START_SOUND")) {
						GameSounds.startSound(activity, "music/button.wav");
					}

				} else if (pSceneTouchEvent.isActionDown()) {
					storeButton.registerEntityModifier(AppUtil
							.clickAnimation());
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		// Drawn at 90% of its texture size.
		storeButton.setScale(.9f);
		// Help button at home screen
		help = new Sprite(MainActivity.CAMERA_WIDTH / 3,
				MainActivity.CAMERA_HEIGHT / 5, resources.homehelp,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Help is not blocked by isStoreVisible, so it responds even while the store panel
				// or rate prompt is open.
				if (pSceneTouchEvent.isActionUp() && !GameDialogs.exitDialogShown) {

					AppUtil.lastScene = CurrentScene.HOME_SCENE;
					HandleScenes.getSceneMangerInstance().createGameHelpScene(activity, engine, resources);
					HandleScenes.getSceneMangerInstance().destroyGameHomeScene();
					if (applicationDatabase.getBooleanValueInDatabase("START_SOUND")) {
						GameSounds.startSound(activity, "music/button.wav");
					}
					activity.runOnUiThread(new Runnable() {
						public void run() {
						}
					});

				} else if (pSceneTouchEvent.isActionDown()) {
					help.registerEntityModifier(AppUtil.clickAnimation());
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Share button at home screen
		share = new Sprite(MainActivity.CAMERA_WIDTH / 2.4f,
				MainActivity.CAMERA_HEIGHT / 5, resources.homeshare,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp() && !GameDialogs.exitDialogShown) {

					// The shared text ends with the store page address built from this app's
					// package name.
					String sharelink = "https://play.google.com/store/apps/details?id="
							+ activity.getPackageName();

					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent
							.putExtra(
									Intent.EXTRA_TEXT,
									"Hey checkout 'Kids Run Free' from here \n"
											+ sharelink);
					sendIntent.setType("text/plain");
					// createChooser makes Android show an app picker titled "Select" each time
					// instead of using a remembered default.
					activity.startActivity(Intent.createChooser(sendIntent,
							"Select"));
					if (applicationDatabase.getBooleanValueInDatabase("START_SOUND")) {
						GameSounds.startSound(activity, "music/button.wav");
					}

				} else if (pSceneTouchEvent.isActionDown()) {
					share.registerEntityModifier(AppUtil.clickAnimation());
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Music button at home screen
		music = new AnimatedSprite(MainActivity.CAMERA_WIDTH / 2,
				MainActivity.CAMERA_HEIGHT / 5, resources.home_musicOn,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// This toggle acts on press rather than release and is blocked by both the exit
				// dialog and isStoreVisible. Each press flips the stored START_MUSIC value and the
				// tile: 0 shows on, 1 shows off.
				if (pSceneTouchEvent.isActionDown() && !GameDialogs.exitDialogShown && !AppUtil.isStoreVisible) {
					if (applicationDatabase.getBooleanValueInDatabase("START_MUSIC")) {
						applicationDatabase.setBooleanValueInDatabase("START_MUSIC", false);
						music.setCurrentTileIndex(1);

						// The track is paused only if it is playing and resumed only if it is not,
						// so repeated taps never stack playback.
						if (resources.bg_music.isPlaying() ) {
							resources.bg_music.pause();
						}

					} else {
						applicationDatabase.setBooleanValueInDatabase("START_MUSIC", true);
						music.setCurrentTileIndex(0);

						if (!resources.bg_music.isPlaying()) {
							resources.bg_music.resume();
						}
						
					}
					
					music.registerEntityModifier(AppUtil.clickAnimation());
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		// The initial tile follows the stored setting, using the same 0 for on and 1 for off as
		// the toggle.
		if (applicationDatabase.getBooleanValueInDatabase("START_MUSIC")) {
			music.setCurrentTileIndex(0);

		} else {
			music.setCurrentTileIndex(1);
		}
		// Sound Button at Home Scene

		sound = new AnimatedSprite(MainActivity.CAMERA_WIDTH / 1.7f,
				MainActivity.CAMERA_HEIGHT / 5, resources.home_soundOn,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Toggles START_SOUND on release. Turning it on plays the click at once so the
				// user hears the change; turning it off plays nothing, and the click at the end of
				// other buttons is already governed by the same flag.
				if (pSceneTouchEvent.isActionUp() && !GameDialogs.exitDialogShown) {
					if (applicationDatabase.getBooleanValueInDatabase("START_SOUND")) {
						applicationDatabase.setBooleanValueInDatabase("START_SOUND", false);

						sound.setCurrentTileIndex(1);
					} else {
						applicationDatabase.setBooleanValueInDatabase("START_SOUND", true);
						GameSounds.startSound(activity, "music/button.wav");
						sound.setCurrentTileIndex(0);
					}
				} else if (pSceneTouchEvent.isActionDown()) {
					sound.registerEntityModifier(AppUtil.clickAnimation());
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		if (applicationDatabase.getBooleanValueInDatabase("START_SOUND")) {
			sound.setCurrentTileIndex(0);

		} else {
			sound.setCurrentTileIndex(1);
		}

		// Leaderboard Button At Home Scene
		leaderBoard = new Sprite(MainActivity.CAMERA_WIDTH / 1.5f,
				MainActivity.CAMERA_HEIGHT / 5, resources.home_LeaderBoard,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp() && !GameDialogs.exitDialogShown) {

					// When the games client is connected, the stored score is submitted and the
					// best-score leaderboard opened with RC_LEADERBOARD.
					if (MainActivity.googleApiClient.isConnected()) {
						GameAchivement.submitGameScore(activity, applicationDatabase);

						activity.startActivityForResult(Games.Leaderboards
								.getLeaderboardIntent(
										MainActivity.googleApiClient,
										activity.getResources().getString(
												R.string.leaderboard_best_score)),
								RC_LEADERBOARD);
					} else {
						// Otherwise connect() is called and the state is read again straight
						// afterwards; only if that second check is true does the leaderboard open,
						// else a toast is shown.
						MainActivity.googleApiClient.connect();
						if (MainActivity.googleApiClient.isConnected()) {

							GameAchivement.submitGameScore(activity, applicationDatabase);

							activity.startActivityForResult(Games.Leaderboards
									.getLeaderboardIntent(
											MainActivity.googleApiClient,
											activity.getResources()
													.getString(
															R.string.leaderboard_best_score)),
									RC_LEADERBOARD);
						} else {
							AppUtil.createToast(activity, "can't establish a reliable connection to the server");
						}
					}

					// The click sound plays whether or not the leaderboard opened.
					if (applicationDatabase.getBooleanValueInDatabase("START_SOUND")) {
						GameSounds.startSound(activity, "music/button.wav");
					}

				} else if (pSceneTouchEvent.isActionDown()) {
					leaderBoard.registerEntityModifier(AppUtil
							.clickAnimation());
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Achivements button At home Screen
		achivements = new Sprite(MainActivity.CAMERA_WIDTH / 1.05f,
				MainActivity.CAMERA_HEIGHT / 1.3f, resources.home_achivements,
				activity.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()&& !GameDialogs.exitDialogShown) {
					// Achievement handling and opening are left entirely to GameAchivement.
					GameAchivement.handleAndOpenAchivement(activity);
					if (applicationDatabase.getBooleanValueInDatabase("START_SOUND")) {
						GameSounds.startSound(activity,"music/button.wav");
					}

				} else if (pSceneTouchEvent.isActionDown()) {
					achivements.registerEntityModifier(AppUtil.clickAnimation());
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		
		// Title sprite; its Y is driven by the modifiers below and it is never registered for
		// touch.
		Sprite gameName = new Sprite(MainActivity.CAMERA_WIDTH / 2,
				MainActivity.CAMERA_HEIGHT - 130, resources.home_GameName,
				activity.getVertexBufferObjectManager());

		// Only these nine sprites receive onAreaTouched. Binding on action down routes the later
		// move and release events of a touch to the area that took the press, which is how the
		// release reaches the same button.
		registerTouchArea(share);
		registerTouchArea(boyPlay);
		registerTouchArea(girlPlay);
		registerTouchArea(help);
		registerTouchArea(storeButton);
		registerTouchArea(music);
		registerTouchArea(sound);
		registerTouchArea(leaderBoard);
		registerTouchArea(achivements);
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);

		// Attach order is draw order: buttons first, then title, then the store panel on top of
		// them.
		attachChild(share);
		attachChild(boyPlay);
		attachChild(girlPlay);
		attachChild(help);
		attachChild(storeButton);
		attachChild(music);
		attachChild(sound);
		attachChild(leaderBoard);
		attachChild(achivements);
		attachChild(gameName);
		attachChild(store);
		
		//This is for Game Name Bouncing
		MoveYModifier moveYModifier1 = new MoveYModifier(.5f, MainActivity.CAMERA_HEIGHT
				+ gameName.getHeight(), MainActivity.CAMERA_HEIGHT - 100);
		// Y grows upward here, so the title starts just above the top edge, falls to H-100, dips
		// to H-130 and rises back to H-100, 0.5 s per step. With H = 480 that is 480+height to
		// 380, 350, 380.
		MoveYModifier moveYModifier2 = new MoveYModifier(.5f, MainActivity.CAMERA_HEIGHT
				- 100, MainActivity.CAMERA_HEIGHT - 130);
		MoveYModifier moveYModifier3 = new MoveYModifier(.5f, MainActivity.CAMERA_HEIGHT
				- 130, MainActivity.CAMERA_HEIGHT - 100);
		// The endless bob between H-100 and H-110, 1 s each way, is registered only when the intro
		// sequence finishes, so the two never drive Y at the same time.
		gameName.registerEntityModifier(new SequenceEntityModifier(
				moveYModifier1, moveYModifier2, moveYModifier3) {

					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);

						MoveYModifier moveYModifier = new MoveYModifier(1,
								MainActivity.CAMERA_HEIGHT - 100, MainActivity.CAMERA_HEIGHT - 110);
						MoveYModifier moveYModifier2 = new MoveYModifier(1,
								MainActivity.CAMERA_HEIGHT - 110, MainActivity.CAMERA_HEIGHT - 100);
						SequenceEntityModifier seqModifier = new SequenceEntityModifier(
								moveYModifier, moveYModifier2);

						LoopEntityModifier loop = new LoopEntityModifier(
								seqModifier);
						gameName.registerEntityModifier(loop);
					}

				});


	
		// Buttons rock between -4 and +4 degrees, 0.8 s each way, a 1.6 s cycle.
		RotationModifier rotationModifier = new RotationModifier(0.8f, -4, 4);
		RotationModifier rotationModifier2 = new RotationModifier(0.8f, 4, -4);
		SequenceEntityModifier seqModifier = new SequenceEntityModifier(
				rotationModifier, rotationModifier2);
		LoopEntityModifier loopEntityModifier = new LoopEntityModifier(
				seqModifier);
		// A modifier keeps its own progress, so each button other than music sways with a copy;
		// angles and timing still come from this one.
		music.registerEntityModifier(loopEntityModifier);
		share.registerEntityModifier(loopEntityModifier.deepCopy());
		help.registerEntityModifier(loopEntityModifier.deepCopy());
		leaderBoard.registerEntityModifier(loopEntityModifier.deepCopy());
		achivements.registerEntityModifier(loopEntityModifier.deepCopy());
		sound.registerEntityModifier(loopEntityModifier.deepCopy());
		storeButton.registerEntityModifier(loopEntityModifier.deepCopy());

		// Boy and girl play buttons swaying at home screen
		MoveXModifier moveXModifier = new MoveXModifier(1, boyPlay.getX() - 10,
				boyPlay.getX() + 10);
		MoveXModifier moveXModifier2 = new MoveXModifier(1, boyPlay.getX() + 10,
				boyPlay.getX() - 10);

		// The girl's pair runs opposite to the boy's, +10 to -10 then back, 1 s per leg, so the
		// two play buttons sway in mirror image around their start x.
		MoveXModifier moveXModifier3 = new MoveXModifier(1, girlPlay.getX() + 10,
				girlPlay.getX() - 10);
		MoveXModifier moveXModifier4 = new MoveXModifier(1, girlPlay.getX() - 10,
				girlPlay.getX() + 10);

		SequenceEntityModifier seqModifier2 = new SequenceEntityModifier(
				moveXModifier, moveXModifier2);
		SequenceEntityModifier seqModifier3 = new SequenceEntityModifier(
				moveXModifier3, moveXModifier4);
		LoopEntityModifier loop2 = new LoopEntityModifier(seqModifier2);
		LoopEntityModifier loop3 = new LoopEntityModifier(seqModifier3);
		boyPlay.registerEntityModifier(loop2);
		girlPlay.registerEntityModifier(loop3);

		// The rate prompt appears only while IS_RATED is stored true and R_US is at least 10. R_US
		// is reset to 0 first, so the prompt waits until that stored value reaches 10 again.
		if (applicationDatabase.getBooleanValueInDatabase("IS_RATED")) {
			if (applicationDatabase.getIntegerValueInDatabase("R_US")>=10)
			{
				applicationDatabase.setIntegerValueInDatabase("R_US", 0);
			rateUS5Star(activity, resources);
			}
		}
		
		// Attached last so the exit dialog draws above everything, including the rate prompt.
		attachChild(exitDialog[0]);
		attachChild(exitDialog[1]);
	}

	/**
	 * Shows the rate prompt: a dark sheet holding a panel with rate and later buttons. It sets
	 * isStoreVisible so the play buttons and music toggle ignore touches until one of the buttons
	 * clears it.
	 */
	private void rateUS5Star(final MainActivity activity, GameResources resources) {

		AppUtil.isStoreVisible = true;
		final Sprite blackBG = new Sprite(MainActivity.CAMERA_WIDTH / 2,
				MainActivity.CAMERA_HEIGHT / 2, resources.black_sheet,
				activity.getVertexBufferObjectManager());
		// Child positions are relative to the parent, so the panel sits horizontally centred and a
		// little above the middle of the sheet.
		final Sprite rateUsBackground = new Sprite(blackBG.getWidth() / 2, blackBG.getHeight() / 1.7f, resources.rateUsBG,
				activity.getVertexBufferObjectManager());

		Sprite rateUSbutton = new Sprite( rateUsBackground.getWidth() / 3.5f, 10 , resources.rateUSbutton,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The two buttons are never unregistered as touch areas, so the hasParent() check
				// is what keeps them inactive once the overlay has been detached.
				if (pSceneTouchEvent.isActionUp() && blackBG.hasParent()) {

					String url = "https://play.google.com/store/apps/details?id="
							+ activity.getPackageName();
					final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));
					activity.startActivity(intent);
					blackBG.detachChildren();
					blackBG.detachSelf();
			
					AppUtil.isStoreVisible = false;
					// Clearing IS_RATED means the check in onCreateScene never shows the prompt
					// again; the later button leaves it set, so the prompt can return.
					applicationDatabase.setBooleanValueInDatabase("IS_RATED", false);
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		Sprite cancel = new Sprite(rateUsBackground.getWidth()/1.4f, 10, resources.cancel_later,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Closes the overlay and unblocks input without changing any stored value.
				if (pSceneTouchEvent.isActionUp() && blackBG.hasParent()) {
			
					AppUtil.isStoreVisible = false;
				
					blackBG.detachChildren();
					blackBG.detachSelf();

				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
	
		
		
		// The buttons hang off the panel and the panel off the sheet, so detaching the sheet
		// removes the whole prompt in one step.
		rateUsBackground.attachChild(rateUSbutton);
		rateUsBackground.attachChild(cancel);
		blackBG.attachChild(rateUsBackground);
		attachChild(blackBG);
		registerTouchArea(rateUSbutton);
		registerTouchArea(cancel);

		// A quick shake of ±5 degrees, 0.1 s each way, repeated 5 times for about 1 s. The last
		// step ends tilted at -5, so the finish handler sets the rotation back to 0.
		RotationModifier rotationModifier = new RotationModifier(0.1f, -5, 5);
		RotationModifier rotationModifier2 = new RotationModifier(0.1f, 5, -5);
		SequenceEntityModifier seqModifier = new SequenceEntityModifier(
				rotationModifier, rotationModifier2);
		LoopEntityModifier loopEntityModifier = new LoopEntityModifier(
				seqModifier, 5) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				rateUsBackground.setRotation(0);
			}
		};
		// Relative values, so the panel rotates about its own centre.
		rateUsBackground.setRotationCenter(.5f, .5f);
		rateUsBackground.registerEntityModifier(loopEntityModifier);
	}

	/**
	 * Builds a black auto-scrolling background with five layers. Each layer moves by its factor
	 * times the change rate of 5 per second: the ground at -40 covers about 200 units per second,
	 * the clouds at -3 about 15.
	 */
	private AutoParallaxBackground gameSceneBackground(
			GameResources resources, MainActivity activity) {
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		Sprite backgroundLayerDown = new Sprite(0, 0,
				resources.backgroundLayerDown,
				activity.getVertexBufferObjectManager());
		Sprite backgroundLayerUper = new Sprite(0, 0,
				resources.backgroundLayerUper,
				activity.getVertexBufferObjectManager());
		Sprite backgroundCloud = new Sprite(0, 0,
				resources.backgroundCloud,
				activity.getVertexBufferObjectManager());
		Sprite backgroundBase = new Sprite(0, 0, resources.backgroundBase,
				activity.getVertexBufferObjectManager());
		Sprite back_buidlings = new Sprite(0, 0, resources.back_buidlings,
				activity.getVertexBufferObjectManager());
		// Each layer is anchored at its bottom-left corner, so position (0,0) lines it up with the
		// screen's bottom-left instead of centring it there.
		backgroundLayerDown.setOffsetCenter(0, 0);
		backgroundLayerUper.setOffsetCenter(0, 0);
		backgroundCloud.setOffsetCenter(0, 0);
		backgroundBase.setOffsetCenter(0, 0);
		back_buidlings.setOffsetCenter(0, 0);

		// Layers draw in the order they are attached, from the slow clouds at the back to the fast
		// ground at the front.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-3.0f,
				backgroundCloud));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f,
				backgroundLayerDown));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-12.0f,
				back_buidlings));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-20.0f,
				backgroundLayerUper));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-40.0f,
				backgroundBase));

		return autoParallaxBackground;
	}

}
