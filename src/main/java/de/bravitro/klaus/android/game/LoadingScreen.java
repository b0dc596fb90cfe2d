/*
 * Builds every asset the game needs in a single update call, then switches to the main menu, so
 * all loading happens during the first frame the render loop drives. Settings are loaded first
 * because the language file's path depends on Settings.lingvo. The two template files are read one
 * template per non-blank line, and each template is sorted into the list for its size field. An
 * IOException while listing or reading these assets stops the start with a RuntimeException, while
 * StringPool.load handles its own read errors.
 */
package de.bravitro.klaus.android.game;

import de.bravitro.klaus.android.testgame.framework.FileIO;
import de.bravitro.klaus.android.testgame.framework.Game;
import de.bravitro.klaus.android.testgame.framework.Graphics;
import de.bravitro.klaus.android.testgame.framework.Screen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the settings, the texts, the templates, the art and the sound, then hands on to the main
 * menu.
 */
public class LoadingScreen extends Screen {

    public LoadingScreen(Game game) {
        super(game);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void update(float deltaTime) {
        FileIO files = game.getFileIO();
        Graphics g = game.getGraphics();

        Settings.load(files);
        Assets.stringPool = new StringPool(files);
        Assets.stringPool.load("lang/" + Settings.lingvo);
        // The template lists are indexed directly by size.
        Assets.blockTemplates = new List[World.MAXSIZE + 1];
        Assets.schwarzTemplates = new List[World.MAXSIZE + 1];
        // The loop runs to MAXSIZE inclusive, so every index a template's size can take has an
        // empty list; a size above MAXSIZE or below zero would throw
        // ArrayIndexOutOfBoundsException at the add below.
        for (int i = 0; i <= World.MAXSIZE; i++) {
            Assets.blockTemplates[i] = new ArrayList<>();
            Assets.schwarzTemplates[i] = new ArrayList<>();
        }
        try {
            // There is one entry per file in the lang folder, in the order assetList gives them;
            // lingvoCode keeps that order, so index i of both arrays names the same language.
            Assets.lingvoj = files.assetList("lang");
            Assets.lingvoCode = new String[Assets.lingvoj.length];
            for (int i = 0; i < Assets.lingvoj.length; i++) {
                Assets.lingvoCode[i] = "lingvo:" + Assets.lingvoj[i];
            }
            for (String line : readLines(files, "templates/block")) {
                BlockTemplate bt = new BlockTemplate(line);
                Assets.blockTemplates[bt.size].add(bt);
            }
            for (String line : readLines(files, "templates/schwarz")) {
                SchwarzTemplate st = new SchwarzTemplate(line);
                Assets.schwarzTemplates[st.size].add(st);
            }
        } catch (IOException e) {
            throw new RuntimeException("Can't load the assets.", e);
        }
        Assets.background = g.newPixmap("background.png", Graphics.PixmapFormat.RGB565);
        Assets.pause = g.newPixmap("pause.png", Graphics.PixmapFormat.ARGB4444);
        Assets.click = game.getAudio().newSound("click.wav");

        // After this call the main menu is the current screen, so the render view's present for
        // this same frame already goes to it.
        game.setScreen(new MainMenuScreen(game));
    }

    /** The non-empty lines of an asset file, one template each. */
    private static List<String> readLines(FileIO files, String file) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(files.readAsset(file)))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.trim().isEmpty())
                    lines.add(line.trim());
            }
        }
        return lines;
    }

    @Override
    public void present(float deltaTime) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
