/*
 * Runs the playing screen of a number-grid puzzle. Each update reads the touch events and hands
 * them to the handler for the current state. While running, each touch-down goes first to the
 * drop-down menu, then to an open information box, then to the board and the control buttons, and
 * only after that is the World advanced. present redraws the background, grid, cell contents,
 * buttons, count, box and menu in that order, so later items cover earlier ones. The grid geometry
 * computed once in the constructor is shared by hit-testing and drawing. Digit button j always
 * stands for internal value j, shown on screen as j + mintaste.
 */
package de.bravitro.klaus.android.game;

import android.graphics.Color;
import android.util.Log;

import de.bravitro.klaus.android.testgame.framework.Game;
import de.bravitro.klaus.android.testgame.framework.Graphics;
import de.bravitro.klaus.android.testgame.framework.Input.TouchEvent;
import de.bravitro.klaus.android.testgame.framework.Screen;

import java.util.List;

public class GameScreen extends Screen {
    /**
     * Only Running handles board input; Paused and GameOver react only to touch-up events on fixed
     * screen areas, and any event leaves Ready.
     */
    enum GameState {
        Ready,
        Running,
        Paused,
        GameOver
    }

	/**
	 * Selects what a digit button does: Wert enters a value at the cursor, Note passes the digit
	 * to noteAtPos, and Show stores it in showwert so matching values are drawn in colorShow.
	 */
	enum GameMode {
		Wert,
		Note,
		Show
	}

    /**
     * Seconds an InformBox stays up, counted down in updateRunning.
     */
    private static final float BOXTIME = 5f;
	/**
	 * Pixel margin on each side of the grid, also the left edge of the first control buttons.
	 */
	private static final int RAND =10;

    GameState state = GameState.Running;
	GameMode mode = GameMode.Wert;

    int oldScore = 0;
    String score = "0";
	/**
	 * Flips every half second so the cursor frame blinks.
	 */
	Boolean showCursor = true;
	float cursorTime = 0;
    /**
     * At most one box at a time; while it is set, touches that miss the menu only test its
     * buttons.
     */
    InformBox informBox = null;
    /**
     * When false, digits are set without calling checkAtPos.
     */
    boolean showWertFehler = true;
    /**
     * Try limit passed to loesenZufall.
     */
    int maxversuch = 1000;
    int buttonhoehe = 35;

    
    int colorStd = Color.BLACK;
    int colorHell = Color.WHITE;
    int colorCursor = Color.RED;
    int colorShow = Color.RED;
    int colorVorgabe = Color.BLUE;
    int colorHigh = Color.YELLOW;
    int colorBlack = Color.BLACK;
    int colorButtonDark = 0xff666666;
    int colorButtonLight = 0xffcccccc;

	World world = new World();

	/**
	 * The same Feld object the World holds, so edits made here are seen by world.update and
	 * drawWorld.
	 */
	Feld feld = world.feld;
	Button[] zifferButton;
	Button delButton;
	Button wertButton;
	Button noteButton;
	Button showButton;
	Button tippButton;
	Button advancedButton;
	Button blackButton;
	Button blackRandomButton;
	Button menuButton;
	float boxTime;

	/**
	 * showwert is the internal value highlighted in Show mode; -1 means none is chosen.
	 */
	int size,showwert;
	/**
	 * delta is the cell edge in pixels; the other four are the grid's pixel bounds.
	 */
	int delta, links, oben, rechts, unten;
	/**
	 * Label offset: internal value v is shown as v + mintaste.
	 */
	int mintaste;
	int ziffernOben, ziffernUnten;

