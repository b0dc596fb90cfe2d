/*
 * Maps the FileIO operations onto the Context: asset reads and listings go through its
 * AssetManager, while file reads, writes and listings use its private files directory.
 */
package de.bravitro.klaus.android.testgame.framework.impl;

import android.content.Context;

import de.bravitro.klaus.android.testgame.framework.FileIO;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets come from the app's package; files are the app's own private files.
 */
public class AndroidFileIO implements FileIO {
    private final Context context;

    public AndroidFileIO(Context context) {
        this.context = context;
    }

    @Override
    public InputStream readAsset(String fileName) throws IOException {
        return context.getAssets().open(fileName);
    }

    @Override
    public InputStream readFile(String fileName) throws IOException {
        return context.openFileInput(fileName);
    }

    @Override
    public OutputStream writeFile(String fileName) throws IOException {
        // MODE_PRIVATE replaces any earlier content of the file rather than appending to it.
        return context.openFileOutput(fileName, Context.MODE_PRIVATE);
    }

    @Override
    public String[] assetList(String path) throws IOException {
        return context.getAssets().list(path);
    }

    @Override
    public String[] fileList(String path) {
        // File.list gives names only, and null when the path is not an existing directory.
        return new File(context.getFilesDir(), path).list();
    }
}
