/*
 * Stand-in for org.devio.takephoto.model.TContextWrap (TakePhoto library), which no registry
 * serves: the Activity that asks for permissions on TakePhoto's behalf.
 */
package org.devio.takephoto.model;

import android.app.Activity;

public class TContextWrap {

    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
