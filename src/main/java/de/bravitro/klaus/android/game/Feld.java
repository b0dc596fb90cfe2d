/*
 * Maintains a Sudoku-style board, optionally with diagonal blocks or Str8ts runs, and provides
 * editing, candidate notes, solving, puzzle generation and hints. Cells live in gitter, and each
 * cell links to every block (row, column, template block, diagonal) it belongs to through
 * BlockListe, which init builds. Candidates are bitmasks, with bit v meaning value v. With
 * autoNotes > 0, set2 prunes candidates in place, while calcNotes rebuilds them from scratch. Most
 * state is static and shared by every Feld: size, the cursor pos, the block list, hints and the
 * solver counters. Copies made during solving therefore must use the same size.
 */
package de.bravitro.klaus.android.game;

import java.util.Random;

/**
 * Ein Spielfeld mit allen benötigten Hilfsklassen und -instanzen.
 */
public class Feld {

	static int streetZahl; 									/** Anzahl der belegten Street-Strukturen. */
	/**
	 * Only the first streetZahl entries belong to the block that calcStrNotes is currently
	 * scanning, and plaziereStr reads them recursively. Both steps must therefore finish for one
	 * block before the next block overwrites them.
	 */
	static Street[] street;									/** Street-Strukturen. */

	public static int maxsize;								/** Maximale Anzahl Zeilen und Spalten. */

	/***
	 * Variablen für Lösung
	 */
	public static int maxLoesung = 1;						/** Anzahl Lösungen, bei der die Suche stoppt. */
	public static Feld solution = null;						/** Verweis auf die gefundene Lösung. */
	public static int nrLoesung;							/** Anzahl Lösungen. */

	public static boolean mitDiagBlock;						/** Mit Diagonal-Blöcken. */
	public static boolean mitStr8ts;						/** Str8ts-Aufgabe. */
	public static BlockListe blockListe;					/** Liste aller zu prüfenden Bereichen. */
	public static BlockTemplate blockTemplate;				/** Verweis auf das benötigte Template. */

	/** Anzahl Vorgaben. */
	public int anzahlvorgabe;

	public static Hinweis hinweisListe;						/** Auf aktuelle Hinweise. Null = keine Hinweise. */
	public static Hinweis aktHinweis;						/** Aktueller Hinweis-Zeiger. */

	/**
	 * Cells are stored row-major at y*size+x (see gitterindex). The array has (size+1)*(size+1)
	 * entries, but the loops visit only the first sizeq.
	 */
	public Zelle[] gitter;
	/**
	 * Number of defined cells. set2 and del keep it up to date step by step, while calcAnzahl
	 * recounts and also includes black cells, so a full Str8ts board reaches sizeq.
	 */
	public int anzahl;
	public static int size;									/** Zeilen und Spaltenzahl. */
	public static int sizeq;								/** Felder auf dem Spielfeld. */
	/**
	 * Cursor used by every *AtPos method. It is static, so all instances share it.
	 */
	public static int pos;
	/**
	 * Automatische Notizen (0 = aus)
	 */
	public int autoNotes = 0;

	/** Leeres Feld. */
	public Feld(int maxsize) {
		// Creating any Feld resets the shared size and discards current hints.
		Feld.maxsize = maxsize;
		size = Feld.maxsize;
		sizeq = size * size;
		gitter = new Zelle[(size + 1) * (size + 1)];
		for (int i = 0; i < (size + 1) * (size + 1); i++) { gitter[i] = new Zelle(); }
		anzahl = 0;
		pos = 0;
		hinweisListe = null;
		aktHinweis = null;
		if (street == null) {									/** Die Streets werden global für alle Blöcke genutzt. */
			street = new Street [5];
			for (int i = 0; i < 5; i++) { street[i] = new Street(); }
		}
	}

