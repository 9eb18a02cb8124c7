// Stand-in for com.jph.takephoto.permission.InvokeListener (TakePhoto library, not served here).
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
