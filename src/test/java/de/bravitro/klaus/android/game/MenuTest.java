/*
 * Checks the popup Menu with one submenu and the three-button InformBox, both drawn with the
 * Graphics of a fresh App's activity.
 */
package de.bravitro.klaus.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.bravitro.klaus.android.testgame.framework.Graphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final Graphics g = new App().activity.getGraphics();

    @Test
    public void submenusOpenCloseAndHandOnTheirKeys() {
        // Two entries from y 730 down; the submenu opens beside them at x 150.
        Menu menu = new Menu(g, new String[] {"m2-solve", "m1-game"});
        Menu sub = new Menu(g, new String[] {"m21-noguess", "m22-guess"});
        menu.addSubMenu("m2-solve", sub);
        // Hanging a submenu under a key the menu doesn't hold throws.
        assertThrows(RuntimeException.class, () -> menu.addSubMenu("m7-end", sub));
        // An inactive menu hits nothing.
        assertNull(menu.getEntryContaining(75, 745));

        menu.setActivated(true);
        // An entry with a submenu comes back in brackets and opens that submenu; the next tap on
        // it closes it again, and a third reopens it.
        assertEquals("[m2-solve]", menu.getEntryContaining(75, 745));
        assertTrue(menu.isActivated() && sub.isActivated());
        assertEquals("[m2-solve]", menu.getEntryContaining(75, 745));
        assertFalse(sub.isActivated());
        menu.getEntryContaining(75, 745);
        // A pick in the submenu at x 225 returns its plain key and closes the whole menu.
        assertEquals("m22-guess", menu.getEntryContaining(225, 780));
        assertFalse(menu.isActivated());

        menu.setActivated(true);
        assertEquals("m1-game", menu.getEntryContaining(75, 780));
        menu.setActivated(true);
        // A tap outside all entries gives null and also closes the menu.
        assertNull(menu.getEntryContaining(400, 100));
        assertFalse(menu.isActivated());
    }

    @Test
    public void informBoxButtonsAndFading() {
        InformBox box = new InformBox(g, "a\nb", "btn-ok", "btn-ok", "btn-ok", 1f);
        assertEquals(2, box.lines.length);
        // buttonContains gives 1 to 3 for the button hit and 0 for a miss; the offsets place each
        // point inside its button's area.
        assertEquals(1, box.buttonContains(box.button1.links, box.button1.oben));
        assertEquals(2, box.buttonContains(box.button2.links + 60, box.button2.oben + 30));
        assertEquals(3, box.buttonContains(box.button3.links + 30, box.button3.oben + 15));
        assertEquals(0, box.buttonContains(5, 5));
        // After 0.6 of the 1f passed to the constructor, the box no longer reports hits.
        box.updateTime(0.6f);
        assertEquals(0, box.buttonContains(box.button2.links + 30, box.button2.oben + 15));
    }
}
