/*
 * Builds the running game's scrolling backgrounds and its obstacle, coin and power-up sprites,
 * then runs the per-frame collision check that applies powers, kills the player on obstacles and
 * counts coins. When the player dies, it banks the run's coins and shows a continue panel. That
 * panel spends hearts, offers to buy hearts with coins or opens the store, and either resumes play
 * or ends the game. Static flags (powerHandle, powerHandleAfter, coinCouting, coinsBanked) are
 * shared by the update handler, the Timer thread that ends powers and the touch handlers, and
 * desposeUtil resets them at game over. collidesWith must be called first: the death animation's
 * end leads to saveMe, and saveMe's cancel button leads to onGameOver.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.GameResources;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.HandleScenes;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.MainActivity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene.GameAchivement;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene.GamePlayScene;
import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectAnimatedSprite;
import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class GameSceneUtil {

	
/**
 * True while a scooter, fly, car or plane power runs; x2 leaves it false. While it or
 * powerHandleAfter is set, a hit obstacle is smashed instead of killing the player.
 */
public static boolean powerHandle=false;
private int counterPowerHandle=0;
/**
 * Keeps the player immune after powerHandle drops, until the closing blink of handlePower or
 * afterSaveMe finishes.
 */
private static boolean powerHandleAfter=false;
/**
 * Coins taken this run, starting at 1 and reset to 1 by desposeUtil; the score is this times 121.
 */
public static int coinCouting=1;
/**
 * The part of coinCouting already added to coinsonstore in this run.
 */
private static int coinsBanked=0;
/**
 * Heart count on the continue panel, refreshed after a purchase and after store coins arrive.
 */
Text totalHeartTxt;
/**
 * Kept by saveMe so gainInterface, which has no parameters for it, can read the database.
 */
ApplicationDatabase applicationDatabase;
/**
 * Set when a death animation starts and cleared on continue; while set, obstacles touched by the
 * hidden player are not smashed.
 */
private boolean isGameOver=false;
/**
 * Hearts still missing for the next continue: counterForLIFE minus lifeOfPlayer.
 */
int needofHeartsToPlay;
/**
 * Hearts a continue requires: 1, then 3, 5 and so on, as isLife adds 2 each time it succeeds.
 */
private int counterForLIFE=1;
/**
 * Continue panel; it is moved to y -1000 to hide it and back to half the camera height to show it.
 */
Sprite spritebg;
/**
 * Scene kept by saveMe so gainInterface can detach and reattach panels on it.
 */
Scene curr_scene;
/**
 * Store panel from GameStore.Store, rebuilt by gainInterface.
 */
IEntity store;
String insufficientCoinsText;
/**
 * Frames and timings of the death animation, chosen per obstacle in collidesWith before it is
 * played.
 */
private int[] framePattern=null;
private long[] timePattern=null;
/**
 * Index into AppUtil.getDeadAnimations(): 0 when the player was past the obstacle or hit fire, 1
 * for a frontal hit.
 */
private int deathType=0;
/**
 * While true, each coin adds 2 and powerHandle stays false, so obstacles still kill; the Timer in
 * handlePower clears it.
 */
private boolean x2_power=false;
int count=-1;
int no=0;
int rands=0;
/**
 * Buy-hearts panel, static and replaced each time saveMe or gainInterface builds a new one.
 */
public static IEntity buyHeart;
/**
 * coinsonstore as read when collidesWith registered its handler; the HUD total is this plus
 * coinCouting.
 */
int oldTotalCoins;


/**
 * Set on every frame by the collision handler so saveMe and onGameOver can unregister that same
 * handler.
 */
private IUpdateHandler iUpdateHandler;
/**
 * Score from the last gameScore call, handed to the game-over dialog.
 */
int currentscore=0;
	
/**
 * Only the static run state is reset here; instance fields such as counterForLIFE and isGameOver
 * keep their values.
 */
public void desposeUtil(){
	coinCouting=1;
	coinsBanked=0;
	powerHandle=false;
	powerHandleAfter=false;
	counterPowerHandle=0;
}

public AutoParallaxBackground gameSceneBackground(GameResources gameResources,MainActivity base)
{
	// Arguments are the red, green and blue clear colour and the scroll change per second;
	// collidesWith raises the rate to 25 during powers and death sets it to 0.
	AutoParallaxBackground autoParallax=new AutoParallaxBackground(0f, 0f, 0f, 7.0f);
	
	Sprite layerDown=new Sprite(0, 0, gameResources.backgroundLayerDown,base.getVertexBufferObjectManager());
	Sprite layerUpper=new Sprite(0, 0, gameResources.backgroundLayerUper,base.getVertexBufferObjectManager());
	Sprite clouds=new Sprite(0, 0, gameResources.backgroundCloud,base.getVertexBufferObjectManager());
	Sprite base_background=new Sprite(0, 0, gameResources.backgroundBase,base.getVertexBufferObjectManager());
	Sprite buildings=new Sprite(0, 0, gameResources.back_buidlings,base.getVertexBufferObjectManager());
	// An offset centre of (0, 0) anchors each sprite at its bottom-left corner, so position (0, 0)
	// puts it at the screen's corner.
	layerDown.setOffsetCenter(0, 0);
	layerUpper.setOffsetCenter(0, 0);
	clouds.setOffsetCenter(0, 0);
	base_background.setOffsetCenter(0, 0);
	buildings.setOffsetCenter(0, 0);
	// Layers are drawn in attach order, clouds at the back; a larger negative factor moves a layer
	// left faster, from -3 for clouds to -40 for the front layer.
	autoParallax.attachParallaxEntity(new ParallaxEntity(-3, clouds));
	autoParallax.attachParallaxEntity(new ParallaxEntity(-5, layerDown));
	autoParallax.attachParallaxEntity(new ParallaxEntity(-12, buildings));
	autoParallax.attachParallaxEntity(new ParallaxEntity(-20, layerUpper));
	autoParallax.attachParallaxEntity(new ParallaxEntity(-40, base_background));
	
	return autoParallax;
}
/**
 * Three-layer variant with the same back-to-front factors of -5, -20 and -40 as the other variant.
 */
