// Stand-in for AndPermission's RationaleListener (not on Central), its request-code argument dropped
// by the shrinker: shown before asking again for a permission the user refused once.
package com.yanzhenjie.permission;

public interface RationaleListener {
    void showRequestPermissionRationale(Rationale rationale);
}
