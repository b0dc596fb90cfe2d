/*
 * Holds one language's texts as a Properties table and looks them up by key; load swaps in a whole
 * new table, and both get methods read whichever table is current.
 */
package de.bravitro.klaus.android.game;

import android.util.Log;

import de.bravitro.klaus.android.testgame.framework.FileIO;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The texts of one language, read from an asset file of "key=text" lines (UTF-8, "\n" for a line
 * break). A text may hold one "%s", which get(key, arg) replaces.
 */
public class StringPool {
    private final FileIO files;
    private Properties strings = new Properties();

    public StringPool(FileIO files) {
        this.files = files;
    }

    /**
     * Replaces all texts with those of the file; if it can't be read, the old texts stay.
     */
    public void load(String file) {
        Properties neu = new Properties();
        try (Reader in = new InputStreamReader(files.readAsset(file), StandardCharsets.UTF_8)) {
            neu.load(in);
            // The table is assigned only after the whole file has loaded, so a failure part-way
            // never leaves a mix of old and new texts.
            strings = neu;
        } catch (IOException e) {
            Log.d("KR", "Can't read " + file + ": " + e.getMessage());
        }
    }

    /** A key without a text comes back as it is. */
    public String get(String key) {
        return strings.getProperty(key, key);
    }

    public String get(String key, String arg) {
        // Every %s is replaced, not only the first; arg must not be null, since String.replace
        // rejects a null replacement.
        return get(key).replace("%s", arg);
    }
}
