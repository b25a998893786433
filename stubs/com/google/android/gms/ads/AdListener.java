// Заглушка AdMob (Google Mobile Ads SDK): SDK здесь не достать, сети рекламы нет.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}
}
