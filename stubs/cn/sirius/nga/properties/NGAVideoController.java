// Stand-in for the ad SDK (not the real one): a closed video has played to its end first.
package cn.sirius.nga.properties;

public class NGAVideoController extends NGAdController {

    NGAVideoController(NGAVideoProperties properties) {
        super(properties);
    }

    @Override
    void close() {
        ((NGAVideoListener) properties.getListener()).onCompletedAd();
        super.close();
    }
}
