/*
 * Holds one resource holder and one scene manager in static fields, created when the class loads,
 * and returns those same instances to every caller.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run;

public class HandleScenes {

	
	private static GameResources gameResources = new GameResources();
	private static SceneManger sceneManger=new SceneManger();

	public static GameResources getGameResourceInstance()
	{
		return HandleScenes.gameResources;
	}
	
	public static SceneManger getSceneMangerInstance()
	{
		return HandleScenes.sceneManger;
	}

}
