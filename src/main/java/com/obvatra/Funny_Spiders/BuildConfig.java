package com.obvatra.Funny_Spiders;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
