/*
 * Drives a game through taps only, starting each test from the main menu of a fresh App, and
 * checks the Feld, the hint list and the message box that GameScreen keeps. Cells are addressed as
 * column and row on the default 6 x 6 grid, so cell (x, y) is gitter[y * 6 + x]. informBox stays
 * null while no box is shown.
 */
package de.bravitro.klaus.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private final App app = new App();
    private GameScreen game;
    private Zelle[] gitter;

    private void start() {
        game = app.start();
        gitter = game.feld.gitter;
    }

    /** Sets digit d (from 1) in the cell at column x, row y in the current mode. */
    private void digit(int x, int y, int d) {
        // Digits count from 1 while values and button indices count from 0, so digit 1 sets value
        // 0.
        app.cell(x, y).tap(game.zifferButton[d - 1]);
    }

    private String box() {
        return game.informBox.lines[0];
    }

    private void closeBox() {
        // button2 closes the box and must set informBox back to null.
        app.tap(game.informBox.button2);
        assertNull(game.informBox);
    }

    @Test
    public void cellAndValue() {
        start();
        digit(0, 0, 1);
        assertTrue(gitter[0].definiert);
        assertEquals(0, gitter[0].wert);
        assertEquals(0, Feld.pos);
        digit(4, 0, 1);
        // Value 0 is already in row 0, so the box reports the clash and the cell stays empty.
        assertEquals("Die 1 steht schon in der Zeile.", box());
        assertFalse(gitter[4].definiert);
        closeBox();
        gitter[4].vorgabe = true;
        // A cell with vorgabe set takes no digit.
        digit(4, 0, 2);
        assertFalse(gitter[4].definiert);
        app.cell(0, 0).tap(game.delButton);
        assertFalse(gitter[0].definiert);
    }

    @Test
    public void notesAndShow() {
        start();
        digit(0, 0, 1);
        app.tap(game.noteButton);
        digit(2, 2, 3);
        // In note mode the digit toggles a bit instead: digit 3 is bit 2 in cell 14, column 2 of
        // row 2.
        assertEquals(1 << 2, gitter[14].moegliche);
        app.tap(game.showButton).tap(game.zifferButton[0]);
        assertEquals(0, game.showwert);
        assertTrue(app.pixels(0xffff0000, 30, 30, 60, 60) > 20);
        // delButton turns showing off again, back to -1.
        app.tap(game.delButton);
        assertEquals(-1, game.showwert);
    }

    private static int count(Hinweis h) {
        int n = 0;
        for (; h != null; h = h.next) n++;
        return n;
    }

    @Test
    public void hintsStepThroughAndAreComputedAnewAfterAChange() {
        start();
        for (int i = 0; i < 5; i++)
            digit(i, 0, i + 1);
        app.tap(game.tippButton);
        Hinweis first = Feld.aktHinweis;
        assertEquals("In dieses Feld passt nur ein Wert.", box());
        assertTrue(gitter[((ZellenHinweis) first).pos].highlight);
        int hints = count(Feld.hinweisListe);
        assertTrue(hints > 1);
        closeBox();
        app.tap(game.tippButton);
        // A second tap moves to the next hint without rebuilding the list, so its length stays the
        // same.
        assertSame(first.next, Feld.aktHinweis);
        assertEquals(hints, count(Feld.hinweisListe));
        assertEquals(Assets.stringPool.get(Feld.aktHinweis.text), box());
        closeBox();
        digit(5, 0, 6);
        app.tap(game.tippButton);
        assertNotSame(first, Feld.hinweisListe);
        // After a change the list is rebuilt; equal counts from aktHinweis and from the head mean
        // aktHinweis is the head again.
        assertEquals(count(Feld.hinweisListe), count(Feld.aktHinweis));
    }

    @Test
    public void advancedNotesStrikeNakedPairs() {
        start();
        app.tap(game.noteButton);
        digit(0, 0, 1);
        digit(0, 0, 2);
        digit(1, 0, 1);
        digit(1, 0, 2);
        digit(2, 0, 1);
        digit(2, 0, 3);
        app.tap(game.advancedButton);
        // Cells 0 and 1 hold the pair 1 and 2, so advanced notes strike values 0 and 1 from cell 2
        // and leave it bit 2, for digit 3.
        assertEquals(0b11, gitter[0].moegliche);
        assertEquals(0b100, gitter[2].moegliche);
    }

    @Test
    public void str8tsBlackCells() {
        app.tap(app.mainMenu().str8tsButton);
        start();
        // A fixed seed makes the random black cells repeatable.
        Feld.rand = new Random(1);
        int black = 0;
        for (Zelle z : gitter) if (z.schwarz) black++;
        app.tap(game.blackRandomButton);
        int after = 0;
        for (int i = 0; i < Feld.sizeq; i++) {
            if (gitter[i].schwarz) after++;
            // Black cells come out point-symmetric: cell i and cell sizeq - 1 - i always match.
            assertEquals(gitter[i].schwarz, gitter[Feld.sizeq - 1 - i].schwarz);
        }
        assertTrue(after > black);
        app.cell(1, 1);
        // Cell (1, 1) is gitter[7]; blackButton flips it.
        boolean schwarz = gitter[7].schwarz;
        app.tap(game.blackButton);
        assertEquals(!schwarz, gitter[7].schwarz);
    }

    @Test
    public void solveMenu() {
        start();
        for (int i = 0; i < 5; i++)
            digit(i, 0, i + 1);
        digit(5, 3, 6);
        app.menu(1, 4, 2);
        // Entry 1 has a submenu of four; with these digits, items 2 and 3 both find no solution.
        assertEquals("Keine Lösung gefunden.", box());
        closeBox();
        app.menu(1, 4, 3);
        assertEquals("Keine Lösung gefunden.", box());
        closeBox();
        app.menu(2, 6, 3).menu(1, 4, 3);
        // After entry 2's item 3 clears the values, item 3 of entry 1 reports 100 solutions, and
        // item 2 then fills all 36 cells.
        assertEquals("100 Lösungen gefunden.", box());
        closeBox();
        app.menu(1, 4, 2);
        assertEquals(36, game.feld.anzahl);
        app.menu(1, 4, 3);
        assertEquals("Genau eine Lösung.", box());
        closeBox();
        app.cell(2, 2).tap(game.delButton);
        app.menu(1, 4, 0);
        assertEquals(36, game.feld.anzahl);
        app.menu(2, 6, 3).menu(1, 4, 1);
        assertEquals(36, game.feld.anzahl);
    }

    @Test
    public void actionsMenu() {
        start();
        digit(0, 0, 1);
        app.menu(2, 6, 0);
        digit(1, 0, 2);
        // Item 1 removes the value set after item 0 but keeps the one set before it.
        app.menu(2, 6, 1);
        assertFalse(gitter[1].definiert);
        assertTrue(gitter[0].definiert);
        app.menu(2, 6, 5);
        assertTrue(gitter[0].vorgabe);
        digit(1, 0, 2);
        // With cell 0 marked by item 5, item 2 removes only cell 1's value.
        app.menu(2, 6, 2);
        assertTrue(gitter[0].definiert);
        assertFalse(gitter[1].definiert);
        app.menu(2, 6, 4);
        assertFalse(gitter[0].vorgabe);
        app.menu(2, 6, 5).menu(2, 6, 3);
        assertFalse(gitter[0].definiert);
    }

    @Test
    public void notesMenuAndAutomaticNotesInTheNextGame() {
        start();
        digit(0, 0, 1);
        app.menu(3, 3, 1);
        // Item 1 of entry 3 fills in the notes: cell 1 shares row 0 with value 0, so it gets every
        // bit but bit 0.
        assertEquals(0b111110, gitter[1].moegliche);
        app.menu(3, 3, 0);
        assertEquals(0, gitter[1].moegliche);
        app.menu(3, 3, 2);
        assertTrue(Settings.autoNotes);
        assertEquals(0b111110, gitter[1].moegliche);
        app.menu(0, 0, 0);
        app.tap(app.mainMenu().plus2Button);
        start();
        // The next game takes its automatic notes from the setting turned on above.
        assertEquals(Settings.autoNotesLevel, game.feld.autoNotes);
        for (Zelle z : gitter)
            if (z.moegliche != 0) return;
        throw new AssertionError("no automatic notes");
    }

    @Test
    public void languageMenu() {
        start();
        SudokuMenu menu = game.sudokuMenu;
        app.menu(5, 2, 1);
        assertEquals("english", Settings.lingvo);
        assertEquals("Menu", game.menuButton.text);
        assertEquals("Value", game.wertButton.text);
        // Switching language rebuilds the menu and relabels the buttons.
        assertNotSame(menu, game.sudokuMenu);
    }

    @Test
    public void newGameGoesBackToTheMainMenu() {
        start();
        app.menu(0, 0, 0);
        assertTrue(app.screen() instanceof MainMenuScreen);
    }

    @Test
    public void helpAndEnd() {
        start();
        String[] keys = {"inf-rules", "inf-hint", "inf-about"};
        for (int j = 0; j < 3; j++) {
            app.menu(6, 3, j);
            // A box shows the first line of its text, which \n splits.
            assertEquals(Assets.stringPool.get(keys[j]).split("\n")[0], box());
            closeBox();
        }
        app.menu(7, 0, 0);
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void pauseOverlay() {
        start();
        int[] clicks = {0};
        // Sound has one method, so a lambda can stand in for the click and count the plays.
        Assets.click = volume -> clicks[0]++;
        // Pausing the activity pauses the screen, and resuming leaves it in Paused, showing the
        // overlay.
        app.controller.pause().resume();
        assertEquals(GameScreen.GameState.Paused, game.state);
        assertEquals(0xff7cc47c, app.frame().getPixel(90, 110));
        app.tap(150, 120);
        assertEquals(GameScreen.GameState.Running, game.state);
        app.controller.pause().resume();
        app.tap(150, 170);
        assertTrue(app.screen() instanceof MainMenuScreen);
        // One click is counted for each of the two overlay taps.
        assertEquals(2, clicks[0]);
    }
}
