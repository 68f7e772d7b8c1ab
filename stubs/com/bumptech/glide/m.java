// Shrunk name of Glide's TransitionOptions as the app's generated API names it; a real
// TransitionOptions.
package com.bumptech.glide;

public abstract class m<CHILD extends m<CHILD, T>, T> extends TransitionOptions<CHILD, T> {
}
