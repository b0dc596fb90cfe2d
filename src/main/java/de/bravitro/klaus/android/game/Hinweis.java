/*
 * Abstract hint with message key text and chain link next; subclasses implement mark.
 */
package de.bravitro.klaus.android.game;

public abstract class Hinweis {
	Hinweis next;
	String text;
	public Hinweis(String text) {
		this.text = text;
	}
	
	public abstract void mark(Feld feld, boolean hl);
	
}
