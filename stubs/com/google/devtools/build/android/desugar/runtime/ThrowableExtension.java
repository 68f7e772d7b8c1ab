// Stand-in for the desugar runtime's ThrowableExtension, which the Android build injects and no
// registry serves; the app's catch blocks print through it.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
