package app.device;

/**
 * Wraps the function in body as a Runnable, and each run invokes it once.
 */
public final class BodyRunnable implements Runnable {

    public final i.i.b.a body;

    public BodyRunnable(i.i.b.a body) {
        this.body = body;
    }

    @Override
    public final void run() {
        body.a();
    }
}
