// Stand-in for the ad SDK (not the real one): checks the app id, loads an ad into a plain view.
package cn.sirius.nga;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.sirius.nga.properties.NGAProperties;
import cn.sirius.nga.properties.NGAdController;
import cn.sirius.nga.properties.NGAdListener;

import java.util.Map;

/**
 * Init accepts any non-empty String appId, and loadAd readies a controller synchronously, failing
 * with code 1 only for an empty position id.
 */
public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    static final String TAG = "NGASDK";

    NGASDK() {
    }

    public void init(Activity activity, Map<String, Object> params, InitCallback callback) {
        Object appId = params.get("appId");
        if (appId instanceof String && !TextUtils.isEmpty((String) appId)) {
            Log.i(TAG, "init " + activity.getClass().getSimpleName() + " appId=" + appId);
            callback.success();
        } else {
            Log.e(TAG, "init failed: no appId");
            callback.fail(new IllegalArgumentException("appId is empty"));
        }
    }

    public void loadAd(NGAProperties<?> properties) {
        NGAdListener listener = properties.getListener();
        Log.i(TAG, "loadAd " + properties.getKind() + " posId=" + properties.getPosId());
        listener.onRequestAd();
        if (TextUtils.isEmpty(properties.getPosId())) {
            listener.onErrorAd(1, "position id is empty");
            return;
        }
        NGAdController controller = properties.newController();
        listener.onReadyAd(controller);
        if (properties.showsItself()) {
            controller.showAd();
        }
    }
}