public AutoParallaxBackground gameSceneBackground2(GameResources gameResources,MainActivity base)
{
	AutoParallaxBackground autoParallax=new AutoParallaxBackground(0f, 0f, 0f, 7.0f);
	
	Sprite bglast2=new Sprite(0, 0, gameResources.bglast2,base.getVertexBufferObjectManager());
	Sprite bgmidle2=new Sprite(0, 0, gameResources.bgmidle2,base.getVertexBufferObjectManager());
	Sprite bgfirst2=new Sprite(0, 0, gameResources.bgfirst2,base.getVertexBufferObjectManager());
	
	bglast2.setOffsetCenter(0, 0);
	bgmidle2.setOffsetCenter(0, 0);
	bgfirst2.setOffsetCenter(0, 0);

	autoParallax.attachParallaxEntity(new ParallaxEntity(-5, bglast2));
	autoParallax.attachParallaxEntity(new ParallaxEntity(-20, bgmidle2));
	autoParallax.attachParallaxEntity(new ParallaxEntity(-40, bgfirst2));
	
	return autoParallax;
}
/**
 * Third three-layer variant, differing from the second only in its textures.
 */
public AutoParallaxBackground gameSceneBackground3(GameResources gameResources,MainActivity base)
{
	AutoParallaxBackground autoParallax=new AutoParallaxBackground(0f, 0f, 0f, 7.0f);
	
	Sprite bglast3=new Sprite(0, 0, gameResources.bglast3,base.getVertexBufferObjectManager());
	Sprite bgmidle3=new Sprite(0, 0, gameResources.bgmidle3,base.getVertexBufferObjectManager());
	Sprite bgfirst3=new Sprite(0, 0, gameResources.bgfirst3,base.getVertexBufferObjectManager());
	
	bglast3.setOffsetCenter(0, 0);
	bgmidle3.setOffsetCenter(0, 0);
	bgfirst3.setOffsetCenter(0, 0);

	autoParallax.attachParallaxEntity(new ParallaxEntity(-5, bglast3));
	autoParallax.attachParallaxEntity(new ParallaxEntity(-20, bgmidle3));
	autoParallax.attachParallaxEntity(new ParallaxEntity(-40, bgfirst3));
	
	return autoParallax;
}


/**
 * Every obstacle starts just off the right edge, 150 or 100 pixels past the camera width, at a
 * height that is a fixed fraction of the camera height. The order of the returned array matters:
 * collidesWith treats index 8 (fire), 9 (fire2) and 10 (doggy) apart from the rest.
 */
public Sprite[] gameObstacles(MainActivity base,GameResources gameResources)
{ 
 PixelPerfectSprite obs_drum=new PixelPerfectSprite(MainActivity.CAMERA_WIDTH+150 ,MainActivity.CAMERA_HEIGHT/6.6f , gameResources.obs_drum, base.getVertexBufferObjectManager());
 PixelPerfectSprite obs_Wood=new PixelPerfectSprite(MainActivity.CAMERA_WIDTH+150 ,MainActivity.CAMERA_HEIGHT/6.4f , gameResources.obs_Wood, base.getVertexBufferObjectManager());
 PixelPerfectSprite obsBarrier=new PixelPerfectSprite(MainActivity.CAMERA_WIDTH+150 ,MainActivity.CAMERA_HEIGHT/7.1f , gameResources.obsBarrier, base.getVertexBufferObjectManager());
 PixelPerfectSprite box=new PixelPerfectSprite(MainActivity.CAMERA_WIDTH+150 ,MainActivity.CAMERA_HEIGHT/6.6f , gameResources.obsBox, base.getVertexBufferObjectManager());
 PixelPerfectSprite stone=new PixelPerfectSprite(MainActivity.CAMERA_WIDTH+150 ,MainActivity.CAMERA_HEIGHT/6.4f , gameResources.obsStone, base.getVertexBufferObjectManager());
 PixelPerfectSprite Tyier=new PixelPerfectSprite(MainActivity.CAMERA_WIDTH+150 ,MainActivity.CAMERA_HEIGHT/6.0f , gameResources.obsTyier, base.getVertexBufferObjectManager());
 PixelPerfectSprite wall=new PixelPerfectSprite(MainActivity.CAMERA_WIDTH+150 ,MainActivity.CAMERA_HEIGHT/6.5f , gameResources.wall, base.getVertexBufferObjectManager());
 
 PixelPerfectAnimatedSprite cutter=new PixelPerfectAnimatedSprite(MainActivity.CAMERA_WIDTH+100 ,MainActivity.CAMERA_HEIGHT/5.8f , gameResources.obsCutter, base.getVertexBufferObjectManager());
 PixelPerfectAnimatedSprite fire=new PixelPerfectAnimatedSprite(MainActivity.CAMERA_WIDTH+100 ,MainActivity.CAMERA_HEIGHT/5.4f , gameResources.fire, base.getVertexBufferObjectManager());
 PixelPerfectAnimatedSprite fire2=new PixelPerfectAnimatedSprite(MainActivity.CAMERA_WIDTH+100 ,MainActivity.CAMERA_HEIGHT/5.4f , gameResources.fire, base.getVertexBufferObjectManager());
 PixelPerfectAnimatedSprite doggy=new PixelPerfectAnimatedSprite(MainActivity.CAMERA_WIDTH+100 ,MainActivity.CAMERA_HEIGHT/5.4f , gameResources.doggy, base.getVertexBufferObjectManager());

  
  
 
 cutter.animate(100);
 // The durations array needs one entry per frame from first to last: two entries for frames 0 to 1
 // and five for fire's frames 0 to 4.
 doggy.animate(new long[]{100,100}, 0,1, true);
 fire.animate(new long[]{50,50,50,50,50}, 0,4, true);
 // fire2 shares fire's texture but is never animated, so it stays on tile 5.
 fire2.setCurrentTileIndex(5);
 // Spins from 360 to 0 degrees over 2 seconds; the loop has no count, so the drum keeps spinning.
 RotationModifier spin=new RotationModifier(2, 360, 0);
 obs_drum.registerEntityModifier(new LoopEntityModifier(spin));
 
 cutter.setScale(0.9f);
 Tyier.setScale(0.9f);
 stone.setScale(0.9f);
 wall.setScale(0.7f);
 fire.setScale(0.8f);
 doggy.setScale(0.8f);
 
 return new Sprite[]{obs_drum,obs_Wood,obsBarrier,box,stone,Tyier,cutter,wall,fire,fire2,doggy}; 
 
}
/**
 * Twenty separate coin sprites are made because each one is hidden and placed on its own. Frames
 * 0-1-2-3-2-1-0 at 100 ms each give a 0.7 s looping shine.
 */
