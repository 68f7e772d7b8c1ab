// Shrunk name of Glide's RequestManagerTreeNode as the app's GlideRequests receives it; a real one.
package com.bumptech.glide.manager;

public interface n extends RequestManagerTreeNode {
}
