/*
 * Plain record for a run of cells: set stores start, length and mgl, and resets mglTotal to 0,
 * mussTotal to -1 and mask to 0.
 */
package de.bravitro.klaus.android.game;

public class Street {
    public int start, len;
    public int mgl, mglTotal;
    public int mussTotal;
    public int mask;

    Street() {init();}

    void init() {
        this.set(0, 0, 0);
    }

    void set(int start, int len, int mgl) {
        this.start = start;
        this.len   = len;
        this.mgl   = mgl;
        mglTotal = 0;
        mussTotal = -1;
        mask = 0;
    }
}
