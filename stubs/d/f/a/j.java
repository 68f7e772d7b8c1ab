// Stand-in for the shrunk Orhanobut Logger (j.a(adapter) = addLogAdapter); the logger is not
// served. The app logs nothing through it, so an adapter has nothing to do.
package d.f.a;

public final class j {

    public static void a(a_2 adapter) {
    }
}
