// Part of the ad SDK stand-in (com.bytedance.sdk.openadsdk): the plain placeholder that every
// stand-in ad shows instead of served ad content.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

class PlaceholderAdView {

    static TextView create(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(48);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setClickable(true);
        return view;
    }
}
