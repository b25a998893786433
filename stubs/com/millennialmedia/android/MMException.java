// Заглушка Millennial Media SDK: SDK здесь не достать, сети рекламы нет.
package com.millennialmedia.android;

public class MMException extends Exception {
    public MMException(String message) {
        super(message);
    }
}
