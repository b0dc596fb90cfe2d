/*
 * Main menu screen where the player picks the puzzle type, grid size, block layout, diagonal
 * option and difficulty before starting a game. update reads finger-up events, changes the static
 * Settings fields and builds a new World after each change of type, size or layout. present then
 * draws the buttons, the labels and a small preview of the current World's grid. blockmax, the
 * highest layout index, is recomputed at the end of each update, so the layout buttons work with
 * the value from the previous frame. Settings are saved when the screen is paused.
 */
package de.bravitro.klaus.android.game;

import android.util.Log;

import de.bravitro.klaus.android.testgame.framework.Game;
import de.bravitro.klaus.android.testgame.framework.Graphics;
import de.bravitro.klaus.android.testgame.framework.Input;
import de.bravitro.klaus.android.testgame.framework.Screen;

import java.util.List;

public class MainMenuScreen extends Screen {
    /**
     * Mirrors Settings.mitStr8ts: the constructor reads the mode from there, and the two mode
     * buttons change both together.
     */
    enum SpielMode {
        Sudoku,
        Str8ts,
    }
    int width, height;
    Button sudokuButton;
    Button str8tsButton;
    Button startButton;
    Button endButton;
    Button plusButton;
    Button minusButton;
    Button plus2Button;
    Button minus2Button;
    Button mitButton;
    Button ohneButton;
    Button prevButton;
    Button nextButton;

    private SpielMode spielMode;
    World world;
    /**
     * Highest valid index into the layout template list for the current type and size; it stays 0
     * until the first update computes it.
     */
    int blockmax;
    /**
     * Labels for the five difficulty levels, looked up as "lbl-lvl0" to "lbl-lvl4"; the array
     * length also caps Settings.level.
     */
    String[] levelString = new String[5];

    public MainMenuScreen(Game game) {
        super(game);

        Graphics g = game.getGraphics();
        width = g.getWidth();
        height = g.getHeight();
        // All buttons are 35 pixels high; the Str8ts, end and next buttons are placed from the
        // right edge, e.g. on a 480-pixel-wide screen str8tsButton starts at x = 350.
        int buttonhoehe = 35;
        spielMode=(Settings.mitStr8ts) ? SpielMode.Str8ts : SpielMode.Sudoku;
        Log.d("KR","constructor MainMenuScreen (1)");
        sudokuButton = new Button(10,70,120,buttonhoehe, Assets.stringPool.get("btn-sudoku"));
        str8tsButton = new Button(width-130,70,120,buttonhoehe,Assets.stringPool.get("btn-str8ts"));
        startButton = new Button(10, height-50, 100, buttonhoehe, Assets.stringPool.get("btn-start"));
        endButton = new Button(width-110, height-50, 100, buttonhoehe, Assets.stringPool.get("btn-end"));
        plusButton = new Button(120, 160, 100, buttonhoehe, Assets.stringPool.get("btn-grt"));
        minusButton = new Button(10, 160, 100, buttonhoehe, Assets.stringPool.get("btn-sml"));
        plus2Button = new Button(120, 290, 100, buttonhoehe, Assets.stringPool.get("btn-grt"));
        minus2Button = new Button(10, 290, 100, buttonhoehe, Assets.stringPool.get("btn-sml"));
        mitButton = new Button(10,210,50, buttonhoehe, Assets.stringPool.get("btn-with"));
        ohneButton = new Button(60,210,50, buttonhoehe, Assets.stringPool.get("btn-without"));
        prevButton = new Button(10,355,60,buttonhoehe,"<");
        nextButton = new Button(width-70,355,60,buttonhoehe,">");

        Log.d("KR","constructor MainMenuScreen (2)");

        for (int i=0; i<levelString.length; i++) {
            levelString[i] = Assets.stringPool.get("lbl-lvl"+i);
        }
        world = new World();

        Log.d("KR","constructor MainMenuScreen (3)");
    }

    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();

