/*
 * Fetches no ad, unlike the real SDK, which loads interstitials from its servers: showInterstitial
 * adds a local full-screen TextView once startSession has run, onBackPressed removes it, and the
 * delegate is ignored.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the interstitial ad SDK. It fetches no ad: showInterstitial covers the activity with
 * a plain full-screen box with a word, and back takes it away.
 */
public class Chartboost {
    private static final Chartboost shared = new Chartboost();

    private Activity activity;
    private boolean sessionStarted;
    private TextView interstitial;

    public static Chartboost sharedChartboost() {
        return shared;
    }

    /** The delegate is not used here. */
    public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
        this.activity = activity;
        sessionStarted = false;
        interstitial = null;
    }

    public void startSession() {
        sessionStarted = true;
    }

    public void showInterstitial() {
        if (!sessionStarted || interstitial != null) {
            return;
        }
        interstitial = new TextView(activity);
        interstitial.setText("Ad");
        interstitial.setTextColor(Color.WHITE);
        interstitial.setBackgroundColor(Color.BLUE);
        interstitial.setGravity(Gravity.CENTER);
        activity.addContentView(interstitial, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean onBackPressed() {
        if (interstitial == null) {
            return false;
        }
        ((ViewGroup) interstitial.getParent()).removeView(interstitial);
        interstitial = null;
        return true;
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            interstitial = null;
        }
    }
}
