/*
 * A loaded sound that can be played at a chosen volume.
 */
package de.bravitro.klaus.android.testgame.framework;

public interface Sound {
    /** volume runs from 0 to 1. */
    public void play(float volume);
}
