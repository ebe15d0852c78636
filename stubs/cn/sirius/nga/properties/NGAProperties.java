// Stand-in for the ad SDK (not the real one): what the four kinds of ad request share.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class NGAProperties<L extends NGAdListener> {

    final Activity activity;
    final ViewGroup container;
    final String kind;
    final int color;
    private final String posId;
    private L listener;

    NGAProperties(Activity activity, String posId, ViewGroup container, String kind, int color) {
        this.activity = activity;
        this.posId = posId;
        this.container = container;
        this.kind = kind;
        this.color = color;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public L getListener() {
        return listener;
    }

    public String getPosId() {
        return posId;
    }

    public String getKind() {
        return kind;
    }

    public NGAdController newController() {
        return new NGAdController(this);
    }

    /** Whether the ad shows once ready, without a call of showAd. */
    public boolean showsItself() {
        return false;
    }

    int height() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
