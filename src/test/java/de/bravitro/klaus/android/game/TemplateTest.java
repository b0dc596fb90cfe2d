/*
 * Checks the cell groups Symmetrizer builds on a 9x9 grid, the text formats of BlockTemplate and
 * SchwarzTemplate, and how BlockListe gathers one block's cells and rejects blocks of the wrong
 * size. Cells are numbered row by row, so cell r,c is 9r+c.
 */
package de.bravitro.klaus.android.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
    /**
     * Copies the anzahlPunkte valid entries of punkte and sorts them, so the order doSym fills
     * them in doesn't matter.
     */
    private static int[] group(int symmetrie, int zelle) {
        Symmetrizer s = new Symmetrizer(9, symmetrie);
        s.doSym(zelle);
        int[] punkte = Arrays.copyOf(s.punkte, s.anzahlPunkte);
        Arrays.sort(punkte);
        return punkte;
    }

    @Test
    public void symmetrizerGroups() {
        assertArrayEquals(new int[] {1}, group(Symmetrizer.SYMNO, 1));
        assertArrayEquals(new int[] {0, 8}, group(Symmetrizer.SYMHOR, 0));
        // SYMHOR maps column c to 8-c (0 to 8) and SYMVER maps row r to 8-r (0 to 72).
        assertArrayEquals(new int[] {0, 72}, group(Symmetrizer.SYMVER, 0));
        assertArrayEquals(new int[] {0, 8, 72, 80}, group(Symmetrizer.SYMHORVER, 0));
        // DIAG1 swaps row and column, 1 = (0,1) to (1,0) = 9; DIAG2 maps (r,c) to (8-c,8-r), 1 to
        // (7,8) = 71.
        assertArrayEquals(new int[] {1, 9}, group(Symmetrizer.SYMDIAG1, 1));
        assertArrayEquals(new int[] {1, 71}, group(Symmetrizer.SYMDIAG2, 1));
        assertArrayEquals(new int[] {1, 17, 63, 79}, group(Symmetrizer.SYMDREH90, 1));
        assertArrayEquals(new int[] {1, 79}, group(Symmetrizer.SYMDREH180, 1));
        assertArrayEquals(new int[] {1, 7, 9, 17, 63, 71, 73, 79}, group(Symmetrizer.SYMFULL, 1));
        // The centre maps onto itself under every symmetry and appears only once.
        assertArrayEquals(new int[] {40}, group(Symmetrizer.SYMFULL, 40));
    }

    @Test
    public void templatesParse() {
        // The size comes first, then one digit per cell, row by row, giving its block number.
        BlockTemplate bt = new BlockTemplate("4 0011 0011 2233 2233");
        assertEquals(4, bt.size);
        assertArrayEquals(new int[] {0, 0, 1, 1, 0, 0, 1, 1, 2, 2, 3, 3, 2, 2, 3, 3}, bt.block);
        // After the size each character gives one abstand value, a digit as itself, a as 10 and z
        // as 35; a final dot adds nothing, while 0 or a capital letter throws.
        SchwarzTemplate st = new SchwarzTemplate("10 3az.");
        assertEquals(10, st.size);
        assertArrayEquals(new int[] {3, 10, 35}, st.abstand);
        assertArrayEquals(new int[] {3, 10}, new SchwarzTemplate("6 3a").abstand);
        assertThrows(RuntimeException.class, () -> new SchwarzTemplate("6 30."));
        assertThrows(RuntimeException.class, () -> new SchwarzTemplate("6 3A."));
    }

    @Test
    public void blockListeTakesExactlySizeCells() {
        // Block 3 of this 4x4 template is the lower right square, cells 10, 11, 14 and 15.
        BlockListe bl = new BlockListe(new BlockTemplate("4 0011 0011 2233 2233"), 3, 4, null);
        assertArrayEquals(new int[] {10, 11, 14, 15}, bl.blockZellen.zelle);
        assertEquals("err-block", bl.blockZellen.errText);
        RuntimeException large = assertThrows(RuntimeException.class,
                () -> new BlockListe(new BlockTemplate("4 0001 0011 2233 2233"), 0, 4, null));
        assertEquals("Block 0 of size 4 is too large.", large.getMessage());
        RuntimeException small = assertThrows(RuntimeException.class,
                () -> new BlockListe(new BlockTemplate("4 0011 0011 2233 2234"), 3, 4, null));
        assertEquals("Block 3 of size 4 is too small (3).", small.getMessage());
    }
}
