/*
 * Stand-in for org.devio.takephoto.model.TResult (TakePhoto library), which no registry serves:
 * the images one capture or pick produced (empty on failure).
 */
package org.devio.takephoto.model;

import java.util.ArrayList;
import java.util.List;

public class TResult {

    private final List<TImage> images;

    public TResult(List<TImage> images) {
        this.images = images != null ? images : new ArrayList<TImage>();
    }

    /**
     * The first image, or null when there is none.
     */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }

    public List<TImage> getImages() {
        return images;
    }
}
