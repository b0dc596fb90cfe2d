/*
 * Implements Audio by loading each asset into a single shared SoundPool and wrapping the returned
 * id in an AndroidSound.
 */
package de.bravitro.klaus.android.testgame.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import de.bravitro.klaus.android.testgame.framework.Audio;
import de.bravitro.klaus.android.testgame.framework.Sound;

import java.io.IOException;

/**
 * Short sounds from the assets, played through one SoundPool.
 */
public class AndroidAudio implements Audio {
    private final Activity activity;
    private final SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        this.activity = activity;
        // Makes the hardware volume keys set the media volume while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
    }

    @Override
    public Sound newSound(String fileName) {
        // try-with-resources closes the descriptor once load has taken it; a missing asset ends in
        // a RuntimeException naming the file.
        try (AssetFileDescriptor descriptor = activity.getAssets().openFd(fileName)) {
            return new AndroidSound(soundPool, soundPool.load(descriptor, 1));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}
