// Stand-in for the ad SDK's splash ad, which no registry serves: it shows no ad, and reports it
// opened later on the main thread, then closed.
package com.db.android.api.type;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.db.android.api.listener.AdListener;

public class SplashAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener mListener;

    public SplashAd(Context context) {
    }

    public void setmListener(AdListener listener) {
        mListener = listener;
    }

    public void open() {
        handler.post(() -> mListener.onAdOpened(true));
        handler.postDelayed(() -> mListener.onAdCloseed(), 3000);
    }

    public void onClear() {
        handler.removeCallbacksAndMessages(null);
    }
}
