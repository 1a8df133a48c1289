/*
 * Stand-in for org.devio.takephoto.model.CropOptions (TakePhoto library), which no registry
 * serves. Holds the crop settings the callers build. This stand-in does not crop: the captured
 * photo is handed back as taken, so the values are only carried along.
 */
package org.devio.takephoto.model;

public class CropOptions {

    private final int outputX;
    private final int outputY;
    private final int aspectX;
    private final int aspectY;
    private final boolean withOwnCrop;

    private CropOptions(Builder builder) {
        this.outputX = builder.outputX;
        this.outputY = builder.outputY;
        this.aspectX = builder.aspectX;
        this.aspectY = builder.aspectY;
        this.withOwnCrop = builder.withOwnCrop;
    }

    public static class Builder {
        private int outputX;
        private int outputY;
        private int aspectX;
        private int aspectY;
        private boolean withOwnCrop;

        public Builder setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            this.outputY = outputY;
            return this;
        }

        public Builder setAspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            this.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(this);
        }
    }
}
