// Заглушка Millennial Media SDK: SDK здесь не достать, сети рекламы нет.
// Запрос всегда сообщает слушателю об ошибке, показывать нечего.
package com.millennialmedia.android;

import android.content.Context;

public class MMInterstitial implements MMAd {
    private RequestListener listener;

    public MMInterstitial(Context context) {}

    public void setApid(String apid) {}

    public void setMMRequest(MMRequest request) {}

    public void setListener(RequestListener requestListener) {
        listener = requestListener;
    }

    public void fetch() {
        if (listener != null) listener.requestFailed(this, new MMException("no ad network"));
    }

    public void display() {}
}
