/*
 * Stand-in for org.devio.takephoto.model.TImage (TakePhoto library), which no registry serves:
 * one image handed back to the app, as a local file path.
 */
package org.devio.takephoto.model;

public class TImage {

    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    /**
     * Absolute path of a local file holding the image.
     */
    public String getOriginalPath() {
        return originalPath;
    }
}
