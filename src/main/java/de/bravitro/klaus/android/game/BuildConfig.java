package de.bravitro.klaus.android.game;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
