// Stand-in for the Tencent X5 JavaScript dialog result (X5 core is native and downloaded at run
// time); the app reads nothing of it.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
}
