/*
 * Application entry point on the AndroidGame framework; the first screen it shows is a
 * LoadingScreen.
 */
package de.bravitro.klaus.android.game;

import de.bravitro.klaus.android.testgame.framework.Screen;
import de.bravitro.klaus.android.testgame.framework.impl.AndroidGame;

public class Sudoku extends AndroidGame {
    @Override
    public Screen getStartScreen() {
        return new LoadingScreen(this);
    }
}
