/*
 * Stand-in for org.devio.takephoto.permission.InvokeListener (TakePhoto library), which no
 * registry serves: asked before every call on the TakePhoto proxy; WAIT holds the call back.
 */
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
