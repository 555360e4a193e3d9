package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.Ad_Manager;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.Connectivity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.FGService;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.Splash_Call_Activity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.inappbillingpurchase.IabHelper;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.inappbillingpurchase.IabResult;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.inappbillingpurchase.Inventory;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.inappbillingpurchase.Purchase;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.AppUtil;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.ApplicationDatabase;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.CurrentScene;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.GameDialogs;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.gainedCoin;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.LayoutGameActivity;

public class MainActivity extends LayoutGameActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnClickListener {

    public static GoogleApiClient googleApiClient;
    protected static final String TAG = "TAG";
    public static float CAMERA_WIDTH = 800, CAMERA_HEIGHT = 480;
    private boolean isPlayingBg = false, isplayingPlayScene = false;
    public static int counter = 0;

    private gainedCoin gainedCoininterface;

    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;

    public Camera camera;
    GameResources gameResources;
    ApplicationDatabase applicationDatabase;


    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        try {
            Ad_Manager.getAdInstance(MainActivity.this).getStartAppID();
        } catch (Exception e) {
        }

        Splash_Call_Activity.deleteAppDataToPrefs(MainActivity.this, "isVisible");
        Ad_Manager.vb = "1";
        applicationDatabase = new ApplicationDatabase(MainActivity.this);
        gameResources = HandleScenes.getGameResourceInstance();
        gameResources.loadGameSounds(MainActivity.this);
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .addScope(new Scope(Scopes.PROFILE))
                .addScope(new Scope(Scopes.PLUS_ME))
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .addApi(LocationServices.API)
                .build();
        createLocationRequest();
        try {
            mHelper = new IabHelper(this, base64EncodedPublicKey);

            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {


                    Log.d(TAG, "Setup finished.");

                    if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                        complain("Problem setting up in-app billing: " + result);
                        return;
                    }

                    // Have we been disposed of in the meantime? If so, quit.
                    if (mHelper == null)
                        return;

                    // IAB is fully set up. Now, let's get an inventory of stuff we
                    // own.
                    if (mHelper.isSetupDone() && !mHelper.isAsyncProgressing()) {
                        mHelper.queryInventoryAsync(true, gameResources.Sku_list, mGotInventoryListener);
                    }

                }

            });

        } catch (Exception e) {
        }

        Splash_Call_Activity.setAppDataToPrefs(this, Splash_Call_Activity._isAppInForground, "true");


       FrameLayout privacyFrame = findViewById(R.id.privacyframe);

        privacyFrame.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                showPrivacyDialog();

            }
        });


        try {
            if (Build.VERSION.SDK_INT > 22) {
                checkPermission();

            } else {

                Intent service = new Intent(this, FGService.class);
                startService(service);
            }
        } catch (Exception e) {
        }

    }

    private boolean isPrivacyShown = false;

    void showPrivacyDialog() {
        isPrivacyShown = true;
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.privacy_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WebView webpolicy = dialog.findViewById(R.id.privacyweb);
        webpolicy.loadUrl("file:///android_asset/privacypolicy.html");
        final ScrollView sv = dialog.findViewById(R.id.privacy_scroll);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                sv.smoothScrollTo(0, sv.getTop() + 20);

            }
        }, 1000);

        Button acceptBtn = dialog.findViewById(R.id.privacyaccept);
        if (isPrivacyChecked())
            acceptBtn.setText("Back");

        acceptBtn.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                setPrivacyChecked();

                runOnUiThread(new Runnable() {
                    public void run() {
                        isPrivacyShown = false;

                        if (!SceneManger.startad) {
                            SceneManger.startad = true;
                            Ad_Manager.getAdInstance(MainActivity.this).start_Ads();
                            Ad_Manager.getAdInstance(MainActivity.this).showAdsNow();
                            Ad_Manager.getAdInstance(MainActivity.this).loadSelfIntertital(false);
                        }

                    }

                });

                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new OnDismissListener() {


            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        onBackPressed();
                    }

                    return true;
                }
                return false;
            }
        });
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.65);
            layoutParams.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.5f);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.35f);
        }
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

    }

    boolean isPrivacyChecked() {
        SharedPreferences preferences = getSharedPreferences("privacypolicy", MODE_PRIVATE);


        if (preferences.contains("accepted")) {
            return preferences.getBoolean("accepted", false);
        } else {

            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("accepted", false);
            edit.commit();
        }
        return false;
    }

    private void setPrivacyChecked() {
        SharedPreferences preferences = getSharedPreferences("privacypolicy", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();

        edit.putBoolean("accepted", true);
        edit.commit();
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_game;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.SurfaceViewId;
    }


    @Override
    public void onBackPressed() {

        if (AppUtil.getCurentScene() == CurrentScene.HOME_SCENE) {
            counter++;

            if (counter == 1 && !isPrivacyShown) {

                GameDialogs.showExitDialog(MainActivity.this, counter);

            } else {


                if (!isPrivacyShown) {
                    GameDialogs.showExitDialog(MainActivity.this, counter);
                    counter = 0;
                }

            }

            if (isPrivacyShown)
                counter = 0;


        } else if (AppUtil.getCurentScene() == CurrentScene.GAME_PLAY_SCENE) {

        } else if (AppUtil.getCurentScene() == CurrentScene.HELP_SCENE) {
            HandleScenes.getSceneMangerInstance().createGameHomeScene(MainActivity.this, getEngine(), gameResources);
            HandleScenes.getSceneMangerInstance().destroyGameHelpScene();
        }
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getRenderOptions().setDithering(true);
        return engineOptions;
    }

    @Override
    public void onCreateResources(
            OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
        gameResources.prepareAtlasIntances(MainActivity.this);
        pOnCreateSceneCallback.onCreateSceneFinished(HandleScenes.getSceneMangerInstance().createSplashScene(MainActivity.this, getEngine(), gameResources));
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }


    @Override
    protected void onPause() {
        super.onPause();
        pauseScene(true);

        Ad_Manager.getAdInstance(this).isBackground(true);
        Splash_Call_Activity.setAppDataToPrefs(this, "isVisible", Ad_Manager.vb);

        Ad_Manager.vb = "0";
        if (applicationDatabase.getBooleanValueInDatabase("START_MUSIC")) {
            if (gameResources.bg_music.isPlaying()) {
                gameResources.bg_music.pause();
                isPlayingBg = true;
            }
            if (gameResources.playSceneMusic.isPlaying()) {
                gameResources.playSceneMusic.pause();
                isplayingPlayScene = true;
            }
        }

    }

    @Override
    public synchronized void onPauseGame() {
        super.onPauseGame();
    }

    @Override
    public synchronized void onResumeGame() {
        super.onResumeGame();

    }


    public void pauseScene(boolean flag) {
        try {
            switch (AppUtil.getCurentScene()) {
                case HOME_SCENE:
                    if (HandleScenes.getSceneMangerInstance().gameHomeScene != null) {
                        HandleScenes.getSceneMangerInstance().gameHomeScene.setIgnoreUpdate(flag);
                    }
                    break;
                case GAME_PLAY_SCENE:
                    if (HandleScenes.getSceneMangerInstance().gamePlayScene != null) {
                        if (!AppUtil.STORE_OPEN)
                            HandleScenes.getSceneMangerInstance().gamePlayScene.onPause();
                    }
                    break;
                case HELP_SCENE:
                    if (HandleScenes.getSceneMangerInstance().helpScene != null) {
                        HandleScenes.getSceneMangerInstance().helpScene.setIgnoreUpdate(flag);
                    }
                    break;
                default:
                    if (HandleScenes.getSceneMangerInstance().gameSplashScene != null) {
                        HandleScenes.getSceneMangerInstance().gameSplashScene.setIgnoreUpdate(flag);
                    }
                    break;

            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pauseScene(false);

        String data = Splash_Call_Activity.getAppDataFromPrefs(this, "isVisible");
        if (!data.isEmpty()) {
            Ad_Manager.vb = data;
        }

        Ad_Manager.getAdInstance(this).isBackground(false);
        Ad_Manager.getAdInstance(this).showAdsNow();

        if (applicationDatabase.getBooleanValueInDatabase("START_MUSIC")) {
            if (isPlayingBg) {
                gameResources.bg_music.resume();
                isPlayingBg = false;
            }
            if (isplayingPlayScene) {
                gameResources.playSceneMusic.resume();
                isplayingPlayScene = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (!mIntentInProgress && connectionResult.hasResolution()) {
            try {
                mIntentInProgress = true;
                startIntentSenderForResult(connectionResult.getResolution().getIntentSender(), RC_SIGN_IN, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                mIntentInProgress = false;
                googleApiClient.connect();
            }
        }
    }

    private static final int RC_SIGN_IN = 0;
    private boolean mIntentInProgress;

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        try {
            Player player = Games.Players.getCurrentPlayer(googleApiClient);
            if (player != null) {
                player.getDisplayName();
                String age = "NA";
                String gen = "NA";
                String dob_s = "NA";

                try {
                    if (Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {
                        Person current = Plus.PeopleApi.getCurrentPerson(googleApiClient);
                        try {
                            String personName = current.getDisplayName();
                            if (personName != null && !personName.isEmpty()) {
                                setAppDataToPrefs(this, "name", personName);
                            }
                        } catch (Exception e) {
                        }

                        try {
                            current.getImage().getUrl();
                            current.getUrl();
                        } catch (Exception e) {
                        }

                        try {
                            String account_email = Plus.AccountApi.getAccountName(googleApiClient);
                            if (account_email != null) {
                                if (account_email.isEmpty()) {
                                    setAppDataToPrefs(MainActivity.this, "email", "NA");
                                }
                            }
                        } catch (Exception e) {
                        }

                        try {
                            if (current.getAgeRange().hasMax())
                                age = String.valueOf(current.getAgeRange().getMax());
                        } catch (Exception e) {
                        }

                        try {
                            String birtday = current.getBirthday();

                            if (birtday != null && !birtday.isEmpty()) {
                                dob_s = birtday;
                            }
                        } catch (Exception e) {
                        }

                        if (current.getGender() == 0) {
                            gen = "male";
                        } else if (current.getGender() == 1) {
                            gen = "female";
                        } else if (current.getGender() == 2) {
                            gen = "other";
                        }

                        setAppDataToPrefs(MainActivity.this, "gender", gen);
                        setAppDataToPrefs(MainActivity.this, "age", age);
                        setAppDataToPrefs(MainActivity.this, "dob", dob_s);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startLocationUpdates();
            }
        } catch (Exception e) {
        }

    }


    // In-App Billing---------------------------------------

    public boolean isOreo() {
        String release = String.valueOf(Build.VERSION.RELEASE);
        if (release == null || release.isEmpty() || release.contains("null")) {
            return false;
        }
        if (release.contains("."))
            try {
                return Integer.parseInt((release.split("\\."))[0]) >= 8;
            } catch (Exception e) {
                return true;
            }

        else {
            if (release.length() > 0) {
                try {
                    return Integer.parseInt(release.substring(0, 1)) >= 8;
                } catch (Exception e) {
                    return true;
                }
            } else {
                return false;
            }
        }

    }

    IabHelper mHelper;

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;

    private int mCoins;
    private String SKU_COINS;
    private int gainedCoins = 0;

    String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkTYcBiwyIv/K0X9DLQsavJody0SszmWSZRJZMZMIS9utOXxOcWMPnkTqzWKvAAvA/evxWd2JPqIYjzNKqz+WGFIzusundpY4sgraHJlImhfp4PKUwiLaC1VMy08GER+FIipDI5ECwjV02gq7loxZTe+OXbFs6eIFTlJQ5p83eWb2Z5sTP6GiKYkuT5LNlD7rPy2NvDGd7QBNnyBsRR95mlMEi3Ve3MxySf/iOkVYtM5EeSRD+uQh0QaaZK4HHwMMa8RXjTkJ05aD9KAGs0xTl09oKTZ9jpVeu+FI04ySxqS9NQNYKDXpo8JXr0dGwJPeeUXWKutwCmUWg8uuQiNC9wIDAQAB";

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }

            /*
             * Check for items we own. Notice that for each purchase, we check
             * the developer payload to see if it's correct! See
             * verifyDeveloperPayload().
             */
            Purchase Coins = inventory.getPurchase(SKU_COINS);

            if (Coins != null && verifyDeveloperPayload(Coins)) {
                mHelper.consumeAsync(inventory.getPurchase(SKU_COINS), mConsumeFinishedListener);
            }

        }
    };
    // Callback for when a consumption is finished
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            if (mHelper == null) return;

            if (result.isSuccess()) {
                if (gainedCoins != 0) {
                    MainActivity.this.mCoins = applicationDatabase.getIntegerValueInDatabase("coinsonstore");

                    if (purchase.getSku().equals(gameResources.Sku_list.get(0))) {
                        mCoins = mCoins + 1000;
                        applicationDatabase.setIntegerValueInDatabase("coinsonstore", mCoins);
                    } else if (purchase.getSku().equals(gameResources.Sku_list.get(1))) {
                        mCoins = mCoins + 5000;
                        applicationDatabase.setIntegerValueInDatabase("coinsonstore", mCoins);
                    } else if (purchase.getSku().equals(gameResources.Sku_list.get(2))) {
                        mCoins = mCoins + 20000;

                        applicationDatabase.setIntegerValueInDatabase("coinsonstore", mCoins);
                    } else if (purchase.getSku().equals(gameResources.Sku_list.get(3))) {
                        mCoins = mCoins + 100000;
                        applicationDatabase.setIntegerValueInDatabase("coinsonstore", mCoins);
                    }

                    if (gainedCoininterface != null)
                        gainedCoininterface.onCoinGained(true);
                    else
                        alert("Your Coins is now " + String.valueOf(mCoins));
                }
            } else {
                // handle error
                complain("Error while consuming: " + result);
            }

            Log.d(TAG, "End consumption flow.");
        }
    };

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");

            if (purchase.getSku().equals(SKU_COINS)) {
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
        }
    };

    @Override
    public void onClick(View v) {

    }

    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    private String carrierName = "NA", locale = "NA", languageCode = "NA", country = "NA", ua = "NA", wifi = "NA", orient = "NA", deviceName = "NA",
            deviceMan = "NA", mcc = "NA", mnc = "NA", version = "NA", tablet = "NA", osversion = "NA", status = "NA",
            u_name = "NA", u_email = "NA", country_code = "NA";

    private LocationRequest mLocationRequest;
    private Location mLastLocation;

    LocationListener gfusedlistener = new LocationListener() {


        @Override
        public void onLocationChanged(Location location) {
            try {
                displayLocation();

            } catch (Exception e) {

            }

        }

    };

    public void setCoinGained(int gainedCoins, String sku) {
        this.gainedCoins = 0;

        try {
            gainedCoininterface = null;
            if (gainedCoins != 0) {
                this.gainedCoins = gainedCoins;
                SKU_COINS = sku;
                mHelper.launchPurchaseFlow(this, sku, RC_REQUEST, mPurchaseFinishedListener, "payload");
            }
        } catch (Exception e) {
            Toast.makeText(this, "Google setup not done Please check login!!!", Toast.LENGTH_LONG).show();
        }

    }

    public void setCoinGained(int gainedCoins, String sku, gainedCoin gainedCoininterface) {
        this.gainedCoins = 0;

        try {
            this.gainedCoininterface = gainedCoininterface;
            if (gainedCoins != 0) {
                this.gainedCoins = gainedCoins;
                SKU_COINS = sku;
                mHelper.launchPurchaseFlow(this, sku, RC_REQUEST, mPurchaseFinishedListener, "payload");
            }
        } catch (Exception e) {
            Toast.makeText(this, "Google setup not done Please check login!!!", Toast.LENGTH_LONG).show();
        }

    }

    /** Accepts every purchase; the developer payload is read but not checked. */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        return true;
    }

    @Override
    protected void onStart() {

        super.onStart();
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK)
                googleApiClient.connect();
        }else {
            if (mHelper == null)
                return;
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {

                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d(TAG, "onActivityResult handled by IABUtil.");
            }
        }
    }

    void complain(String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
        alert("Error: " + message);
    }

    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }


    private void saveDeviceParameters(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Activity.TELEPHONY_SERVICE);
            String operatorName = tm.getNetworkOperatorName();
            if (operatorName != null && !operatorName.isEmpty() && !operatorName.contains("null")) {
                carrierName = operatorName;
            }

            String display = Locale.getDefault().getDisplayLanguage();
            if (display != null && !display.isEmpty() && !display.contains("null")) {
                locale = display;
            }

            String lang = Locale.getDefault().getLanguage();
            if (lang != null && !lang.isEmpty() && !lang.contains("null")) {
                languageCode = lang.toUpperCase();
            }

            String cou = tm.getSimCountryIso();
            if (cou != null && !cou.isEmpty() && !cou.contains("null")) {
                country = cou.toUpperCase();
            }

            country_code = GetCountryZipCode(context);

            final String _ua = new WebView(context).getSettings().getUserAgentString();
            if (_ua != null && !_ua.isEmpty() && !_ua.contains("null")) {
                ua = _ua;
            }

            final String mo = android.os.Build.MODEL;
            if (mo != null && !mo.isEmpty() && !mo.contains("null")) {
                deviceName = mo;
            }

            final String manu = android.os.Build.MANUFACTURER;
            if (manu != null && !manu.isEmpty() && !manu.contains("null")) {
                deviceMan = manu;
            }

            String networkOperator = tm.getSimOperator();
            if (networkOperator != null && !TextUtils.isEmpty(networkOperator) && !networkOperator.contains("null")) {
                mcc = networkOperator.substring(0, 3);
                mnc = networkOperator.substring(3);
            }

            if (MainActivity.isTablet(context)) {
                tablet = "1";
            } else {
                tablet = "0";
            }

            final String os = String.valueOf(android.os.Build.VERSION.RELEASE);
            if (os != null && !os.isEmpty() && !os.contains("null")) {
                osversion = os;
            }

            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pInfo.versionName != null) {
                version = pInfo.versionName;
            }

            status = Connectivity.ConnectedType(context.getApplicationContext());
            Display phoneDisplay = getWindowManager().getDefaultDisplay();
            if (phoneDisplay.getWidth() == phoneDisplay.getHeight()) {
                orient = "SQUARE";
            } else {
                if (phoneDisplay.getWidth() < phoneDisplay.getHeight()) {
                    orient = "PORTRAIT";
                } else {
                    orient = "LANDSCAPE";
                }
            }
            setAppDataToPrefs(context.getApplicationContext(), "orient", orient);
            setAppDataToPrefs(context.getApplicationContext(), "status", status);
            setAppDataToPrefs(context.getApplicationContext(), "version", version);
            setAppDataToPrefs(context.getApplicationContext(), "osversion", osversion);
            setAppDataToPrefs(context.getApplicationContext(), "tablet", tablet);
            setAppDataToPrefs(context.getApplicationContext(), "mcc", mcc);
            setAppDataToPrefs(context.getApplicationContext(), "mnc", mnc);
            setAppDataToPrefs(context.getApplicationContext(), "make", deviceMan);
            setAppDataToPrefs(context.getApplicationContext(), "model", deviceName);
            setAppDataToPrefs(context.getApplicationContext(), "ua", ua);
            setAppDataToPrefs(context.getApplicationContext(), "country", country);
            setAppDataToPrefs(context.getApplicationContext(), "languagecode", languageCode);
            setAppDataToPrefs(context.getApplicationContext(), "language", locale);
            setAppDataToPrefs(context.getApplicationContext(), "career", carrierName);
            setAppDataToPrefs(context.getApplicationContext(), "countrycode", country_code);
            setAppDataToPrefs(context.getApplicationContext(), "appName", getApplicationName(context.getApplicationContext()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static void setAppDataToPrefs(Context context, String Key, String Value) {

        SharedPreferences prefs = context.getSharedPreferences(Splash_Call_Activity.shared_PrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(Key, Value);
        editor.commit();

    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getApplicationName(Context context) {
        return context.getString(context.getApplicationInfo().labelRes);
    }

    public String GetCountryZipCode(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String CountryID = telephonyManager.getSimCountryIso().toUpperCase(Locale.getDefault());
            int arrayId = context.getResources().getIdentifier("CountryCodes", "array", context.getPackageName());
            String[] countryCodes = context.getResources().getStringArray(arrayId);
            for (int i = 0; i < countryCodes.length; i++) {
                String[] parts = countryCodes[i].split(",");
                if (parts[1].trim().equals(CountryID.trim())) {
                    return parts[0];
                }
            }
        } catch (Exception e) {
        }
        return "NA";
    }

    protected void createLocationRequest() {
        try {
            mLocationRequest = LocationRequest.create();
            mLocationRequest.setInterval(10000);
            mLocationRequest.setFastestInterval(2000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        } catch (Exception e) {
        }
    }

    protected void startLocationUpdates() {
        try {
            if(Build.VERSION.SDK_INT>22)
            {
                if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION )==  PackageManager.PERMISSION_GRANTED  &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION     )==  PackageManager.PERMISSION_GRANTED )
                {
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, gfusedlistener);

                }
            }else
            {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, gfusedlistener);

            }

        } catch (Exception e) {
        }
    }

    protected void stopLocationUpdates() {
        try {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, gfusedlistener);
        } catch (Exception e) {
        }
    }

    private void displayLocation() {
        try {

            if(Build.VERSION.SDK_INT>22)
            {
                if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION )==  PackageManager.PERMISSION_GRANTED  &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION     )==  PackageManager.PERMISSION_GRANTED )
                {
                    mLastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                }
            }else
            {
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

            }
            if (mLastLocation != null) {
                double latitude = mLastLocation.getLatitude();
                double longitude = mLastLocation.getLongitude();
                if (latitude != 0) {
                    setAppDataToPrefs(getApplicationContext(), "lat", String.valueOf(latitude));
                } else {
                    setAppDataToPrefs(getApplicationContext(), "lat", "NA");
                }

                if (longitude != 0) {
                    setAppDataToPrefs(getApplicationContext(), "long", String.valueOf(longitude));
                } else {
                    setAppDataToPrefs(getApplicationContext(), "long", "NA");
                }
                String ziplocation = getZipCodeFromLocation(mLastLocation);
                if (ziplocation != null) {
                    if (!ziplocation.isEmpty()) {
                        setAppDataToPrefs(getApplicationContext(), "zip", ziplocation);
                    } else {
                        setAppDataToPrefs(getApplicationContext(), "zip", "NA");
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                stopLocationUpdates();
            } catch (Exception e) {

            }
        }

    }

    private String getZipCodeFromLocation(Location loc) {
        String zipcode = "";
        Address address = getAddressFromLocation(loc);
        if (address.getPostalCode() == null) {
            zipcode = "";

        } else {
            zipcode = address.getPostalCode();
        }

        return zipcode;
    }

    private Address getAddressFromLocation(Location loc) {
        Geocoder geocoder;
        Address address;
        geocoder = new Geocoder(this);
        address = new Address(Locale.getDefault());
        double lat = loc.getLatitude();
        double lng = loc.getLongitude();
        try {

            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses.size() > 0) {
                address = addresses.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    public void showAds(boolean b)
    {

    }


    public void isBackground(boolean b)
    {

    }


    private void checkPermission()
    {

        if (ContextCompat.checkSelfPermission(this, perms[0])
                + ContextCompat.checkSelfPermission(this, perms[1])+ContextCompat.checkSelfPermission(this, perms[2])+
                ContextCompat.checkSelfPermission(this, perms[3])+ContextCompat.checkSelfPermission(this, perms[4])+
                ContextCompat.checkSelfPermission(this, perms[5])+ContextCompat.checkSelfPermission(this, perms[6])+
                ContextCompat.checkSelfPermission(this, perms[7])+ContextCompat.checkSelfPermission(this, perms[8])
                +ContextCompat.checkSelfPermission(this, perms[9])
                !=PackageManager.PERMISSION_GRANTED)
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                requestPermissions(perms, PERMISSIONS_MULTIPLE_REQUEST);
            }
        }
        else
        {
            //call ads
            Ad_Manager.getAdInstance(this).start_Ads();
        }
    }
    String []perms={"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.INTERNAL_SYSTEM_WINDOW", "android.permission.WAKE_LOCK",
            "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE"
            , "android.permission.READ_PHONE_STATE", "android.permission.RECEIVE_BOOT_COMPLETED"};




    @Override
    public void onRequestPermissionsResult (int requestCode, String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            case PERMISSIONS_MULTIPLE_REQUEST:
                if (grantResults.length > 0)
                {
                    boolean locationPermission =  grantResults[1]==PackageManager.PERMISSION_GRANTED;
                    boolean cameraPermission =  grantResults[4]==PackageManager.PERMISSION_GRANTED;
                    boolean writeExternalFile = grantResults[5] == PackageManager.PERMISSION_GRANTED;
                    boolean phonePermission = grantResults[8] == PackageManager.PERMISSION_GRANTED;

                    if (phonePermission && locationPermission && writeExternalFile)
                    {
                        saveDeviceParameters(MainActivity.this);
                        //call ads
                        Ad_Manager.getAdInstance(MainActivity.this).start_Ads();
                    }

                }
                break;
        }

    }

}
