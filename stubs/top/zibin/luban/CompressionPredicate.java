// Stand-in for Luban's CompressionPredicate (not on Central): whether a file is to be compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
