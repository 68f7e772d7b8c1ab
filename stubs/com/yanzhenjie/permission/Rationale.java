// Stand-in for AndPermission's Rationale (not on Central): cancel() (reported as denied),
// resume() (asks the system).
package com.yanzhenjie.permission;

public interface Rationale {
    void cancel();

    void resume();
}
