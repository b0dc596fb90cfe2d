/*
 * pause and resume only flip running and reset the clock. While running is false, onDraw still
 * shows the last framebuffer but runs no frame and requests no further draw, so the loop idles
 * until resume calls invalidate again.
 */
package de.bravitro.klaus.android.testgame.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

/**
 * Runs the game loop: while running, every draw is one frame (the current screen's update, then
 * present, with the seconds since the last frame), shows the framebuffer scaled to the view and
 * asks for the next draw.
 */
public class AndroidRenderView extends View {
    private final AndroidGame game;
    private final Bitmap frameBuffer;
    private final Rect dstRect = new Rect();
    private boolean running = false;
    private long lastTime;

    public AndroidRenderView(AndroidGame game, Bitmap frameBuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = frameBuffer;
    }

    public void resume() {
        running = true;
        // Restarting the clock here keeps the time spent paused out of the first deltaTime.
        lastTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (running) {
            long now = SystemClock.uptimeMillis();
            // Converts milliseconds to seconds: 16 ms between draws gives 0.016.
            float deltaTime = (now - lastTime) / 1000f;
            lastTime = now;
            game.getCurrentScreen().update(deltaTime);
            // The current screen is fetched again, so if update switched screens, present goes to
            // the new one.
            game.getCurrentScreen().present(deltaTime);
        }
        dstRect.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(frameBuffer, null, dstRect, null);
        if (running)
            invalidate();
    }
}
