// Stand-in for the shrunk Orhanobut Logger (j.a(adapter) = addLogAdapter); the logger is not
// served. Adapters are kept for the process.
package d.f.a;

import java.util.ArrayList;
import java.util.List;

public final class j {
    static final List<a_2> adapters = new ArrayList<>();

    public static void a(a_2 adapter) {
        adapters.add(adapter);
    }
}
