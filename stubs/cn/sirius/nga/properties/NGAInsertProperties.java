// Stand-in for the ad SDK (not the real one): an interstitial, shown over the activity's content.
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAInsertProperties extends NGAProperties<NGAInsertListener> {

    public NGAInsertProperties(Activity activity, String appId, String posId) {
        super(activity, posId, null, "Interstitial AD", 0xFFC62828);
    }

    @Override
    public NGAdController newController() {
        return new NGAInsertController(this);
    }
}
