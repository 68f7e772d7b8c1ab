// Shrunk name of Glide's manager.Lifecycle as the app's GlideRequests receives it; a real Lifecycle.
package com.bumptech.glide.manager;

public interface i extends Lifecycle {
}
