/*
 * Implements Graphics on one Canvas over the framebuffer, sharing a single Paint and two Rects
 * across all calls. Each draw call sets the colour, style, size and alignment it needs before
 * drawing, except drawLine, which keeps whatever style the previous call left. Pixmaps are decoded
 * from assets in the requested bitmap config and drawn either unscaled or as a cut-out of the same
 * size.
 */
package de.bravitro.klaus.android.testgame.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import de.bravitro.klaus.android.testgame.framework.Graphics;
import de.bravitro.klaus.android.testgame.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the framebuffer. Colours are ARGB; rectangles are filled.
 */
public class AndroidGraphics implements Graphics {
    private final AssetManager assets;
    private final Bitmap frameBuffer;
    private final Canvas canvas;
    private final Paint paint = new Paint();
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
        // Anti-aliasing stays on for every shape and text drawn with this paint.
        paint.setAntiAlias(true);
    }

    @Override
    public Pixmap newPixmap(String fileName, PixmapFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB565 and ARGB4444 map to their bitmap configs; any other format, including null,
        // decodes as ARGB_8888.
        if (format == PixmapFormat.RGB565)
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        else if (format == PixmapFormat.ARGB4444)
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        else
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try (InputStream in = assets.open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream returns null rather than throwing when the data can't be decoded, so
            // that case needs its own check.
            if (bitmap == null)
                throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
            return new AndroidPixmap(bitmap);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
        }
    }

    @Override
    public void clear(int color) {
        canvas.drawColor(color);
    }

    @Override
    public void drawPixel(int x, int y, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + 1, y + 1, paint);
    }

    @Override
    public void drawLine(int x, int y, int x2, int y2, int color) {
        paint.setColor(color);
        canvas.drawLine(x, y, x2, y2, paint);
    }

    /** Fills the pixels x .. x+width-1 and y .. y+height-1. */
    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // Canvas rectangles exclude their right and bottom edges, so x 10 with width 5 covers
        // pixels 10 to 14.
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    @Override
    public void drawDisk(int x, int y, int r, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, r, paint);
    }

    @Override
    public void drawCircle(int x, int y, int r, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(x, y, r, paint);
        // Puts the shared paint back into fill style after the outline.
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public int getWidth() {
        return frameBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return frameBuffer.getHeight();
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y) {
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
        // The destination has the source's width and height, so the cut-out is copied without
        // scaling; for example, srcX 20 and srcWidth 40 drawn at x 100 cover 100 to 139.
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        dstRect.set(x, y, x + srcWidth, y + srcHeight);
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, null);
    }

    /**
     * Bold text is centred on x, y; plain text starts at x on the baseline y.
     */
    @Override
    public void drawText(int x, int y, String text, int size, int color, Boolean bold) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size);
        if (bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative and descent positive, so this moves the baseline down by half the
            // text's height: ascent -30 and descent 8 give y + 11, which puts the middle of the
            // glyphs on y.
            y -= (int) ((paint.ascent() + paint.descent()) / 2);
        } else {
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextAlign(Paint.Align.LEFT);
        }
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void drawMultiLineText(int x, int y, String text, int size, int color, Boolean bold) {
        // Each line advances by the font's line spacing for this size, whatever the text; the line
        // breaks come from texts such as StringPool's, where Properties has turned a written \n
        // into a real line break.
        int dy = getTextHeight(text, size);
        for (String line : text.split("\n")) {
            drawText(x, y, line, size, color, bold);
            y += dy;
        }
    }

    @Override
    public int getTextWidth(String text, int size) {
        paint.setTextSize(size);
        // The width is rounded up, so 12.3 pixels of text counts as 13.
        return (int) Math.ceil(paint.measureText(text));
    }

    /** The height of one line of text. */
    @Override
    public int getTextHeight(String text, int size) {
        paint.setTextSize(size);
        return (int) Math.ceil(paint.getFontSpacing());
    }
}
