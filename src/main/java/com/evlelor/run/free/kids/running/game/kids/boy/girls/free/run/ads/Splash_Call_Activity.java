package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.MainActivity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.R;

/**
 * Ad bookkeeping in one prefs file, and the house interstitial shown on every third game over.
 * Not an Activity: AppUtil.showBigAds makes a new object for each call.
 */
public class Splash_Call_Activity {

	public static final String shared_PrefName = "ads_prefs";
	public static final String _isAppInForground = "isAppInForground";
	public static final String AD_USERAGENT = "Mozilla/5.0 (Linux; Android) RunningGame";
	/** Prefs key counting the Adcounter calls. */
	private static final String AD_COUNTER = "adCounter";

	public static void setAppDataToPrefs(Context context, String key, String value) {
		context.getSharedPreferences(shared_PrefName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** Returns "" when the key is unset. */
	public static String getAppDataFromPrefs(Context context, String key) {
		return context.getSharedPreferences(shared_PrefName, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void deleteAppDataToPrefs(Context context, String key) {
		context.getSharedPreferences(shared_PrefName, Context.MODE_PRIVATE).edit().remove(key).commit();
	}

	/**
	 * Counts the call; on every third one reads the house page off the UI thread and, when a page
	 * came back, shows it in PotraitWebViewActivity. Without a page nothing is shown.
	 */
	public void Adcounter(final MainActivity activity) {
		int count = 0;
		try {
			count = Integer.parseInt(getAppDataFromPrefs(activity, AD_COUNTER));
		} catch (NumberFormatException e) {
		}
		count++;
		setAppDataToPrefs(activity, AD_COUNTER, "" + count);
		if (count % 3 != 0)
			return;
		final String pageUrl = activity.getString(R.string.house_ad_page_url);
		final String clickUrl = activity.getString(R.string.house_ad_click_url);
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return ConnectionHandler.getAppDataFrmUrl(pageUrl);
			}

			@Override
			protected void onPostExecute(String page) {
				if (page == null || page.isEmpty())
					return;
				Intent intent = new Intent(activity, PotraitWebViewActivity.class);
				intent.putExtra("data", page);
				intent.putExtra("url", clickUrl);
				activity.startActivity(intent);
			}
		}.execute();
	}
}
