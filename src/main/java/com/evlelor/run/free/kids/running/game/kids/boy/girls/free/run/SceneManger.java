/*
 * Creates each game scene, makes it the engine's active scene, and later detaches it, keeping the
 * latest instance of each kind in public fields. Creating the splash scene hides the privacy frame
 * and the ads; creating the home scene shows them, asks for privacy consent if it is missing, and
 * otherwise starts ads once through the static startad flag. That UI work is posted with
 * runOnUiThread while scene construction goes on in the calling thread, so the two have no fixed
 * order. Each destroy method expects its matching create method to have run first.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run;

import android.view.View;
import android.widget.FrameLayout;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.Ad_Manager;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene.GameHelpScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene.GameHomeScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene.GamePlayScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene.GameSplashScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.AppUtil;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.GameSceneUtil;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManger {

	
	public GameSplashScene gameSplashScene;
	public GameHomeScene gameHomeScene;
	public GamePlayScene gamePlayScene; 
	public GameHelpScene helpScene;
	Scene mCurrentScene;
	/**
	 * The shown code sets this true only in createGameHomeScene and never clears it, so ads start
	 * there at most once while it stays true.
	 */
	public static boolean startad;


	public  GameSplashScene createSplashScene(final MainActivity activity, final Engine engine, final GameResources resources)
	{
		activity.runOnUiThread(new Runnable() 
				{
			@Override
			public void run() {

				FrameLayout mainlayout = activity
						.findViewById(R.id.privacyframe);
				mainlayout.setVisibility(View.GONE);
				
				Ad_Manager.getAdInstance(activity).setVisibility(false);
				Ad_Manager.getAdInstance(activity).hideAds(true);
			}
				});
		gameSplashScene = new GameSplashScene(activity, engine ,resources);
		engine.setScene(gameSplashScene);
		return  gameSplashScene;
	}
	public void createGameHomeScene(final MainActivity activity, Engine engine, final GameResources resources)
	{
		activity.runOnUiThread(new Runnable() 
				{
			@Override
			public void run() {

				FrameLayout mainlayout = activity
						.findViewById(R.id.privacyframe);
				mainlayout.setVisibility(View.VISIBLE);
				
				Ad_Manager.getAdInstance(activity).setVisibility(true);
				Ad_Manager.getAdInstance(activity).hideAds(false);
				
				if (!activity.isPrivacyChecked()) {
					activity.showPrivacyDialog();
				} else {
					// Ads are started only once, after the privacy policy was accepted
					if (!startad) {
						startad = true;
						try {
							Ad_Manager.getAdInstance(activity).start_Ads();
							Ad_Manager.getAdInstance(activity)
									.loadSelfIntertital(false);
							// Calls the activity's onResume directly after ads start; any
							// exception from these steps is dropped.
							activity.onResume();
						} catch (Exception e) {
						}
					}
				}
			}
				});
		gameHomeScene = new GameHomeScene(activity, engine, resources);
		engine.setScene(gameHomeScene);

	}

	public void createGamePlayScene(MainActivity activity, Engine engine, GameResources resources)
	{
		// The previous play scene's static timer is cancelled before the new scene is built, and
		// the static powerHandle flag is set back to false.
		if(GamePlayScene.timer!=null)
			GamePlayScene.timer.cancel();

		GameSceneUtil.powerHandle=false;
		gamePlayScene = new GamePlayScene(activity, engine, resources);
		engine.setScene(gamePlayScene);
	}


	public void createGameHelpScene(MainActivity activity, Engine engine, GameResources resources)
	{
		helpScene = new GameHelpScene(activity, engine, resources);
		engine.setScene(helpScene);
	}
	

	public GameHomeScene gethomeSceneInstance()
	{
		return gameHomeScene;
	}
	public GamePlayScene getPlaySceneInstance()
	{
		return gamePlayScene;
	}

	/**
	 * Throws NullPointerException if createSplashScene never ran, because the field is still null;
	 * the other destroy methods have the same precondition.
	 */
	public void destroySplashScene() {
		gameSplashScene.detachSelf();
		System.gc();

	}
	public void destroyGameHomeScene() {
		gameHomeScene.detachSelf();
		System.gc();
	}
	public void destroyGamePlayScene() {
		

		// The HUD from AppUtil is emptied and detached along with the play scene, and coinCouting
		// is reset to zero so the next play scene starts from zero.
		gamePlayScene.detachSelf();
		AppUtil.getHud().detachChildren();
		AppUtil.getHud().detachSelf();

		GameSceneUtil.coinCouting=0;
		System.gc();
	}
	public void destroyGameHelpScene() {
		helpScene.detachSelf();
		System.gc();
	}
	/**
	 * The create methods set the engine's scene but do not update mCurrentScene; it changes only
	 * through this setter.
	 */
	public void setCurrentScene(Scene mScene)
	{
		mCurrentScene = mScene;
	}

	public Scene getCurrentScene()
	{
		return mCurrentScene;
	}

}
