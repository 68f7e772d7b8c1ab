// Stand-in for AndPermission's PermissionListener (not on Central), its request-code and permission
// list arguments dropped by the shrinker: onSucceed() = all granted, onFailed() = some denied.
package com.yanzhenjie.permission;

public interface PermissionListener {
    void onSucceed();

    void onFailed();
}
