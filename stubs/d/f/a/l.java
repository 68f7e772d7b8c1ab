// Stand-in for the shrunk Orhanobut logger's format strategy (l.a() = newBuilder; builder
// a(boolean) = showThreadInfo, a(String) = tag, a() = build); the logger is not served.
package d.f.a;

public class l {

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {

        public Builder a(boolean showThreadInfo) {
            return this;
        }

        public Builder a(String tag) {
            return this;
        }

        public l a() {
            return new l();
        }
    }
}
