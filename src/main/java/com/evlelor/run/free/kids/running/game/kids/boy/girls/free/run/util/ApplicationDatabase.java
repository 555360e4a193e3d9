package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores all values in one SharedPreferences file named by dbName, opened in private mode.
 */
public class ApplicationDatabase {

	/*****
	 * Data base file name
	 *****/
	private String dbName ="nameOfDB";
	
	
	/***Every sharedPrefferences need context***/
	Context context;
	public ApplicationDatabase(Context context) {
		this.context = context;
	}

	/***Setter method for int type value in database****/
	public void setIntegerValueInDatabase(final String attributeName,int value){
		
		SharedPreferences sharedPref= context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sharedPref.edit();
		editor.putInt(attributeName, value);
		// commit writes synchronously, so the calling thread waits for the disk write.
		editor.commit();
	}

	/***********Getter method for int type value in database**************/
	public int getIntegerValueInDatabase(final String attributeName){
		
		SharedPreferences sharedPref= context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
		// A missing key reads as 0.
		return sharedPref.getInt(attributeName, 0);
		
	}

	/***********Setter method for boolean type value in database**************/
	public void setBooleanValueInDatabase(final String attributeName,Boolean value){
		
		SharedPreferences sharedPref= context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sharedPref.edit();
		editor.putBoolean(attributeName, value);
		editor.commit();
		
	}

	/***********Getter method for boolean type value in database**************/
	public boolean getBooleanValueInDatabase(final String attributeName){
		
		SharedPreferences sharedPref= context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
		// A missing key reads as true, so an unset flag such as KEY_MUSIC_ENABLE counts as on.
		return sharedPref.getBoolean(attributeName, true);
			
	}
}
