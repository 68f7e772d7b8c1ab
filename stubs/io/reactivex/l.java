// Stand-in for RxJava 2's shrunk ObservableEmitter name (io.reactivex.l) used by one app class;
// m hands the real emitter on through it. RxJava itself is the served library.
package io.reactivex;

public interface l<T> extends Emitter<T> {
}
