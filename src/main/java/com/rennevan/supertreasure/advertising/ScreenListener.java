/*
 * Turns the system's screen-on, screen-off and user-present broadcasts into calls on a
 * ScreenStateListener. begin stores the listener and registers one receiver for all three actions
 * on the given context. The receiver passes each matching broadcast to the stored listener, and
 * unregisterListener detaches it from that same context, so begin has to come first.
 */
package com.rennevan.supertreasure.advertising;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports the screen turning on or off and the user unlocking it, through the system broadcasts.
 * begin registers the receiver and unregisterListener removes it.
 */
public class ScreenListener {

    /**
     * Registration and unregistration both go through this one context, so the receiver is removed
     * from the context it was added to.
     */
    private final Context mContext;
    private final ScreenBroadcastReceiver mScreenReceiver;
    /**
     * Set only by begin and left in place after unregisterListener. A later begin replaces it.
     */
    private ScreenStateListener mScreenStateListener;

    public ScreenListener(Context context) {
        mContext = context;
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    public void unregisterListener() {
        mContext.unregisterReceiver(mScreenReceiver);
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no listener stored, a broadcast is dropped instead of calling a method on null.
            if (mScreenStateListener == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mScreenStateListener.onUserPresent();
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
