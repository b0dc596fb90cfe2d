/*
 * An on-screen rectangle with a label that reports whether a point lies inside it and draws itself
 * either raised or pressed.
 */
package de.bravitro.klaus.android.game;

import android.graphics.Color;

import de.bravitro.klaus.android.testgame.framework.Graphics;

public class Button {
    public int links, oben, breite, hoehe;
    public String text;
    boolean pressed;
	final static int xZsize = 19;
	final static int yZsize = 29;
	final static int colorButtonDark = 0xff666666;
	final static int colorButtonLight = 0xffcccccc;
	
	public Button(int l, int o, int b, int h, String t)
	{
		links = l;
		oben = o;
		breite = b;
		hoehe = h;
		text = t;
		pressed = false;
   }

	public boolean containsPoint(int x, int y)
	{
		// The bounds are inclusive, so a button at 10 with width 100 accepts x from 10 to 110.
		return (
			(links <= x) &&
			(x <= links+breite) &&
			(oben <= y) &&
			(y <= oben+hoehe));
	}

	public void draw(Graphics g)
	{
		int xZoffset = breite/2;
		int yZoffset = hoehe/2;
		
		// When pressed, a light inset is drawn 3 pixels in and the label moves 2 pixels right and
		// down; otherwise a light face sits up-left over dark frames.
		if (pressed) {
			g.drawRect(
				links, oben,
				breite+1, hoehe+1, colorButtonDark);
			g.drawRect(
				links+3, oben+3,
				breite-3, hoehe-3, colorButtonLight);
			xZoffset += 2;
			yZoffset += 2;
		} else {
			g.drawRect(
				links-2, oben-2,
				breite+1, hoehe+1, colorButtonDark);
			g.drawRect(
				links, oben,
				breite+1, hoehe+1, colorButtonDark);
			g.drawRect(
				links-1, oben-1,
				breite-1, hoehe-1, colorButtonLight);
		}
		g.drawText(
			links + xZoffset,
			oben + yZoffset,
			text, 20, Color.BLACK, true);
	}
}
