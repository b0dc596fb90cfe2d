/*
 * Parses a line of the form "<size> <codes>" into a grid size and an array with one number per
 * code character; a trailing period is dropped.
 */
package de.bravitro.klaus.android.game;

import android.util.Log;

public class SchwarzTemplate {
    public int[] abstand;
    public int size;

    public void init(int size, String def) {
        this.size = size;
        int len = def.length();
        abstand = new int[len];
        for (int i=0; i<len; i++) {
            char c = def.charAt(i);
            // '1' to '9' give 1 to 9 and 'a' to 'z' give 10 to 35; '0' and any other character
            // throw, e.g. "6 12a." gives size 6 and abstand {1, 2, 10}.
            if ('1'<=c && c<='9')
                abstand[i] = c - '0';
            else if ('a'<=c && c<='z')
                abstand[i] = c - 'a' + 10;
            else
                throw new RuntimeException("Invalid character in blackfield definition");
        }
    }

    public SchwarzTemplate(String s) {
        int pos;
        // A space is required: without one indexOf returns -1 and substring throws.
        pos = s.indexOf(' ');
        String size = s.substring(0,pos);
        Log.d("KR",size);
        s = s.substring(pos+1);
        s = s.trim();
        if (s.endsWith(".")) {
            s = s.substring(0, s.length() - 1);
        }
        init(Integer.parseInt(size), s);
    }
}