	/** Tiefe Kopie. */
	public Feld(Feld f) {
		// Uses the static size rather than a size taken from f, so f must have been built under
		// the same size. Statics and hints are shared, not copied.
		gitter = new Zelle[(size + 1) * (size + 1)];
		for (int i = 0; i < (size + 1) * (size + 1); i++) { gitter[i] = new Zelle(f.gitter[i]); }
		anzahl = f.anzahl;
	}

	/** Inhalt eines anderen Feldes übernehmen. */
	public void copyFrom(Feld f) {
		// Replacing the content invalidates any shown hints, so they are dropped as well.
		for (int i = 0; i < (size + 1) * (size + 1); i++) { gitter[i].copyFrom(f.gitter[i]); }
		anzahl = f.anzahl;
		delHinweise();
	}

	public static Feld merkfeld = null;
	public void merken() {
		// Only one snapshot exists; a second call replaces the first, and zurueck does nothing
		// until merken has run once.
		merkfeld = new Feld(this);
	}
	
	public void zurueck() {
		if (merkfeld != null) copyFrom(merkfeld);
	}
	
	public void init(BlockTemplate bt) {
		// Every value must appear once per block; for size 9 this is 511, which sets bits 0 to 8.
		// Str8ts starts with 0 because calcStrNotes derives must per block.
		int must = (1 << bt.size) - 1;
		if (Settings.mitStr8ts) { must = 0; }
		mitDiagBlock = Settings.mitDiagBlock;
		mitStr8ts = Settings.mitStr8ts;
		blockListe = null;
		blockTemplate = bt;
		size = bt.size;
		sizeq = size * size;
		for (int i = 0; i < sizeq; i++) { gitter[i].init(); }
		if (!mitStr8ts) {
			for (int i = 0; i < size; i++) {
				// Each new block is prepended to the list and registered with every cell it
				// contains. The order is template blocks, diagonals, columns, then rows, so the
				// list head ends up at the last row.
				blockListe = new BlockListe(blockTemplate, i, size, blockListe);
				for (int j = 0; j < size; j++) { gitter[blockListe.blockZellen.zelle[j]].insertBlockListe(blockListe.blockZellen); }
				blockListe.blockZellen.must = must;
			}
		}
		
		if (mitDiagBlock) {
			blockListe = new BlockListe(BlockListe.BlockArt.DiagDown, 0, size, blockListe);
			for (int j = 0; j < size; j++) { gitter[blockListe.blockZellen.zelle[j]].insertBlockListe(blockListe.blockZellen); }
			blockListe.blockZellen.must = must;
			
			blockListe = new BlockListe(BlockListe.BlockArt.DiagUp, 0, size, blockListe);
			for (int j = 0; j < size; j++) { gitter[blockListe.blockZellen.zelle[j]].insertBlockListe(blockListe.blockZellen); }
			blockListe.blockZellen.must = must;
		}
		
		for (int i = 0; i < size; i++) {
			blockListe = new BlockListe(BlockListe.BlockArt.Vertik, i, size, blockListe);
			for (int j = 0; j < size; j++) { gitter[blockListe.blockZellen.zelle[j]].insertBlockListe(blockListe.blockZellen); }
			blockListe.blockZellen.must = must;
		}
		for (int i = 0; i < size; i++) {
			blockListe = new BlockListe(BlockListe.BlockArt.Horiz, i, size, blockListe);
			for (int j = 0; j < size; j++) { gitter[blockListe.blockZellen.zelle[j]].insertBlockListe(blockListe.blockZellen); }
			blockListe.blockZellen.must = must;
		}
		pos = 0;
	}

	public void setSchwarz(SchwarzTemplate st) {		/** Schwarze Felder aus Template setzen (nur Str8ts). */
		if (mitStr8ts) {
			// abstand holds gaps between black cells, starting before index 0: abstand {3,2} marks
			// cells 2 and 4.
			int pos = -1;
			for (int i = 0; i < st.abstand.length; i++) {
				pos += st.abstand[i];
				gitter[pos].schwarz = true;
			}
		}
	}

