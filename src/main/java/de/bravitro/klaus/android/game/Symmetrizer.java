/*
 * Computes which cells a chosen mix of grid symmetries maps one cell to, on a square grid whose
 * cells are numbered row by row as size*y+x. doSym fills punkte and anzahlPunkte, which callers
 * read afterwards. The private transforms share the x and y fields, so each reads them only right
 * after its own calcXY call.
 */
package de.bravitro.klaus.android.game;

public class Symmetrizer {

    /**
     * Bit flags for the symmetrie mask; the combined values are ORs of these. SYMFULL joins
     * quarter turns with a horizontal mirror, which yields all eight images of a cell.
     */
    public static final int SYMNO = 0;
    public static final int SYMHOR = 1;
    public static final int SYMVER = 2;
    public static final int SYMHORVER = SYMHOR | SYMVER;
    public static final int SYMDIAG1 = 4;
    public static final int SYMDIAG2 = 8;

    public static final int SYMDIAG = SYMDIAG1 | SYMDIAG2;
    public static final int SYMDREH90 = 16;
    public static final int SYMDREH180 = SYMDREH90 * 2;
    public static final int SYMFULL = SYMHOR | SYMDREH90;

    private int x, y;
    private int symmetrie;
    private int size;

    /**
     * Result of the last doSym call. Eight slots suffice because every transform here maps the
     * square onto itself, so no cell has more than eight distinct images.
     */
    public int[] punkte;
    public int anzahlPunkte;

    public Symmetrizer(int size, int symmetrie) {
        this.symmetrie = symmetrie;
        this.size = size;
        punkte = new int[8];
        anzahlPunkte = 0;
    }

    public void setSymmetrie(int symmetrie) {
        this.symmetrie = symmetrie;
    }

    private void calcXY(int z) {
        x = z % size;
        y = z / size;
    }

    private int getIndexFromXY(int x, int y) {
        return size * y + x;
    }

    /**
     * Appends p only if it is not already among the first anzahlPunkte entries, so a cell on a
     * mirror axis or at the centre is stored once.
     */
    private void addPunkt(int p) {
        boolean vorhanden = false;
        for (int i = 0; i < anzahlPunkte; i++)
            if (punkte[i] == p) {
                vorhanden = true;
                break;
            }
        if (!vorhanden) {
            punkte[anzahlPunkte] = p;
            anzahlPunkte++;
        }
    }

    /**
     * Maps (x, y) to (y, size-1-x); on a 3x3 grid, cell 1 at (1, 0) becomes (0, 1), index 3.
     */
    private int dreh90(int z) {
        calcXY(z);
        return getIndexFromXY(y, size - 1 - x);
    }

    private int dreh180(int z) {
        return dreh90(dreh90(z));
    }

    private int spiegelHor(int z) {
        calcXY(z);
        return getIndexFromXY(size - 1 - x, y);
    }

    private int spiegelVer(int z) {
        calcXY(z);
        return getIndexFromXY(x, size - 1 - y);
    }

    private int spiegelDiag1(int z) {
        calcXY(z);
        return getIndexFromXY(y, x);
    }

    private int spiegelDiag2(int z) {
        calcXY(z);
        return getIndexFromXY(size - 1 - y, size - 1 - x);
    }

    /**
     * Applies each enabled symmetry to every point gathered so far, in the fixed order rotations,
     * horizontal, vertical, then both diagonals. Each loop bound is read once, so points added in
     * one pass are transformed only by later passes. Example: size 3, cell 1 with SYMDREH90 gives
     * 1, 3, 7, 5.
     */
    public void doSym(int zelle) {
        int p, isym;

        punkte[0] = zelle;
        anzahlPunkte = 1;

        if ((symmetrie & SYMDREH90) != 0) {
            int i, sym;
            for (i = anzahlPunkte - 1; i >= 0; i--) {
                p = punkte[i];
                sym = p;
                for (isym = 0; isym < 3; isym++) {
                    sym = dreh90(sym);
                    addPunkt(sym);
                }
            }
        }

        if ((symmetrie & SYMDREH180) != 0) {
            int i;
            for (i = anzahlPunkte - 1; i >= 0; i--) {
                p = punkte[i];
                addPunkt(dreh180(p));
            }
        }

        if ((symmetrie & SYMHOR) != 0) {
            int i;
            for (i = anzahlPunkte - 1; i >= 0; i--) {
                p = punkte[i];
                addPunkt(spiegelHor(p));
            }
        }
        if ((symmetrie & SYMVER) != 0) {
            int i;
            for (i = anzahlPunkte - 1; i >= 0; i--) {
                p = punkte[i];
                addPunkt(spiegelVer(p));
            }
        }
        if ((symmetrie & SYMDIAG1) != 0) {
            int i;
            for (i = anzahlPunkte - 1; i >= 0; i--) {
                p = punkte[i];
                addPunkt(spiegelDiag1(p));
            }
        }
        if ((symmetrie & SYMDIAG2) != 0) {
            int i;
            for (i = anzahlPunkte - 1; i >= 0; i--) {
                p = punkte[i];
                addPunkt(spiegelDiag2(p));
            }
        }
    }

}
