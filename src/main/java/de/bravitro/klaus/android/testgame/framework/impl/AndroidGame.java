/*
 * Wires the framework together at creation. One framebuffer is shared by the render view, which
 * shows it, and by the graphics, which draws into it, while input maps the view's touches into the
 * same size. Lifecycle calls are passed on to the render loop and the current screen, and
 * setScreen swaps screens inside a running frame.
 */
package de.bravitro.klaus.android.testgame.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import de.bravitro.klaus.android.testgame.framework.Audio;
import de.bravitro.klaus.android.testgame.framework.FileIO;
import de.bravitro.klaus.android.testgame.framework.Game;
import de.bravitro.klaus.android.testgame.framework.Graphics;
import de.bravitro.klaus.android.testgame.framework.Input;
import de.bravitro.klaus.android.testgame.framework.Screen;

/**
 * The Activity that Android starts. The screens draw into a 480 x 800 framebuffer, which the
 * render view shows scaled; the Activity's lifecycle reaches the current screen.
 */
public abstract class AndroidGame extends Activity implements Game {
    static final int FRAME_WIDTH = 480;
    static final int FRAME_HEIGHT = 800;

    AndroidRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        renderView = new AndroidRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        input = new AndroidInput(renderView, FRAME_WIDTH, FRAME_HEIGHT);
        // The start screen is created last, so it can already reach every tool through the
        // getters.
        screen = getStartScreen();
        setContentView(renderView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        screen.resume();
        renderView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loop stops before the screen pauses, so no update reaches a paused screen; dispose
        // runs only when the activity is really closing.
        renderView.pause();
        screen.pause();
        if (isFinishing())
            screen.dispose();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        // This is usually called from a screen's update inside the render view's onDraw, so the
        // same frame's present already goes to the new screen.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        this.screen = screen;
    }

    public Screen getCurrentScreen() {
        return screen;
    }

    public abstract Screen getStartScreen();
}
