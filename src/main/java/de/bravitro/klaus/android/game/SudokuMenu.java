/*
 * Builds the in-game menu tree: eight main entries, five of which get a submenu attached by key,
 * while "m1-game", "m4-opt" and "m7-end" stay leaves. The key returned from a tap names the chosen
 * item.
 */
package de.bravitro.klaus.android.game;

import de.bravitro.klaus.android.testgame.framework.Graphics;

public class SudokuMenu extends Menu {
    private static final String mainMenuText[] = {
            "m1-game",
            "m2-solve",
            "m3-action",
            "m3a-note",
            "m4-opt",
            "m5-lang",
            "m6-help",
            "m7-end"
    };
    private static final String solveMenuText[] = {
            "m21-noguess",
            "m22-guess",
            "m23-1st",
            "m24-cnt"
    };
    private static final String actionMenuText[] = {
            "m31-save",
            "m32-back",
            "m33-begin",
            "m34-clr",
            "m35-nogiv",
            "m36-allgiv"
    };
    private static final String noteMenuText[] = {
            "m3a1-nclr",
            "m3a2-calc",
            "m3a3-auto"
    };
    private static final String helpMenuText[] = {
            "m61-rules",
            "m62-hint",
            "m63-about"
    };

    public SudokuMenu(Graphics g) {
        super(g,mainMenuText);
        Menu solveMenu = new Menu(g,solveMenuText);
        Menu actionMenu = new Menu(g,actionMenuText);
        Menu noteMenu = new Menu(g,noteMenuText);
        // The language submenu uses the entries of Assets.lingvoCode as its keys, so each of them
        // also serves as a string-pool key for its label.
        Menu langMenu = new Menu(g,Assets.lingvoCode);
        Menu helpMenu = new Menu(g,helpMenuText);

        // Each key must match an entry in mainMenuText exactly, or addSubMenu throws while the
        // menu is being built.
        addSubMenu("m2-solve",solveMenu);
        addSubMenu("m3-action",actionMenu);
        addSubMenu("m3a-note",noteMenu);
        addSubMenu("m5-lang",langMenu);
        addSubMenu("m6-help",helpMenu);
    }
}
