/*
 * Shows a timed message box in the lower part of the screen. The constructors split the text into
 * lines and size the frame, the owner counts boxTime down with updateTime, and draw fades the box
 * out over its last half second. Buttons are drawn and hit-tested only before the fade, and
 * buttonContains reports which one was touched.
 */
package de.bravitro.klaus.android.game;

import de.bravitro.klaus.android.testgame.framework.Graphics;

public class InformBox {
	/**
	 * Length of the closing fade; during it the buttons are hidden and don't respond.
	 */
	private static final float BUTTONTIME = 0.5f;
    static final int colorDialogBlack = 0x000000;
    static final int colorDialogDark = 0x996633;
    static final int colorDialogLight = 0xffcc66;
	
	public float boxTime;
    public int hoehe, breite, links, oben;
    private int size = 20;
    private int dy;
    private int colorOpaque;
    private Graphics g;
    public String[] lines;
    public Button button1 = null;
    public Button button2 = null;
    public Button button3 = null;
    public Button okButton;

    /**
     * Height is one text height per line plus 60, and the box ends 60 pixels above the bottom. For
     * example, a 480x800 screen with dy 24 and two lines gives hoehe 108, breite 432, links 24,
     * oben 632. The only button is OK in slot 2, so a hit returns 2.
     */
    public InformBox(Graphics g, String text, float boxTime) {
    	this.boxTime = boxTime;
    	this.g = g;
      	int screenwidth = g.getWidth();
    	int screenheight = g.getHeight();
    	
    	dy = g.getTextHeight(text, size);
    	lines = text.split("\\n");    	   
    	hoehe  = dy*lines.length + 60;
    	breite = screenwidth*90/100;
    	oben  = screenheight - hoehe - 60;
    	links = (screenwidth - breite)/2;
    	
		button2 = new Button(screenwidth/2- 30, screenheight-30-70, 60, 30, Assets.stringPool.get("btn-ok"));
    }
    
    /**
     * Buttons are centred at 30, 50 and 70 per cent of the width; a null label leaves that slot
     * empty, and each label is a string-pool key.
     */
    public InformBox(Graphics g, String text, String button1text, String button2text, String button3text, float boxTime) {
    	this.boxTime = boxTime;
    	this.g = g;
      	int screenwidth = g.getWidth();
    	int screenheight = g.getHeight();
    	
    	dy = g.getTextHeight(text, size);
    	lines = text.split("\\n");    	   
    	hoehe  = dy*lines.length + 60;
    	breite = screenwidth*90/100;
    	oben  = screenheight - hoehe - 60;
    	links = (screenwidth - breite)/2;
		if (button1text!=null)
			button1 = new Button(screenwidth*30/100- 30, screenheight-30-70, 60, 30, Assets.stringPool.get(button1text));
		if (button2text!=null)
			button2 = new Button(screenwidth/2- 30, screenheight-30-70, 60, 30, Assets.stringPool.get(button2text));
		if (button3text!=null)
			button3 = new Button(screenwidth*70/100- 30, screenheight-30-70, 60, 30, Assets.stringPool.get(button3text));
    }
    
    public void draw() {
    	// fade out during the last BUTTONTIME seconds
    	if (boxTime > BUTTONTIME)
    		colorOpaque = 0xff000000;
    	else {
    		// Alpha falls linearly, so boxTime 0.25 gives 127, shifted into the top byte; the
    		// frame colours are ORed with it.
    		colorOpaque = (int) (255 * (boxTime/BUTTONTIME));
    		colorOpaque = colorOpaque << 24;
    	}
    	
    	// Three nested rectangles: the outer edge in the plain alpha colour, then a dark border,
    	// then the light fill.
    	g.drawRect(links  , oben  ,   breite  ,   hoehe,   colorOpaque); 
    	g.drawRect(links+1, oben+1, breite-2, hoehe-2, colorOpaque | colorDialogDark); 
    	g.drawRect(links+5, oben+5, breite-10, hoehe-10, colorOpaque | colorDialogLight); 
    	int x = g.getWidth()/2;
    	int y = oben + 20;
    	for (int i=0; i<lines.length; i++) {
    		g.drawText(x, y, lines[i], size, colorOpaque, true);
    		y = y + dy;
    	}
    	if (boxTime > BUTTONTIME) {
	   		if (button1 != null) 
	   			button1.draw(g); 
	   		if (button2 != null) 
	   			button2.draw(g); 
	   		if (button3 != null) 
	   			button3.draw(g); 
		}
    }
    
    /**
     * The caller drops the box once this returns a value below zero.
     */
    public float updateTime(float deltaTime) {
    	boxTime -= deltaTime;
    	return boxTime;
    }
    
    /**
     * Returns 1 to 3 for the first button hit, checked in that order, or 0 if none is hit or the
     * box is fading.
     */
    public int buttonContains(int x, int y) {
    	int buttonNr = 0;
    	if (boxTime <= BUTTONTIME) {
    	} else if (button1 != null && button1.containsPoint(x, y)) {
    		buttonNr = 1; 
    	} else if (button2 != null && button2.containsPoint(x, y)) {
    		buttonNr = 2; 
    	} else if (button3 != null && button3.containsPoint(x, y)) {
    		buttonNr = 3; 
    	}
    	return buttonNr;
    }
}
