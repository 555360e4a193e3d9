/*
 * Base for game scenes whose constructor calls onCreateResource and then onCreateScene, so every
 * subclass gets both hooks run in that order during construction.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public abstract class BaseScene extends Scene{
	/**
	 * Both hooks run from this super constructor, before the subclass's own field initializers, so
	 * they must not rely on fields set at declaration.
	 */
	public  BaseScene(MainActivity activity, Engine engine,GameResources resources){
		onCreateResource(activity,engine,resources);
		onCreateScene(activity,engine,resources);
	}
	public abstract void onCreateResource(MainActivity activity, Engine engine,GameResources resources);

	public abstract void onCreateScene(MainActivity activity, Engine engine,GameResources resources);
}
