// Stand-in for AndPermission's shrunk Rationale (not on Central): a() = cancel (reported as
// denied), d() = resume (asks the system).
package com.yanzhenjie.permission;

public interface g {
    void a();

    void d();
}
