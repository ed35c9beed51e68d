// Stand-in for florent37 RuntimePermission (com.github.florent37.runtimepermission), which is not
// served from Maven Central: called when every asked permission is granted.
package com.github.florent37.runtimepermission.callbacks;

import com.github.florent37.runtimepermission.PermissionResult;

public interface AcceptedCallback {
    void onResult(PermissionResult result);
}
