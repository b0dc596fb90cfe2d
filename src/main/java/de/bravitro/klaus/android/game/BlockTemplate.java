package de.bravitro.klaus.android.game;

import android.util.Log;

public
class BlockTemplate {
	public int size;
	public int block[];

	/*
	 * Schritt I der Initialisierung der Blöcke.
	 */
	public
	void init(int size)
	{
		this.size = size;
		block = new int[size*size];
		for (int i=0; i < size*size; i++) {
			block[i] = -1;
		}
	}

	/*
	 * Schritt II der Initialisierung mit dem String
	 * 'spec'.
	 */
	public
	BlockTemplate(String spec)
	{
		int i = 0;

		// Lese size
		while (spec.charAt(i) != ' ')
			i++;
		String tmp = spec.substring(0, i);
		Log.d("KR", tmp);
		init(Integer.parseInt(tmp));
		i++;

		for (int row=0; row<size; row++) {
			for (int col=0; col<size; col++){

				// spaces überlesen
				while (spec.charAt(i) == ' ')
					i++;
				// Each cell is one digit character, so block numbers run 0 to 9; a spec that is
				// too short throws.
				block[size*row + col] = spec.charAt(i) - '0';
				i++;
			}
		}
	}
}
