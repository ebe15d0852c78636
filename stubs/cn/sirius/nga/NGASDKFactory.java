// Stand-in for the ad SDK (not the real one): hands out its one SDK.
package cn.sirius.nga;

public class NGASDKFactory {

    private static final NGASDK SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
