/*
 * Adapts a Kotlin no-argument function to Runnable, so run invokes it and discards whatever it
 * returns.
 */
package app.device;

public final class BodyRunnable implements Runnable {

    public final kotlin.jvm.functions.Function0 body;

    public BodyRunnable(kotlin.jvm.functions.Function0 body) {
        this.body = body;
    }

    @Override
    public final void run() {
        body.invoke();
    }
}