public AnimatedSprite[] coinSprites(GameResources gameResources,MainActivity base)
{ AnimatedSprite[] animatedSpriteFrames=new AnimatedSprite[20];
 for (int i = 0; i < animatedSpriteFrames.length; i++) {
   
      animatedSpriteFrames[i] = new AnimatedSprite(MainActivity.CAMERA_WIDTH+100 ,MainActivity.CAMERA_HEIGHT/4 , gameResources.coin, base.getVertexBufferObjectManager());
      animatedSpriteFrames[i].animate(new long[]{100,100,100,100,100,100,100},new int[]{0,1,2,3,2,1,0}, true);
	}
return animatedSpriteFrames;
}

/**
 * Array order sets the index collidesWith acts on: 0 scooter, 1 fly, 2 x2, 3 car, 4 plane, 5
 * heart. The heart is the only animated one, cycling all its tiles at 100 ms.
 */
public Sprite[] gamePowers(GameResources gameResources,MainActivity base)	
{ 
  Sprite[] gamePowers=new Sprite[6];
  gamePowers[0]=new Sprite(MainActivity.CAMERA_WIDTH+100 ,MainActivity.CAMERA_HEIGHT/4 , gameResources.powerScoter, base.getVertexBufferObjectManager()); //scoter
  gamePowers[1]=new Sprite(MainActivity.CAMERA_WIDTH+100 ,MainActivity.CAMERA_HEIGHT/4.2f , gameResources.powerFly, base.getVertexBufferObjectManager()); //fly
  gamePowers[2]=new Sprite(MainActivity.CAMERA_WIDTH+100 ,MainActivity.CAMERA_HEIGHT/4 , gameResources.powerX2, base.getVertexBufferObjectManager());
  gamePowers[3]=new Sprite(MainActivity.CAMERA_WIDTH+100 ,MainActivity.CAMERA_HEIGHT/4 , gameResources.car_power, base.getVertexBufferObjectManager()); 
  gamePowers[4]=new Sprite(MainActivity.CAMERA_WIDTH+100 ,MainActivity.CAMERA_HEIGHT/4.2f , gameResources.plane_power, base.getVertexBufferObjectManager()); 
  
  AnimatedSprite heartsAnimatedSprite=new AnimatedSprite(MainActivity.CAMERA_WIDTH+100 ,MainActivity.CAMERA_HEIGHT/4 , gameResources.heart, base.getVertexBufferObjectManager());
  heartsAnimatedSprite.animate(100, true);
  gamePowers[5]=heartsAnimatedSprite;
return gamePowers;
}

/**
 * Registers one update handler that makes three passes on each frame: powers, then obstacles, then
 * coins. A death starts the death animation, whose end pauses the scene and opens saveMe.
 */
