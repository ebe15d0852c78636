// Stand-in for the ad SDK (not the real one): the calls that every kind of ad reports.
package cn.sirius.nga.properties;

public interface NGAdListener {

    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onCloseAd();

    void onClickAd();

    void onErrorAd(int errorCode, String message);
}
