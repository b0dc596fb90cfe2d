/*
 * Hint tied to one cell: marking highlights that cell and, when switching on, stores it in
 * Feld.pos.
 */
package de.bravitro.klaus.android.game;

public class ZellenHinweis extends Hinweis {
	int pos;

	protected ZellenHinweis(String text, int pos) {
		super(text);
		this.pos = pos;
	}

	@Override
	public void mark(Feld feld, boolean hl) {
		feld.gitter[pos].highlight = hl;
		if (hl) {
			Feld.pos = pos;
		}
	}
}
