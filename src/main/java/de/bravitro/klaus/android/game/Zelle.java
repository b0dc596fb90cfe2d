/*
 * Holds one grid cell's state: its value, a bitmask of candidate notes, flags for given, black and
 * highlighted cells, and its block list.
 */
package de.bravitro.klaus.android.game;

public class Zelle {
	public int wert;
	public int moegliche;
	public boolean definiert;
	public boolean vorgabe;
	public boolean vorgabeLoeschbar;
	public boolean schwarz;
	public boolean highlight;
	public char block;
	public BlockListe blockListe;
	
	public Zelle() {
		clear();
	}
	public Zelle(Zelle z) {
		copyFrom(z);
	}
	public void copyFrom(Zelle z) {
		wert = z.wert;
		moegliche = z.moegliche;
		definiert = z.definiert;
		vorgabe = z.vorgabe;
		vorgabeLoeschbar = z.vorgabeLoeschbar;
		schwarz = z.schwarz;
		highlight = z.highlight;
		block = z.block;
		blockListe = z.blockListe;
	}
	public void insertBlockListe(BlockZellen b) {
		blockListe = new BlockListe(b,blockListe);
	}

	/**
	 * Resets value, notes and flags but keeps schwarz, vorgabeLoeschbar and the block data; init
	 * also clears block and blockListe.
	 */
	public void clear() {
		wert = 0;
		moegliche=0;
		definiert = false;
		vorgabe = false;
		highlight = false;
	}

	public void init() {
		clear();
		block = 0;
		blockListe = null;
	}

	public void delete() {
		definiert = false;
	}

	public void set(int aWert) {
		wert = aWert;
		definiert = true;
	}

	/**
	 * Bit n of moegliche marks value n as a note; notes toggle only on cells with no set value.
	 */
	public void togglenote(int aWert) {
		if (!definiert) {
			moegliche ^= (1 << aWert);
		}
	}

	public void setnote(int aWert) {
		moegliche |= (1 << aWert);
	}

	public void clearnote(int aWert) {
		moegliche &= ~(1 << aWert);
	}

	public void toggleBlack() {
		schwarz = ! schwarz;
	}
}