public void collidesWith(final Scene scene ,final PixelPerfectAnimatedSprite gamePlayer,final Text totalcoins,final AnimatedSprite coinColideAnimation,final AnimatedSprite smashAnimation,final Sprite[] gameOverDialog, final ApplicationDatabase applicationDatabase,final Text scoregame)
{ 
// Read once here, so coins banked or spent later must also adjust oldTotalCoins to keep the HUD
// total right.
oldTotalCoins=applicationDatabase.getIntegerValueInDatabase("coinsonstore");
	scene.registerUpdateHandler(new IUpdateHandler() {
		
		@Override
		public void reset() {
			
		}
		
		@Override
		public void onUpdate(float pSecondsElapsed) {
			
			iUpdateHandler=this;
			// The fixed bound of 6 needs AppUtil.getPowers() to hold at least the six sprites
			// built by gamePowers, in that order.
			for(int i=0; i<6; i++)
			{if(gamePlayer.collidesWith(AppUtil.getPowers()[i]) && AppUtil.getPowers()[i].isVisible() && gamePlayer.isVisible())
			{
				
				AppUtil.getPowers()[i].setVisible(false);
				// When this flag is set, the scene is paused with setIgnoreUpdate to show the
				// power bar tutorial. The later !scene.isIgnoreUpdate() checks then keep power
				// music from starting while it is up.
				if(applicationDatabase.getBooleanValueInDatabase("0"))
				{
					AppUtil.isPowerTute=true;
					scene.setIgnoreUpdate(true);
					GamePlayScene.rectangle.setVisible(true);
					GamePlayScene.rectangle.setY(MainActivity.CAMERA_HEIGHT/2.2f);
					GamePlayScene.spriteArrow_power_progress.setVisible(true);
					GamePlayScene.tutorialText.setText("This bar indicates the duration\n of power up.Tab to continue.");
					
				}
				
				if(i==0) //scoter
				{ powerHandle=true;
				  powerHandleAfter=true;
				  AppUtil.SELECTED_POWER=AppUtil.POWER_SCOTER;
				  gamePlayer.stopAnimation();
				  // Scooter ride frames 17 to 20 at 100 ms; handlePower's Timer puts the run
				  // animation back after 5 s.
				  gamePlayer.animate(new long[]{100,100,100,100}, 17, 20,true);
				  handlePower(gamePlayer);
				  AppUtil.getSelectedBackground().setParallaxChangePerSecond(25);
				  GamePlayScene.powerProgress(5, AppUtil.POWER_SCOTER);
				   if(applicationDatabase.getBooleanValueInDatabase("START_SOUND") && !scene.isIgnoreUpdate())
					 {  
					    AppUtil.getResources().powerscotermusic.resume();
				    	AppUtil.getResources().powerscotermusic.setLooping(true);
					 }
				  GameAchivement.scoterPowerAchivement(applicationDatabase, AppUtil.getActivity());
				}
				else if(i==1) //fly
				{ 
					powerHandle=true;
					powerHandleAfter=true;
					  AppUtil.SELECTED_POWER=AppUtil.POWER_FLY;
					  gamePlayer.stopAnimation();
					  // Fly and plane raise the player to half the camera height; handlePower sets
					  // y back to 125 when the power ends.
					  gamePlayer.setY(MainActivity.CAMERA_HEIGHT/2);
				  gamePlayer.animate(new long[]{100,100,100}, 24,26,true);
				  handlePower(gamePlayer);
				  AppUtil.getSelectedBackground().setParallaxChangePerSecond(25);
				  GamePlayScene.powerProgress(5, AppUtil.POWER_FLY);
				  GameAchivement.superHeroAchivement(applicationDatabase, AppUtil.getActivity());
				}
				else if(i==2) //x2
				{ 
					// x2 only doubles coins: it restarts the normal run animation and leaves
					// powerHandle and the background speed alone.
					x2_power=true;
				  AppUtil.SELECTED_POWER=AppUtil.POWER_X2;
				  handlePower(gamePlayer);
				  playerRunAnimation(gamePlayer, GamePlayScene.timePlayerFramesChange);
				  GamePlayScene.powerProgress(5, AppUtil.POWER_X2);
				}
				else if(i==3) //car
				{ 
					powerHandle=true;
					powerHandleAfter=true;
				  AppUtil.SELECTED_POWER=AppUtil.POWER_CAR;
				  gamePlayer.stopAnimation();
				  gamePlayer.animate(new long[]{50,50,50}, 0,2,true);
				  handlePower(gamePlayer);
				  AppUtil.getSelectedBackground().setParallaxChangePerSecond(25);
				  GamePlayScene.powerProgress(5, AppUtil.POWER_CAR);
				   if(applicationDatabase.getBooleanValueInDatabase("START_SOUND") && !scene.isIgnoreUpdate())
					 {
					    AppUtil.getResources().powerscotermusic.resume();
				    	AppUtil.getResources().powerscotermusic.setLooping(true);
					 }
				  
				}
				else if(i==4) //plane
				{ 
					powerHandle=true;
					powerHandleAfter=true;
					 gamePlayer.stopAnimation();
					  gamePlayer.setY(MainActivity.CAMERA_HEIGHT/2);
				  AppUtil.SELECTED_POWER=AppUtil.POWER_PLANE;
				  gamePlayer.animate(new long[]{20,20,20,20}, 3,6,true);
				  handlePower(gamePlayer);
				  AppUtil.getSelectedBackground().setParallaxChangePerSecond(25);
				  GamePlayScene.powerProgress(5, AppUtil.POWER_PLANE);
				   if(applicationDatabase.getBooleanValueInDatabase("START_SOUND") && !scene.isIgnoreUpdate())
					 { 
					    AppUtil.getResources().powerscotermusic.resume();
				    	AppUtil.getResources().powerscotermusic.setLooping(true);
					 }
				  
				  }
				else if(i==5) //hearts
				{ 
					// A heart pickup adds one stored life, which isLife counts at the next death.
					applicationDatabase.setIntegerValueInDatabase("lifeOfPlayer", applicationDatabase.getIntegerValueInDatabase("lifeOfPlayer")+1);
				  
				  }
				
				// Power-up sound plays for all six pickups, hearts included, when START_SOUND is
				// on.
				if(applicationDatabase.getBooleanValueInDatabase("START_SOUND"))
			      {  
			    	AppUtil.getResources().power_up.resume();
			      }
			
			}}
			
			for(int i=0; i<AppUtil.getObstacles().length; i++)
			{   
				
				 if(gamePlayer.collidesWith(AppUtil.getObstacles()[i]) )
				{
					 // Death needs the player to be visible, so it fires only once per life: the
					 // player stays hidden until continue shows them again.
					 if(!powerHandle && gamePlayer.isVisible() && !powerHandleAfter)	
				  {
							    
						if(i==8)
				    	{framePattern=new int[]{0,1,2,3,4,5};
				    	 timePattern=new long[]{150,150,150,150,150,150};
				    		 deathType=0;
				    	}
				    	else if(i==9)
				    	{framePattern=new int[]{6,7,8,9,10,11};
				    	   timePattern=new long[]{150,150,150,150,150,150};
				    	    deathType=0;
				    	}
				    	else if(i==10)
				    	{    if(gamePlayer.getX()+20>AppUtil.getObstacles()[10].getX())
				        {AnimatedSprite animatedSprite=(AnimatedSprite)AppUtil.getObstacles()[10];
				    	 animatedSprite.stopAnimation();
				    	 animatedSprite.setCurrentTileIndex(2);
				         continue;
				    	}
				    	else
				    	{
				    		 framePattern=new int[]{1,2,3,4};
				    		  timePattern=new long[]{100,150,150,100};
				    		      deathType=1;
				    		      // On a frontal hit, the obstacle's modifiers are cleared, which
				    		      // stops its movement; the powers and the background are frozen
				    		      // too.
				    		      AppUtil.getObstacles()[i].clearEntityModifiers();
				    		      for(int j=0; j<AppUtil.getPowers().length; j++)//disable powers
				      		      AppUtil.getPowers()[j].setIgnoreUpdate(true);
				             AppUtil.getSelectedBackground().setParallaxChangePerSecond(0);
				    	}
				    	 }
				    	else{
				    	     // Same test for the other obstacles. A player already past the
				    	     // obstacle gets death type 0 with frames 6 to 11, while a frontal hit
				    	     // gets type 1 with frames 1 to 4 and freezes the obstacle, the powers
				    	     // and the background.
				    	     if(gamePlayer.getX()+20>AppUtil.getObstacles()[i].getX())
					    	{framePattern=new int[]{6,7,8,9,10,11};
					    	   timePattern=new long[]{150,150,150,150,150,150};
					    	    deathType=0;
					    	}
					    	else
					    	{framePattern=new int[]{1,2,3,4};
					    	  timePattern=new long[]{100,150,150,100};
					    	      deathType=1;
					    	      
					    	      AppUtil.getObstacles()[i].clearEntityModifiers();
					              for(int j=0; j<AppUtil.getPowers().length; j++)//disable powers
					      	      AppUtil.getPowers()[j].setIgnoreUpdate(true);
					             AppUtil.getSelectedBackground().setParallaxChangePerSecond(0);
					    	}
				    	}
					       
						    	
					    
					    	// The player sprite is hidden and the death animation is shown in its
					    	// place at a fixed x and y = 125.
					    	gamePlayer.setVisible(false);
					    	smashAnimation.setPosition(AppUtil.getObstacles()[i].getX() , AppUtil.getObstacles()[i].getY());
					    	smashAnimation.animate(30,false);
					    	AppUtil.getDeadAnimations()[deathType].setVisible(true);
					    	AppUtil.getDeadAnimations()[deathType].setPosition(MainActivity.CAMERA_WIDTH/4.2f, 125);
					    	// Copied to a final local so the listener can tell saveMe which
					    	// obstacle to move away on continue.
					    	final int deathObstacle=i;
					    	
					        AppUtil.getDeadAnimations()[deathType].animate(timePattern, framePattern,false,new AnimatedSprite.IAnimationListener() {
								
								@Override
								public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
										int pInitialLoopCount) {
									// Set when the animation starts, not when it ends, so
									// obstacles touched during the animation are not smashed.
									isGameOver=true;
									 if(applicationDatabase.getBooleanValueInDatabase("START_SOUND"))
								         {  
									    	// If the game-over sound is still playing from an
									    	// earlier death, it is rewound so it plays again from
									    	// the start.
									    	if(!AppUtil.getResources().gameOver.isPlaying())
								             AppUtil.getResources().gameOver.resume();
									    	else
									    	{
									    		AppUtil.getResources().gameOver.seekTo(0);
									    		AppUtil.getResources().gameOver.resume();
									    	}
								         }
								}
								
								@Override
								public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
										int pRemainingLoopCount, int pInitialLoopCount) {
									
								}
								
								@Override
								public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
										int pOldFrameIndex, int pNewFrameIndex) {
									
								}
								
								@Override
								public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
									// The scene is paused before the continue panel opens;
									// continue or cancel sets it running again.
									scene.setIgnoreUpdate(true);
									saveMe(scene, gamePlayer, coinColideAnimation, smashAnimation, gameOverDialog, applicationDatabase, deathObstacle, iUpdateHandler);

								}
							});}
				    else {
				    	if(AppUtil.getObstacles()[i].isVisible() && !isGameOver)
				    	{
				    		AppUtil.getObstacles()[i].setVisible(false);
					  	   smashAnimation.setPosition(AppUtil.getObstacles()[i].getX() , AppUtil.getObstacles()[i].getY());
					  	    smashAnimation.animate(10,false);
				    	}
				    
				    	 
				     }	
				}	
			}
			
			for(int i=0; i<AppUtil.getCoins().length; i++)
			{
					if(gamePlayer.collidesWith(AppUtil.getCoins()[i]) && AppUtil.getCoins()[i].isVisible() && gamePlayer.isVisible() )
					  {   
						AppUtil.getCoins()[i].setVisible(false);
						// An x2 coin adds 2; a normal coin adds 1 and also lets the play scene
						// change its background.
						if(x2_power)
							coinCouting+=2;
						else{
						 HandleScenes.getSceneMangerInstance().getPlaySceneInstance().changeBackground();
						 coinCouting+=1;
						}
						
						// Score shown is coins times 121: 10 coins show 1210.
						scoregame.setText((coinCouting*121)+"");
					    // HUD coin total: 500 stored coins at registration plus coinCouting of 10
					    // shows 510.
					    int totalcoin=(oldTotalCoins)+coinCouting;
					    totalcoins.setText(totalcoin+"");
					    coinColideAnimation.setPosition(AppUtil.getCoins()[i].getX(), AppUtil.getCoins()[i].getY());
					    coinColideAnimation.animate(60, false);
					    	
					  }
			}
		}
	});
}

