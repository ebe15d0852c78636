// Stand-in for the ad SDK (not the real one): a rewarded video, shown over the activity's content.
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties<NGAVideoListener> {

    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, posId, null, "Video AD", 0xFF6A1B9A);
    }

    @Override
    public NGAdController newController() {
        return new NGAVideoController(this);
    }
}
