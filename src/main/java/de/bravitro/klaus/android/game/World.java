/*
 * Builds one puzzle from the current Settings: it copies flags into Feld's shared statics, sets
 * the note level and loads templates.
 */
package de.bravitro.klaus.android.game;

import java.util.Random;

public class World {
    static final int MAXSIZE = 10;

    public boolean gameOver = false;
    public int score = 0;
    Feld feld = new Feld(MAXSIZE);
    Random random = new Random();

    float tickTime = 0;

    public World() {
    	Feld.mitDiagBlock = Settings.mitDiagBlock;
    	Feld.mitStr8ts = Settings.mitStr8ts;
    	if (Settings.autoNotes)
    		feld.autoNotes = Settings.autoNotesLevel;
    	// Settings.blocknr picks the black-cell template in Str8ts mode and the block template
    	// otherwise; the other list is read at index 0.
    	if (Settings.mitStr8ts) {
    		feld.init(Assets.blockTemplates[Settings.size].get(0));
    		feld.setSchwarz(Assets.schwarzTemplates[Settings.size].get(Settings.blocknr));
    	}
    	else {
    		feld.init(Assets.blockTemplates[Settings.size].get(Settings.blocknr));
    		feld.setSchwarz(Assets.schwarzTemplates[Settings.size].get(0));
    	}
    }

    public void update(float deltaTime) {
        if (gameOver) {
            return;
        }
    }
}