public boolean spriteIsOutofScene(Sprite sprite)
{
	// True when the right edge passes the camera width or x is below minus the width: a width of
	// 100 at x 750 gives 850 > 800 on an 800-wide camera.
	return (( sprite.getX()+sprite.getWidth() > MainActivity.CAMERA_WIDTH )||(sprite.getX()<-sprite.getWidth()));
}


/**
 * Ends a power after 5000 ms, on a java.util.Timer thread rather than the engine update thread.
 * It holds the engine lock while it changes the player, as the engine does while updating it.
 * powerHandle drops at once. For non-x2 powers, powerHandleAfter stays set through 5 blinks (0.3 s
 * in + 0.2 s out, 2.5 s total).
 */
private void handlePower(final AnimatedSprite gameplayer)
{   final Timer timer=new Timer();
	TimerTask task=new TimerTask() {	
		@Override
		public void run() {
			
			AppUtil.getActivity().getEngine().getEngineLock().lock();
			try {
			powerHandle=false;
			// -1 marks that no power is selected.
			AppUtil.SELECTED_POWER=-1;
			// Scroll speed goes back to the play scene's current backgroundSpeedIncrementer, not
			// to a fixed value.
			AppUtil.getSelectedBackground().setParallaxChangePerSecond(HandleScenes.getSceneMangerInstance().getPlaySceneInstance().backgroundSpeedIncrementer);
			if(!x2_power){
			if(AppUtil.getResources().powerscotermusic.isPlaying())
			AppUtil.getResources().powerscotermusic.pause();
			gameplayer.setY(125);
			playerRunAnimation(gameplayer, GamePlayScene.timePlayerFramesChange);
			AlphaModifier am=new AlphaModifier(0.3f, 0.0f, 1f);
		    AlphaModifier am2=new AlphaModifier(0.2f, 1f, 0.0f);
		    SequenceEntityModifier sem=new SequenceEntityModifier(am,am2);
		    // Five loops of a 0.3 s fade in and a 0.2 s fade out; the finish handler then restores
		    // full alpha and ends the immunity.
		    LoopEntityModifier lem=new LoopEntityModifier(sem, 5){
		    	@Override
		    	protected void onModifierFinished(IEntity pItem) {
		    		super.onModifierFinished(pItem);
		    		gameplayer.setAlpha(1);
		    		powerHandleAfter=false;
		    		timer.cancel();
		    		
		    	}
		    };
		    gameplayer.registerEntityModifier(lem);
			}
			else
			timer.cancel();
			// x2_power is cleared on both branches, so after the first power timer fires, coins
			// count 1 again.
			x2_power=false;
			} finally {
				AppUtil.getActivity().getEngine().getEngineLock().unlock();
			}
		}
	};
	timer.schedule(task, 5000);
	
}
/**
 * Immunity blink after a continue, with the same five 0.5 s loops as the end of a power. It clears
 * powerHandleAfter only if no power is active at that moment, so a power taken during the blink
 * keeps its own immunity.
 */
