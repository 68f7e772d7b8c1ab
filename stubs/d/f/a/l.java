// Stand-in for the shrunk Orhanobut logger's format strategy (l.a() = newBuilder; builder
// a(boolean) = showThreadInfo, a(String) = tag, a() = build); the logger is not served.
package d.f.a;

public class l {
    final boolean showThreadInfo;
    final String tag;

    l(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        tag = builder.tag;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        boolean showThreadInfo = true;
        String tag = "PRETTY_LOGGER";

        public Builder a(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder a(String tag) {
            this.tag = tag;
            return this;
        }

        public l a() {
            return new l(this);
        }
    }
}
