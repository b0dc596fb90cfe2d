/*
 * Drives the main menu through App taps and checks the static Settings and Feld state each button
 * leaves behind, the preview world it rebuilds, the game it starts and the settings file it saves
 * and reads back. Each test gets a fresh App and menu from the field initializers, and the tap
 * calls chain.
 */
package de.bravitro.klaus.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private final App app = new App();
    private final MainMenuScreen menu = app.mainMenu();

    /**
     * Counts the black cells of the preview grid; the tests below expect some in a Str8ts preview
     * and none in a Sudoku preview.
     */
    private int blackCells() {
        int n = 0;
        for (int i = 0; i < Feld.sizeq; i++)
            if (menu.world.feld.gitter[i].schwarz) n++;
        return n;
    }

    @Test
    public void gameTypeSwitchesAndRebuildsThePreview() {
        // Next first moves to template 1, so the blocknr check below shows that choosing Str8ts
        // sets it back to 0.
        app.tap(menu.nextButton).tap(menu.str8tsButton);
        assertTrue(Settings.mitStr8ts);
        assertEquals(0, Settings.blocknr);
        assertTrue(blackCells() > 0);
        World world = menu.world;
        // A second tap on the type already chosen keeps the same World instance, so the preview is
        // only rebuilt when the type changes.
        app.tap(menu.str8tsButton);
        assertSame(world, menu.world);
        app.tap(menu.sudokuButton);
        assertFalse(Settings.mitStr8ts);
        assertEquals(0, blackCells());
    }

    @Test
    public void sizeStepsWithinFourToTen() {
        // From the default size 6 the third tap is clamped: 6, 5, 4, 4.
        app.tap(menu.minusButton).tap(menu.minusButton).tap(menu.minusButton);
        assertEquals(4, Settings.size);
        assertEquals(4, Feld.size);
        // Seven taps from 4 reach 10 after six; the seventh is clamped.
        for (int i = 0; i < 7; i++)
            app.tap(menu.plusButton);
        assertEquals(10, Settings.size);
        assertEquals(10, menu.world.feld.blockTemplate.size);
    }

    @Test
    public void diagonalsGoIntoTheGame() {
        app.tap(menu.mitButton);
        assertTrue(Settings.mitDiagBlock);
        // The diagonal option reaches the started game as exactly two block lists marked err-diag.
        app.start();
        int diagonals = 0;
        for (BlockListe bl = Feld.blockListe; bl != null; bl = bl.next)
            if (bl.blockZellen.errText.equals("err-diag")) diagonals++;
        assertEquals(2, diagonals);
    }

    @Test
    public void levelStepsWithinZeroToFour() {
        // Level starts at 0, so this tap is clamped and stays at 0; the five plus taps then reach
        // 4 after four.
        app.tap(menu.minus2Button);
        assertEquals(0, Settings.level);
        for (int i = 0; i < 5; i++)
            app.tap(menu.plus2Button);
        assertEquals(4, Settings.level);
        assertEquals("sehr schwer", menu.levelString[Settings.level]);
    }

    @Test
    public void templateStepsAndWraps() {
        app.tap(menu.nextButton);
        assertEquals(1, Settings.blocknr);
        // The template comes from the list at index 6, matching the default size 6.
        assertSame(Assets.blockTemplates[6].get(1), Feld.blockTemplate);
        // Size 6 has two templates here, so next wraps from 1 to 0 and prev from 0 back to 1,
        // which is also blockmax.
        app.tap(menu.nextButton);
        assertEquals(0, Settings.blocknr);
        app.tap(menu.prevButton);
        assertEquals(1, Settings.blocknr);
        assertEquals(1, menu.blockmax);
    }

    @Test
    public void startOpensTheChosenGame() {
        GameScreen game = app.start();
        assertEquals(0, game.feld.anzahl);
        app.menu(0, 0, 0);
        app.tap(app.mainMenu().str8tsButton).tap(app.mainMenu().plus2Button);
        // Unlike the default game above with no entries, a Str8ts game of level 1 must carry
        // givens and a unique solution.
        game = app.start();
        assertTrue(Feld.mitStr8ts);
        int givens = 0;
        for (int i = 0; i < Feld.sizeq; i++)
            if (game.feld.gitter[i].vorgabe) givens++;
        assertTrue(givens > 0);
        assertTrue(game.feld.eindeutigSolvable());
    }

    @Test
    public void endFinishesTheActivity() {
        app.tap(menu.endButton);
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void settingsPersistAcrossStarts() throws Exception {
        app.tap(menu.str8tsButton).tap(menu.plusButton).tap(menu.mitButton).tap(menu.plus2Button);
        // Pausing saves the settings and the next App loads them, so one plus from size 6 gives 7
        // and one plus2 gives level 1.
        app.controller.pause();
        new App();
        assertTrue(Settings.mitStr8ts);
        assertTrue(Settings.mitDiagBlock);
        assertEquals(7, Settings.size);
        assertEquals(1, Settings.level);

        // This file starts with 1 where the files in SettingsTest start with 2; the App built
        // after it reports size 6 and level 0, neither the 7 and 1 saved above nor numbers from
        // the file.
        try (OutputStream out = app.activity.openFileOutput(Settings.file, 0)) {
            out.write("1\nfalse\nfalse\nfalse\nfalse\n2\n9\n0\n3\n".getBytes());
        }
        new App();
        assertEquals(6, Settings.size);
        assertEquals(0, Settings.level);
    }
}
