package de.bravitro.klaus.android.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app the way Android does and works it as a user: taps as real MotionEvents through
 * the activity's view, and frames of the app's own loop (each draw of its view).
 */
class App {
    final ActivityController<Sudoku> controller;
    final Sudoku activity;
    final View view;
    private final Bitmap screen;

    App() {
        controller = Robolectric.buildActivity(Sudoku.class).setup();
        activity = controller.get();
        view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        frame();
    }

    /** Runs one frame of the game loop and returns what the view shows. */
    Bitmap frame() {
        view.draw(new Canvas(screen));
        return screen;
    }

    /** A tap at framebuffer coordinates: down, a frame, up, a frame. */
    App tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
        return this;
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        float viewX = (x + 0.5f) * view.getWidth() / activity.getGraphics().getWidth();
        float viewY = (y + 0.5f) * view.getHeight() / activity.getGraphics().getHeight();
        MotionEvent event = MotionEvent.obtain(now, now, action, viewX, viewY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    Object screen() {
        return activity.getCurrentScreen();
    }

    void save(String file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
