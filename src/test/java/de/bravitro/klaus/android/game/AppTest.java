/*
 * Checks that a fresh start ends on the main menu with German texts, the default size from App,
 * and the title actually drawn.
 */
package de.bravitro.klaus.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startsOnTheGermanMainMenu() {
        App app = new App();
        assertTrue(app.screen() instanceof MainMenuScreen);
        MainMenuScreen menu = app.mainMenu();
        assertEquals("Ende", menu.endButton.text);
        assertEquals("größer", menu.plusButton.text);
        assertEquals("leer", menu.levelString[0]);
        // Feld.size follows the Settings.size of 6 that App sets before starting.
        assertEquals(6, Feld.size);
        // The screen shows what the menu draws: the title in its orange.
        assertTrue(app.pixels(0xffff4000, 0, 0, 480, 60) > 500);
    }
}
