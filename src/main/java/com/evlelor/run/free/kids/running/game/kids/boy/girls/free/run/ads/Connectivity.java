/*
 * Reads the active network from ConnectivityManager to tell whether the device is online, on Wi-Fi
 * or on mobile data, whether the link is fast, and which generation label fits it. Each check that
 * takes a Context fetches the active NetworkInfo again and treats a null result as not connected.
 * Speed and generation each come from a switch on the telephony subtype. Wi-Fi counts as fast and
 * is labelled wifi without looking at the subtype.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * class {@link Connectivity} is used to check the network or WiFi status.
 * 
 *
 */
public class Connectivity {
	/**
	 * Returns null when no network is active, and every caller below tests for that. Android
	 * requires the ACCESS_NETWORK_STATE permission for this query.
	 */
	public static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				 .getSystemService(Context.CONNECTIVITY_SERVICE);
				 return cm.getActiveNetworkInfo();
				 }

	public static boolean isConnected(Context context) {
		NetworkInfo info = Connectivity.getNetworkInfo(context);
		return (info != null && info.isConnected());
		}

	public static boolean isConnectedWifi(Context context) {
		NetworkInfo info = Connectivity.getNetworkInfo(context);
			return (info != null && info.isConnected() && info.getType() ==  
			ConnectivityManager.TYPE_WIFI); }

	public static boolean isConnectedMobile(Context context) {
		NetworkInfo info = Connectivity.getNetworkInfo(context);
		return (info != null && info.isConnected() && info.getType() ==  
			ConnectivityManager.TYPE_MOBILE); }

	/**
	 * Needs an active, connected network, and then isConnectionFast must accept its type and
	 * subtype.
	 */
	public static boolean isConnectedFast(Context context) {
		NetworkInfo info = Connectivity.getNetworkInfo(context);
		return (info != null && info.isConnected() && Connectivity.isConnectionFast(info.getType(), info.getSubtype(), context));
		}

	/**
	 * Wi-Fi is always fast. For any other type only the subtype is checked, and subtypes not
	 * listed fall to default and count as slow.
	 */
	public static boolean isConnectionFast(int type, int subType, Context context){
			if(type==ConnectivityManager.TYPE_WIFI)
				return true;
			else{ 
				Log.v("**************************SubType:","Subtype:"+ subType);
			switch(subType){
			case (TelephonyManager.NETWORK_TYPE_1xRTT):	return false; // ~ 50-100 kbps
			case (TelephonyManager.NETWORK_TYPE_CDMA):	return false; // ~ 14-64 kbps
			case (TelephonyManager.NETWORK_TYPE_EDGE):	return false; // ~ 50-100 kbps
			// EVDO_0 falls through to EVDO_A, so both return true.
			case (TelephonyManager.NETWORK_TYPE_EVDO_0):case (TelephonyManager.NETWORK_TYPE_EVDO_A):return true; // ~ 400-1000 kbps
			case (TelephonyManager.NETWORK_TYPE_GPRS):	return false; // ~ 100 kbps
			case (TelephonyManager.NETWORK_TYPE_HSDPA):	return true; // ~ 2-14 Mbps
			case (TelephonyManager.NETWORK_TYPE_HSPA):	return true; // ~ 700-1700 kbps
			case (TelephonyManager.NETWORK_TYPE_HSUPA):	return true; // ~ 1-23 Mbps
			case (TelephonyManager.NETWORK_TYPE_UMTS):	return true; // ~ 400-7000 kbps
			case (TelephonyManager.NETWORK_TYPE_IDEN):	return false; // ~25 kbps 
			case (TelephonyManager.NETWORK_TYPE_UNKNOWN):return false;
			case (TelephonyManager.NETWORK_TYPE_EHRPD):	return true; // ~ 1-2 Mbps
			case (TelephonyManager.NETWORK_TYPE_EVDO_B):return true; // ~ 5 Mbps
			case (TelephonyManager.NETWORK_TYPE_HSPAP):	return true; // ~ 10-20 Mbps
			case (TelephonyManager.NETWORK_TYPE_LTE):return true; // ~ 10+ Mbps
				// Unknown
			default: return false; }
			
		}
		
	} 
	
	
	/**
	 * Returns "NA" when there is no active network or it is not connected; otherwise it returns
	 * the label from ConnectionType.
	 */
	public static String ConnectedType(Context context) {
		final NetworkInfo info = Connectivity.getNetworkInfo(context);
		String conectedNw_type="NA";
		if(info !=null)
			{
			if (info != null && info.isConnected())
				conectedNw_type=Connectivity.ConnectionType(info.getType(), info.getSubtype());
			}
			return conectedNw_type;
				
	}
	
	/**
	 * Returns one of "wifi", "2G", "3G", "4G" or "NA".
	 */
	public static String ConnectionType(int type, int subType){
		final String unknown="NA",t_2G="2G",t_3G="3G",t_4G="4G",wifi="wifi";
		String network_Type=unknown;
		if(type==ConnectivityManager.TYPE_WIFI)
			network_Type=wifi;
		else{ 
		// For a type that is neither Wi-Fi nor mobile the switch key becomes -1, which matches no
		// case and gives "NA". For example, type MOBILE with subtype LTE gives "4G", while the
		// same subtype on another type gives "NA".
		switch(type==ConnectivityManager.TYPE_MOBILE?subType:-1){
		case (TelephonyManager.NETWORK_TYPE_1xRTT): network_Type=t_2G; break; // ~ 50-100 kbps
		case (TelephonyManager.NETWORK_TYPE_CDMA): network_Type=t_2G; break; // ~ 14-64kbps
		case (TelephonyManager.NETWORK_TYPE_EDGE): network_Type=t_2G; break; // ~ 50-100kbps
		case (TelephonyManager.NETWORK_TYPE_EVDO_0): network_Type=t_3G; break; // ~ 400-1000 kbps
		case (TelephonyManager.NETWORK_TYPE_EVDO_A): network_Type=t_3G; break; // ~ 400-1000 kbps
		case (TelephonyManager.NETWORK_TYPE_GPRS): network_Type=t_2G; break; // ~ 100 kbps
		case (TelephonyManager.NETWORK_TYPE_HSDPA): network_Type=t_3G; break; // ~ 2-14 Mbps
		case (TelephonyManager.NETWORK_TYPE_HSPA): network_Type=t_3G; break; // ~ 700-1700kbps
		case (TelephonyManager.NETWORK_TYPE_HSUPA): network_Type=t_3G; break; // ~ 1-23 Mbps
		case (TelephonyManager.NETWORK_TYPE_UMTS): network_Type=t_3G; break; // ~ 400-7000kbps
		case (TelephonyManager.NETWORK_TYPE_IDEN): network_Type=t_2G; break; // ~25 kbps
		case (TelephonyManager.NETWORK_TYPE_UNKNOWN): network_Type=unknown; break;
		case (TelephonyManager.NETWORK_TYPE_EHRPD): network_Type=t_3G; break; // ~ 1-2 Mbps
		case (TelephonyManager.NETWORK_TYPE_EVDO_B): network_Type=t_3G; break; // ~ 5 Mbps
		case (TelephonyManager.NETWORK_TYPE_HSPAP): network_Type=t_3G; break; // ~ 10-20 Mbps
		case (TelephonyManager.NETWORK_TYPE_LTE): network_Type=t_4G; break; // ~ 10+ Mbps
			// Unknown
		default: network_Type=unknown; break; } 
	}
	return network_Type;	
	}
}
