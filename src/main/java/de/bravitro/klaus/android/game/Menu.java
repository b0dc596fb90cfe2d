/*
 * Popup menu of 150-pixel-wide entries stacked so that the last one ends at the bottom of the
 * screen; an entry may own a submenu placed to its right. Taps go through getEntryContaining,
 * which returns the key that was hit and opens or closes menus along the way. draw paints the menu
 * and any open submenus only while activated.
 */
package de.bravitro.klaus.android.game;

import de.bravitro.klaus.android.testgame.framework.Graphics;

public class Menu {
    int size;
    int links, rechts;
    int oben, unten;
    private Graphics g;
    private MenuEntry[] entry;
    private boolean activated;

    public Menu(Graphics g, String[] key) {
        this.g = g;
        size = key.length;
        // The horizontal position must be set before the entries are created, since each entry
        // takes links in its constructor.
        setnurLinks(0);
        unten = g.getHeight();
        // The menu is bottom-aligned: 8 entries on an 800-px screen give oben = 800 - 8*35 = 520.
        oben = unten - size*MenuEntry.ENTRYHEIGHT;
        entry = new MenuEntry[size];
        for (int i=0; i<size; i++) {
            entry[i] = new MenuEntry(g, key[i], links, oben + i*MenuEntry.ENTRYHEIGHT);
        }
    }

    public void setnurLinks(int links) {
        this.links = links;
        rechts = links + 150;
    }

    public void setLinks(int links) {
        setnurLinks(links);
        for (int i=0; i<size; i++) {
            entry[i].setLinks(links);
        }
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activ) {
        activated = activ;
    }

    public void toggleActivated() {
        activated = !activated;
    }

    /**
     * Returns the tapped key or null. A key in brackets means a submenu was toggled and this menu
     * stays open; a plain key from a leaf closes it, and a tap that hits nothing closes it too.
     * When several entries answer, the last one wins.
     */
    public String getEntryContaining(int x, int y) {
        String key=null;

        if (activated) {
            String k;
            for (int i=0; i<size; i++) {
                if ((k = entry[i].getEntryContaining(x,y)) != null) {
                    key = k;
                    if (key.charAt(0) != '[')
                        setActivated(false);
                }
            }
        }
        if (key == null)
            activated = false;
        return key;
    }

    /**
     * Throws RuntimeException for an unknown key, so the key must be one of those passed to the
     * constructor.
     */
    public void addSubMenu(String key, Menu subMenu) {
        for (int i=0; i<size; i++) {
            if (entry[i].getKey().equals(key)) {
                entry[i].addSubMenu(subMenu);
                return;
            }
        }
        throw new RuntimeException("Menu-entry \""+key+"\" does not exist.");
    }

    public void draw() {
        if (activated) {
            g.drawRect(links-1, oben-1, rechts-links+2, unten-oben+2, MenuEntry.colorMenuBlack);
            for (int i=0; i<size; i++) {
                entry[i].draw();
            }
        }
    }
}
