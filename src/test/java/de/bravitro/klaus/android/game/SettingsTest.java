/*
 * Checks that Settings.save and Settings.load carry every field through the settings file, how
 * load copes with short or broken files, and StringPool lookups. The write helper replaces the
 * file through the same FileIO that load reads from.
 */
package de.bravitro.klaus.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.bravitro.klaus.android.testgame.framework.FileIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final FileIO files = new App().activity.getFileIO();

    private void write(String text) throws IOException {
        try (OutputStream out = files.writeFile(Settings.file)) {
            out.write(text.getBytes());
        }
    }

    @Test
    public void roundTrip() {
        Settings.soundEnabled = false;
        Settings.mitDiagBlock = Settings.mitStr8ts = Settings.autoNotes = true;
        Settings.autoNotesLevel = 1;
        Settings.size = 9;
        Settings.blocknr = 1;
        Settings.level = 3;
        Settings.save(files);
        new App();
        assertFalse(Settings.soundEnabled);
        assertTrue(Settings.mitDiagBlock && Settings.mitStr8ts && Settings.autoNotes);
        assertEquals(1, Settings.autoNotesLevel);
        assertEquals(9, Settings.size);
        assertEquals(1, Settings.blocknr);
        assertEquals(3, Settings.level);
    }

    @Test
    public void aFileCutShortOrWithABadNumberKeepsTheRest() throws IOException {
        Settings.size = 9;
        Settings.mitStr8ts = true;
        // Only three lines: the leading 2, soundEnabled false and mitDiagBlock true.
        write("2\nfalse\ntrue\n");
        Settings.load(files);
        assertFalse(Settings.soundEnabled);
        assertTrue(Settings.mitDiagBlock);
        // Past the end parseBoolean reads false; the first number stops the load.
        assertFalse(Settings.mitStr8ts);
        assertEquals(9, Settings.size);

        // sieben is no number, so reading stops there: the booleans before it apply, size keeps 9
        // and the later numbers are never read, leaving level at 0.
        write("2\ntrue\nfalse\nfalse\nfalse\n2\nsieben\n1\n4\n");
        Settings.load(files);
        assertTrue(Settings.soundEnabled);
        assertEquals(9, Settings.size);
        assertEquals(0, Settings.level);
    }

    @Test
    public void stringPoolArgumentsAndAMissingFile() {
        StringPool pool = new StringPool(files);
        pool.load("lang/english");
        // Arguments fill the placeholder of the looked-up text.
        assertEquals("5 is already in the row.", pool.get("err-row", "5"));
        assertEquals("Size: 7x7", pool.get("lbl-size", "7x7"));
        // An unknown key comes back as itself.
        assertEquals("no-such-key", pool.get("no-such-key"));
        // A missing language file leaves the strings already loaded in place.
        pool.load("lang/klingon");
        assertEquals("Menu", pool.get("btn-menu"));
    }
}
