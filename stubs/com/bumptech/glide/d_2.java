// Shrunk name of Glide's GenericTransitionOptions (a() = withNoTransition) as the app calls it; a
// real TransitionOptions.
package com.bumptech.glide;

public final class d_2<T> extends m<d_2<T>, T> {

    /** withNoTransition */
    public static <T> d_2<T> a() {
        return new d_2<T>().dontTransition();
    }
}
