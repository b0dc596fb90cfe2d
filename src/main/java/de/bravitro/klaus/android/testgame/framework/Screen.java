/*
 * Base of every screen: it keeps the Game that created it, and the game's activity calls pause,
 * resume and dispose as the screen is replaced or the app stops.
 */
package de.bravitro.klaus.android.testgame.framework;

/**
 * One screen of the game. Each frame the game calls update, then present, with the seconds since
 * the last frame.
 */
public abstract class Screen {
    protected final Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);
    public abstract void present(float deltaTime);
    public abstract void pause();
    public abstract void resume();
    public abstract void dispose();
}