	public int gitterindex(int x, int y) { return y * size + x; }

	public void set2(int position, int wert) {
		// Counted only when the cell was empty, so overwriting a value does not count it twice.
		if (!gitter[position].definiert) { anzahl++; }
		gitter[position].set(wert);
		if (autoNotes > 0) {									/** Auto-Note. */
			gitter[position].moegliche = 1 << wert;				/** Gesetzter Wert wird als einzige Möglichkeit eingetragen. */
			// The cell itself is skipped and so keeps its single bit, while every other cell in
			// each of its blocks loses the value.
			for (BlockListe bl = gitter[position].blockListe; bl != null; bl = bl.next) {
				for (int i = 0; i < size; i++) {				/** Wert muss aus allen Listen entfernt werden. */
					int posit = bl.blockZellen.zelle[i];
					if (posit != position) {
						gitter[posit].clearnote(wert);
					}
				}
			}
		}
 		delHinweise();
	}

	public void set(int position, int wert) {
		// set2 skips the Str8ts pass, so calcNotes can replay many values and run that pass just
		// once at the end.
		set2(position, wert);
		calcStrNotes();
	}

	public void del(int position) {
		if (gitter[position].definiert) { anzahl--; }
		gitter[position].delete();
		// Pruning cannot be undone step by step, so notes are rebuilt from all remaining values.
		if (autoNotes > 0) { calcNotes(); }
		delHinweise();
	}

	private void delHinweise() {							/** Wenn Feld geändert wurde: Hinweise löschen. */
		hinweisListe = null;
		if (aktHinweis != null) aktHinweis.mark(this, false);
		aktHinweis = null;
	}

	public void nextHinweis() {
		// Requires a current hint, that is, calcHinweise found at least one; after the last hint
		// it wraps back to the head.
		aktHinweis.mark(this, false);
		aktHinweis = aktHinweis.next;
		if (aktHinweis == null) { aktHinweis = hinweisListe; }
		aktHinweis.mark(this, true);
	}

	public boolean setAtPos(int wert) {
		boolean gesetzt = false;
		// Givens and black cells are locked: the board stays unchanged and false is returned.
		if (gitter[pos].vorgabe || gitter[pos].schwarz) {}
		else {
			set(pos, wert);
			gesetzt = true;
		} 
		return gesetzt;
	}

	public String checkAtPos(int wert) {
		String fehlerText = null;
		if (gitter[pos].vorgabe || gitter[pos].schwarz) {}
		else {
			for (BlockListe bl = gitter[pos].blockListe; bl != null; bl = bl.next) {
				for (int i = 0; i < size; i++) {
					int index = bl.blockZellen.zelle[i];
					// Returns the error text of the first block in list order that holds another
					// defined cell with the same value, and null otherwise. The board is not
					// changed.
					if ((index != pos) && (gitter[index].definiert) && (gitter[index].wert == wert)) {
						return bl.blockZellen.errText;
					}
				}
			}
		}
		return fehlerText;
	}

	public boolean deleteAtPos() {
		boolean geloescht = false;
		if (gitter[pos].vorgabe || gitter[pos].schwarz) {}
		else {
			del(pos);
			geloescht = true;
		}
		return geloescht;
	}

	public boolean noteAtPos(int taste) {
		boolean notiert = false;
		if (gitter[pos].vorgabe || gitter[pos].schwarz) {}
		else {
			gitter[pos].togglenote(taste);
			notiert = true;
		}
		return notiert;
	}
	
	public void toggleBlackAtPos() {
		gitter[pos].toggleBlack();
	}

	public void unhighlightall() {
		for (int i = 0; i < sizeq; i++) { gitter[i].highlight = false; }
	}

	public void unvorgabeall() {
		for (int i = 0; i < sizeq; i++) { gitter[i].vorgabe = false; }
	}

