// Stand-in for the ad SDK (not the real one): a banner, shown in the given container.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGABannerProperties extends NGAProperties<NGABannerListener> {

    public NGABannerProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, posId, container, "Banner AD", 0xFF2E7D32);
    }

    @Override
    public NGAdController newController() {
        return new NGABannerController(this);
    }

    @Override
    int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