	SudokuMenu sudokuMenu;

        
    public GameScreen(Game game) {
        super(game);

        int level = Settings.level;

        // Maps Settings.level to the argument of zufallAufgabe; a negative entry leaves the field
        // as it is, so level 0 generates nothing. The level must be 0 to 4, or the lookup throws.
        int[] lev = {-1,50,40,33,1};
        int proz = lev[level];
        if (proz >= 0)
        	feld.zufallAufgabe(proz);

        size = feld.size;
		showwert = -1;

        Graphics g = game.getGraphics();
		sudokuMenu = new SudokuMenu(g);
		sudokuMenu.setActivated(false);

        // Cell size is the width less both margins, divided by size but by at least 6, which keeps
        // small grids from getting huge cells. For example, width 480 and size 9 give (480-20)/9 =
        // 51, links = (480-459)/2 = 10, reused as oben, and rechts = unten = 469.
        delta  = (g.getWidth()-2*RAND) / (size >= 6 ? size : 6);
        links  = (g.getWidth()-size*delta) / 2;
        oben   = links;
        rechts = links + size*delta;
        unten  = oben + size*delta;

       	// The digit row starts one screen width down and is pushed lower to keep at least half a
       	// cell below the grid. In the example, 480-469 = 11 < 25, so ziffernOben becomes 494 and
       	// ziffernUnten 529.
       	ziffernOben   = g.getWidth();
       	if (ziffernOben - unten < delta/2)
       		ziffernOben = unten + delta/2;
       	ziffernUnten  = ziffernOben + buttonhoehe;
        
        // with 10 digits the keys start at 0, otherwise at 1
        mintaste = size == 10 ? 0 : 1;
        // One button per value, each one cell wide and aligned under a grid column.
        zifferButton = new Button[size];
        for (int i=0; i<size; i++) {
        	zifferButton[i] = new Button(links + delta*i   , ziffernOben, delta, buttonhoehe, ""+(mintaste+i));
        }
        
        // Kept separate because a language change rebuilds these text buttons.
        initButtons();  
    }

    /**
     * Places two control rows 20 and 70 pixels below the digit row; labels come from the string
     * pool, so this must run after the strings are loaded.
     */
    private void initButtons() {
        Log.d("KR", "Start initButtons");
        Graphics g = game.getGraphics();
    	delButton    = new Button(g.getWidth()-45   , ziffernUnten+20, 35, buttonhoehe, "x");
    	wertButton   = new Button(   RAND         , ziffernUnten+20, 85, buttonhoehe, Assets.stringPool.get("btn-value"));
    	noteButton   = new Button(   RAND + 1*85, ziffernUnten+20, 85, buttonhoehe, Assets.stringPool.get("btn-note"));
    	showButton   = new Button(   RAND + 2*85, ziffernUnten+20, 85, buttonhoehe, Assets.stringPool.get("btn-show"));
    	tippButton   = new Button(g.getWidth()-45   , ziffernUnten+70, 35, buttonhoehe, "?");
    	advancedButton = new Button(g.getWidth()-90   , ziffernUnten+70, 35, buttonhoehe, "!");
    	menuButton   = new Button(   RAND + 1*85, ziffernUnten+70, 85, buttonhoehe, Assets.stringPool.get("btn-menu"));
    	blackButton  = new Button(   RAND,        ziffernUnten+70, 35, buttonhoehe, "*");
    	blackRandomButton  = new Button(   RAND + 40,        ziffernUnten+70, 35, buttonhoehe, "#");
        Log.d("KR", "Ende initButtons");

    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        // These are separate ifs, not else-if, so a state set by one handler is handled by the
        // next block in the same frame; a switch from Ready to Running also passes these events to
        // updateRunning.
        if(state == GameState.Ready) 
            updateReady(touchEvents);

        if(state == GameState.Running)
            updateRunning(touchEvents, deltaTime);

        if(state == GameState.Paused) 
            updatePaused(touchEvents);

        if(state == GameState.GameOver) 
            updateGameOver(touchEvents);        
    }

    private void updateReady(List<TouchEvent> touchEvents) {        
        if(touchEvents.size() > 0) {
            state = GameState.Running;
        }
    }


    private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
    	// Capped at a quarter second, so one long frame advances the cursor and box timers by at
    	// most 0.25 s.
    	if (deltaTime > .25f) deltaTime = .25f; 

    	cursorTime += deltaTime;
    	if (cursorTime > .5) {
    		// Subtracting keeps the remainder, so the blink period stays 0.5 s despite uneven
    		// frames.
    		cursorTime -= .5;
    		showCursor = !showCursor;
    	}
    
        // updateTime counts down and returns what is left; the box is dropped once that goes below
        // zero.
        if(informBox != null && informBox.updateTime(deltaTime) < 0f)
        	informBox = null;

