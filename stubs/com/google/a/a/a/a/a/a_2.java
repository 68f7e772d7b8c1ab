// Stand-in for the shrunk name of the desugar runtime's ThrowableExtension (a(Throwable) =
// printStackTrace), which no registry serves; the app's catch blocks print through it.
package com.google.a.a.a.a.a;

public final class a_2 {

    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
