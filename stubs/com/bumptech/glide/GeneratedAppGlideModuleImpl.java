// What Glide's annotation processor generates for the app's Glide module (the build runs no
// processor, and the shrunk tree lacks it): Glide loads it by name, applies MyAppGlideModule's
// options and makes every RequestManager an app GlideRequests.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.i;
import com.bumptech.glide.manager.n;
import com.rk.android.qingxu.glide.GlideRequests;
import com.rk.android.qingxu.glide.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    public GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, final Lifecycle lifecycle, final RequestManagerTreeNode treeNode, Context context) {
                i shrunkLifecycle = new i() {
                    @Override
                    public void addListener(LifecycleListener listener) {
                        lifecycle.addListener(listener);
                    }

                    @Override
                    public void removeListener(LifecycleListener listener) {
                        lifecycle.removeListener(listener);
                    }
                };
                n shrunkTreeNode = new n() {
                    @Override
                    public Set<RequestManager> getDescendants() {
                        return treeNode.getDescendants();
                    }
                };
                return new GlideRequests(new e_2(glide), shrunkLifecycle, shrunkTreeNode, context);
            }
        };
    }
}
