// Заглушка Millennial Media SDK: SDK здесь не достать, сети рекламы нет.
package com.millennialmedia.android;

public class MMRequest {
}
