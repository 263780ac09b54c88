// Stand-in for the ad SDK's listener, which no registry serves.
package com.db.android.api.listener;

public interface AdListener {

    void onAdOpened(boolean success);

    void onAdCloseed();
}