	public void setvorgabeall() {
		// A cell becomes a given exactly when it holds a value and is not black.
		for (int i = 0; i < sizeq; i++) { gitter[i].vorgabe = gitter[i].definiert && !gitter[i].schwarz; }
	}

	/***
	 * Feld löschen und Anzahl setzen
	 * @param all = true: Inkl. Vorgaben und schwarzer Felder
	 */
	public void clear(boolean all) {
		for (int i = 0; i < sizeq; i++) {
			// && binds before ||, so all=true clears every cell, including givens and black cells.
			if (!gitter[i].vorgabe && !gitter[i].schwarz || all) {
				gitter[i].clear();
			}
		}
		calcAnzahl();
	}

	public void setAllNotes() {
		int alleMoeglich = (1 << size) -1;
		for (int i = 0; i < sizeq; i++) {
			if (gitter[i].schwarz) { gitter[i].moegliche = 0; }
			else { gitter[i].moegliche = alleMoeglich; }
		}
	}

	public void clearAllNotes() {
		for (int i = 0; i < sizeq; i++) { gitter[i].moegliche = 0; }
	}

	public void calcNotes() {
		// Starts from full candidates and replays every defined value through set2. The pruning
		// happens only when autoNotes > 0, which is why the solvers set it to 2 first.
		setAllNotes();
		for (int i = 0; i < sizeq; i++) {
			if (gitter[i].definiert) { set2(i, gitter[i].wert); }
		}
		calcStrNotes();
	}

