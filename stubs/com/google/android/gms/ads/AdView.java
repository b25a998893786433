// Заглушка AdMob (Google Mobile Ads SDK): SDK здесь не достать, сети рекламы нет.
// Загрузка всегда сообщает слушателю об ошибке сети (код 2), баннер не появляется.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Fails at once; the real SDK reports asynchronously.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdFailedToLoad(2);
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {}
}
