// Stand-in for the Umeng share media base (an online share service that can't be had): what a
// share carries besides text.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
}
