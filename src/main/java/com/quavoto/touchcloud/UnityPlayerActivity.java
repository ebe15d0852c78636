/*
 * Hosts the Unity player as the main screen and connects it to the Umeng analytics, UC game and
 * NGA ad SDKs. onCreate stores the activity in a static field, reads channel metadata, starts
 * Umeng, moves the player into a layout that also holds a banner container, registers the UC event
 * receiver, initialises UC and then the ad SDK, whose success callback loads the banner. ShowToast
 * takes a type string and loads the matching interstitial or video ad on the UI thread. Each ad
 * shows as soon as it is ready, and closing a video sends that type back to Unity through
 * CallBack. Lifecycle, input and memory callbacks are forwarded to the player.
 */
package com.quavoto.touchcloud;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;
import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.quavoto.touchcloud.uc.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityPlayerActivity extends Activity {
	public static final String TAG = "ALIAD";
	protected UnityPlayer mUnityPlayer;



	private ViewGroup container;

	static String channelID; //渠道
	static String channelName; //渠道
	/**
	 * Holds the last type passed to ShowToast. CallBack sends it to Unity, so it must not change
	 * between loading a video and that video closing.
	 */
	public static String type; //展示信息 信息

	/**
	 * Static handle to the live activity, read by the static methods getVersionCode, ShowToast and
	 * the ad loaders.
	 */
	static UnityPlayerActivity unityactivity; 	//UnityPlayerActivity 获取activity

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		// This must be set before getVersionCode runs, because that static method reads package
		// data through this field. getVersionCode fills channelName, which the Umeng init right
		// after passes as the channel.
		unityactivity = this;

		/**
		 *  获取渠道信息，用于初始化友盟
		 */

		getVersionCode();

		//初始化友盟
		UMConfigure.init(unityactivity, "YOUR_UMENG_APPKEY", channelName, UMConfigure.DEVICE_TYPE_PHONE, null);
		MobclickAgent.setScenarioType(unityactivity, MobclickAgent.EScenarioType.E_UM_GAME);	//设置游戏统计
		UMConfigure.setLogEnabled(true);	//设置日志
		UMGameAgent.init(unityactivity);		//初始化游戏统计
			

		// Replacing the content view clears the earlier content, which detaches mUnityPlayer so it
		// can be added to container below.
		setContentView(R.layout.view_layout);
		container = this.findViewById(R.id.container);
		bannerContainer = this.findViewById(R.id.bannerContainer);
		container.addView(mUnityPlayer);

		// The receiver is registered before the UC SDK is initialised, so that its init events
		// reach the handlers; onDestroy unregisters it.
		UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
		//带上拉起信息初始化UC SDK
		ucSdkInit(getPullupInfo(getIntent()));

		//初始化广告
		initAdSdk();

	}

	/**
	 * Ignores its argument and returns -1 for every input.
	 */
	public int ShowCoins(String s) {
		return -1;
	}
	/**
	 * 根据类型加载广告
	 */
	public void ShowToast(String s) {
        //加载广告
		type = s;
		Log.e(TAG,"ShowToast: " );
		// The load runs on the UI thread. For example, "GameOver" loads an interstitial, while
		// "GetCoin" and "OffLine" both load a rewarded video. Any other value sets type but loads
		// nothing.
		try {
			unityactivity.runOnUiThread(new Runnable() {
				public void run() {
					if (type.equals("GameOver")){
                        loadAdInstert(unityactivity);
                    }else if (type.equals("GetCoin")){
                        loadAdVideo(unityactivity);
                    }else if(type.equals("OffLine")){
                        loadAdVideo(unityactivity);
                    }

				}
			});
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 回调 通知U3D 视频广告关闭后调用
	 */
	public static void CallBack(){
			//回调
			UnityPlayer.UnitySendMessage("GameController",
					"ClosePanel", type);		//广告类型

	}

	/**
	 * 插屏广告加载
	 */
	public static void loadAdInstert(Activity activity) {
		// Each load builds new properties that replace the static ones; all interstitials share
		// the static mAdInsertListener.
		mInsertProperties = new NGAInsertProperties(activity, AdConfig.appId, AdConfig.insertPosId);
		// Because the listener is static, every interstitial reports to the same handler whichever
		// activity was passed in.
		mInsertProperties.setListener(mAdInsertListener);
		NGASDK ngasdk = NGASDKFactory.getNGASDK();
		ngasdk.loadAd(mInsertProperties);
	}


	/**
	 * 视频广告加载
	 */
	public static void loadAdVideo(Activity activity) {
		// Like the interstitial path, this builds fresh properties each call, and mAdVideoListener
		// shows the video as soon as the SDK reports it ready.
		mVideoProperties = new NGAVideoProperties(activity, AdConfig.appId, AdConfig.videoPosId);
		mVideoProperties.setListener(mAdVideoListener);
		NGASDK ngasdk = NGASDKFactory.getNGASDK();
		ngasdk.loadAd(mVideoProperties);
	}

	//-------------广告模块-------------

	private NGABannerProperties mBannerProperties;
	/**
	 * Built in initBannerListener, which must run before loadBannerAd attaches it to the banner
	 * properties; the init success callback keeps that order.
	 */
	private NGABannerListener mAdBannerListener;
	private NGABannerController mBannerController;

	/**
	 * Passed as the game id in the UC SDK's GameParamInfo.
	 */
	private static final int gameID = 1028200;
	/**
	 * Sent as "app_key" in the UC SDK init params, next to the ad app id.
	 */
	private static final String appKey = "YOUR_UC_APP_KEY";
	/**
	 * Set in onCreate from the layout. The banner is drawn into it, and the banner listener shows
	 * it when the ad shows and hides it when the ad closes.
	 */
	private static ViewGroup bannerContainer ;

	/**
	 * These static fields keep the latest ad properties and controllers. onReadyAd assigns the
	 * controllers, and only the interstitial controller is cleared again, when the ad closes.
	 */
	private static NGAVideoProperties mVideoProperties;
	private static NGAInsertProperties mInsertProperties;
	private static NGAInsertController mInsertController;
	private static NGAVideoController mVideoController;



	private void initBannerListener() {		//Banner监听
		mAdBannerListener = new NGABannerListener() {
			@Override
			public void onRequestAd() {

			}

			@Override
			public <T extends NGAdController> void onReadyAd(T controller) {
				// Only the banner properties carry this listener, so the controller handed back
				// here is a banner controller.
				mBannerController = (NGABannerController) controller;
				mBannerController.showAd();
			}

			@Override
			public void onShowAd() {
				Log.i(TAG, "onShowAdBanner");
				bannerContainer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onCloseAd() {
				bannerContainer.setVisibility(View.GONE);
			}

			@Override
			public void onErrorAd(int errorCode, String message) {
				Log.i(TAG, "onErrorAd errorCode:" + errorCode + ", message:" + message);
			}

			@Override
			public void onClickAd() {

			}
		};

	}
	//展示banner广告，需要预先初始化sdk
	private void loadBannerAd() {
		// The SDK gets bannerContainer as the view to render into, so that view must already come
		// from the layout.
		mBannerProperties = new NGABannerProperties(this, AdConfig.appId, AdConfig.bannerPosId, bannerContainer);
		mBannerProperties.setListener(mAdBannerListener);
		NGASDK ngasdk = NGASDKFactory.getNGASDK();
		ngasdk.loadAd(mBannerProperties);
	}

	static NGAInsertListener mAdInsertListener = new NGAInsertListener() {
		@Override
		public void onRequestAd() {

		}

		@Override
		public <T extends NGAdController> void onReadyAd(T controller) {
			// Interstitials show as soon as they are ready. Closing one only clears
			// mInsertController and never calls CallBack, so Unity gets no ClosePanel message.
			mInsertController = (NGAInsertController) controller;
			mInsertController.showAd();
		}

		@Override
		public void onShowAd() {

		}

		@Override
		public void onCloseAd() {	//关闭广告时候，回调
			mInsertController = null;
		}

		@Override
		public void onClickAd() {

		}

		@Override
		public void onErrorAd(int errorCode, String message) {

		}
	};

	/**
	 * Shared by every video load. On close it reports back to Unity through CallBack.
	 */
	static NGAVideoListener mAdVideoListener = new NGAVideoListener() {
		@Override
		public void onRequestAd() {

		}

		@Override
		public <T extends NGAdController> void onReadyAd(T controller) {
			// The video shows as soon as it is ready, without another call from Unity.
			mVideoController = (NGAVideoController) controller;
			mVideoController.showAd();
		}

		@Override
		public void onShowAd() {

		}

		@Override
		public void onClickAd() {

		}

		// For example, after ShowToast("OffLine") the close triggers CallBack, which sends
		// "OffLine" to the ClosePanel method of Unity's GameController object. A load error only
		// logs, so Unity gets no ClosePanel in that case.
		@Override
		public void onCloseAd() {	//关闭广告时候，回调
			//回调
			CallBack();
		}

		@Override
		public void onErrorAd(int errorCode, String message) {
			//广告请求失败
			Log.e(TAG, "onErrorAd: " +errorCode + message);
		}

		@Override
		public void onCompletedAd() {		//播放完成回调

		}

	};
//--------------------------------------------

	protected void initAdSdk() {
		// The banner is only set up once the ad SDK reports init success. On failure the stack
		// trace is printed and no banner loads.
		initSdk(new NGASDK.InitCallback() {
			@Override
			public void success() {
				//加载Banner
				initBannerListener();
				loadBannerAd();
			}

			@Override
			public void fail(Throwable throwable) {
				throwable.printStackTrace();
			}
		});
	}

	protected void initSdk(NGASDK.InitCallback initCallback) {
		Log.d(TAG, AdConfig.toStringFormat());
		NGASDK ngasdk = NGASDKFactory.getNGASDK();
		Map<String, Object> params = new HashMap<>();
		params.put("appId", AdConfig.appId);
		// The init params hold only the app id. The same AdConfig.appId is also passed to the UC
		// SDK.
		ngasdk.init(this, params, initCallback);
	}

	/**
	 * Returns 100 if the package lookup fails, and in that case the channel fields stay null.
	 * onCreate uses it only to fill channelID and channelName from the manifest metadata keys
	 * CHANNEL_ID and CHANNEL_NAME.
	 */
	public static int getVersionCode() {	//获取渠道信息
		int versionCode = 100;
		try {
			PackageInfo packageInfo = unityactivity.getPackageManager()
					.getPackageInfo(unityactivity.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
			ApplicationInfo appInfo = unityactivity
					.getPackageManager()
					.getApplicationInfo(unityactivity.getPackageName(),
							PackageManager.GET_META_DATA);
			 channelID = appInfo.metaData.getString("CHANNEL_ID");
			channelName = appInfo.metaData.getString("CHANNEL_NAME");
		} catch (PackageManager.NameNotFoundException e) {

		}
		return versionCode;
	}

	/**
	 * The intent's data URI string takes priority, and the "data" extra is read only when that
	 * string is null or empty. A null intent gives null.
	 */
	private String getPullupInfo(Intent intent) {//获取拉起信息
		String info = null;
		if (intent != null) {
			info = intent.getDataString();
			if (TextUtils.isEmpty(info)) {
				info = intent.getStringExtra("data");
			}
		}
		return info;
	}

	/**
	 * Builds the UC init params: the portrait game parameters, the pull-up info (which may be
	 * null), the shared ad app id and appKey. An AliLackActivityException is printed and init is
	 * abandoned.
	 */
	private void ucSdkInit(String info) {
		//初始化uc sdk
		GameParamInfo gameParamInfo = new GameParamInfo();//横竖屏
		gameParamInfo.setGameId(gameID);
		gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gameParamInfo);
		sdkParams.put("pullup_info",info);
		sdkParams.put("app_id", AdConfig.appId);
		sdkParams.put("app_key", appKey);

		try {
			UCGameSdk.defaultSdk().initSdk(this, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The new intent is only stored. Pull-up info is read once in onCreate, so a later intent
		// is not passed on to the UC SDK here.
		setIntent(intent);

	}

	/**
	 * Finishes the activity, brings up the home screen, then kills the process. Launching home
	 * first means the user lands there once the process is gone.
	 */
	private void exitApp() {
		finish();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		Process.killProcess(Process.myPid());
	}

	private SDKEventReceiver receiver = new SDKEventReceiver() {

        @Subscribe(event = 15)
        private void onExit(String arg1) {
            Log.d("=====test===", "ON_EXIT_SUCC");
            // When event 15 arrives, the app shuts down through exitApp. onKeyDown's back-key call
            // to UCGameSdk exit can lead here.
            exitApp();
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String arg1) {
            runOnUiThread(new Runnable() {
                public void run() {

                }
            });
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (TextUtils.isEmpty(sid)) {

                    }

                }
            });

        }

        @Subscribe(event = 5)
        private void onLoginFailed(String arg1) {
            runOnUiThread(new Runnable() {
                public void run() {

                }
            });
        }

        @Subscribe(event = 1)
        private void onInitSucc() {

            runOnUiThread(new Runnable() {
                public void run() {

                }
            });
        }

        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            runOnUiThread(new Runnable() {
                public void run() {

                }
            });
        }

        @Subscribe(event = 7)
        private void onPaySucc(Bundle bundle) {
            runOnUiThread(new Runnable() {
                public void run() {

                }
            });
            bundle.getString("response");
            // Logs the bundle's string form; the value read from "response" on the line above is
            // discarded.
            String desc = "pay succ" + bundle;
            Log.i("alisdk", desc);
        }

        @Subscribe(event = 8)
        private void onPayFail(String data) {
            runOnUiThread(new Runnable() {
                public void run() {

                }
            });
            Log.i("alisdk", "pay exit");

        }

        @Subscribe(event = 20)
        private void onExecutePrivilegeSucc(String data){

            Log.d(TAG,"data="+data);
        }

        @Subscribe(event = 21)
        private void onExecutePrivilegeFailed(String msg){

        }

    };

	@Override
	protected void onDestroy ()
	{
		// The Unity player is shut down first, then the activity, and the UC receiver is
		// unregistered last.
		mUnityPlayer.quit();
		super.onDestroy();
		//  注销receiver
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
	}


	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
		// Umeng session tracking is paused and resumed in step with the Unity player.
		MobclickAgent.onPause(this);
	}

	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
		MobclickAgent.onResume(this);
	}
	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}
	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Of all trim levels, only the critical one is passed to Unity as a low-memory signal.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE events go straight to Unity. All others go through normal dispatch,
		// which reaches onKeyDown and onKeyUp, where they are injected too.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	/**
	 * 返回键处理
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		// Pressing back asks the UC SDK to begin its exit flow. If that throws, the stack trace is
		// printed, and in either case the key event is still passed to Unity.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			try {
				UCGameSdk.defaultSdk().exit(unityactivity, null);
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			} catch (AliNotInitException e) {
				e.printStackTrace();
			}
		}

		return mUnityPlayer.injectEvent(event);
	}
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	@Override public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
}
