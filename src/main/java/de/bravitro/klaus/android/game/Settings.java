/*
 * Holds the game options as static fields shared by all screens and stores them in a file named
 * "sudoku", one value per line. save writes the version and then eight options in a fixed order,
 * and load reads them back in the same order, so both methods must be changed together. Failures
 * are only logged, so the options keep their defaults or earlier values.
 */
package de.bravitro.klaus.android.game;

import android.util.Log;

import de.bravitro.klaus.android.testgame.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
    public static final String file = "sudoku";
    /**
     * version holds the number read by load; only a file whose first line equals aktuelleVersion
     * is accepted.
     */
    public static int aktuelleVersion = 2,
                      version = 0;
    public static boolean soundEnabled = true,
                          mitDiagBlock = false,
                          mitStr8ts = false,
                          autoNotes = false;
    public static int autoNotesLevel = 2,
                      size = 6,
                      blocknr = 0,
                      level = 0;
    public static String lingvo = "deutsch";

    public static void load(FileIO files) {
        BufferedReader in = null;
        String s;
        try {
            in = new BufferedReader(new InputStreamReader(files.readFile(file)));
            // A failure part-way leaves the fields already read with their loaded values and the
            // rest unchanged; a missing line gives null, which parseBoolean turns into false and
            // parseInt rejects.
            s = in.readLine();
            Log.d("KR1","" + s);
            version = Integer.parseInt(s);
            // The IOException thrown here is caught below, so after a mismatch every option keeps
            // its current value.
            if (version != aktuelleVersion)
                throw new IOException("Version not compatible.");
            s = in.readLine();
            Log.d("KR1","" + s);
            soundEnabled = Boolean.parseBoolean(s);
            s = in.readLine();
            Log.d("KR1","" + s);
            mitDiagBlock = Boolean.parseBoolean(s);
            s = in.readLine();
            Log.d("KR1","" + s);
            mitStr8ts = Boolean.parseBoolean(s);
            s = in.readLine();
            Log.d("KR1","" + s);
            autoNotes = Boolean.parseBoolean(s);
            s = in.readLine();
            Log.d("KR1","" + s);
            autoNotesLevel = Integer.parseInt(s);
            s = in.readLine();
            Log.d("KR1","" + s);
            size = Integer.parseInt(s);
            s = in.readLine();
            Log.d("KR1","" + s);
            blocknr = Integer.parseInt(s);
            s = in.readLine();
            Log.d("KR1","" + s);
            level = Integer.parseInt(s);
        } catch (IOException e) {
            Log.d("KR1",e.getMessage());
        } catch (NumberFormatException e) {
            Log.d("KR1",e.getMessage());
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
            }
        }
    }

    public static void save(FileIO files) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(files.writeFile(file)));
            // The file is stamped with aktuelleVersion, so load accepts it on the next start.
            writeln(out, aktuelleVersion);
            writeln(out, soundEnabled);
            writeln(out, mitDiagBlock);
            writeln(out, mitStr8ts);
            writeln(out, autoNotes);
            writeln(out, autoNotesLevel);
            writeln(out, size);
            writeln(out, blocknr);
            writeln(out, level);
        } catch (IOException e) {
            Log.d("KR1",e.getMessage());
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Each value is followed by '\n' so that readLine in load gets exactly one value per line.
     */
    static void writeln(BufferedWriter w, boolean b) throws IOException {
        w.write(Boolean.toString(b));
        w.write('\n');
    }

    static void writeln(BufferedWriter w, int i) throws IOException {
        w.write(Integer.toString(i));
        w.write('\n');
    }

    static void writeln(BufferedWriter w, String s) throws IOException {
        w.write(s);
        w.write('\n');
    }

}
