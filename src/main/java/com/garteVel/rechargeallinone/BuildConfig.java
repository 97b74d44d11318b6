package com.garteVel.rechargeallinone;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
