/*
 * First scene: it loads its own texture atlas, shows a background, an animated loading label and a
 * progress bar, then loads the game's main resources in an AsyncTask. onCreateResource must run
 * before onCreateScene, since the scene uses the splash regions and the task uses the activity and
 * GameResources fields set there. When loading ends, the task creates the home scene, destroys the
 * splash scene and unloads the splash atlas. The bar's motion is a timed animation and does not
 * track loading progress.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene;

import android.os.AsyncTask;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.BaseScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.GameResources;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.HandleScenes;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.MainActivity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.AppUtil;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.CurrentScene;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.color.Color;

//////////////////////////////
//splash scene
//////////////////////////////
public class GameSplashScene extends BaseScene {
	/**
	 * Holds only the splash images; it is unloaded and set to null once the home scene exists.
	 */
	private BuildableBitmapTextureAtlas splashAtlas;
	TextureRegion splash;
	/**
	 * Three frames in one row, cycled by the loading sprite.
	 */
	TiledTextureRegion splash_loading_text;
	/**
	 * Inner bar whose horizontal scale animates from 0.1 toward 0.98 and is set to 1 when loading
	 * ends.
	 */
	Rectangle progress;
	/**
	 * Kept so the background task can load into it and pass it on to the home scene.
	 */
	GameResources gameResources;
	MainActivity activity;

	public GameSplashScene(MainActivity mainActivity, Engine engine,
			GameResources resources) {
		super(mainActivity, engine, resources);
	}

	@Override
	public void onCreateResource(MainActivity activity, Engine engine,
			GameResources resources) {
		this.gameResources = resources;
		this.activity = activity;
		splashAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 2048, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Relative asset paths below resolve under splashScene/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("splashScene/");
		splash = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				splashAtlas, activity.getAssets(), "splash_bg.png");

		splash_loading_text = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(splashAtlas, activity.getAssets(),
						"loading.png", 3, 1);

		try {
			// BlackPawn packing with no border or source spacing and 2 pixels of padding around
			// each region.
			splashAtlas.build(new BlackPawnTextureAtlasBuilder<>(
					0, 0, 2));
		} catch (Exception e) {
		}
		// Load comes after build, which places the regions in the atlas.
		splashAtlas.load();

	}

	@Override
	public void onCreateScene(MainActivity activity, Engine engine,
			GameResources resources) {
		Sprite splash_bg = new Sprite(MainActivity.CAMERA_WIDTH / 2.0f,
				MainActivity.CAMERA_HEIGHT / 2.0f, splash,
				activity.getVertexBufferObjectManager());
		setBackground(new SpriteBackground(splash_bg));
		AnimatedSprite loadingSprite = new AnimatedSprite(
				MainActivity.CAMERA_WIDTH / 2.0f, 50, splash_loading_text,
				activity.getVertexBufferObjectManager());
		attachChild(loadingSprite);
		// Shows each frame for 200 ms, looping.
		loadingSprite.animate(200, true);
		// The frame is 5 px wider and 4 px taller than the bar, leaving a thin black border around
		// it.
		Rectangle progressFrame = new Rectangle(MainActivity.CAMERA_WIDTH / 2.0f + .5f, 90,
				600, 24, activity.getVertexBufferObjectManager());
		progress = new Rectangle(MainActivity.CAMERA_WIDTH / 2.0f, 90, 595, 20,
				activity.getVertexBufferObjectManager());
		attachChild(progressFrame);
		attachChild(progress);
		progressFrame.setColor(Color.BLACK);
		// Pins scaling to the left edge so the bar grows rightward.
		progress.setScaleCenterX(0);
		progress.setScale(0.1f, 1);
		progress.setColor(android.graphics.Color.parseColor("#74e73b"));
		new ResourceLoadingTask().execute();
	}

	// ////////////////////////////////
	// Loading resource on aync task
	// ////////////////////////////////
	private class ResourceLoadingTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Over 25 seconds, scales X from 0.1 to 0.98 with Y fixed at 1. If loading ends
			// sooner, onPostExecute jumps to full width; if later, the bar waits at 0.98.
			final ScaleModifier scaleModifier = new ScaleModifier(25.0f,  
					0.1f,  
					0.98f,  
					1.0f,  
					1.0f);  
			
			progress.setScaleCenterX(0);
			progress.registerEntityModifier(scaleModifier);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the main thread, loading the atlas resources and then the pixel-perfect ones.
			gameResources.loadAtlasResources(activity);
			gameResources.loadPixelPerfectResources(activity);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread after both loads return. It creates the home scene before
			// destroying the splash scene, and unloads the splash atlas last.
			super.onPostExecute(result);
			progress.setScale(1);
			AppUtil.lastScene = CurrentScene.SPLASH_SCENE;
			HandleScenes.getSceneMangerInstance().createGameHomeScene(activity,
					activity.getEngine(), gameResources);
			HandleScenes.getSceneMangerInstance().destroySplashScene();
			splashAtlas.unload();
			splashAtlas = null;
		}
	}

}
