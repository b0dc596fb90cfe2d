/*
 * Touch and key events as plain records whose type holds one of the class constants; the two
 * getters each hand over their own batch, so reading touches leaves keys waiting.
 */
package de.bravitro.klaus.android.testgame.framework;

import java.util.List;

/**
 * Each call returns the events that came in since the previous call of the same method.
 */
public interface Input {
    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;

        /** x and y are framebuffer coordinates. */
        public int type, x, y;
    }

    public static class KeyEvent {
        public static final int KEY_DOWN = 0;
        public static final int KEY_UP = 1;

        public int type, keyCode;
    }

    public List<TouchEvent> getTouchEvents();
    public List<KeyEvent> getKeyEvents();
}
