package com.dorrotec.packers;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