        // Pressed states are set before the touches are handled, so a tap shows up in the buttons
        // only on the next update.
        sudokuButton.pressed=(spielMode==SpielMode.Sudoku);
        str8tsButton.pressed=(spielMode==SpielMode.Str8ts);
        mitButton.pressed = Settings.mitDiagBlock;
        ohneButton.pressed = !Settings.mitDiagBlock;

        //Bearbeite Touch
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        List<Input.KeyEvent> keyEvents = game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // Only finger-up events count, and every button is tested on its own rather than in an
            // else-chain.
            if(event.type == Input.TouchEvent.TOUCH_UP) {
                // Switching type resets the layout index to 0 and builds a new World; tapping the
                // type already selected changes nothing.
                if(sudokuButton.containsPoint(event.x,event.y))
                    if (spielMode != SpielMode.Sudoku) {
                        spielMode=SpielMode.Sudoku;
                        Settings.mitStr8ts=false;
                        Settings.blocknr=0;
                        world = new World();
                    }
                if(str8tsButton.containsPoint(event.x,event.y))
                    if (spielMode != SpielMode.Str8ts) {
                        spielMode=SpielMode.Str8ts;
                        Settings.mitStr8ts=true;
                        Settings.blocknr=0;
                        world = new World();
                    }
                if( startButton.containsPoint(event.x, event.y)) {
                    // The screen is replaced, but the loop still runs through the remaining events
                    // of this frame.
                    game.setScreen(new GameScreen(game));
                }
                if (endButton.containsPoint(event.x, event.y)) {
                    game.finish();
                }
                if (plusButton.containsPoint(event.x, event.y)) {
                    // Size stays between 4 and World.MAXSIZE; each change resets the layout index
                    // because the template list depends on the size.
                    if (Settings.size < World.MAXSIZE) {
                        Settings.size = Settings.size+1;
                        Settings.blocknr=0;
                        world = new World();
                    }
                }
                if (minusButton.containsPoint(event.x, event.y)) {
                    if (Settings.size > 4) {
                        Settings.size = Settings.size-1;
                        Settings.blocknr=0;
                        world = new World();
                    }
                }
                if (nextButton.containsPoint(event.x, event.y)) {
                    // Next wraps around: with blockmax 2 the index runs 0, 1, 2, 0; prev runs the
                    // other way, from 0 to blockmax.
                    if (Settings.blocknr < blockmax) {
                        Settings.blocknr = Settings.blocknr+1;
                    } else
                        Settings.blocknr = 0;
                    world = new World();
                }
                if (prevButton.containsPoint(event.x, event.y)) {
                    if (Settings.blocknr > 0) {
                        Settings.blocknr = Settings.blocknr-1;
                    } else
                        Settings.blocknr = blockmax;
                    world = new World();
                }
                if (mitButton.containsPoint(event.x, event.y)) {
                    // The diagonal option only changes Settings; no new World is built for it.
                    Settings.mitDiagBlock = true;
                }
                if (ohneButton.containsPoint(event.x, event.y)) {
                    Settings.mitDiagBlock = false;
                }
                if (plus2Button.containsPoint(event.x, event.y)) {
                    // Level stays within 0 to levelString.length - 1, i.e. 0 to 4, so
                    // levelString[Settings.level] in present stays in range.
                    if (Settings.level < levelString.length-1) {
                        Settings.level++;
                    }
                }
                if (minus2Button.containsPoint(event.x, event.y)) {
                    if (Settings.level > 0) {
                        Settings.level--;
                    }
                }
            }
        }
        // Str8ts uses Assets.schwarzTemplates and Sudoku uses Assets.blockTemplates, both indexed
        // by size; a list of 3 templates gives blockmax 2.
        if (Settings.mitStr8ts) {
            blockmax = Assets.schwarzTemplates[Settings.size].size() - 1;
        } else
            blockmax = Assets.blockTemplates[Settings.size].size() - 1;
    }

    private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
        return event.x > x && event.x < x+width -1 &&
                event.y > y && event.y < y+height-1;
    }

    @Override
    public void present(float deltaTime) {
        Log.d("KR","MainMenuScreen.present (1)");
        Graphics g = game.getGraphics();
        int x0,y0;

        g.drawPixmap(Assets.background, 0, 0);
        String title = Assets.stringPool.get("title");
        g.drawText(width/2,30,title,40,0xffff4000,true);
        sudokuButton.draw(g);
        str8tsButton.draw(g);
        // The size is passed to the string pool as a parameter in the form "6x6".
        g.drawText(10,150,Assets.stringPool.get("lbl-size",Settings.size+"x"+Settings.size),20,0xff000000,false);
        plusButton.draw(g);
        minusButton.draw(g);
        mitButton.draw(g);
        ohneButton.draw(g);
        g.drawText(110,235,Assets.stringPool.get("lbl-diag"),20,0xff000000,false);
        g.drawText(10,280,Assets.stringPool.get("lbl-lvl",levelString[Settings.level]),20,0xff000000,false);

        // Vorschau des Gitters mit dicker Umrandung
        x0 = 120; y0 = 335;
        // The preview fits into about 80 pixels by integer division: size 6 gives delta 13 and
        // gridLen 78, size 9 gives delta 8 and gridLen 72; the four 4-pixel bars form the thick
        // frame.
        int delta=80/Settings.size;
        int gridLen=delta*Settings.size;
        g.drawRect(x0-1,y0-1,gridLen+4,4,0xff000000);
        g.drawRect(x0-1,y0+gridLen-1,gridLen+4,4,0xff000000);
        g.drawRect(x0-1,y0-1,4,gridLen+4,0xff000000);
        g.drawRect(x0+gridLen-1,y0-1,4,gridLen+4,0xff000000);
        for (int i=1; i<Settings.size; i++) {
            g.drawLine(x0,y0+i*delta,x0+gridLen,y0+i*delta,0xff000000);
            g.drawLine(x0+i*delta,y0,x0+i*delta,y0+gridLen,0xff000000);
        }

        // Str8ts shows each black cell as a filled square; Sudoku shows a thick bar between two
        // neighbouring cells whose block numbers differ.
        Feld feld = world.feld;
        int[] block = Feld.blockTemplate.block;
        int index;
        for (int x=0; x<Settings.size; x++) {
            for (int y=0; y<Settings.size; y++) {
                index = feld.gitterindex(x, y);
                Zelle z = feld.gitter[index];
                if (Settings.mitStr8ts) {
                    if (z.schwarz) {
                        g.drawRect(x0+delta*x, y0+delta*y, delta+1, delta+1, 0xff000000);
                    }
                } else {
                    // The right neighbour is taken as index + 1 and the lower one from
                    // gitterindex(x, y + 1); the x + 1 and y + 1 guards skip the outer edge, which
                    // the frame already covers.
                    if (x+1<Settings.size && block[index]!=block[index+1]) {
                        g.drawRect(x0+(x+1)*delta-1, y0+delta*y-1, 4, delta+4, 0xff000000);
                    }
                    if (y+1<Settings.size && block[index]!=block[feld.gitterindex(x, y+1)]) {
                        g.drawRect(x0+x*delta-1, y0+(y+1)*delta-1, delta+4, 4, 0xff000000);
                    }
                }
            }
        }
        // The counter is 1-based; the ints are added before the string joins, so blocknr 0 with
        // blockmax 2 shows "1/3".
        g.drawText(210,y0+gridLen,Settings.blocknr+1+"/"+(blockmax+1),20,0xff000000,false);
        prevButton.draw(g);
        nextButton.draw(g);
        plus2Button.draw(g);
        minus2Button.draw(g);
        startButton.draw(g);
        endButton.draw(g);

        Log.d("KR","MainMenuScreen.present (2)");
    }

    @Override
    public void pause() {
        Log.d("KR1","MainMenuScreen.pause");
        // Persists the options chosen on this screen through the game's FileIO.
        Settings.save(game.getFileIO());
    }

    @Override
    public void resume() {
        Log.d("KR1","MainMenuScreen.resume");
    }

    @Override
    public void dispose() {
        Log.d("KR1","MainMenuScreen.dispose");
    }
}
