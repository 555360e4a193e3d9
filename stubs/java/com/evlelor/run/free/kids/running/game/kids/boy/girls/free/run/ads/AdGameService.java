// Stand-in for the ad network's AdGameService: a service that stops itself as soon as it is started.
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AdGameService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
