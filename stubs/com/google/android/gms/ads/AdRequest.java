// Заглушка AdMob (Google Mobile Ads SDK): SDK здесь не достать, сети рекламы нет.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
