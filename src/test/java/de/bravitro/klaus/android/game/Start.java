/*
 * Serves as a manual tool under Robolectric, turning a tap list from a system property into
 * screenshots instead of asserting anything.
 */
package de.bravitro.klaus.android.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches the app, feeds the taps of -Dtaps="x,y x,y ..."
 * (framebuffer coordinates) one by one and writes the screen to target/screen-N.png after each
 * and to target/screen.png at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        App app = new App();
        String taps = System.getProperty("taps", "").trim();
        int n = 0;
        // An empty property yields no taps; splitting the empty string would give one empty token
        // and fail in parseInt.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
            // Each token must be two integers joined by a comma, or parsing throws and the run
            // fails.
            String[] xy = tap.split(",");
            app.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
            app.save("target/screen-" + (++n) + ".png");
        }
        app.save("target/screen.png");
        System.out.println("Screen after " + n + " taps: target/screen.png");
    }
}
