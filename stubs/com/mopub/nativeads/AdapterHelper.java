// Stand-in for the MoPub ad SDK, which can't be had here (the ad service isn't reachable).
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdapterHelper {
    public AdapterHelper(Context context, int start, int interval) {
    }

    /** The rendered ad is a plain text view showing the ad's title. */
    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        TextView view = new TextView(parent.getContext());
        view.setText(nativeAd.title);
        return view;
    }
}
