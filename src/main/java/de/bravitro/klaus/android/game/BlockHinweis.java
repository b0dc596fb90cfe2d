/*
 * A hint tied to one group of cells; mark sets or clears the highlight on that group's grid cells.
 */
package de.bravitro.klaus.android.game;

public
class BlockHinweis extends Hinweis {
	BlockZellen blockZellen;

	protected
	BlockHinweis(String text, BlockZellen block)
	{
		super(text);
		blockZellen = block;
	}

	public
	void mark(Feld feld, boolean hl)
	{
		// Runs feld.size times, so the group must hold at least that many cell indices.
		for (int i=0; i<feld.size; i++)
			feld.gitter[blockZellen.zelle[i]].highlight = hl;
	}
}
