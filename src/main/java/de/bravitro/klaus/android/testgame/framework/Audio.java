/*
 * Loads a sound file by name and returns a Sound that plays it.
 */
package de.bravitro.klaus.android.testgame.framework;

public interface Audio {
    public Sound newSound(String fileName);
}