private void afterSaveMe(final AnimatedSprite gameplayer)
{   
		
		AlphaModifier am=new AlphaModifier(0.3f, 0.0f, 1f);
	    AlphaModifier am2=new AlphaModifier(0.2f, 1f, 0.0f);
	    SequenceEntityModifier sem=new SequenceEntityModifier(am,am2);
	    LoopEntityModifier lem=new LoopEntityModifier(sem,5){
	    	@Override
	    	protected void onModifierFinished(IEntity pItem) {
	    		super.onModifierFinished(pItem);
	    		
	    		gameplayer.setAlpha(1);
	    		if(!powerHandle)
	    			powerHandleAfter=false;
	    	}
	    };
	    gameplayer.registerEntityModifier(lem);
		
	
	
	
	
}
public void playerRunAnimation(AnimatedSprite player,long frameTime)
{player.animate(new long[]{frameTime,frameTime,frameTime,frameTime,frameTime,frameTime,frameTime,frameTime}, new int[]{7,8,9,10,11,12,13,14}, true);
}


/**
 * Freezes every obstacle, coin and power, stops the player and the background, drops the collision
 * handler and leaves the player on tile 15 at y 127. The dialog appears only when adsforvideo is
 * true; play music is paused if START_MUSIC is on and it is playing.
 */
public void gameOverAnimation(PixelPerfectAnimatedSprite gamePlayer,Scene scene,IUpdateHandler iUpdateHandler,Sprite[] gameOverDialog,ApplicationDatabase applicationDatabase,boolean adsforvideo)
{
	for(int i=0; i<AppUtil.getObstacles().length; i++)  //disable obstacles
	{ 
		AppUtil.getObstacles()[i].setIgnoreUpdate(true);
		AppUtil.getObstacles()[i].clearEntityModifiers();
	}

	for(int i=0; i<AppUtil.getCoins().length; i++)   //disable coins
	{
	   AppUtil.getCoins()[i].setIgnoreUpdate(true);
	   AppUtil.getCoins()[i].clearEntityModifiers();
	}
	
	for(int i=0; i<AppUtil.getPowers().length; i++)  //disable powers
	{
      AppUtil.getPowers()[i].setIgnoreUpdate(true);
      AppUtil.getPowers()[i].clearEntityModifiers();
	}
   
     gamePlayer.stopAnimation();
     gamePlayer.clearEntityModifiers();
    AppUtil.getSelectedBackground().setParallaxChangePerSecond(0);
    
    scene.unregisterUpdateHandler(iUpdateHandler);
     scene.clearEntityModifiers();
   
    gamePlayer.setY(127);
    gamePlayer.setCurrentTileIndex(15);
    
    if(adsforvideo)
      GameDialogs.gameOverDialogAnimation(gameOverDialog, AppUtil.getResources(), AppUtil.getActivity(),applicationDatabase,currentscore);
     
    if(applicationDatabase.getBooleanValueInDatabase("START_MUSIC"))
    {if(AppUtil.getResources().playSceneMusic.isPlaying())
	AppUtil.getResources().playSceneMusic.pause();
    }
}

// Each continue raises the number of hearts required by two.
private boolean isLife(ApplicationDatabase applicationDatabase)
{
	// With counterForLIFE 1 and 2 stored hearts, this returns true and raises the requirement to
	// 3; with 2 hearts left, the next death fails it.
	if(counterForLIFE<=applicationDatabase.getIntegerValueInDatabase("lifeOfPlayer"))
	{
		counterForLIFE+=2;
		return true;
	}
	else
	{
		return false;
	}
}
private void onGameOver( Scene scene ,PixelPerfectAnimatedSprite gamePlayer,AnimatedSprite coinColideAnimation,AnimatedSprite smashAnimation,Sprite[] gameOverDialog, ApplicationDatabase applicationDatabase, final int deathObstacle,IUpdateHandler iUpdateHandler)
{gameOverAnimation(gamePlayer,scene,iUpdateHandler,gameOverDialog,applicationDatabase,true);
if(GamePlayScene.timer!=null)
{GamePlayScene.timer.cancel();}

applicationDatabase.setIntegerValueInDatabase("R_US", applicationDatabase.getIntegerValueInDatabase("R_US")+1);
GameAchivement.playingTimeAchivement(applicationDatabase, AppUtil.getActivity());
GameAchivement.runningTimeAndDistanceAchivement(applicationDatabase, AppUtil.getActivity());
GameAchivement.singleTimeCoinAchivement(applicationDatabase, AppUtil.getActivity());
GameAchivement.totalCoinAchivement(applicationDatabase, AppUtil.getActivity());
GameAchivement.totalJumpAchivement(applicationDatabase, AppUtil.getActivity());
AppUtil.gameOver=true;
AppUtil.showBigAds(AppUtil.getActivity());
scene.unregisterUpdateHandler(iUpdateHandler);
desposeUtil();
}

