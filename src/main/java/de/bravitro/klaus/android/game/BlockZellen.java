/*
 * Holds one group's grid indices, a line flag and an error-text key.
 */
package de.bravitro.klaus.android.game;

public
class BlockZellen {
	public boolean isStr;
	public String errText;
	public int must;
	public int zelle[];

	public
	BlockZellen(int size)
	{
		zelle = new int [size];
	}
}
