/*
 * One row of a Menu: a 150-pixel-wide, 35-pixel-high box whose label is looked up in the string
 * pool by its key. It tests taps against its box, toggling an attached submenu or returning its
 * key, and passes taps outside its box on to the submenu. The submenu is kept at the entry's right
 * edge.
 */
package de.bravitro.klaus.android.game;

import de.bravitro.klaus.android.testgame.framework.Graphics;

public class MenuEntry {
    public static final int ENTRYHEIGHT = 35;
    private int links, rechts;
    private int oben, unten;
    private Graphics g;
    private String key, label;
    private Menu subMenu;
    private boolean highlight;
    final static int colorMenuBlack = 0xff000000;
    final static int colorMenuHigh = 0xffaadd99;
    final static int colorMenuStd = 0xff99bb88;


    public MenuEntry(Graphics g, String key, int links, int oben) {
        this.g = g;
        setLinks(links);
        this.oben = oben;
        unten = oben + ENTRYHEIGHT;
        this.key = key;
        label = Assets.stringPool.get(key);
        subMenu = null;
        highlight = false;
    }

    public void addSubMenu(Menu subMenu) {
        this.subMenu = subMenu;
        subMenu.setLinks(rechts);
        subMenu.setActivated(false);
        highlight = false;
    }

    /**
     * Moving the entry moves its submenu too, so the submenu stays at rechts.
     */
    public void setLinks(int links) {
        this.links = links;
        rechts = links + 150;
        if (subMenu != null)
            subMenu.setLinks(rechts);
    }

    public String getEntryContaining(int x, int y) {
        String entry=null;

        // Bounds are inclusive on every side, so a point on the edge shared by two stacked entries
        // lies inside both.
        if (links<=x && x<=rechts && oben<=y && y<=unten) {
            if (subMenu != null) {
                subMenu.toggleActivated();
                highlight = subMenu.isActivated();
                // The brackets tell Menu that a submenu was toggled rather than a leaf chosen.
                entry = "["+key+"]";
            } else {
                entry = key;
            }
        } else {
            if (subMenu != null) {
                entry = subMenu.getEntryContaining(x,y);
            }
        }
        return entry;
    }

    public String getKey() {return key;}

    public void draw() {
        int color = colorMenuStd;
        // An open submenu highlights its entry and is drawn after it, so the submenu appears on
        // top.
        if (subMenu!= null && subMenu.isActivated())
            color = colorMenuHigh;
        g.drawRect(links, oben, rechts-links, ENTRYHEIGHT+1, color);
        g.drawText(links+10,unten-10,label,20,colorMenuBlack, false);
        if (subMenu != null) {
            g.drawText(rechts-15, unten-10, ">",20,colorMenuBlack, false);
            subMenu.draw();
        }
    }
}
