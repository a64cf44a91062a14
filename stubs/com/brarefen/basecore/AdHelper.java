// Stand-in for the maker's ad service (not rebuilt): it shows no ad, answers every listener at once
// and keeps the user's personalised-ads choice.
package com.brarefen.basecore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AdHelper {
    private static final String PREFS = "ad_helper";
    private static final String KEY_PERSONALIZED = "personalized";
    private static final AdHelper INSTANCE = new AdHelper();

    public interface InitListener {
        void onComplete();
    }

    public interface SplashListener {
        void onComplete();
    }

    public interface OnRewardListener {
        void onReward();
    }

    public static AdHelper getInstance() {
        return INSTANCE;
    }

    public void loadConfig(Context context, String channel, InitListener listener) {
        listener.onComplete();
    }

    public void showSplash(Activity activity, ViewGroup container, SplashListener listener) {
        listener.onComplete();
    }

    public void showRewardAd(Activity activity, OnRewardListener listener) {
        listener.onReward();
    }

    public boolean isShowingAd() {
        return false;
    }

    public boolean isPersonalized(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PERSONALIZED, true);
    }

    public void setPersonalized(Context context, boolean personalized) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PERSONALIZED, personalized).apply();
    }

    public void showMainAd(Activity activity) {
    }

    public void showAd(Activity activity) {
    }

    public void showAd(Activity activity, AdPosition position) {
    }

    public void showPageAd(Activity activity, AdPosition position) {
    }

    public void loadInterstitialAd(Activity activity) {
    }

    public void showInterstitial(Activity activity) {
    }

    public void showInterstitialAd(Activity activity) {
    }

    public void loadBanner(Activity activity, ViewGroup container) {
    }

    public void showBanner(Activity activity, ViewGroup container) {
    }

    public void showBannerAd(Activity activity, ViewGroup container) {
    }

    public void showAdInView(Activity activity, ViewGroup container) {
    }

    public void showAdInContainer(Activity activity, ViewGroup container) {
    }
}
