// Stand-in for the ad SDK (not the real one): a splash ad, shown in the given container once ready.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAWelcomeProperties extends NGAProperties<NGAWelcomeListener> {

    public NGAWelcomeProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, posId, container, "Splash AD", 0xFF1565C0);
    }

    @Override
    public boolean showsItself() {
        return true;
    }
}