private void saveMe( final Scene scene,final PixelPerfectAnimatedSprite gamePlayer ,final AnimatedSprite coinColideAnimation ,final AnimatedSprite smashAnimation, final Sprite[] gameOverDialog, final ApplicationDatabase applicationDatabase, final int deathObstacle,final IUpdateHandler iUpdateHandler)
{
	AppUtil.STORE_OPEN=true;
	curr_scene=scene;
	 this.applicationDatabase=applicationDatabase;
     // Runs on every death and adds the coins picked since the last death to coinsonstore. Coins
     // are banked here, before the player chooses to continue or quit.
     currentscore=gameScore(applicationDatabase);
     
     
     
	 
	// With counterForLIFE 3 and 1 stored heart, 2 hearts are missing, costing 2000 coins.
	needofHeartsToPlay=counterForLIFE-applicationDatabase.getIntegerValueInDatabase("lifeOfPlayer");
	int coins=applicationDatabase.getIntegerValueInDatabase("coinsonstore");
	int needcoins=needofHeartsToPlay*1000;
   // Shortfall shown in the store message; with enough coins it is zero or negative.
   int coinstoBuyInStore=needcoins-coins;
   
	
	
	// An 800 by 480 black rectangle at 0.4 alpha dims the game behind the panel.
	final Rectangle saveMeBackdrop=new Rectangle(MainActivity.CAMERA_WIDTH/2, MainActivity.CAMERA_HEIGHT/2, 800, 480, AppUtil.getActivity().getVertexBufferObjectManager());
	saveMeBackdrop.setColor(org.andengine.util.adt.color.Color.BLACK);
	
	saveMeBackdrop.setAlpha(0.4f);
	spritebg=new Sprite(saveMeBackdrop.getWidth()/2, saveMeBackdrop.getHeight()/2, AppUtil.getResources().saveMeBg,AppUtil.getActivity().getVertexBufferObjectManager());
	
	// The text is created with nine characters so its buffer can hold longer counts, since
	// AndEngine Text sizes its buffer from the text it is created with.
	totalHeartTxt=new Text(spritebg.getWidth()/1.5f, spritebg.getHeight()/1.65f, AppUtil.getResources().tuteFont, "123456789", AppUtil.getActivity().getVertexBufferObjectManager());
	totalHeartTxt.setText(""+applicationDatabase.getIntegerValueInDatabase("lifeOfPlayer"));
	
	Text counter=new Text(spritebg.getWidth()/1.5f, spritebg.getHeight()/2.4f, AppUtil.getResources().tuteFont, counterForLIFE+"", AppUtil.getActivity().getVertexBufferObjectManager());

	
	
	
	Text totalHeartShadow=new Text(spritebg.getWidth()/1.5f, spritebg.getHeight()/1.65f, AppUtil.getResources().tuteFont, applicationDatabase.getIntegerValueInDatabase("lifeOfPlayer")+"", AppUtil.getActivity().getVertexBufferObjectManager());
	Text counterShadow=new Text(spritebg.getWidth()/1.5f, spritebg.getHeight()/2.4f, AppUtil.getResources().tuteFont, counterForLIFE+"", AppUtil.getActivity().getVertexBufferObjectManager());

	
	
	// Shadow copies are 0.1 larger and tinted; being attached first, they are drawn behind the
	// real numbers.
	totalHeartShadow.setScale(totalHeartTxt.getScaleX()+0.1f, totalHeartTxt.getScaleY()+0.1f);
	counterShadow.setScale(counter.getScaleX()+0.1f, counter.getScaleY()+0.1f);
	counterShadow.setColor(android.graphics.Color.parseColor("#5d856e"));
	totalHeartShadow.setColor(android.graphics.Color.parseColor("#5d856e"));
	
	insufficientCoinsText="You have "+coinstoBuyInStore+" short coins.\n"+"Purchase coins from store.";
	
	// The store gets gainInterface so that a purchase there can rebuild these panels with new
	// totals.
	store=GameStore.Store(AppUtil.getActivity(), AppUtil.getResources(), scene, insufficientCoinsText,gainInterface);
	// The buy panel starts at y -1000, off-screen, until the continue button finds too few hearts.
	buyHeart=buyHeart(scene, applicationDatabase, store,totalHeartTxt,needofHeartsToPlay,spritebg);

	Sprite continueButton=new Sprite(spritebg.getWidth()/3, 20, AppUtil.getResources().button_exit_game,AppUtil.getActivity().getVertexBufferObjectManager()){
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		 // Touch areas stay registered after the backdrop is hidden, so the visibility check keeps
		 // old buttons from acting again.
		 if(pSceneTouchEvent.isActionDown() && saveMeBackdrop.isVisible() )
	      {    
	    	
				if(isLife(applicationDatabase))
		  {   powerHandleAfter=true;
		      afterSaveMe(gamePlayer);
		      for(int i=0; i<AppUtil.getPowers().length; i++)
		      AppUtil.getPowers()[i].setIgnoreUpdate(false);
		     
		      // The obstacle that killed the player is moved to x -150, out of the player's way,
		      // so it does not kill again at once.
		      AppUtil.getObstacles()[deathObstacle].setX(-150);
		      isGameOver=false;
		      AppUtil.getSelectedBackground().setParallaxChangePerSecond(HandleScenes.getSceneMangerInstance().getPlaySceneInstance().backgroundSpeedIncrementer);
		   
		       AppUtil.getDeadAnimations()[deathType].setVisible(false);
		      gamePlayer.setVisible(true);
			  AppUtil.STORE_OPEN=false;
			  scene.setIgnoreUpdate(false);
			  saveMeBackdrop.setVisible(false);
			  // After isLife, counterForLIFE is 2 above the requirement just met: at 3 it takes 1
			  // heart.
			  int life=counterForLIFE-2;
			  applicationDatabase.setIntegerValueInDatabase("lifeOfPlayer", applicationDatabase.getIntegerValueInDatabase("lifeOfPlayer")-life);
		  }
				else
				{
					// Too few hearts: the continue panel moves off-screen and the buy panel takes
					// its place.
					spritebg.setY(-1000);
					buyHeart.setY(MainActivity.CAMERA_HEIGHT/2);
					
				}
	      }
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	};
	Sprite cancel=new Sprite(spritebg.getWidth()/1.5f, 20, AppUtil.getResources().button_cancel,AppUtil.getActivity().getVertexBufferObjectManager()){
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Cancel acts on release rather than press, then ends the game through onGameOver.
			if(pSceneTouchEvent.isActionUp() && saveMeBackdrop.isVisible())
			{   scene.setIgnoreUpdate(false);
				AppUtil.STORE_OPEN=false;
			    saveMeBackdrop.setVisible(false);
			    onGameOver(scene, gamePlayer, coinColideAnimation, smashAnimation, gameOverDialog, applicationDatabase, deathObstacle,iUpdateHandler);
		       }
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
	};
	
	
	spritebg.attachChild(continueButton);
	spritebg.attachChild(cancel);
	spritebg.attachChild(totalHeartShadow);
	spritebg.attachChild(counterShadow);
	spritebg.attachChild(totalHeartTxt);
	spritebg.attachChild(counter);
	saveMeBackdrop.attachChild(spritebg);
	scene.attachChild(saveMeBackdrop);
	
	 scene.registerTouchArea(continueButton);
	 scene.registerTouchArea(cancel);
	 scene.attachChild(buyHeart);
	 scene.attachChild(store);
}



/**
 * Builds the off-screen panel that trades coins for the missing hearts. Its message and total are
 * fixed text from the values at build time, which is why gainInterface builds a new one after
 * coins arrive.
 */
