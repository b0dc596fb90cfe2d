/*
 * Abstracts file access: read-only assets shipped with the app are kept apart from files that can
 * be read, written and listed.
 */
package de.bravitro.klaus.android.testgame.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
    public InputStream readAsset(String fileName) throws IOException;
    public InputStream readFile(String fileName) throws IOException;
    public OutputStream writeFile(String fileName) throws IOException;
    public String[] assetList(String path) throws IOException;
    public String[] fileList(String path);

}