	public void advancedNotes() {
		for (BlockListe bl = blockListe; bl != null; bl = bl.next) {
			// Naked pairs: if two cells of a block both have exactly the candidates {3,7}, then 3
			// and 7 are removed from every other cell of that block. i stops at size-2 because the
			// partner cell must come later.
			for (int i = 0; i < size - 1; i++) {
				int index = bl.blockZellen.zelle[i];
				int mgl = gitter[index].moegliche;
				if (bitcount(mgl) == 2) {
					for (int j = i + 1; j < size; j++) {
						int index2 = bl.blockZellen.zelle[j];
						if (gitter[index2].moegliche == mgl) {
							for (int k = 0; k < size; k++) {
								if (k != i && k != j) {
									int index3 = bl.blockZellen.zelle[k];
									gitter[index3].moegliche &= (~mgl);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Notes für Str8ts-Blöcke berechnen. Gleichzeitig Street-Struktur füllen.
	 */
	public void calcStrNotes() {
		if (mitStr8ts) {									/** Nur Str8ts. */
			int posit = 0;
			for (BlockListe bl = blockListe; bl != null; bl = bl.next) {
				if (bl.blockZellen.isStr) {
					// rest collects the values still free after the values of defined black cells
					// are removed. min and max track the defined values of the current run, and
					// msk is the union of its candidates.
					int rest = (1 << size) - 1, len = 0, min = size-1, max = 0, msk = 0;
					streetZahl = 0;

					for (int i = 0; i <= size; i++) {
						// i == size is a sentinel that closes a final run; otherwise a black cell
						// ends the run, and posit is assigned inside the condition.
						if (i == size || gitter[posit = bl.blockZellen.zelle[i]].schwarz) {
							if (i < size && gitter[posit].definiert) { rest &= ~(1 << gitter[posit].wert); }
							if (len > 0) {
								// The range widens from the defined values by up to len cells
								// while candidates allow it. For size 9, len 3, one defined 5 and
								// candidates 3 to 7, mStart goes 5,4,3 and stops at 2, giving 3.
								// mEnde goes 5,6,7 and stops at 8, giving 7, so the mask covers 3
								// to 7.
								int mStart = max, mEnde = min, mask = 0;
								while (mStart >= 0 && mStart > (max - len) && (((1 << mStart) & msk) != 0)) { mStart--; } mStart++;
								while (mEnde < size && mEnde < (min + len) && (((1 << mEnde) & msk) != 0)) { mEnde++; } mEnde--;
								for (int m = mStart; m <= mEnde; m++) { mask |= (1 << m); }

								/**   Notes den Kandidaten Feldern zuweisen. */
								for (int j = i - len; j < i; j++) {
									int zellePos = bl.blockZellen.zelle[j];
									gitter[zellePos].moegliche &= mask;
								}

								// Records the run with its start relative to the block, its length
								// and its candidate union, for the placement search.
								street[streetZahl].set(i - len, len, msk);
								streetZahl++;
								len = 0;
								min = size-1;
								max = 0;
								msk = 0;
							}
						}
						else {
							len++;
							if (gitter[posit].definiert) {
								if (gitter[posit].wert > max) { max = gitter[posit].wert; }
								if (gitter[posit].wert < min) { min = gitter[posit].wert; }
							}
							msk |= gitter[posit].moegliche;
						}
					}

					// Tries every consistent placement of all runs of this block, using only
					// values not taken by black cells.
					plaziereStr(0, rest);

					for (int i = 0; i < streetZahl; i++) {
						Street str = street[i];
						for (int j = str.start; j < str.start + str.len; j++) {
							int zellePos = bl.blockZellen.zelle[j];
							// Keeps only values that occur in at least one consistent placement of
							// the run.
							gitter[zellePos].moegliche &= str.mglTotal;
						}
					}

					int m = 0;
					for (int i = 0; i < streetZahl; i++) {
						// Values contained in every placement of some run become the block's must.
						// loesenNurEinFeld and calcHinweise use it.
						m |= street[i].mussTotal;
					}
					bl.blockZellen.must = m;
				}
			}
		}
	}

	void plaziereStr(int s, int restmask) {
		if (s < streetZahl) {
			Street str = street[s];
			// A run of length 3 with size 9 tries the masks for values 0-2, 1-3, and so on up to
			// 6-8, which is 448; the next shift to 896 reaches max = 512 and stops, giving 7
			// placements.
			int max = 1 << size, mask = (1 << str.len) -1;
			while (mask < max) {
				// The window must fit within both the values still free and the run's candidates.
				if ((mask & restmask & str.mgl) == mask) {
					str.mask = mask;
					plaziereStr(s+1, restmask & ~mask);
				}
				mask <<= 1;
			}
		}
		else {
			for(int i=0; i<streetZahl; i++){
				// At the end of a complete placement, each run's window is added to its possible
				// values and intersected into its certain values.
				street[i].mglTotal |= street[i].mask;
				street[i].mussTotal &= street[i].mask;
			}
		}

	}

	public void calcAnzahl() {
		anzahl = 0;
		for (int i = 0; i < sizeq; i++) {
			if (gitter[i].definiert || gitter[i].schwarz) { anzahl++; }
		}
	}

	public int bitcount(int bits) {
		int anzahl = 0;
		// 0b1011 gives 3. The loop runs only while bits > 0.
		while (bits > 0) {
			anzahl += bits & 1;
			bits >>= 1;
		}
		return anzahl;
	}

	/**
	 * Lösen
	 */
	public int minmoeglich() {							/** Feld mit min. Anzahl Möglichkeiten abfragen. */
		// Starting above any possible count lets the first open cell win, and ties keep the lowest
		// index. The result is -1 when no open cell is left, which solve treats as a solution. A
		// cell with 0 candidates is returned first and marks a dead end.
		int minanzahl = size + 1;
		int minpos = -1;
		for (int i = 0; i < sizeq; i++) {
			if (!gitter[i].definiert && !gitter[i].schwarz) {
				int anzahl = bitcount(gitter[i].moegliche);
				if (anzahl < minanzahl) {
					minanzahl = anzahl;
					minpos = i;
				}
			}
		}
		return minpos;
	}

	public boolean loesenNurEinWert() {
		boolean fertig = true;
		for (int i = 0; i < sizeq; i++) {
			if (!gitter[i].definiert && !gitter[i].schwarz) {
				if (bitcount(gitter[i].moegliche) == 1) {
					int m = gitter[i].moegliche;
					int neuWert = 0;
					// Shifts until the single bit reaches position 0: 0b1000 gives 3.
					while ((m & 1) == 0) {
						neuWert++;
						m >>= 1;
					}
					set(i, neuWert);
					fertig = false;
				}
			}
		}
		return fertig;
	}

	public boolean loesenNurEinFeld() {
		boolean fertig = true;
		int position = 0;
		for (BlockListe bl = blockListe; bl != null; bl = bl.next) {
			int blockmust = bl.blockZellen.must;
			int mask = 1;
			for (int testwert = 0; testwert < size; testwert++) {
				if ((mask & blockmust) != 0) {
					int anzahl = 0;
					for (int i = 0; i < size; i++) {
						int index = bl.blockZellen.zelle[i];
						if (!gitter[index].definiert && ((gitter[index].moegliche & mask) != 0)) {
							anzahl++;
							// Only used when anzahl is 1, and in that case it is the single cell
							// that can take the value.
							position = index;		/** Ausserhalb loop. Beim finalen Aufruf das richtige Feld. */
						}
					}
					if (anzahl == 1) {
						set(position, testwert);
						fertig = false;
					}
				}
				mask <<= 1;
			}
		}
		return fertig;
	}

	void loesen() {
		boolean fertig = false;
		int merkAuto = autoNotes;
		// Forced to 2 so that every set prunes peers; the caller's setting is restored at the end.
		autoNotes = 2;
		calcNotes();
		while (!fertig) {
			// && short-circuits, so hidden singles are searched only in a pass where naked singles
			// set nothing. The loop ends when both find nothing.
			if (loesenNurEinWert() && loesenNurEinFeld()) {
				fertig = true;
			} else { fertig = false; }
		}
		autoNotes = merkAuto;
	}
	
	/**
	 * Eine mögliche Lösung zufällig auffüllen. Löcher entstehen später durch Wegnehmen von Zahlen.
	 */
	void loesenZufall(int maxversuch) {
		calcAnzahl();
		loesen();
		// Snapshot after the logical pass; each attempt restarts from it.
		Feld feldmerk = new Feld(this);
		int versuch = 0;
		while (anzahl < sizeq && versuch < maxversuch) {
			this.copyFrom(feldmerk);
			while (true) {
				int position = minmoeglich();
				int mask = gitter[position].moegliche;
				int zahlmoeglich = bitcount(mask);
				if (zahlmoeglich > 0) {
					// r selects the r-th set bit: for mask 0b10110 and r = 2, the walk passes bit
					// 1 and then bit 2, so the value is 2.
					int r = rand.nextInt(zahlmoeglich) +1;
					int neuWert = -1;
					while (r > 0) {
						if ((mask & 1) == 1) { r--; }
						neuWert++;
						mask >>= 1;
					}
					set(position, neuWert);
					loesen();
				}
				// An attempt ends when the board is full or a cell has no candidates; both count
				// as one try, and the outer loop stops once the board is full.
				if (!(anzahl < sizeq) || !(zahlmoeglich > 0)) { versuch++; break; }
			}
		}
		loesen();
	}

	public boolean solve() {
		boolean gefunden = false;
		int merkAuto = autoNotes;
		autoNotes = 2;
		calcNotes();
		loesen();
		int mini = minmoeglich();
		if (mini < 0) {
			nrLoesung++;
			// The search stops at the maxLoesung-th solution, which is the only one stored. For
			// example, with 2 the second solution sets gefunden, and that result stops all
			// remaining branches up the recursion.
			if (nrLoesung >= maxLoesung) {
				solution = new Feld(this);
				gefunden = true;
			}
		} else {
			int neuWert = 0;
			int mask = gitter[mini].moegliche;
			while (mask > 0 && !gefunden) {
				if ((mask & 1) == 1) {
					// Each candidate is tried on a copy, so this board stays unchanged for the
					// next candidate.
					Feld neuFeld = new Feld(this);
					neuFeld.set(mini, neuWert);
					gefunden = neuFeld.solve();
				}
				mask >>= 1;
				neuWert++;
			}
		}
		autoNotes = merkAuto;
		return gefunden;
	}
	
	/** Erste Lösung suchen. feld wird überschrieben. */
	public boolean solve1st() {
		nrLoesung = 0;
		maxLoesung = 1;
		boolean solved = solve();
		// solution is static and holds the board found by solve.
		if (solved) { copyFrom(solution); }
		return solved;
	}

	public boolean eindeutigSolvable() {
		Feld tempFeld = new Feld(this);
		nrLoesung = 0;
		maxLoesung = 2;
		// Only givens stay, so the count tests the puzzle itself rather than the player's entries.
		tempFeld.clear(false);
		tempFeld.solve();
		// With the limit 2 the search stops at a second solution, so nrLoesung is 0, 1 or 2 here.
		return nrLoesung == 1;
	}
	
	public int solvecount(int max) {
		nrLoesung = 0;
		maxLoesung = max;
		solve();
		return nrLoesung;
	}

	/***
	 * Zufallsgenerator für Rätselerstellung.
	 */
	static Random rand = new Random();
		
	private static Symmetrizer symmetrizer;
	private void zufallVorgabe3(int sollAnzahl, int symmetrie) {
		Symmetrizer symmetrizer = new Symmetrizer(size, symmetrie);
		int i;
		// The flags are reset on every pass, so cells restored in an earlier pass are tried again
		// under the new symmetry.
		for (i = 0; i < sizeq; i++) { gitter[i].vorgabeLoeschbar = gitter[i].vorgabe; }
		nochLoeschbareVorgaben = anzahlvorgabe;
		while (anzahlvorgabe > sollAnzahl && nochLoeschbareVorgaben > 0) {
			int k = rand.nextInt(nochLoeschbareVorgaben);
			// The scan skips non-removable cells and counts down k on removable ones; k = 0 stops
			// at the first removable cell.
			i = 0;
			while (!gitter[i].vorgabeLoeschbar ||  --k >= 0) i++;	/** Die k-te löschbare Vorgabe suchen. */
			symmetrizer.doSym(i);
			int symzahl = 0;
			for (int j = 0; j < symmetrizer.anzahlPunkte; j++) {
				int index = symmetrizer.punkte[j];
				if (gitter[index].vorgabeLoeschbar) {
					gitter[index].vorgabeLoeschbar = false;
					gitter[index].vorgabe = false;
					symzahl++;
				}
				else {
					// Cells that were not removed are marked -1, so a restore touches only cells
					// cleared in this step.
					symmetrizer.punkte[j] = -1;
				}
			}
			nochLoeschbareVorgaben -= symzahl;
			// If the solution is no longer unique, the givens are restored, but their flags stay
			// false, so this pass does not try them again.
			if (eindeutigSolvable()) { anzahlvorgabe -= symzahl; }
			else {
				for (int j = 0; j < symmetrizer.anzahlPunkte; j++) {
					int index = symmetrizer.punkte[j];
					if (index >= 0) { gitter[index].vorgabe = true; }
				}
			}
		}
	}

	private void zufallVorgabe2(int prozent) {
		int merkAuto = autoNotes;
		autoNotes = 2;
		
		for (int i = 0; i < sizeq; i++) { gitter[i].vorgabe = true; }
		anzahlvorgabe = sizeq;
		
		// Rounds up: 81 cells at 30 percent gives (2430+99)/100 = 25.
		int sollAnzahl = (sizeq * prozent + 99) / 100;	/** Aufrunden. */
		if (!mitStr8ts) {
			// Givens are removed under progressively weaker symmetry: full, 180-degree rotation,
			// 90-degree rotation, then none. Str8ts uses only the last.
			zufallVorgabe3(sollAnzahl, Symmetrizer.SYMFULL);
			zufallVorgabe3(sollAnzahl, Symmetrizer.SYMDREH180);
			zufallVorgabe3(sollAnzahl, Symmetrizer.SYMDREH90);
		}
		zufallVorgabe3(sollAnzahl, Symmetrizer.SYMNO);
		calcAnzahl();
		autoNotes = merkAuto;
	}
	public static int nochLoeschbareVorgaben;

	public void zufallAufgabe(int prozent) {
		loesenZufall(10000);
		// Black cells receive values only after the white cells hold a full solution.
		fillSchwarz();
		zufallVorgabe2(prozent);
		clear(false);
		if (autoNotes > 0) { calcNotes(); }
	}
	
	public int calcMoegliche(int pos) {
		int moegliche = (1 << size) -1;
		for (BlockListe bl = gitter[pos].blockListe; bl != null; bl = bl.next) {
			BlockZellen bz = bl.blockZellen;
			for (int i = 0; i < size; i++) {
				int zelle = bz.zelle[i];
				// Removes the candidates of every cell sharing a block with pos, pos included,
				// leaving only the values no peer can still take.
				moegliche &= ~gitter[zelle].moegliche;
			}
		}
		return moegliche;
	}

	public void fillSchwarz() {
		int m, zahlmoeglich, wert;
		int schwarzZahl = 0;
		for (int i = 0; i < sizeq; i++) if (gitter[i].schwarz) {
			schwarzZahl++;
			// A black cell gets a random value that no cell sharing one of its blocks has as a
			// candidate; the value also becomes its only candidate.
			m = calcMoegliche(i);
			zahlmoeglich = bitcount(m);
			if (zahlmoeglich > 0) {
				int r = rand.nextInt(zahlmoeglich) + 1; wert = -1;
				while (r > 0) {
					if (((m & 1) == 1)) { r--; }
					m >>= 1; wert++;
				}
				gitter[i].set(wert);
				gitter[i].moegliche = 1 << wert;
			}
		}
	}

	public void calcHinweise() {
		delHinweise();
		// Hints are computed on a copy with full notes, so the player's own notes stay untouched.
		Feld work = new Feld(this);
		work.autoNotes = 2;
		work.calcNotes();
		int i;
		for (BlockListe bl = blockListe; bl != null; bl = bl.next) {
			BlockZellen bz = bl.blockZellen;
			int mask = 1;
			for (int testwert = 0; testwert < size; testwert++) {
				// A block hint is added when a required value has exactly one open cell left in
				// the block.
				if ((bl.blockZellen.must & mask) != 0) {						/** Finde nur "Musts". */
					int anzahl = 0;
					for (i = 0; i < size; i++) {
						int index = bz.zelle[i];
						if (!work.gitter[index].definiert && !work.gitter[index].schwarz && ((work.gitter[index].moegliche & mask) != 0)) {
							anzahl++;
						}
					}
					if (anzahl == 1) {
						Hinweis hinweis = new BlockHinweis("inf-block", bz);
						hinweis.next = hinweisListe;
						hinweisListe = hinweis;
					}
				}
				mask <<= 1;
			}
		}

		// Walking downward while prepending puts the cell hints in ascending order at the head,
		// ahead of the block hints.
		for (i = sizeq - 1; i >= 0; i--) {
			if (!work.gitter[i].definiert && !work.gitter[i].schwarz && (bitcount(work.gitter[i].moegliche) == 1)) {
				Hinweis hinweis = new ZellenHinweis("inf-field", i);
				hinweis.next = hinweisListe;
				hinweisListe = hinweis;
			}
		}
		aktHinweis = hinweisListe;
		if (aktHinweis != null) aktHinweis.mark(this, true);
	}
}
