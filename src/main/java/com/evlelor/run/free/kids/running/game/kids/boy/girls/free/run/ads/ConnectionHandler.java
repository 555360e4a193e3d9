/*
 * Static helpers that fetch ad data over HTTP, each sending the user agent
 * Splash_Call_Activity.AD_USERAGENT. One downloads an image with HttpURLConnection and decodes it
 * into a Bitmap; the others use the Apache HttpClient to send a GET or a form-encoded POST and
 * read the response body as text. Each method catches its own exceptions and returns null instead
 * of throwing. All of them block on the network, and Android rejects network calls on the main
 * thread, so callers must run them on a background thread.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings("deprecation")

public class ConnectionHandler {
	
/**
 * Returns null both when any step throws and when BitmapFactory cannot decode the downloaded bytes
 * as an image.
 */
public static Bitmap get_AdsImagesFromUrl(String adUrl){
		Bitmap bitmap=null;
		try {
			 URL url = new URL(adUrl);
	         HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	         connection.setRequestProperty("User-Agent", Splash_Call_Activity.AD_USERAGENT);
	         connection.setDoInput(true);
	         connection.connect();
	         InputStream input = connection.getInputStream();
	         bitmap = BitmapFactory.decodeStream(input);
	         return bitmap;

	} catch (Exception e) {
		e.printStackTrace();
		return null;
	}
	}
	
	
	/**
	 * Reads the whole response body of a GET request to the given URL.
	 */
	public static String getAppDataFrmUrl(String adUrl) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(adUrl);
		httpget.setHeader("User-Agent", Splash_Call_Activity.AD_USERAGENT);
		try {
			HttpResponse response = httpClient.execute(httpget);
			HttpEntity entity = response.getEntity();
			InputStream is=entity.getContent();
			InputStreamReader inputreader = new InputStreamReader(is);
			BufferedReader buffreader = new BufferedReader(inputreader);
			StringBuilder text = new StringBuilder();
			String line;
				// readLine strips line endings and the lines are appended with no separator, so a
				// body of "a\nb" comes back as "ab".
				while (( line = buffreader.readLine()) != null) {
					text.append(line);
				}
				return text.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}	
		return null;
	}

		public static String get_DataFrmUrl2(String getAppsUrl_asyncTask) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(getAppsUrl_asyncTask);
			httpget.setHeader("User-Agent", Splash_Call_Activity.AD_USERAGENT);
			try {
				HttpResponse response = httpClient.execute(httpget);
				HttpEntity entity = response.getEntity();
				InputStream is=entity.getContent();
			}catch (Exception e) { e.printStackTrace(); }return null;}
		
		public static String sendAppPostData(String getAppsUrl_asyncTask,HashMap<String, String> params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(getAppsUrl_asyncTask);
			httpPost.setHeader("User-Agent", Splash_Call_Activity.AD_USERAGENT);
			try {
				// The capacity of 2 is only a sizing hint; every entry in params is added, in the
				// HashMap's iteration order, which is not specified.
				final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			for (String key: params.keySet()) {
			    nameValuePairs.add(new BasicNameValuePair(key, params.get(key)));
			}
			// The pairs are URL-encoded as key=value joined by &, so params {a=1, b=2} give a body
			// such as a=1&b=2, in the map's order.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpClient.execute(httpPost);
			InputStream is=response.getEntity().getContent();
			InputStreamReader inputreader = new InputStreamReader(is);
			BufferedReader buffreader = new BufferedReader(inputreader);
			StringBuilder text = new StringBuilder();
			String line;
				// As in getAppDataFrmUrl, the line endings are dropped, so a multi-line response
				// is returned joined into one line.
				while (( line = buffreader.readLine()) != null) {
					text.append(line);
				}
				return text.toString();
			} catch (Exception e) {
				e.getLocalizedMessage();
				}return null;}


}
