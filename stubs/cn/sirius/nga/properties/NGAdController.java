// Stand-in for the ad SDK (not the real one): shows an ad as a plain coloured view that a tap closes.
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The ad is only a TextView naming its kind; a tap removes it and reports close, and onClickAd is
 * never called.
 */
public class NGAdController {

    final NGAProperties<?> properties;

    NGAdController(NGAProperties<?> properties) {
        this.properties = properties;
    }

    public void showAd() {
        final ViewGroup parent = properties.container != null
                ? properties.container : (ViewGroup) properties.activity.findViewById(android.R.id.content);
        TextView view = new TextView(properties.activity);
        view.setText(properties.kind);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setBackgroundColor(properties.color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 40, 0, 40);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeView(v);
                close();
            }
        });
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, properties.height());
        properties.getListener().onShowAd();
    }

    void close() {
        properties.getListener().onCloseAd();
    }
}
