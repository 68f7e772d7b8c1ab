// Stand-in for the shrunk Orhanobut logger's Android log adapter (a(int, String) = isLoggable);
// the logger is not served.
package d.f.a;

public class a_2 {

    public a_2(l formatStrategy) {
    }

    public boolean a(int priority, String tag) {
        return true;
    }
}
