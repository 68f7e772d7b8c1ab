// Stand-in for RxJava 2's shrunk ObservableOnSubscribe name (io.reactivex.m, a(l) = subscribe)
// used by one app class: a real ObservableOnSubscribe that hands the real emitter to a(l).
package io.reactivex;

public interface m<T> extends ObservableOnSubscribe<T> {

    void a(l<T> emitter) throws Exception;

    @Override
    default void subscribe(final ObservableEmitter<T> emitter) throws Exception {
        a(new l<T>() {
            @Override
            public void onNext(T value) {
                emitter.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }
        });
    }
}
