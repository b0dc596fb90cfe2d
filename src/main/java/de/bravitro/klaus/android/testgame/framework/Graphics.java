/*
 * Drawing interface the game renders through: it loads pixmaps in a chosen pixel format, draws
 * shapes, pixmaps and text with int colors, and reports screen and text sizes for layout.
 */
package de.bravitro.klaus.android.testgame.framework;

public interface Graphics {
    public static enum PixmapFormat{
        ARGB8888, ARGB4444, RGB565;
    }
    public Pixmap newPixmap(String fileName, PixmapFormat format);
    public void clear(int color);
    public void drawPixel(int x, int y, int color);
    public void drawLine(int x, int y, int x2, int y2, int color);
    public void drawRect(int x, int y, int width, int height, int color);
    public void drawDisk(int x, int y, int r, int color);
    public void drawCircle(int x, int y, int r, int color);
    public int getWidth();
    public int getHeight();
    public void drawPixmap(Pixmap pixmap, int x, int y);
    /**
     * Draws only the srcWidth by srcHeight region at srcX, srcY of the pixmap, placed at x, y.
     */
    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,int srcWidth, int srcHeight);
    public void drawText( int x, int y, String text, int size, int color, Boolean bold);
    public void drawMultiLineText( int x, int y, String text, int size, int color, Boolean bold);
    public int getTextWidth( String text, int size);
    public int getTextHeight( String text, int size);
}
