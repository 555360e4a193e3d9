/*
 * Shows an interstitial ad, passed as raw HTML in the "data" extra, full screen and locked to
 * portrait. A touch down on the web view opens the "url" extra, or defaultAd_ClickUrl when it is
 * absent, in an external viewer and closes the activity. On API levels above 19, links that the
 * page itself navigates to are also handed to an external viewer. The close button finishes the
 * activity on any touch; without extras the layout is shown but nothing is loaded or wired.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.R;

/**
 * class {@link PotraitWebViewActivity} is used to present the raw html data for
 * interstitials in the {@link WebView} control.
 * 
 * 
 */
@SuppressLint("NewApi")
public class PotraitWebViewActivity extends Activity {

	private String url = null, data = null;
	public String defaultAd_ClickUrl = "http://www.adclick.example";
	private WebView web_View;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before content is added, which is why this comes
		// before super.onCreate and setContentView; a later request makes Android throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.vertical_layout);

		Bundle extras = getIntent().getExtras();

		if (extras != null) 
		{
			this.url = extras.getString("url");
			this.data = extras.getString("data");
			web_View=findViewById(R.id.webView_intertital);
			// The base URL and history URL are both null, so the HTML is loaded with no base for
			// resolving relative links.
			web_View.loadDataWithBaseURL(null,data, "text/html",  "UTF-8", null);
			configure_interstitalWebViews(web_View);
			web_View.setOnTouchListener(touch_Listener);
			Button closeBtn=findViewById(R.id.closebutton);
			closeBtn.setOnTouchListener(closeListener);
		}}private void configure_interstitalWebViews(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(false);
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Only above API 19 is a custom client installed to send navigation out to other apps; at
		// or below it, the WebView's default handling applies.
		if (android.os.Build.VERSION.SDK_INT > 19) {webView.setWebViewClient(new WViewClient());}
		webView.setBackgroundColor(Color.TRANSPARENT);
		// setLayerType exists from API 11, so software rendering of the web view is only requested
		// from that level on.
		if (android.os.Build.VERSION.SDK_INT >=11)
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
	}
	
	private class WViewClient extends WebViewClient{@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    // Returning true tells the WebView not to load the URL itself, because an ACTION_VIEW
		    // intent has already handed it to another app.
		    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		    startActivity(intent);
		    return true;}}
	
	 public OnTouchListener touch_Listener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_DOWN triggers the click. Returning true for every event uses up the
			// whole gesture, so the page never gets touches and cannot be scrolled or tapped
			// directly.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				try {
					String defURL = url == null ? defaultAd_ClickUrl : url;
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(defURL));
					startActivity(i);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			return true;
		}
	};
	public OnTouchListener closeListener = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
					// finish runs on every touch event, not just a completed tap, and the event is
					// still passed on to the button's own handler.
					finish();
					return v.onTouchEvent(event);
			}
		};
}
