// Stand-in for AndPermission's shrunk permission callback (not on Central): a() = all granted,
// b() = some denied.
package com.yanzhenjie.permission;

public interface d {
    void a();

    void b();
}
