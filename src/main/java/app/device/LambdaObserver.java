package app.device;

import androidx.lifecycle.Observer;

/**
 * This adapts the observer callback onChanged to the function held in observer.
 */
public final class LambdaObserver implements Observer {

    public final kotlin.jvm.functions.Function1 observer;

    public LambdaObserver(kotlin.jvm.functions.Function1 observer) {
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object v) {

        // 值为空时不调用观察者
        if (v != null)
            observer.invoke(v);
    }
}
