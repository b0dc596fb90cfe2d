/*
 * Tests Feld's solving, clash checks, notes and hints on grids built through World from the
 * shipped templates. feld sets the three settings World reads and returns the new world's Feld.
 * The fresh App made for each test resets the other settings, including blocknr 0.
 */
package de.bravitro.klaus.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeldTest {
    private static final String PUZZLE =
            "000000300400000071000009060600340800008000000203001004806200000000970005020080007";
    private static final String SOLUTION =
            "162754398439628571587139462651347829748592136293861754876215943314976285925483617";

    private final App app = new App();

    /** The world's Feld for the shipped template 0 of this size and kind. */
    private static Feld feld(int size, boolean str8ts, boolean diag) {
        Settings.size = size;
        Settings.mitStr8ts = str8ts;
        Settings.mitDiagBlock = diag;
        return new World().feld;
    }

    @Test
    public void solvesAKnownPuzzleByLogicThenByBacktracking() {
        Feld f = feld(9, false, false);
        // Digit characters map to values counted from 0: '1' becomes 0 and '9' becomes 8, while
        // '0' leaves the cell empty.
        for (int i = 0; i < 81; i++) {
            if (PUZZLE.charAt(i) != '0') {
                f.set(i, PUZZLE.charAt(i) - '1');
                f.gitter[i].vorgabe = true;
            }
        }
        assertTrue(f.eindeutigSolvable());
        f.loesen();
        // loesen fills some cells but not all 81, and each value it sets must match SOLUTION;
        // solve1st then completes the grid.
        assertTrue(f.anzahl > 24 && f.anzahl < 81);
        for (int i = 0; i < 81; i++)
            if (f.gitter[i].definiert)
                assertEquals(SOLUTION.charAt(i) - '1', f.gitter[i].wert);
        assertTrue(f.solve1st());
        for (int i = 0; i < 81; i++)
            assertEquals(SOLUTION.charAt(i) - '1', f.gitter[i].wert);
        // Every given of this puzzle is needed.
        f.gitter[PUZZLE.indexOf('3')].vorgabe = false;
        assertFalse(f.eindeutigSolvable());
    }

    @Test
    public void checkAtPosNamesEachKindOfClash() {
        Feld f = feld(9, false, true);
        // Five values are placed around the checked cell (0,0), each so that exactly one check
        // reports it: value 0 the row, 1 the column, 2 the block and 3 a diagonal. Value 4 sits at
        // (4,4), on both diagonals, and value 5 is nowhere.
        f.set(f.gitterindex(8, 0), 0);
        f.set(f.gitterindex(0, 8), 1);
        f.set(f.gitterindex(1, 2), 2);
        f.set(f.gitterindex(7, 7), 3);
        f.set(f.gitterindex(4, 4), 4);
        Feld.pos = f.gitterindex(0, 0);
        assertEquals("err-row", f.checkAtPos(0));
        assertEquals("err-col", f.checkAtPos(1));
        assertEquals("err-block", f.checkAtPos(2));
        assertEquals("err-diag", f.checkAtPos(3));
        assertNull(f.checkAtPos(5));
        // (1,7) lies on the other diagonal with (4,4), so value 4 clashes there, but once the cell
        // has vorgabe set, checkAtPos reports nothing.
        Feld.pos = f.gitterindex(1, 7);
        assertEquals("err-diag", f.checkAtPos(4));
        f.gitter[Feld.pos].vorgabe = true;
        assertNull(f.checkAtPos(4));
    }

    @Test
    public void automaticNotesFollowSetAndDel() {
        Feld f = feld(6, false, false);
        f.autoNotes = 2;
        f.calcNotes();
        f.set(0, 3);
        // Value 3 clears bit 3 in cell 1 of the same row and in cell 30 of the same column,
        // turning 0b111111 into 0b110111. It leaves cell 35 alone and leaves cell 0 with only its
        // own bit.
        assertEquals(0b110111, f.gitter[1].moegliche);
        assertEquals(0b110111, f.gitter[30].moegliche);
        assertEquals(0b111111, f.gitter[35].moegliche);
        assertEquals(1 << 3, f.gitter[0].moegliche);
        f.del(0);
        assertEquals(0b111111, f.gitter[1].moegliche);
        assertEquals(0b111111, f.gitter[0].moegliche);
    }

    @Test
    public void str8tsCompartmentsNarrowTheNotes() {
        // Row 0 of the 6 x 6 template: black, three white, black, one white.
        Feld f = feld(6, true, false);
        assertTrue(f.gitter[0].schwarz && f.gitter[4].schwarz);
        f.autoNotes = 2;
        f.calcNotes();
        f.set(1, 0);
        // Value 0 in the three-cell compartment 1..3 leaves its other two cells bits 1 and 2,
        // 0b110, the rest of a run of three that contains 0.
        assertEquals(0b110, f.gitter[2].moegliche);
        assertEquals(0b110, f.gitter[3].moegliche);
        // Once the narrowed notes are in, the three cells hold 0..2 and the last one 3..5.
        f.calcStrNotes();
        assertEquals(0b111000, f.gitter[5].moegliche);
        assertEquals(0b111, f.gitter[1].blockListe.blockZellen.must);
        // A value in a black cell is taken from the compartments of its line.
        f.autoNotes = 0;
        f.set(0, 4);
        // Bit 4 goes from cell 5's 0b111000, leaving 0b101000.
        assertEquals(0b101000, f.gitter[5].moegliche);
        f.gitter[1].vorgabe = true;
        f.set(2, 1);
        // clear(false) keeps the black cells and the value of cell 1, whose vorgabe is set, but
        // removes the value set in cell 2.
        f.clear(false);
        assertTrue(f.gitter[0].schwarz && f.gitter[1].definiert);
        assertFalse(f.gitter[2].definiert);
        assertEquals(7, f.anzahl);
    }

    @Test
    public void blockHintForAHiddenSingle() {
        Feld f = feld(9, false, false);
        // Set up again right after a switch from Str8ts, the blocks still need every value.
        Feld.mitStr8ts = true;
        f.init(Feld.blockTemplate);
        f.set(f.gitterindex(3, 1), 0);
        f.set(f.gitterindex(6, 2), 0);
        f.set(f.gitterindex(1, 3), 0);
        f.set(f.gitterindex(2, 6), 0);
        f.calcHinweise();
        assertTrue(Feld.aktHinweis instanceof BlockHinweis);
        BlockZellen block = ((BlockHinweis) Feld.aktHinweis).blockZellen;
        // Every cell of the hinted block must be highlighted, and the cast in the loop requires
        // every hint in the list to be a BlockHinweis whose cells include cell 0.
        for (int i : block.zelle)
            assertTrue(f.gitter[i].highlight);
        for (Hinweis h = Feld.hinweisListe; h != null; h = h.next) {
            int[] zellen = ((BlockHinweis) h).blockZellen.zelle;
            assertTrue(java.util.Arrays.stream(zellen).anyMatch(i -> i == 0));
        }
    }

    @Test
    public void everyShippedTemplateHasASolution() {
        for (boolean diag : new boolean[] {false, true}) {
            for (int size = 4; size <= World.MAXSIZE; size++) {
                // Settings.blocknr is itself the loop variable, since World reads the template
                // number from it.
                for (Settings.blocknr = 0; Settings.blocknr < Assets.blockTemplates[size].size(); Settings.blocknr++)
                    assertTrue(feld(size, false, diag).solve1st());
                for (Settings.blocknr = 0; Settings.blocknr < Assets.schwarzTemplates[size].size(); Settings.blocknr++) {
                    Feld f = feld(size, true, diag);
                    f.loesenZufall(10000);
                    // loesenZufall must set all size * size cells, for example 36 for size 6.
                    assertEquals(size * size, f.anzahl);
                }
            }
        }
    }
}
