// Stand-in for florent37 RuntimePermission (com.github.florent37.runtimepermission), which is not
// served from Maven Central: what an accepted request hands to its AcceptedCallback.
package com.github.florent37.runtimepermission;

import java.util.List;

public class PermissionResult {
    public final RuntimePermission runtimePermission;
    public final List<String> accepted;

    public PermissionResult(RuntimePermission runtimePermission, List<String> accepted) {
        this.runtimePermission = runtimePermission;
        this.accepted = accepted;
    }
}
