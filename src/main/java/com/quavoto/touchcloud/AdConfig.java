/*
 * Keeps the ad app id and the position ids for the splash, banner, interstitial and video ads in
 * public mutable statics. toStringFormat joins all five into one text.
 */
package com.quavoto.touchcloud;

/**
 * 广告配置：应用 id 与各广告位 id
 */
public class AdConfig {

	public static String appId = "YOUR_AD_APP_ID";
	public static String welcomeId = "YOUR_WELCOME_POS_ID";	//开屏
	public static String bannerPosId = "YOUR_BANNER_POS_ID";	//Banner
	public static String insertPosId = "YOUR_INSERT_POS_ID";	//插屏
	public static String videoPosId = "YOUR_VIDEO_POS_ID";	//视频

	public static String toStringFormat() {
		return "AdConfig{appId=" + appId + ", welcomeId=" + welcomeId + ", bannerPosId=" + bannerPosId
				+ ", insertPosId=" + insertPosId + ", videoPosId=" + videoPosId + "}";
	}
}
