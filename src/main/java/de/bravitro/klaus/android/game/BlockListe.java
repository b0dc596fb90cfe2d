/*
 * Builds a singly linked list of cell groups for a square grid stored row by row. Each node wraps
 * one BlockZellen holding grid indices and an error-text key. A node can be built from a line kind
 * and number, from a template whose cells carry group numbers, or from a ready group.
 */
package de.bravitro.klaus.android.game;

public
class BlockListe {
	public enum BlockArt {
		Horiz,
		Vertik,
		Block,
		DiagDown,
		DiagUp,
	}
	BlockZellen blockZellen;
	public BlockListe next;

	public
	BlockListe(BlockArt art, int nr, int size, BlockListe next)
	{
		blockZellen = new BlockZellen(size);

		blockZellen.isStr = (art == BlockArt.Horiz) || (art == BlockArt.Vertik);
		for (int i = 0; i < size; i++) {
			switch (art) {
				case Horiz:
					// Row nr, column i: with size 4 and nr 2 this gives 8, 9, 10, 11.
					blockZellen.zelle[i] = size*nr + i;
					blockZellen.errText = "err-row";
					break;
				case Vertik:
					blockZellen.zelle[i] = size*i + nr;
					blockZellen.errText = "err-col";
					break;
				case DiagDown:
					blockZellen.zelle[i] = size*i + i;
					blockZellen.errText = "err-diag";
					break;
				case DiagUp:
					// Anti-diagonal from the top-right corner: with size 4 this gives 3, 6, 9, 12.
					blockZellen.zelle[i] = size*i + size-1-i;
					blockZellen.errText = "err-diag";
					break;
			}
		}
		this.next = next;
	}

	public
	BlockListe(BlockTemplate bt, int nr, int size, BlockListe next)
	{
		blockZellen = new BlockZellen(size);

		// aus block
		int count = 0;
		// Scans every cell in row order and throws if more or fewer than size cells carry number
		// nr, so each group ends with exactly size cells.
		for (int i = 0; i < size*size; i++) {
			if (bt.block[i] == nr) {
				if (count == size)
					throw new RuntimeException(
						"Block " + nr + " of size " + size + " is too large.");
				blockZellen.zelle[count] = i;
				count++;
			}
		}
		if (count < size)
			throw new RuntimeException(
				"Block " + nr + " of size " + size +
				" is too small (" + count + ").");

		blockZellen.errText = "err-block";
	
		this.next = next;
	}

	public
	BlockListe(BlockZellen blockZellen, BlockListe next)
	{
		this.blockZellen = blockZellen;
		this.next = next;
	}
}
