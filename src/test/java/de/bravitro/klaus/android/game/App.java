/*
 * Test driver for the whole app under Robolectric. The constructor resets the static settings and
 * starts the activity, and frame draws the view once, so the render loop runs one update and one
 * present. The tap helpers send touches through the view's listener, each followed by a frame, so
 * the current screen sees them. Screens are reached through the activity's current screen and cast
 * to the expected type.
 */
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

    /** A fresh start of the app's process: its settings are at their defaults until loaded. */
    App() {
        // Settings are static and outlive each test in the same process, so every App starts from
        // the same values.
        Settings.soundEnabled = true;
        Settings.mitDiagBlock = Settings.mitStr8ts = Settings.autoNotes = false;
        Settings.autoNotesLevel = 2;
        Settings.size = 6;
        Settings.blocknr = Settings.level = Settings.version = 0;
        Settings.lingvo = "deutsch";
        // setup drives the activity through create, start and resume, so the render loop is
        // already running.
        controller = Robolectric.buildActivity(Sudoku.class).setup();
        activity = controller.get();
        view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The first frame runs the loading screen's update, which loads everything and leaves the
        // main menu as the current screen.
        frame();
    }

    /** Runs one frame of the game loop and returns what the view shows. */
    Bitmap frame() {
        view.draw(new Canvas(screen));
        return screen;
    }

    /** Runs a frame and counts the pixels of this colour in the rectangle left..right-1, top..bottom-1. */
    int pixels(int color, int left, int top, int right, int bottom) {
        Bitmap shown = frame();
        int n = 0;
        for (int x = left; x < right; x++)
            for (int y = top; y < bottom; y++)
                if (shown.getPixel(x, y) == color) n++;
        return n;
    }

    /** A tap at framebuffer coordinates: down, a frame, up, a frame. */
    App tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // A frame between down and up lets the screen handle the two events in separate updates.
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
        return this;
    }

    App tap(Button button) {
        // Aims at the button's integer centre: left 10 and width 101 give x 60.
        return tap(button.links + button.breite / 2, button.oben + button.hoehe / 2);
    }

    /** Taps the cell in column x, row y of the game. */
    App cell(int x, int y) {
        GameScreen g = game();
        return tap(g.links + g.delta * x + g.delta / 2, g.oben + g.delta * y + g.delta / 2);
    }

    /** Opens the game's menu and taps its entry i, then entry j of that entry's submenu of n. */
    App menu(int i, int n, int j) {
        int height = activity.getGraphics().getHeight();
        tap(game().menuButton);
        // The eight entries are stacked against the bottom edge, each ENTRYHEIGHT tall; a submenu
        // of n entries is stacked the same way in a second column.
        tap(75, height - 8 * MenuEntry.ENTRYHEIGHT + i * MenuEntry.ENTRYHEIGHT + 17);
        if (n > 0)
            tap(225, height - n * MenuEntry.ENTRYHEIGHT + j * MenuEntry.ENTRYHEIGHT + 17);
        return this;
    }

    /** Starts a game from the main menu. */
    GameScreen start() {
        tap(mainMenu().startButton);
        return game();
    }

    MainMenuScreen mainMenu() {
        return (MainMenuScreen) screen();
    }

    GameScreen game() {
        return (GameScreen) screen();
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // The half pixel aims at the centre of framebuffer pixel x, so AndroidInput's scaling maps
        // it back to x: with a 1080-wide view, x 240 becomes 541.125, and 541.125 * 480 / 1080 =
        // 240.5 truncates to 240.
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
