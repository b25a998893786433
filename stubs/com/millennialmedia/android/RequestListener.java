// Заглушка Millennial Media SDK: SDK здесь не достать, сети рекламы нет.
package com.millennialmedia.android;

public interface RequestListener {
    void requestCompleted(MMAd ad);

    void requestFailed(MMAd ad, MMException exception);

    class RequestListenerImpl implements RequestListener {
        public void requestCompleted(MMAd ad) {}

        public void requestFailed(MMAd ad, MMException exception) {}
    }
}
