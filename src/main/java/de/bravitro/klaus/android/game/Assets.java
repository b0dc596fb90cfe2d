/*
 * Holds the shared pictures, the click sound, the string pool, the language names and codes, and
 * the template lists in public static fields, so any class can reach them directly; they stay null
 * until some code assigns them.
 */
package de.bravitro.klaus.android.game;

import de.bravitro.klaus.android.testgame.framework.Pixmap;
import de.bravitro.klaus.android.testgame.framework.Sound;

import java.util.List;

public class Assets {
	public static Pixmap mainMenu;
	public static Pixmap pause;
	public static Sound click;
	public static Pixmap background;
	public static Pixmap logo;
	public static Pixmap buttons;
	public static Pixmap help1;
	public static Pixmap help2;
	public static Pixmap help3;
	public static Pixmap gameOver;
	public static Pixmap ready;
	public static Pixmap zeichensatz;
	public static StringPool stringPool;
	public static String[] lingvoj;
	public static String[] lingvoCode;
	/**
	 * Each entry of these arrays is its own separate list of templates.
	 */
	public static List<SchwarzTemplate>[] schwarzTemplates;
	public static List<BlockTemplate>[] blockTemplates;
}
