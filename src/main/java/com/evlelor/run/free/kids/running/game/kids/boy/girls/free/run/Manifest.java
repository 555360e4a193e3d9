/*
 * Holds the full name of the app's C2D_MESSAGE permission as a string constant.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run;

public final class Manifest
{
	public static final class permission 
	{
		public static final String C2D_MESSAGE = "com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.permission.C2D_MESSAGE";
	}
}
