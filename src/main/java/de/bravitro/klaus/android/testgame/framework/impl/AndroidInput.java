/*
 * Implements Input as the render view's listener. The view's callbacks add events to two lists,
 * and each getter takes its list whole and starts a fresh one. Both sides lock on this object, so
 * no event is lost between an add and a swap.
 */
package de.bravitro.klaus.android.testgame.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import de.bravitro.klaus.android.testgame.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches, in framebuffer coordinates, and keys until a screen asks for them.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
    private final int width, height;
    private List<TouchEvent> touchEvents = new ArrayList<>();
    private List<KeyEvent> keyEvents = new ArrayList<>();

    public AndroidInput(View view, int width, int height) {
        this.width = width;
        this.height = height;
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        view.setFocusableInTouchMode(true);
        // Focus in touch mode lets the view receive key events as well as touches.
        view.requestFocus();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TouchEvent touchEvent = new TouchEvent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchEvent.type = TouchEvent.TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_UP:
                touchEvent.type = TouchEvent.TOUCH_UP;
                break;
            default:
                // Moves and other actions are dropped, but returning true still claims the
                // gesture, so the view keeps receiving its later events.
                return true;
        }
        // Scales view pixels to framebuffer pixels: on a 1080-wide view, x 540 becomes 540 * 480 /
        // 1080 = 240.
        touchEvent.x = (int) (event.getX() * width / v.getWidth());
        touchEvent.y = (int) (event.getY() * height / v.getHeight());
        synchronized (this) {
            touchEvents.add(touchEvent);
        }
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        KeyEvent keyEvent = new KeyEvent();
        keyEvent.keyCode = keyCode;
        // Every action other than ACTION_DOWN counts as KEY_UP.
        keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
        synchronized (this) {
            keyEvents.add(keyEvent);
        }
        // The key still takes its usual effect, so Back leaves the app.
        return false;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> events = touchEvents;
        touchEvents = new ArrayList<>();
        return events;
    }

    @Override
    public synchronized List<KeyEvent> getKeyEvents() {
        List<KeyEvent> events = keyEvents;
        keyEvents = new ArrayList<>();
        return events;
    }
}
