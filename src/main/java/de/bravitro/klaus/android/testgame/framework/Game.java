/*
 * Implemented by the platform's activity, which owns one instance of each tool and the current
 * screen that these getters and setScreen share.
 */
package de.bravitro.klaus.android.testgame.framework;

/**
 * What a screen gets from the game: its tools, the switch to another screen and the way out.
 */
public interface Game {
    public Input getInput();
    public FileIO getFileIO();
    public Graphics getGraphics();
    public Audio getAudio();
    /**
     * Pauses and disposes the current screen; the given one takes over.
     */
    public void setScreen(Screen screen);
    public void finish();
}