    	int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if(event.type == TouchEvent.TOUCH_DOWN) {
            	// The menu gets first pick: a non-null key means the touch hit a menu entry, and
            	// nothing else handles that touch.
            	String menuKey = sudokuMenu.getEntryContaining(event.x, event.y);
            	if (menuKey!=null) {
                	if (menuKey.equals("m1-game")) {
    	                game.setScreen(new MainMenuScreen(game));
    	                // Returns at once, so world.update is skipped for this frame because the
    	                // screen is replaced.
    	                return;
                	} else if (menuKey.equals("m21-noguess")) {
                		feld.loesen();
                	} else if (menuKey.equals("m22-guess")) {
                		feld.loesenZufall(maxversuch);
                	} else if (menuKey.equals("m23-1st")) {
                		if (!feld.solve1st())
                			informBox = new InformBox(game.getGraphics(), Assets.stringPool.get("err-solve"), BOXTIME);
                	} else if (menuKey.equals("m24-cnt")) {
             			// Counts solutions with 100 as the limit and picks the message by result:
             			// 0 gives err-solve, 1 gives inf-solve1, more gives inf-solve, each passed
             			// the count as text.
             			int anzahl = feld.solvecount(100);
        				if (anzahl == 0)
        					informBox = new InformBox(game.getGraphics(), Assets.stringPool.get("err-solve", ""+anzahl), BOXTIME); 
        				else if (anzahl == 1)
        					informBox = new InformBox(game.getGraphics(), Assets.stringPool.get("inf-solve1", ""+anzahl), BOXTIME); 
        				else if (anzahl > 1)
        					informBox = new InformBox(game.getGraphics(), Assets.stringPool.get("inf-solve", ""+anzahl), BOXTIME); 
                	
                	} else if (menuKey.equals("m31-save")) {
                		feld.merken();
                	} else if (menuKey.equals("m32-back")) {
                		feld.zurueck();
                	} else if (menuKey.equals("m33-begin")) {
                		feld.clear(false);
                	} else if (menuKey.equals("m34-clr")) {
                		feld.clear(true);
       	
                	} else if (menuKey.equals("m35-nogiv")) {
                		feld.unvorgabeall();
                	} else if (menuKey.equals("m36-allgiv")) {
                		feld.setvorgabeall();
		
                	} else if (menuKey.equals("m3a1-nclr")) {
                		feld.clearAllNotes();
                		// Also clears the stored setting, so automatic notes stay off.
                		feld.autoNotes = 0; 	
                		Settings.autoNotes = false; 	
                	} else if (menuKey.equals("m3a2-calc")) {
                		// calcNotes strikes the set values only while autoNotes is on.
                		feld.autoNotes = Settings.autoNotesLevel;
                		feld.calcNotes();
                		feld.autoNotes = 0; 	
                		Settings.autoNotes = false; 	
                	} else if (menuKey.equals("m3a3-auto")) {
                		// Unlike m3a2, feld.autoNotes stays at the chosen level and the setting is
                		// stored as on.
                		feld.autoNotes = Settings.autoNotesLevel; 	
                		feld.calcNotes();
                		Settings.autoNotes = true;
		
                	} else if (menuKey.startsWith("lingvo:")) {
                		// substring(7) drops the 7-character prefix lingvo:, leaving the language
                		// name that names the file under lang/.
                		Settings.lingvo = menuKey.substring(7);
                		String file = "lang/"+Settings.lingvo;
                        Assets.stringPool.load(file);
                		// The menu and text buttons are rebuilt so their labels use the new
                		// strings; the digit buttons keep their numeric labels.
                		sudokuMenu = new SudokuMenu(game.getGraphics());
                        initButtons();  

                	} else if (menuKey.equals("m61-rules") || menuKey.equals("m62-hint") || menuKey.equals("m63-about")) {
                		// "m61-rules" shows the text "inf-rules", and so on.
                		informBox = new InformBox(game.getGraphics(), Assets.stringPool.get("inf-" + menuKey.substring(4)), BOXTIME);
                	} else if (menuKey.equals("m7-end")) {
                		game.finish();
                	}
            	} else if (informBox != null) {
                	// An open box swallows the touch; only a hit on one of its buttons, a number
                	// above 0, closes it.
                	if (informBox.buttonContains(event.x, event.y)>0)
                		informBox = null;
            	} else {

                	// Strict bounds keep touches on the outer frame out. Integer division gives
                	// column and row; for example, x 120 with links 10 and delta 51 gives column
                	// 110/51 = 2. Feld.pos is static and marks the cursor cell.
                	if (event.x > links && event.x < rechts && event.y > oben && event.y < unten) {
                		int x = (event.x - links)  / delta;
                		int y = (event.y - oben  ) / delta;
                		Feld.pos  = feld.gitterindex(x, y);
                	}
                	
                	// The board test and every button test run for the same touch; they don't
                	// overlap because all buttons lie below unten.
                	for (int j=0; j<size; j++) {
                		if (zifferButton[j].containsPoint(event.x, event.y)) {
                			int taste = j;
                			if (mode == GameMode.Wert) {
                				// With checking on, err starts as a non-null marker and is
                				// replaced by checkAtPos's result. Null accepts the value;
                				// otherwise it is the string-pool key of the message, passed the
                				// shown digit.
                				String err = showWertFehler ? "err" : null;
                				if (err != null)
                					err = feld.checkAtPos(taste);
                				if (err == null)
                					feld.setAtPos(taste);
                				else
                					informBox = new InformBox(game.getGraphics(), Assets.stringPool.get(err, ""+(mintaste+taste)), BOXTIME); 
                			} else if (mode == GameMode.Show) {
                				showwert = taste;
                			} else if (mode == GameMode.Note) {
                				feld.noteAtPos(taste);
                			} 	
                		}
                	}
                	// In Note mode the x button does nothing.
                	if (delButton.containsPoint(event.x, event.y)) {	
                		if (mode == GameMode.Wert) {
                			feld.deleteAtPos();
                		} else if (mode == GameMode.Show) {
                			showwert = -1;
                		}
                	}
                	if (wertButton.containsPoint(event.x, event.y)) {
                		mode = GameMode.Wert;
                	}
                	if (noteButton.containsPoint(event.x, event.y)) {
                		mode = GameMode.Note;
                	}
                	if (showButton.containsPoint(event.x, event.y)) {
                		mode = GameMode.Show;
                	}
                	
                	// Resynced after every handled touch so exactly one mode button shows as
                	// pressed.
                	wertButton.pressed = (mode == GameMode.Wert);
                	noteButton.pressed = (mode == GameMode.Note);
                	showButton.pressed = (mode == GameMode.Show);

                	if (tippButton.containsPoint(event.x, event.y)) {
        				// While a hint stands, ? steps to the next one; a change drops them all.
        				if (feld.aktHinweis != null)
        					feld.nextHinweis();
        				else
        					feld.calcHinweise();
        				// Both branches can leave aktHinweis null, which shows the no-hint
        				// message; otherwise the hint's text serves as the string-pool key.
        				if (feld.aktHinweis == null)
        					informBox = new InformBox(game.getGraphics(), Assets.stringPool.get("inf-nohint"), BOXTIME); 
        				else
        					informBox = new InformBox(game.getGraphics(), Assets.stringPool.get(feld.aktHinweis.text), BOXTIME); 
                	}
                	if (advancedButton.containsPoint(event.x, event.y)) {
        				feld.advancedNotes();
                	}

                	if (menuButton.containsPoint(event.x, event.y)) {
                		// Only sets the flag; the menu itself is drawn last in drawWorld.
                		sudokuMenu.setActivated(true);
                	}
                	// The black-cell buttons act only in the Str8ts variant, matching drawWorld,
                	// which draws them only then.
                	if (Feld.mitStr8ts) {
	                	if (blackButton.containsPoint(event.x, event.y)) {
	                		feld.toggleBlackAtPos();
	                	}
	                	if (blackRandomButton.containsPoint(event.x, event.y)) {
	                		// blacken two random cells, each with its point-symmetric partner
	                		for (int z=0; z<2; z++) {
	                			// The partner index size*size-1-pos is the point mirror through
	                			// the centre; for example, size 9 and pos 10 give 70, and centre
	                			// cell 40 is its own partner. Cells already black stay black.
	                			int pos = Feld.rand.nextInt(size*size);
	                			feld.gitter[pos].schwarz = true;
	                			feld.gitter[size*size-1 - pos].schwarz = true;
	                		}
	                	}
                	}
            	}
            }
            if(event.type == TouchEvent.TOUCH_UP) {
                if (event.x < 64) {
                    int y = event.y;
                }
            }
        }
        // The World advances once per frame, after all touches, with the capped deltaTime.
        world.update(deltaTime);
        if(world.gameOver) {
            if(Settings.soundEnabled) {
            }
            state = GameState.GameOver; 
        }
        // The score string is rebuilt only when the score changes, not every frame.
        if(oldScore != world.score) {
            oldScore = world.score;
            score = "" + oldScore;
            if(Settings.soundEnabled) {
            }
        }
    }

    /**
     * Resumes on a touch-up at x 81..240, y 101..148, and goes to the main menu for y 149..195 in
     * the same columns; a handled touch ends the loop.
     */
    private void updatePaused(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if(event.type == TouchEvent.TOUCH_UP) {
                if(event.x > 80 && event.x <= 240) {
                    if(event.y > 100 && event.y <= 148) {
                        if(Settings.soundEnabled)
                            Assets.click.play(1);
                        state = GameState.Running;
                        return;
                    }
                    if(event.y > 148 && event.y < 196) {
                        if(Settings.soundEnabled)
                            Assets.click.play(1);
                        game.setScreen(new MainMenuScreen(game));                       
                        return;
                    }
                }
            }
        }
    }

    /**
     * Only a touch-up inside the 64-pixel square at (128, 200), where drawGameOverUI draws its
     * button, leads back to the main menu.
     */
    private void updateGameOver(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if(event.type == TouchEvent.TOUCH_UP) {
                if(event.x >= 128 && event.x <= 192 && 
                   event.y >= 200 && event.y <= 264) {
                    if(Settings.soundEnabled)
                        Assets.click.play(1);
                    game.setScreen(new MainMenuScreen(game));
                    return;
                }
            }
        }       
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();

        // The background goes first because each later call paints over it.
        g.drawPixmap(Assets.background, 0, 0);
        drawWorld(world);
        if(state == GameState.Ready) 
            drawReadyUI();
        if(state == GameState.Running)
            drawRunningUI();
        if(state == GameState.Paused) 
            drawPausedUI();
        if(state == GameState.GameOver) 
            drawGameOverUI();
    }
    
    private void drawWorld(World world) {
        Graphics g = game.getGraphics();
        Feld feld = world.feld;

        int size = Feld.size;
        int fontsize = 30;
        // The font shrinks by 3 for each size step above 7: 24 for size 9, 21 for size 10.
        if (size > 7) fontsize -= (size-7) * 3;
        
        for (int x=0; x<size; x++)
        for (int y=0; y<size; y++) {
        	int p = feld.gitterindex(x, y);
        	Zelle z = feld.gitter[p];
         	// Cell fills come first so grid lines and digits are drawn over them; the extra pixel
         	// closes the gap to the next line.
         	if (z.schwarz) {
        		g.drawRect(links + delta*x  , oben + delta*y    , delta+1, delta+1, colorStd);
        	} else if (z.highlight) {
        		g.drawRect(links + delta*x  , oben + delta*y    , delta+1, delta+1, colorHigh);
        	}
        }
        // The outer frame is four 4-pixel bars that start one pixel outside the grid.
        g.drawRect(links-1      ,oben-1      , delta*size+4, 4, colorStd);
        g.drawRect(links-1      ,unten-1     , delta*size+4, 4, colorStd);
        g.drawRect(links-1      ,oben-1      , 4, delta*size+4, colorStd);
        g.drawRect(rechts-1     ,oben-1      , 4, delta*size+4, colorStd);
       
        // Thin lines between all cells; block borders are thickened in the next loop.
        for (int i=1; i<size; i++) {
        	g.drawLine(links        ,oben+delta*i, rechts,  oben+delta*i, colorStd);
        	g.drawLine(links+delta*i,oben, links+delta*i, unten, colorStd);
        }
        
       
        int[] block = Feld.blockTemplate.block;
 
        int xZsize = 19;
        int yZsize = 29;
        int i0, j0;
        i0 = (delta - xZsize)/2 +1;
        j0 = (delta - yZsize)/2 +2;
        for (int x=0; x<size; x++) {
        for (int y=0; y<size; y++) {
        	int p = feld.gitterindex(x, y);
        	Zelle z = feld.gitter[p];
        	
            if (!Feld.mitStr8ts) {
            	// Draws a thick bar on a cell's right or bottom edge where the neighbour there has
            	// another block id, so each block edge is drawn once; this is skipped in Str8ts
            	// mode.
            	if(x+1<size && block[p] != block[p+1]) {
        			g.drawRect(links + delta*(x+1)-1, oben + delta*y-1, 4, delta+4, colorStd);
            	}
            	if(y+1<size && block[p] != block[feld.gitterindex(x, y+1)]) {
           			g.drawRect(links + delta*x-1, oben + delta*(y+1)-1, delta+4, 4, colorStd);
            	}
            }
        	

           	// Four 4-pixel bars just inside the cell edges, gated by showCursor so the frame
           	// blinks.
           	if (showCursor && p == Feld.pos) {
        		g.drawRect(links + delta*x  +1, oben + delta*y  +1    ,  4, delta, colorCursor);
        		g.drawRect(links + delta*x  +1, oben + delta*y  +1    ,  delta,  4, colorCursor);
        		g.drawRect(links + delta*(x+1)-3, oben + delta*y  +1    ,  4, delta, colorCursor);
        		g.drawRect(links + delta*x  +1, oben + delta*(y+1)-3,  delta,  4, colorCursor);
        	}

        	if (z.definiert) {
        		int color = colorStd;
        		// Colour precedence: the Show value first, then white on black cells, then blue
        		// for given cells, otherwise black.
        		if (z.wert == showwert) 
        			color = colorShow;
        		else if(z.schwarz)
        			color = colorHell;
        		else if(z.vorgabe)
        			color = colorVorgabe;
            	g.drawText(links + delta*x + delta/2   , oben + delta*y + delta/2, 
            			""+(z.wert+mintaste), fontsize, color, true);
        	} else if (!z.schwarz) {
        		// draw the candidate digits, at most four per line
        		String s = "";
            	// moegliche is a bit mask in which bit k stands for the character '0'+mintaste+k.
            	// For example, mintaste 1 and m = 0b1011 give "124". Every fourth candidate
            	// flushes the line, and the next line starts delta/3-1 lower.
            	int m = z.moegliche;
            	char c = (char) ('0' + mintaste);
            	int mgly = oben + delta*y + delta/3;
            	while (m != 0) {
            		if ((m & 1) == 1) {
            			s += c;
            			if (s.length() >= 4) {
                        	g.drawText(links + delta*x+3   , mgly, s, 10, colorStd, false);
                        	s = "";
                        	mgly = mgly + delta/3 -1;
            			}
            		}
            		c++;
            		m = m>>1;
            	}
            	// Draws whatever is left, which may be empty.
            	g.drawText(links + delta*x+3   , mgly, s, 10, colorStd, false);
        	}
        }}

        for (int i=0; i<size; i++) {
    		zifferButton[i].draw(g);
    	}
        
        delButton.draw(g);
        wertButton.draw(g);
        noteButton.draw(g);
        showButton.draw(g);
        tippButton.draw(g);
        advancedButton.draw(g);
        menuButton.draw(g);
        if (Feld.mitStr8ts) {
        	blackButton.draw(g);
        	blackRandomButton.draw(g);
        }
        
        // Shows feld.anzahl below the control rows.
        g.drawText(200   , ziffernUnten+90, ""+feld.anzahl, 20, colorStd, true);

        // The box and menu come last so they cover the board, and the menu lies over the box.
        if (informBox != null)
        	informBox.draw();
        sudokuMenu.draw();
 }

    private void drawReadyUI() {
        Graphics g = game.getGraphics();

        g.drawPixmap(Assets.ready, 47, 100);
        g.drawLine(0, 416, 480, 416, Color.BLACK);
    }
    
    private void drawRunningUI() {
        Graphics g = game.getGraphics();
    }
    
    private void drawPausedUI() {
        Graphics g = game.getGraphics();

        g.drawPixmap(Assets.pause, 80, 100);
        g.drawLine(0, 416, 480, 416, Color.BLACK);
    }

    private void drawGameOverUI() {
        Graphics g = game.getGraphics();

        g.drawPixmap(Assets.gameOver, 62, 100);
        g.drawPixmap(Assets.buttons, 128, 200, 0, 128, 64, 64);
        g.drawLine(0, 416, 480, 416, Color.BLACK);
    }

    /**
     * Draws line from a bitmap font sheet: each character's offset from space indexes a grid of
     * srcLen glyphs per row, spaced dx by dy from (zx, zy). For example, 'A' is 33 after space, so
     * with srcLen 16 it sits in column 1, row 2, giving srcX = dx+zx and srcY = 2*dy+zy. Each
     * glyph advances x by srcWidth.
     */
    public static void drawText(Graphics g, String line, int x, int y, int zx, int zy,
            float dx, float dy, int srcWidth, int srcHeight, int srcLen) {
         int len = line.length();
         for (int i = 0; i < len; i++) {
             char character = line.charAt(i);
             int nr = character - ' ';
             int srcX = (int) (nr % srcLen * dx + zx);
             int srcY = (int) (nr / srcLen * dy + zy);

             g.drawPixmap(Assets.zeichensatz, x, y, srcX, srcY, srcWidth, srcHeight);
             x += srcWidth;
         }    
     }

    /**
     * Running becomes Paused, so input afterwards goes to updatePaused; settings are saved only
     * once the game is over.
     */
    @Override
    public void pause() {
        if(state == GameState.Running) 
            state = GameState.Paused;
        if(world.gameOver) {
            Settings.save(game.getFileIO());
        }    
    }

    @Override
    public void resume() {

        
    }

    @Override
    public void dispose() {

        
    }
}
