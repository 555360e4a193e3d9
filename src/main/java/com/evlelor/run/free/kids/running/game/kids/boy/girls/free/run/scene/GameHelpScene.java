/*
 * Static help screen: entering it marks HELP_SCENE as the current scene, and its only content is a
 * background sprite built from resources.helpBG, so that region must already be loaded.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.BaseScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.GameResources;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.MainActivity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.AppUtil;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.CurrentScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;

public class GameHelpScene extends BaseScene {

	public GameHelpScene(MainActivity mainActivity, Engine engine,
			GameResources resources) {
		super(mainActivity, engine, resources);
	}

	@Override
	public void onCreateResource(MainActivity activity, Engine engine,
			GameResources resources) {
		// This only records the scene; the help texture comes from GameResources, so nothing is
		// loaded here.
		AppUtil.setCurentScene(CurrentScene.HELP_SCENE);

	}

	@Override
	public void onCreateScene(MainActivity activity, Engine engine,
			GameResources resources) {
		// The sprite is placed at the camera's midpoint.
		Sprite help_bg = new Sprite(MainActivity.CAMERA_WIDTH / 2.0f,
				MainActivity.CAMERA_HEIGHT / 2.0f, resources.helpBG,
				activity.getVertexBufferObjectManager());
		setBackground(new SpriteBackground(help_bg));
	}
}
