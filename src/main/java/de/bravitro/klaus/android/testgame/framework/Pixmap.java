package de.bravitro.klaus.android.testgame.framework;

/**
 * An image loaded by Graphics.newPixmap, drawn by Graphics.drawPixmap.
 */
public interface Pixmap {
}
