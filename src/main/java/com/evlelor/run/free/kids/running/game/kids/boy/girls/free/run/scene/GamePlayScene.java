/*
 * Runs one round of an endless runner: a player sprite jumps over obstacles that slide from right
 * to left, collects coins and power-ups, and the round ends in a game-over dialog.
 * onCreateResource resets shared static flags and speed values, and onCreateScene builds the
 * sprites, dialogs and tutorial. onCreateScene also starts two TimerTasks on one static Timer. One
 * task launches obstacles, coin bursts and power-ups every 50 ms. The other raises the difficulty
 * every 2 s. Both tasks stop while AppUtil.gameOver or AppUtil.gamePause is set, or while the
 * scene ignores updates. Collision handling is handed to AppUtil's play-scene util.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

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
import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectAnimatedSprite;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.JumpModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class GamePlayScene extends BaseScene {


	private AutoParallaxBackground autoParallaxBackground;
	private PixelPerfectAnimatedSprite gamePlayer;

	private JumpModifier jumpModifier;
	private ApplicationDatabase applicationDatabase;

	GameSceneUtil gameSceneUtil;

	MoveXModifier modifierForObstacleMove;
	/**
	 * Index into obstacleArray of the obstacle launched last; the spawn task waits for this sprite
	 * to pass a threshold before it launches the next one.
	 */
	int obstacleIndex;
	/**
	 * Picks which spawnDistances entry is the current threshold; it is set from randInt(0,7) after
	 * each launch.
	 */
	int spawnDistanceIndex;
	/**
	 * Counts speed ticks of the difficulty task; its value selects which of the five difficulty
	 * tiers applies.
	 */
	private int counterForSpeedHandle;
	float[] spawnDistances;

	Sprite[] obstacleArray,powerPlayers;
	Sprite[] coins;
	Sprite buttonPause;

	/**
	 * Parallax speed of the background, raised by 0.1 on each tick up to the 99th;
	 * changeBackground copies it onto a newly chosen background.
	 */
	public float backgroundSpeedIncrementer ;
	private float playerJumpTime;
	/**
	 * Seconds an obstacle, coin or power-up takes to slide from CAMERA_WIDTH + 150 to -150.
	 * Obstacle 0 uses 0.4 s less.
	 */
	public  float obstacleTimeToMove;
	private Sprite[] dialog_page;

	private float playerX ;
	private float playerY ;

	/**
	 * Static so that a new GamePlayScene can cancel the Timer an earlier one left running, in
	 * obstacleAndCoinControl.
	 */
	public static Timer timer;
	int powerRandomValue;
	public static long timePlayerFramesChange;
   public static boolean saveMe;
	/**
	 * Counts obstacle launches since the last power-up. It is compared with powerRandomValue to
	 * decide when a power-up replaces the coin burst.
	 */
	private int counterScoterPower=0;
	long waitTime;

	long waitBeforeCoins;
	public static long oldTime;
	  /*
	    *  about coins
	    */
	int count=-1;


	public static Rectangle rectangle;
	public static Text tutorialText;
	public float getCurrentBackgroundSpeed() {
		return backgroundSpeedIncrementer;
	}
	  /*
	    *  power
	    */
	private boolean powerHandling=false;

	/*
	 *  tutorial variable
	 */
	private boolean obstacleTute=false;
	private boolean coinTute=false;
   private boolean tutorialJumpsDone=false;
   private boolean powerTute=false;
    private  int planeAndCarPowerCounter = 0;
	public static int countTotalJump;

	Sprite spriteArrow;
	public static Sprite spriteArrow_power_progress;
	Sprite spriteArrow_power_coin;
	Sprite spriteArrow_power_coin2;


	public GamePlayScene(MainActivity mainActivity, Engine mEngine,
			GameResources gameResource) {
		super(mainActivity, mEngine, gameResource);

	}

	MainActivity mainActivity;
	@Override
	public void onCreateResource(final MainActivity mainActivity, Engine mEngine,
			GameResources gameResource) {

		// Kept so that waiting() can reach the engine lock from the Timer thread.
		this.mainActivity=mainActivity;
		mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				 FrameLayout layout  = mainActivity.findViewById(R.id.privacyframe);
				layout.setVisibility(View.GONE);

			}
		});


		gameSceneUtil=new GameSceneUtil();
		AppUtil.prepareAppUtil(gameSceneUtil,gameResource,mainActivity, this);

		counterForSpeedHandle = 0;
		timePlayerFramesChange = 120;
		backgroundSpeedIncrementer = 7;
	    playerJumpTime = 1;
	    obstacleTimeToMove = 4;

	    waitTime = 200;
         waitBeforeCoins = 350;
         oldTime = 0;


	     spawnDistanceIndex = 0;

		countTotalJump = 1;

		// The static flags below belong to the class, not the instance, so each new round clears
		// what the previous round left set.
		AppUtil.getPlaySceneUtil().desposeUtil();
		saveMe = false;
		AppUtil.gameOver=false;
		AppUtil.gamePause=false;
		AppUtil.STORE_OPEN=false;
		GameSceneUtil.powerHandle=false;
		AppUtil.setCurentScene(CurrentScene.GAME_PLAY_SCENE);

		// Ground position of the player. jump() lands back on these values, and its guard compares
		// the current y with playerY.
		playerX = MainActivity.CAMERA_WIDTH / 4.2f;
		playerY = 125f;

		setIgnoreUpdate(false);
	    autoParallaxBackground=AppUtil.getBackground();
		AppUtil.selectedAutoParallaxBackground=autoParallaxBackground;
		obstacleArray = AppUtil.getObstacles();
		coins = AppUtil.getCoins();

		 powerPlayers=AppUtil.getPowers();
		 applicationDatabase = new ApplicationDatabase(mainActivity);

		mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {


				Ad_Manager.getAdInstance(mainActivity).setVisibility(false);
				Ad_Manager.getAdInstance(mainActivity).hideAds(true);
				Ad_Manager.getAdInstance(mainActivity).showAdsNow();			}});

	}
	@Override
	public void onCreateScene(MainActivity mainActivity, Engine mEngine,
			GameResources gameResource) {
		setBackground(autoParallaxBackground);
		// The girl or boy sprite sheet is chosen from AppUtil.isBoy; both are scaled to 90 % and
		// start the run animation.
		if(!AppUtil.isBoy){
			gamePlayer = new PixelPerfectAnimatedSprite(playerX, playerY,
					gameResource.girlPLayer, mainActivity.getVertexBufferObjectManager());

		}else {
			gamePlayer = new PixelPerfectAnimatedSprite(playerX, playerY,
					gameResource.player, mainActivity.getVertexBufferObjectManager());

		}
		gamePlayer.setScale(0.9f,0.9f);

		AppUtil.getPlaySceneUtil().playerRunAnimation(gamePlayer, timePlayerFramesChange);
		/*
		 *   show Coins
		 */
		final Sprite coinsAvatar = new Sprite(120, MainActivity.CAMERA_HEIGHT-100,
				 gameResource.showCoins, mainActivity.getVertexBufferObjectManager());

		// AndEngine sizes a Text's vertex buffer from its initial string, so the long placeholder
		// reserves room for up to 15 digits before it is replaced with "0".
		final Text securedCoins=new Text(coinsAvatar.getX()+5,coinsAvatar.getY(),gameResource.tuteFont, "012345678901234" ,
				mainActivity.getVertexBufferObjectManager());

		attachChild(coinsAvatar);
		attachChild(securedCoins);
		securedCoins.setText("0");
		securedCoins.setScale(0.7f);

		// Full-screen touch area. While a tutorial prompt holds the scene still, taps go to the
		// prompt branch; otherwise every touch-down calls jump(), which has its own guards.
		Rectangle touchRec=new Rectangle(MainActivity.CAMERA_WIDTH/2, MainActivity.CAMERA_HEIGHT/2.95f, 800, 480, mainActivity.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if(GamePlayScene.this.isIgnoreUpdate())
					{
						// The boolean stored under key "0" marks that the tutorial is active; it
						// is the same flag that onCreateScene checks before calling gameTutorial.
						if (applicationDatabase.getBooleanValueInDatabase("0")) {

							if (!AppUtil.STORE_OPEN)
							{

								tutorialTaps++;


								// Only the first two tutorial taps also jump; after the second, tutorialJumpsDone
								// stops tutorial taps from jumping.
								if (!tutorialJumpsDone) {
									if(tutorialTaps==2)
									{
										tutorialJumpsDone = true;
									}
									jump();
								}
								spriteArrow.setVisible(false);
								spriteArrow_power_progress.setVisible(false);
								rectangle.setVisible(false);
								spriteArrow_power_coin.setVisible(false);
								spriteArrow_power_coin2.setVisible(false);

								if(!AppUtil.gamePause)
								{
									GamePlayScene.this.setIgnoreUpdate(false);
								}
								// After the power-up prompt has been reached, the tutorial flag is
								// cleared, so later rounds skip gameTutorial.
								if (AppUtil.isPowerTute) {
									applicationDatabase.
											setBooleanValueInDatabase("0", false);
								}



							}
						}
					}
					else
					{ jump(); }

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		registerTouchArea(touchRec);

		final Sprite scoreAvatar = new Sprite(120, MainActivity.CAMERA_HEIGHT-50,
				gameResource.scorebg, mainActivity.getVertexBufferObjectManager());

		attachChild(scoreAvatar);

		final Text securedScoreOnPlay=new Text(scoreAvatar.getX()+5,scoreAvatar.getY(),gameResource.tuteFont, "0123456789101112" ,
				mainActivity.getVertexBufferObjectManager());
		// The score text starts from the stored "coinsonstore" total, not from zero.
		securedScoreOnPlay.setText(applicationDatabase.getIntegerValueInDatabase("coinsonstore")+"");
     	attachChild(securedScoreOnPlay);
		securedScoreOnPlay.setScale(0.7f);
		 // The coin animation is parked off-screen at x = -500 until collidesWith uses it.
		 final AnimatedSprite coinAnimationSprite=new AnimatedSprite(-500, 50, gameResource.coinAnimation, mainActivity.getVertexBufferObjectManager());
		 attachChild(coinAnimationSprite);

		AnimatedSprite smashAnimation=new AnimatedSprite(1000, 1000, gameResource.smashanimation, mainActivity.getVertexBufferObjectManager());

		progres_bg=new Sprite(MainActivity.CAMERA_WIDTH/1.84f, MainActivity.CAMERA_HEIGHT-56,
				gameResource.progres_bg, mainActivity.getVertexBufferObjectManager());

		progress=new Sprite(MainActivity.CAMERA_WIDTH/1.829f, MainActivity.CAMERA_HEIGHT-56,
				gameResource.progress, mainActivity.getVertexBufferObjectManager());





		 // All five power icons share one position; powerProgress shows only the one for the
		 // active power and hides them all when its bar runs out.
		 power_scoter=new Sprite(MainActivity.CAMERA_WIDTH/2, MainActivity.CAMERA_HEIGHT-50,
				gameResource.pro_scoter, mainActivity.getVertexBufferObjectManager());


		 power_fly=new Sprite(MainActivity.CAMERA_WIDTH/2, MainActivity.CAMERA_HEIGHT-50,
				gameResource.pro_fly, mainActivity.getVertexBufferObjectManager());


		 power_x2=new Sprite(MainActivity.CAMERA_WIDTH/2, MainActivity.CAMERA_HEIGHT-50,
				gameResource.pro_X2, mainActivity.getVertexBufferObjectManager());



		 power_car=new Sprite(MainActivity.CAMERA_WIDTH/2, MainActivity.CAMERA_HEIGHT-50,
				gameResource.pro_car, mainActivity.getVertexBufferObjectManager());


		 power_plane=new Sprite(MainActivity.CAMERA_WIDTH/2, MainActivity.CAMERA_HEIGHT-50,
				gameResource.pro_plane, mainActivity.getVertexBufferObjectManager());

		attachChild(power_scoter);
		attachChild(power_fly);
		attachChild(power_x2);
		attachChild(power_car);
		attachChild(power_plane);






		 attachChild(progres_bg);
		 attachChild(progress);
		// Start time of the round, kept in a static field so other classes can read it.
		oldTime = System.currentTimeMillis();

		 progress.setVisible(false);
		 progres_bg.setVisible(false);

		power_scoter.setVisible(false);
		power_fly.setVisible(false);
		power_x2.setVisible(false);
		power_car.setVisible(false);
		power_plane.setVisible(false);
		// Tutorial arrows and prompts are built only while the tutorial flag is set.
		if (applicationDatabase.getBooleanValueInDatabase("0")) {
			gameTutorial(mainActivity, gameResource);
		}



		 buttonPause=new Sprite(MainActivity.CAMERA_WIDTH-50, MainActivity.CAMERA_HEIGHT-50,
					gameResource.gamePauseButton, mainActivity.getVertexBufferObjectManager())
		 {
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					 float pTouchAreaLocalX, float pTouchAreaLocalY) {
				 if (pSceneTouchEvent.isActionUp()) {
					 // The pause button works only while the player sprite is visible.
					 if (gamePlayer.isVisible()) {
						 onPause();
					 }
				 }
				 return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						 pTouchAreaLocalY);
			 }
		 };




		registerTouchArea(buttonPause);

		// Attach order sets draw order, so obstacles, coins and power-ups are drawn under the
		// pause button, the player and the smash animation.
		for (int i = 0; i < obstacleArray.length; i++) {
			attachChild(obstacleArray[i]);
		}
		for (int i = 0; i < coins.length; i++) {
			attachChild(coins[i]);
		}
		for (int i = 0; i < powerPlayers.length; i++) {
			attachChild(powerPlayers[i]);
		}
		attachChild(buttonPause);
		attachChild(gamePlayer);



		attachChild(smashAnimation);

		// Starting x thresholds for launching the next obstacle; the difficulty task swaps in
		// arrays with smaller values.
		spawnDistances = new float[]{500,450,420,400,320,300,250,200};

		// The first power-up comes on the 10th launch; after each power-up the next gap is drawn
		// from 10 to 12.
		powerRandomValue = 10;
		// The pause dialog is built now, parked off-screen; onPause brings it in and relies on the
		// order of this array.
		dialog_page=gamePauseDialog(gameResource,mainActivity,mEngine);
		// Launches the first obstacle at once, so the spawn task has an obstacleIndex to measure.
		moveObstacle(obstacleTimeToMove);
		// obstacleAndCoinControl cancels any Timer left by an earlier GamePlayScene and builds a
		// new one in the static field, so this call must stay before timer.schedule below.
		// Scheduling on a cancelled Timer throws IllegalStateException, and scheduling before it
		// would hit a null or stale timer.
		obstacleAndCoinControl();
		// Starts after 1000 ms and then runs every 50 ms. On a single Timer thread, any waiting()
		// here also holds up the difficulty task.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Sprites and their modifiers change here under the engine lock, which the engine
				// holds while it updates them; waiting() lets go of it while it sleeps.
				mainActivity.getEngine().getEngineLock().lock();
				try {

				// Normal spawning runs only with no power active, no game over, no pause and no
				// tutorial prompt holding the scene.
				if(!GameSceneUtil.powerHandle && !AppUtil.gameOver &&
						!AppUtil.gamePause && !isIgnoreUpdate())
				{

					// The next obstacle starts only once the current one has passed x <
					// spawnDistances[spawnDistanceIndex]. Lower thresholds let it travel further left
					// first. spawnDistanceIndex comes from randInt(0,7), so every spawnDistances array must
					// keep 8 entries.
					if(obstacleArray[obstacleIndex].getX()<spawnDistances[spawnDistanceIndex])
					{
						moveObstacle(obstacleTimeToMove);
						powerHandling=false;
						// randInt is inclusive, so this draws one of the 8 indices 0 to 7.
						spawnDistanceIndex= randInt(0,7);
						counterScoterPower++;

						if(counterScoterPower==powerRandomValue)
						{

							// Leaves a 500 ms gap before the power-up, with the engine lock
							// released during it.
							waiting(500);
							powerRandomValue=randInt(10,12);
							int powerIndex = 0;

							// every third power-up is a plane or a car
							if(planeAndCarPowerCounter == 2){
								powerIndex = randInt(3,5);
								planeAndCarPowerCounter = 0;
							}else
								powerIndex = randInt(0,2);
							// The power-up sprite reuses modifierForObstacleMove and moves with
							// the same speed as an obstacle.
							modifierForObstacleMove = new MoveXModifier(obstacleTimeToMove, MainActivity.CAMERA_WIDTH + 150f, -150);
							powerPlayers[powerIndex].setVisible(true);
							powerPlayers[powerIndex].registerEntityModifier(modifierForObstacleMove);
							counterScoterPower=0;
							// Trace of the counter: 0 and 1 give a normal power (indices 0 to 2),
							// 2 gives a plane or car (indices 3 to 5) and is reset to 0, then
							// raised here to 1. After the first plane or car, every second
							// power-up is one.
							planeAndCarPowerCounter++;
						}
						else {
							// Each launch that is not a power-up is followed by a coin burst,
							// using the current tier's per-coin gap.
							coinMove(obstacleTimeToMove,waitTime);
						}
					}
				}
				else {
					// While a power is active, the first tick clears the field and later ticks
					// launch quicker waves.
					if(GameSceneUtil.powerHandle)
					{
						if(!powerHandling)
						{
							powerHandling=true;
							obstacleArray[obstacleIndex].unregisterEntityModifier(modifierForObstacleMove);

							// Clears the first 20 coins and all obstacles by dropping their
							// modifiers and moving them left of the screen, so spriteIsOutofScene
							// treats them as free.
							for(int ii=0;ii<20;ii++)
							{
								coins[ii].clearEntityModifiers();
								coins[ii].setX(-MainActivity.CAMERA_WIDTH+150);
							}
							for(int j=0;j<obstacleArray.length;j++)
							{
								obstacleArray[j].clearEntityModifiers();
								obstacleArray[j].setVisible(false);
								obstacleArray[j].setX(-MainActivity.CAMERA_WIDTH+150);
							}
						}

						// During a power, obstacles cross in 1 s and coins leave 80 ms apart,
						// whatever the difficulty tier.
						if(obstacleArray[obstacleIndex].getX()<spawnDistances[spawnDistanceIndex])
						{
							moveObstacle(1);
							spawnDistanceIndex= randInt(0, 7);
							coinMove(1,80);
						}

					}
				}
				} finally {
					mainActivity.getEngine().getEngineLock().unlock();
				}
			}
		}, 1000,50);
		  // The game-over dialog is built off-screen now and handed to collidesWith, which shows
		  // it on a crash.
		  final  Sprite [] energyScoreDialog = gameOverDialog(gameResource,mainActivity,mEngine);

		// Collision checks, the score and coin counters and the game-over handling all live in the
		// play-scene util, which gets the sprites and texts it updates.
		AppUtil.getPlaySceneUtil().collidesWith(
				this,gamePlayer,securedScoreOnPlay,coinAnimationSprite,smashAnimation,
				energyScoreDialog,applicationDatabase,securedCoins);

		// With music enabled, the play music loops, and the menu music is paused if it is playing.
		if(applicationDatabase.getBooleanValueInDatabase("START_MUSIC"))
		{
			if(!gameResource.playSceneMusic.isPlaying())
			{
				gameResource.playSceneMusic.setLooping(true);
				gameResource.playSceneMusic.resume();
			}
			if(gameResource.bg_music.isPlaying())
			{
				gameResource.bg_music.pause();
			}
		}

	}
	private  int  tutorialTaps=0;
	/**
	 * Sends out 2 to 6 coins in one lane, from the pool. Each coin is launched only if it is
	 * off-screen.
	 */
	private void coinMove(float time,long waitAfterEachCoin) {
		// Blocks the Timer thread for waitBeforeCoins before the burst, then for waitAfterEachCoin
		// after each coin. For example, 6 coins in tier 1 take 300 + 6×150 = 1200 ms.
		waiting(waitBeforeCoins);
		Random random = new Random();
		int coinCount,lane;
		coinCount=randInt(2, 6);
		// Without a power, the lane is 0 or 1 at random. With the car or scooter the lane is 1,
		// and with any other power it is 2.
		if(!GameSceneUtil.powerHandle)
		{
			lane= random.nextInt(2);
		}

		else
		{
			if(AppUtil.SELECTED_POWER==AppUtil.POWER_CAR || AppUtil.SELECTED_POWER==AppUtil.POWER_SCOTER)
			{
				lane=1;
			}
			else
				lane=2;
		}


		// count goes up to coins.length - 3 and then wraps to 0, so the last two pool entries are
		// never used here. With 20 coins it runs 0 to 17.
		for (int l=0;l<coinCount;l++) {

			if(count<coins.length-4)
			{
				count++;
			}
			else
			{
				count=0;
			}
			// A coin still on screen is skipped, but the wait after it still runs, which leaves a
			// gap in the row.
			if(AppUtil.getPlaySceneUtil().spriteIsOutofScene(coins[count]) )
			{
				coins[count].setVisible(true);

				if(lane==0){
					coins[count].setY(MainActivity.CAMERA_HEIGHT / 2);
				}else if(lane==1)
				{
					coins[count].setY(MainActivity.CAMERA_HEIGHT / 3.5f);
				}
				else
				{
					coins[count].setY(MainActivity.CAMERA_HEIGHT / 1.75f);
				}

				MoveXModifier	modifier = new MoveXModifier(time, MainActivity.CAMERA_WIDTH + 150, -150);
				coins[count].registerEntityModifier(modifier);

			}
			waiting(waitAfterEachCoin);
		}

	}

	/**
	 * Picks a random obstacle among indices 0 to 10 and sends it from CAMERA_WIDTH + 150 to -150
	 * in the given time.
	 */
	private void moveObstacle(float time) {
		Random random = new Random();

		obstacleIndex = random.nextInt(11);

		Sprite sprite = obstacleArray[obstacleIndex];
		MoveXModifier modifier;

		// Obstacle 10 is an AnimatedSprite; it loops frames 0 and 1 at 100 ms each.
		if(obstacleIndex==10)
		{

			 ((AnimatedSprite)(AppUtil.getObstacles() [10])).animate(new long[]{100,100},0,1,true);
		}

		// If the chosen obstacle is still on screen, the method calls itself to draw again. It
		// stops once it picks one that is off-screen.
		if (AppUtil.getPlaySceneUtil().spriteIsOutofScene(sprite)) {

			if (obstacleIndex == 0) {

					// Obstacle 0 crosses faster. At the start, 4 - 0.4 = 3.6 s.
					modifier=new MoveXModifier(time-0.4f, MainActivity.CAMERA_WIDTH + 150, -150);
				sprite.setVisible(true);
				sprite.registerEntityModifier(modifier);
			} else {
					modifier=new MoveXModifier(time, MainActivity.CAMERA_WIDTH + 150, -150);
				sprite.setVisible(true);
				sprite.registerEntityModifier(modifier);
			}

		} else {
			moveObstacle(time);
		}

	}

	/**
	 * Starts a jump only with no power active, before game over, and while the player is within 20
	 * of ground, i.e. y ≤ 145.
	 */
	private void jump() {
		if (!GameSceneUtil.powerHandle && !AppUtil.gameOver
				&& gamePlayer.getY() <= playerY + 20f) {

			// Drops the previous jump modifier, so an old one still attached cannot fight the new
			// one.
			gamePlayer.unregisterEntityModifier(jumpModifier);
			gamePlayer.stopAnimation();
			// Plays jump frames 8, 9 and 10 for 200, 400 and 100 ms once, without looping.
			gamePlayer.animate(new long[] { 200, 400, 100 }, new int[] { 8, 9,
					10 }, false);
			// Starts and ends at the same point (playerX, playerY) and lasts playerJumpTime
			// seconds, 1 s at first and 0.6 s in the last tier.
			jumpModifier = new JumpModifier(playerJumpTime, playerX, playerX,
					playerY, playerY, -135f) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// A normal landing counts the jump and restarts the run animation. If a power
					// began mid-jump, the player is placed at that power's height instead.
					if (!GameSceneUtil.powerHandle) {
						countTotalJump++;
						AppUtil.getPlaySceneUtil().playerRunAnimation(
								gamePlayer, timePlayerFramesChange);
					}else{
						if(AppUtil.SELECTED_POWER==AppUtil.POWER_CAR)
						{
							gamePlayer.setY(100);

						}
						else {
							if(AppUtil.SELECTED_POWER==AppUtil.POWER_PLANE ||AppUtil.SELECTED_POWER==AppUtil.POWER_FLY )
							gamePlayer.setY(MainActivity.CAMERA_HEIGHT / 2);
						}
					}
				}
			};
			gamePlayer.registerEntityModifier(jumpModifier);


		}
	}


	  static Sprite power_scoter,power_fly,
			  power_x2,power_car,power_plane;

	static Sprite  progres_bg , progress;
	/**
	 * Returns a uniform value from min to max, both ends included. randInt(10,12) gives nextInt(3)
	 * + 10, so 10, 11 or 12.
	 */
	public static int randInt(int min, int max) {
		Random rand = new Random();
		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}

	/**
	 * The caller must hold the engine lock, since it is released first and taken again after the
	 * wait.
	 */
	private void waiting(long n) {

		try {
			synchronized (this) {

				// wait() releases this object's monitor while sleeping for n ms. It is called from
				// the Timer thread, not the engine thread, which holds the engine lock; the engine
				// gets the lock back for the wait.
				mainActivity.getEngine().getEngineLock().unlock();
				try {
					wait(n);
				} finally {
					mainActivity.getEngine().getEngineLock().lock();
				}

			}

		} catch (InterruptedException e) {
			// An interrupt ends the wait early and is only printed.
			e.printStackTrace();

		}
	}
	/**
	 * Sets up the difficulty ramp: after 1000 ms, every 2000 ms, it bumps a tick counter and
	 * tightens speed, jump time and coin spacing by tier.
	 */
	private void obstacleAndCoinControl()
    {

    	if(timer!=null)
    	{
    		timer.cancel();
    		timer=null;
    	}
    	   timer=new Timer();
    	timer.schedule(new TimerTask() {


			@Override
			public void run() {

				if(!GameSceneUtil.powerHandle && !AppUtil.gameOver &&
						!AppUtil.gamePause && !isIgnoreUpdate())
				{

					// Tier 1, ticks 1 to 25: background 7 rises to 9.5, and obstacle time 4 falls
					// by 0.05 per tick to 2.75. At one tick each 2 s, it lasts about 50 s of
					// unpaused play.
					counterForSpeedHandle++;
					if (counterForSpeedHandle <= 25)
					{
						backgroundSpeedIncrementer  += 0.1f;
						autoParallaxBackground.setParallaxChangePerSecond(backgroundSpeedIncrementer);
						obstacleTimeToMove -= 0.05f;
						playerJumpTime = 0.9f;
						timePlayerFramesChange=115;
						waitBeforeCoins = 300;
                        waitTime = 150;

					}
					else if (counterForSpeedHandle > 25
							&&  counterForSpeedHandle <= 50)
					{
						// Tier 2, ticks 26 to 50: background rises to about 12.0, and obstacle
						// time falls by 0.5 to about 2.25, with closer spawn thresholds.
						timePlayerFramesChange = 110;
						backgroundSpeedIncrementer  += 0.1f;
						autoParallaxBackground.setParallaxChangePerSecond(backgroundSpeedIncrementer);
						obstacleTimeToMove -= 0.02f;
						playerJumpTime = 0.85f;
 						// spawnDistances is replaced with a new array rather than edited. The spawn
 						// task reading it runs on this same Timer thread.
 						spawnDistances = new float[]{400,320,300,250,200,180,150,140};
				 		waitBeforeCoins = 250;
                        waitTime = 120;
					}
					else if (counterForSpeedHandle > 50
							&& counterForSpeedHandle <= 75)
					{
						// Tier 3, ticks 51 to 75: background reaches about 14.5 and obstacle time
						// about 1.925.
						timePlayerFramesChange = 110;
						backgroundSpeedIncrementer  +=0.1f;
						autoParallaxBackground.setParallaxChangePerSecond(backgroundSpeedIncrementer);
						obstacleTimeToMove -= 0.013f;
						playerJumpTime = 0.8f;
						waitBeforeCoins = 200;
                        waitTime = 100;
					}
					else if (counterForSpeedHandle > 75
							&& counterForSpeedHandle < 100) {

						// Tier 4 runs for only 24 ticks, 76 to 99, because of the strict bound.
						// Background ends near 16.9 and obstacle time near 1.589.
						timePlayerFramesChange = 105;
						backgroundSpeedIncrementer  += 0.1f;
						autoParallaxBackground.setParallaxChangePerSecond(backgroundSpeedIncrementer);
						obstacleTimeToMove -= 0.014f;
						playerJumpTime = 0.75f;
						spawnDistances = new float[]{300,270,250,220,200,180,150,140};
						waitBeforeCoins = 180;
                        waitTime = 80;
					}
					else {

						// From tick 100 on, speed and obstacle time stay fixed; only the jump time
						// drops to 0.6 s.
						timePlayerFramesChange = 105;
						backgroundSpeedIncrementer  += 0.0f;
						autoParallaxBackground.setParallaxChangePerSecond(backgroundSpeedIncrementer);
						obstacleTimeToMove-= 0.0f;
						playerJumpTime = 0.6f;
						spawnDistances = new float[]{300,270,250,220,200,180,150,140};
						 waitBeforeCoins = 180;
                        waitTime = 80;


					}

					   System.gc();
				}

			}
		},1000,2000);
    }


	/*
	 *	 power-up progress bar
	 */

	public  static void	powerProgress(float scaleTime,int scoreIndex)
	{
	   	// scoreIndex must be 0 to 4 and picks both the icon and the bar color. Note this array's
	   	// order: scooter, fly, x2, plane, car.
	   	Sprite[] sprites={power_scoter,power_fly,power_x2,power_plane,power_car};
    	String[] colors={"#1744f8","#de0f0f","#fd43ac","#fa292e","#bae605"};
    	progress.setVisible(true);
    	progres_bg.setVisible(true);
    	sprites[scoreIndex].setVisible(true);
    	progress.setColor(Color.parseColor(colors[scoreIndex]));

    	// Shrinks the bar's x scale from its current value to 0 over scaleTime seconds, keeping y.
    	// On finish it resets scale to 0.98 and hides the bar and all icons.
    	ScaleModifier scoreProgress= new ScaleModifier(scaleTime,progress.getScaleX(),0,progress.getScaleY(),progress.getScaleY())
		 {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				progress.setVisible(false);
				progress.setScale(0.98f);
				progres_bg.setVisible(false);
				power_scoter.setVisible(false);
				power_fly.setVisible(false);
				power_x2.setVisible(false);
				power_car.setVisible(false);
				power_plane.setVisible(false);
			}
		};
		// With the scale centre at x 0, the bar shrinks toward its left edge.
		progress.setScaleCenterX(0);
		progress.registerEntityModifier(scoreProgress);

	}

	private Sprite[] gameOverDialog(GameResources gameResource, MainActivity activity, Engine mEngine) {
		// Both parts start above the screen, at y -500 and -200, until collidesWith shows them.
		Sprite black_sheet = new Sprite(MainActivity.CAMERA_WIDTH/2,-500,
				gameResource.black_sheet, activity.getVertexBufferObjectManager());
		Sprite gameOverBg = new Sprite(MainActivity.CAMERA_WIDTH/2,-200,
				gameResource.game_over_bg,activity.getVertexBufferObjectManager());
		// The buttons are children of gameOverBg, so their positions are relative to it and they
		// move with it.
		Sprite button_menu = new Sprite(gameOverBg.getWidth() - 120f, 20,
				gameResource.button_menu,activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {

					// Records where the home scene was opened from, before this scene is
					// destroyed.
					AppUtil.lastScene = CurrentScene.GAME_PLAY_SCENE;
					HandleScenes.getSceneMangerInstance().createGameHomeScene(activity,
							mEngine,gameResource);

					HandleScenes.getSceneMangerInstance().destroyGamePlayScene();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		Sprite button_reload = new Sprite(gameOverBg.getWidth()/2,20,
				gameResource.button_reload,activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					// Restart destroys this scene and then creates a new one, whose
					// onCreateResource resets the shared flags and the Timer.
					HandleScenes.getSceneMangerInstance().destroyGamePlayScene();
					HandleScenes.getSceneMangerInstance().createGamePlayScene(activity,
							mEngine,gameResource);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		Sprite button_leaderBoard = new Sprite(120f,20,
				gameResource.button_leaderBoard,activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					// With a connected play-games client, the score is submitted and the
					// leaderboard is shown. Otherwise connect() is called, and the connection is
					// checked again at once.
					if (MainActivity.googleApiClient.isConnected()) {
						GameAchivement.submitGameScore(activity,applicationDatabase);
						activity.startActivityForResult(Games.Leaderboards
								.getLeaderboardIntent(
										MainActivity.googleApiClient,
										activity.getResources().getString(
												R.string.leaderboard_best_score)),
								0);

					} else {
						MainActivity.googleApiClient.connect();
						if(MainActivity.googleApiClient.isConnected()) {
							GameAchivement.submitGameScore(activity,applicationDatabase);
							activity.startActivityForResult(Games.Leaderboards
											.getLeaderboardIntent(
													MainActivity.googleApiClient,
													activity.getResources()
															.getString(R.string.leaderboard_best_score)),
									0);

						}
						else
						{
							AppUtil.createToast(activity,"can't establish a reliable connection to the server");
						}
					}
					// The button sound plays only when sounds are enabled, whichever branch ran
					// above.
					if (applicationDatabase.getBooleanValueInDatabase("START_SOUND")) {
						GameSounds.startSound(activity, "music/button.wav");
					}
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		attachChild(black_sheet);
		attachChild(gameOverBg);
		gameOverBg.attachChild(button_leaderBoard);
		gameOverBg.attachChild(button_reload);
		gameOverBg.attachChild(button_menu);
		// Unlike the pause dialog's buttons, these touch areas are registered at once.
		registerTouchArea(button_leaderBoard);
		registerTouchArea(button_menu);
		registerTouchArea(button_reload);
		return new Sprite[]{black_sheet,gameOverBg};
	}
	/**
	 * game pause
	 */

	private Sprite[] gamePauseDialog(GameResources gameResource, final MainActivity activity, final Engine mEngine) {
		// Builds the pause dialog above the screen. Its buttons are not touch areas yet; onPause
		// registers them.
		final Sprite promt_back = new Sprite(MainActivity.CAMERA_WIDTH/2,-500,
				gameResource.black_sheet, activity.getVertexBufferObjectManager());
		final Sprite gamePauseBg = new Sprite(MainActivity.CAMERA_WIDTH/2,- 200,
				gameResource.pause_promt_bg, activity.getVertexBufferObjectManager());
		Sprite button_menu = new Sprite(gamePauseBg.getWidth() - 120f, gamePauseBg.getHeight()
				/2 - 20, gameResource.button_menu,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					// Menu clears the pause and the hold on the scene, moves the dialog away,
					// opens the home scene and destroys this one.
					AppUtil.gamePause=false;
					GamePlayScene.this.setIgnoreUpdate(false);
					promt_back.setPosition(-500, -500);
					gamePauseBg.setPosition(-500, -500);
					HandleScenes.getSceneMangerInstance().createGameHomeScene(activity,
							mEngine,gameResource);
					HandleScenes.getSceneMangerInstance().destroyGamePlayScene();
				}


				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		Sprite button_play = new Sprite(gamePauseBg.getWidth()/2,gamePauseBg.getHeight()/2 - 20,
				gameResource.button_play, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Play resumes the round: clearing gamePause and the hold lets both timer tasks
				// run again.
				if (pSceneTouchEvent.isActionUp()) {
					AppUtil.gamePause=false;
					GamePlayScene.this.setIgnoreUpdate(false);
					promt_back.setPosition(-500, -500);
					gamePauseBg.setPosition(-500, -500);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		Sprite button_rateus= new Sprite(120, gamePauseBg.getHeight()
				/2 - 20, gameResource.button_rateus,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Opens the store listing for this app's package in a viewer activity.
				if (pSceneTouchEvent.isActionUp()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
							+ activity.getPackageName()));
					activity.startActivity(intent);

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		attachChild(promt_back);
		attachChild(gamePauseBg);
		gamePauseBg.attachChild(button_rateus);
		gamePauseBg.attachChild(button_play);
		gamePauseBg.attachChild(button_menu);
		// onPause reads indices 2 to 4 as the rate, play and menu buttons, so this order must
		// stay.
		return new Sprite[]{promt_back,gamePauseBg,button_rateus,button_play,button_menu};
	}
	/**
	 *  game tutorial
	 */

	private void gameTutorial(final MainActivity activity, GameResources gameResource) {


		 // Builds four bobbing arrows, plus a half-transparent prompt box with text, on the HUD.
		 // All start hidden until the update handler below shows them.
		 spriteArrow = new Sprite(MainActivity.CAMERA_WIDTH / 2, MainActivity.CAMERA_HEIGHT / 2.5f,
				gameResource.arrow, activity.getVertexBufferObjectManager());



		 spriteArrow_power_progress = new Sprite(MainActivity.CAMERA_WIDTH / 2, MainActivity.CAMERA_HEIGHT / 1.5f,
				gameResource.arrow, activity.getVertexBufferObjectManager());

		 spriteArrow_power_coin = new Sprite(MainActivity.CAMERA_WIDTH / 2, MainActivity.CAMERA_HEIGHT / 1.5f,
				gameResource.arrow, activity.getVertexBufferObjectManager());

		 spriteArrow_power_coin2 = new Sprite(MainActivity.CAMERA_WIDTH / 2, MainActivity.CAMERA_HEIGHT / 2f,
				gameResource.arrow, activity.getVertexBufferObjectManager());


		arrowAnimation(spriteArrow);
		arrowAnimation(spriteArrow_power_progress);
		arrowAnimation(spriteArrow_power_coin);
		arrowAnimation(spriteArrow_power_coin2);



		rectangle=new Rectangle(MainActivity.CAMERA_WIDTH/2,MainActivity.CAMERA_HEIGHT/2.2f+spriteArrow.getHeight()/2, 500, 100,
				activity.getVertexBufferObjectManager());
		rectangle.setColor(org.andengine.util.adt.color.Color.BLACK);
		rectangle.setAlpha(0.5f);

		// The blank placeholder reserves enough characters in the Text buffer for the longest
		// prompt.
		tutorialText=new Text(rectangle.getWidth()/2,rectangle.getHeight()/2,gameResource.tuteFont,"                                                                              ",
				activity.getVertexBufferObjectManager());





		// The HUD is fixed to the camera, so the prompts stay in place while the scene scrolls.
		HUD hud=AppUtil.getHud();
		activity.camera.setHUD(hud);

		hud.attachChild(spriteArrow);
		hud.attachChild(spriteArrow_power_progress);
		hud.attachChild(spriteArrow_power_coin);
		hud.attachChild(spriteArrow_power_coin2);
		rectangle.attachChild(tutorialText);
		hud.attachChild(rectangle);
		spriteArrow_power_progress.setRotation(180);



		spriteArrow.setVisible(false);
		spriteArrow_power_progress.setVisible(false);
		spriteArrow_power_coin.setVisible(false);
		spriteArrow_power_coin2.setVisible(false);
		rectangle.setVisible(false);





		// Checked every frame. Each of the three prompts fires once, guarded by its flag, and
		// holds the scene still through setIgnoreUpdate(true) until a tap on the touch area
		// dismisses it.
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

               // Obstacle prompt: fires when any obstacle passes x < CAMERA_WIDTH / 2.4, with the
               // arrow placed at that x.
               if(!obstacleTute)
               {
		        	for(int i = 0; i <  obstacleArray.length; i++){

		        		if(obstacleArray[i].getX()<MainActivity.CAMERA_WIDTH/2.4f)
		        		{

		        			setIgnoreUpdate(true);
							rectangle.setVisible(true);
		        			spriteArrow.setX(MainActivity.CAMERA_WIDTH/2.4f);
							spriteArrow.setVisible(true);
							tutorialText.setText("Tap on the screen to jump and \n avoid obstacles.Tab to continue.");



							obstacleTute = true;

		        		}
		        	}
               }
			   // Coin prompt: fires while the player is visible, once a coin passes x <
			   // CAMERA_WIDTH / 1.95.
			   if(!coinTute)
			   {
				   if(gamePlayer.isVisible() )
				   {
					 for(int i = 0; i <  obstacleArray.length; i++){

		        		if(coins[i].getX()<MainActivity.CAMERA_WIDTH/1.95f)
		        		{

		        			setIgnoreUpdate(true);
		        			spriteArrow_power_coin.setX(MainActivity.CAMERA_WIDTH/1.8f);
		        			spriteArrow_power_coin2.setX(MainActivity.CAMERA_WIDTH/1.8f);

		        			// The arrow and box height follow the coin's height, so the arrow
		        			// points at the coin's lane.
		        			if(coins[i].getY()>MainActivity.CAMERA_HEIGHT/2.5f)
		        			{
		        				spriteArrow_power_coin.setVisible(true);

		        				rectangle.setY(hud.getHeight()/1.12f);
							}
		        			else
							{
		        				spriteArrow_power_coin2.setVisible(true);
								rectangle.setY(hud.getHeight()/1.2f);
							}

		        			coinTute = true;

							rectangle.setVisible(true);
		        			tutorialText.setText("Collecting coins will increase\n your score.Tab to continue.");
		        		}
		        	}
				   }

			   }

			   // Power prompt: watches power-ups 0 to 2 and fires when one passes x < CAMERA_WIDTH
			   // / 1.1.
			   if(!powerTute) {
				   for (int i = 0; i <= 2; i++) {

					   if (powerPlayers[i].getX() < MainActivity.CAMERA_WIDTH / 1.1f) {
						   powerTute = true;

						   // After the last prompt the handler removes itself, so it stops running
						   // each frame.
						   GamePlayScene.this.unregisterUpdateHandler(this);

						   setIgnoreUpdate(true);
						   spriteArrow.setX(MainActivity.CAMERA_WIDTH / 1.1f);
						   spriteArrow.setVisible(true);
						   rectangle.setY(hud.getHeight() / 1.4f);
						   rectangle.setVisible(true);
						   tutorialText.setText("Collect power up for extra speed\n and coins.Tab to continue.");
					   }

				   }
			   }

			}



		});
	}


	/**
	 * Each call adds one to a counter. At 100 it switches to background 3, at 200 to background 2,
	 * and at 300 back to the first, resetting the count. Each switch keeps the current speed.
	 */
	public void changeBackground()
	{
		backgroundChangeCount++;
		if(backgroundChangeCount == 100){
			autoParallaxBackground=AppUtil.getBackground3();
			AppUtil.selectedAutoParallaxBackground=autoParallaxBackground;
			setBackground(autoParallaxBackground);
			autoParallaxBackground.setParallaxChangePerSecond(backgroundSpeedIncrementer);
		}
		else if(backgroundChangeCount == 200 ){
			autoParallaxBackground=AppUtil.getBackground2();
			AppUtil.selectedAutoParallaxBackground=autoParallaxBackground;
			setBackground(autoParallaxBackground);
			autoParallaxBackground.setParallaxChangePerSecond(backgroundSpeedIncrementer);
		}
		else if(backgroundChangeCount == 300 ){
			autoParallaxBackground=AppUtil.getBackground();
			AppUtil.selectedAutoParallaxBackground=autoParallaxBackground;
			setBackground(autoParallaxBackground);
			autoParallaxBackground.setParallaxChangePerSecond(backgroundSpeedIncrementer);
			backgroundChangeCount = 0;
		}
	}
	private void arrowAnimation(Sprite arrow) {
		// Loops a 0.5 s move from the arrow's y to y + 20, so the arrow bobs.
		arrow.setRotationCenter(0.5f, 0.5f);

		arrow.setVisible(true);
		MoveYModifier modifierY=new MoveYModifier(0.5f, arrow.getY() ,arrow.getY()+20);
		arrow.registerEntityModifier(new LoopEntityModifier(modifierY));
	}
	private int backgroundChangeCount=0;
	public void onPause() {

		// Setting gamePause stops both timer tasks and turns tutorial taps into no-ops for
		// resuming.
		AppUtil.gamePause=true;
		// A tutorial prompt may hold the scene still already; the slide-in could not run then, so the
		// dialog is put in place at once and the game does not move on under it.
		if (isIgnoreUpdate()) {
			dialog_page[0].setPosition(MainActivity.CAMERA_WIDTH / 2.0f, MainActivity.CAMERA_HEIGHT / 2.0f);
			dialog_page[1].setPosition(MainActivity.CAMERA_WIDTH / 2.0f, MainActivity.CAMERA_HEIGHT / 2.0f);
		} else {
			GameDialogs.gamePauseDialogAnimationIN(dialog_page,this);
		}
		// Indices 2, 3 and 4 are the rate, play and menu buttons, in the order gamePauseDialog
		// returns them. They become touchable only while paused, and once each however often the
		// game pauses.
		unregisterTouchArea(dialog_page[2]);
		unregisterTouchArea(dialog_page[3]);
		unregisterTouchArea(dialog_page[4]);
		registerTouchArea(dialog_page[2]);
		registerTouchArea(dialog_page[3]);
		registerTouchArea(dialog_page[4]);
	}
}
