/*
 * An unbound service: onBind returns null. When the user removes the app's task, it stores "false"
 * under the foreground key in the app's preferences, starts AdGameService and stops itself.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FGService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@SuppressLint("NewApi")
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		// Any exception in these steps is dropped, so the superclass call below still runs.
		try{
			Splash_Call_Activity.setAppDataToPrefs(this,Splash_Call_Activity._isAppInForground, "false");
			Intent afgIntent=new Intent(this,AdGameService.class);
			startService(afgIntent);
		stopSelf();
	}catch(Exception e){}
		super.onTaskRemoved(rootIntent);
	}
}
