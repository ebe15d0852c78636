/*
 * Shows a splash ad through the NGA SDK, then opens UnityPlayerActivity and finishes. After the
 * SDK initialises, showAd loads the ad into a FrameLayout that is the whole screen. An ad close,
 * an ad error or an init failure all lead to closeAd, and the canCloseAd flag, shared with onPause
 * and onResume, decides when to move on. For example, if the ad is clicked and the app leaves the
 * foreground, onPause clears the flag. A close arriving meanwhile only sets the flag again, and
 * the next onResume sees it true and opens the game. Back and home key codes are consumed while
 * this screen is up.
 */
package com.quavoto.touchcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.quavoto.touchcloud.uc.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 展示开屏广告
 */
public class WelcomeActivity extends Activity  {

    private static final String TAG = "WelcomeActivity";

    private FrameLayout container;
    private NGAWelcomeProperties properties;
    private ViewGroup splashHolder;    // 放开屏广告的布局

    /**
     * Set on resume and on errors, and cleared on pause. closeAd moves on only when the flag is
     * true, and otherwise just sets it, leaving the next call or onResume to move on.
     */
    private boolean canCloseAd = false; // 防止广告展示期间直接跳转到主界面


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        this.setContentView(container);
        splashHolder = findViewById(R.id.splashContainer);
        initAdSdk();
    }

    /**
     * 初始化聚合广告SDK
     */
    protected void initAdSdk() {
        initSdk(this, new NGASDK.InitCallback() {
            @Override
            public void success() {
               showAd(WelcomeActivity.this);
            }

            @Override
            public void fail(Throwable throwable) {
                // Setting the flag first makes closeAd open the game right away when the SDK
                // cannot initialise.
                canCloseAd = true;
                closeAd();
            }
        });
    }


    /**
     * 初始化广告
     */
    protected void initSdk(Activity activity, NGASDK.InitCallback initCallback) {
        Log.d(TAG, AdConfig.toStringFormat());
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", AdConfig.appId);
        ngasdk.init(activity, params, initCallback);
    }

    NGAWelcomeListener mAdListener = new NGAWelcomeListener() {
        @Override
        public void onRequestAd() {

        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {    // 广告准备就绪
        }

        @Override
        public void onShowAd() {

        }

        @Override
        public void onCloseAd() {
            closeAd();
        }

        @Override
        public void onClickAd() {

        }

        @Override
        public void onErrorAd(int errorCode, String message) {
            // The flag is set first so that a load error opens the game at once, even before
            // onResume has run.
            canCloseAd = true;
            closeAd();
        }

        @Override
        public void onTimeTickAd(long timeTags) {

        }
    };

    /**
     * 展示开屏广告
     */
    public void showAd(Activity activity) {
        // The splash renders into container, the activity's only content view.
        properties = new NGAWelcomeProperties(activity, AdConfig.appId, AdConfig.welcomeId, container);
        properties.setListener(mAdListener);
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(properties);
    }

    protected void closeAd() {
        // When the flag is false, the activity is paused or has not yet resumed. Setting it here
        // lets onResume, or the next closeAd, finish the switch.
        if (canCloseAd) {
            toggleMainActivity();
            finish();
        } else {
            canCloseAd = true;
        }
    }

    protected void toggleMainActivity() {
        Intent intent = new Intent(this, UnityPlayerActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        canCloseAd = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A close that arrived while paused has left the flag true, so returning to the foreground
        // opens the game. Otherwise the flag is set so that the next close moves on.
        if (canCloseAd) {
            toggleMainActivity();
            finish();
        }
        canCloseAd = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true stops back and home from reaching the default handling, so the splash
            // can't be dismissed with them.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
