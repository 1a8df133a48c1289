/*
 * Stand-in for the photo picker interface org.devio.takephoto.app.TakePhoto (TakePhoto library),
 * which no registry serves. Written from this app's callers: camera capture, album pick and the
 * activity result that answers them.
 */
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

public interface TakePhoto {

    /**
     * Takes a photo with the camera app into the file that outPutUri names: a file Uri of an
     * absolute path (the callers use the external cache dir); any other Uri fails.
     */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /**
     * Picks up to limit images from the gallery / document picker.
     */
    void onPickMultiple(int limit);

    /**
     * Must be forwarded from the Activity; answers through the TakeResultListener.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
