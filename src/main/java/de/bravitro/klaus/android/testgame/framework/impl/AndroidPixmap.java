/*
 * Wraps a decoded Bitmap; AndroidGraphics casts each Pixmap back to this class to reach it.
 */
package de.bravitro.klaus.android.testgame.framework.impl;

import android.graphics.Bitmap;

import de.bravitro.klaus.android.testgame.framework.Pixmap;

public class AndroidPixmap implements Pixmap {
    final Bitmap bitmap;

    AndroidPixmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