private IEntity buyHeart(final Scene scene ,final ApplicationDatabase applicationDatabase,final IEntity store,final Text totalHeartTxt,final int needofHeartsToPlay,final Sprite spritebg)
{
	
	final Sprite buyHeartPanel=new Sprite(MainActivity.CAMERA_WIDTH/2, -1000, AppUtil.getResources().buyIngameCoinsBG, AppUtil.getActivity().getVertexBufferObjectManager());
  	int coins=applicationDatabase.getIntegerValueInDatabase("coinsonstore");
  	final int needcoins=needofHeartsToPlay*1000;
  	
String message="You have "+needofHeartsToPlay+" short hearts to buy\n "+"life. You must pay "+needcoins+" coins \nto continue";	
Text text=new Text(buyHeartPanel.getWidth()/2, buyHeartPanel.getHeight()/1.8f, AppUtil.getResources().tuteFont, message, AppUtil.getActivity().getVertexBufferObjectManager());
    text.setScale(0.6f);
    Text totalText=new Text(buyHeartPanel.getWidth()/2.2f, buyHeartPanel.getHeight()/2.45f, AppUtil.getResources().tuteFont, "Total             : "+coins, AppUtil.getActivity().getVertexBufferObjectManager());
    totalText.setScale(0.8f);
	Sprite buyButton=new Sprite(buyHeartPanel.getWidth()/3, 20, AppUtil.getResources().button_exit_game,AppUtil.getActivity().getVertexBufferObjectManager()){
		@Override
		public boolean onAreaTouched(	TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pSceneTouchEvent.isActionDown())
			{    
				// needcoins is fixed when the panel is built: 2 missing hearts cost 2000, so 1999
				// stored coins opens the store instead.
				if(applicationDatabase.getIntegerValueInDatabase("coinsonstore")>=needcoins)
				{
					applicationDatabase.setIntegerValueInDatabase("lifeOfPlayer", applicationDatabase.getIntegerValueInDatabase("lifeOfPlayer")+needofHeartsToPlay);
			        applicationDatabase.setIntegerValueInDatabase("coinsonstore", applicationDatabase.getIntegerValueInDatabase("coinsonstore")-needcoins);
			    	buyHeartPanel.setY(-1000);
			    	spritebg.setY(MainActivity.CAMERA_HEIGHT/2);
			        // Keeps the HUD total (oldTotalCoins + coinCouting) in step with the coins
			        // just spent.
			        // coinsonstore already holds the coins banked at this death, which coinCouting
			        // counts too.
			        oldTotalCoins=applicationDatabase.getIntegerValueInDatabase("coinsonstore")-coinsBanked;
			    	totalHeartTxt.setText(""+applicationDatabase.getIntegerValueInDatabase("lifeOfPlayer"));
					
				}
				else
				{
					buyHeartPanel.setY(-1000);
					store.setY(MainActivity.CAMERA_HEIGHT/2);
				}
				
			}
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
	};
	Sprite cancel=new Sprite(buyHeartPanel.getWidth()/1.5f, 20, AppUtil.getResources().button_cancel,AppUtil.getActivity().getVertexBufferObjectManager()){
		@Override
		public boolean onAreaTouched(	TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pSceneTouchEvent.isActionUp())
			{    buyHeartPanel.setY(-1000);
				 spritebg.setY(MainActivity.CAMERA_HEIGHT/2);
			     // Returning true marks the touch as handled once the panel is dismissed.
			     return true;
			}
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
	};
	
	buyHeartPanel.attachChild(cancel);
	buyHeartPanel.attachChild(buyButton);
	buyHeartPanel.attachChild(text);
	buyHeartPanel.attachChild(totalText);
	scene.registerTouchArea(buyButton);
	scene.registerTouchArea(cancel);
	
	return buyHeartPanel;
}

/**
 * Computes the score, banks only coins not yet banked and keeps the best score. At the first death
 * with 30 coins, 30 go to coinsonstore; a later death at 45 adds only 15.
 */
private int gameScore(ApplicationDatabase applicationDatabase)
{
	int totalScore=coinCouting*121;
	int previousTotalCoin=applicationDatabase.getIntegerValueInDatabase("coinsonstore");
	applicationDatabase.setIntegerValueInDatabase("coinsonstore", previousTotalCoin+coinCouting-coinsBanked);
	coinsBanked=coinCouting;
	int bestScore=applicationDatabase.getIntegerValueInDatabase("GAME_SCORE");
	// GAME_SCORE is replaced only by a strictly higher score.
	if(bestScore<totalScore)
	{
		applicationDatabase.setIntegerValueInDatabase("GAME_SCORE", totalScore);
	}
	return totalScore;
}

/**
 * Store callback: when coins were added, it detaches the old buy and store panels and builds new
 * ones from the new totals, then shows the buy panel.
 */
gainedCoin gainInterface=new gainedCoin() {
	
	@Override
	public void onCoinGained(boolean isAdded) {
		if(isAdded)
		{
			store.setY(-1000);
			curr_scene.detachChild(buyHeart);
			curr_scene.detachChild(store);
			int coins=applicationDatabase.getIntegerValueInDatabase("coinsonstore");
	     	totalHeartTxt.setText(""+applicationDatabase.getIntegerValueInDatabase("lifeOfPlayer"));
			// Recomputed, since the panels' texts and needcoins are fixed when built.
			needofHeartsToPlay=counterForLIFE-applicationDatabase.getIntegerValueInDatabase("lifeOfPlayer");
			int needcoins=needofHeartsToPlay*1000;
		   int coinstoBuyInStore=needcoins-coins;
		   insufficientCoinsText="You have "+coinstoBuyInStore+" short coins.\n"+"Purchase coins from store.";
		   store=GameStore.Store(AppUtil.getActivity(), AppUtil.getResources(), curr_scene, insufficientCoinsText,gainInterface);
		   buyHeart=buyHeart(curr_scene, applicationDatabase, store,totalHeartTxt,needofHeartsToPlay,spritebg);
		   curr_scene.attachChild(buyHeart);
		   curr_scene.attachChild(store);
		   buyHeart.setY(MainActivity.CAMERA_HEIGHT/2);
		   
		}
		
	}
};

}
