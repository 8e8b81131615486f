package app.device;

import e.q.q;

/**
 * This adapts the observer callback c to the function held in observer.
 */
public final class LambdaObserver implements q {

    public final i.i.b.l observer;

    public LambdaObserver(i.i.b.l observer) {
        this.observer = observer;
    }

    @Override
    public final void c(Object v) {

        // 值为空时不调用观察者
        if (v != null)
            observer.d(v);
    }
}
