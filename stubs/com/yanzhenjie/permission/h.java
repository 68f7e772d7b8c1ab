// Stand-in for AndPermission's shrunk RationaleListener (not on Central): shown before asking
// again for a permission the user refused once.
package com.yanzhenjie.permission;

public interface h {
    void a(g rationale);
}
