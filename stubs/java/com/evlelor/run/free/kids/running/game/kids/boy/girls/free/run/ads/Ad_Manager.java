// Stand-in for the ad network's Ad_Manager: keeps the state the game hands it, shows no ads.
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads;

import android.app.Activity;

public class Ad_Manager {

	private static Ad_Manager instance;
	public static String vb;
	public boolean visible, hidden, background, started;
	/** null until loadSelfIntertital is called, then the value it was given */
	public Boolean selfIntertital;
	public int showCalls;
	private final String appId;

	private Ad_Manager(Activity activity) {
		appId = activity.getPackageName();
	}

	public static synchronized Ad_Manager getAdInstance(Activity activity) {
		if (instance == null)
			instance = new Ad_Manager(activity);
		return instance;
	}

	public String getStartAppID() {
		return appId;
	}

	public void setVisibility(boolean visible) {
		this.visible = visible;
	}

	public void hideAds(boolean hide) {
		hidden = hide;
	}

	public void isBackground(boolean background) {
		this.background = background;
	}

	public void start_Ads() {
		started = true;
	}

	public void loadSelfIntertital(boolean b) {
		selfIntertital = b;
	}

	public void showAdsNow() {
		showCalls++;
	}
}
