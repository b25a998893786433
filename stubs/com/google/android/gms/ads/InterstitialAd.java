// Заглушка AdMob (Google Mobile Ads SDK): SDK здесь не достать, сети рекламы нет.
// Межстраничная реклама никогда не загружается.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void loadAd(AdRequest request) {}

    public boolean isLoaded() {
        return false;
    }

    public void show() {}
}
