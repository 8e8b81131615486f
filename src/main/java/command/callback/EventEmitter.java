/*
 * Values go into queue.pending and are drained into queue.consumer. The consumer is the one shared
 * DispatchTarget while any listener is registered, and null after the last one unsubscribes, so
 * values keep waiting until subscribe drains them again. Every entry point first calls
 * checkThread.
 */
package command.callback;

import command.queue.CommandQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * Emits values to its listeners through a CommandQueue, on the thread that created it. A value
 * emitted while nobody listens waits in the queue for the next subscriber.
 */
public final class EventEmitter<T> implements Subscribable<T> {

    public final List<Subscribable.Listener<T>> listeners = new ArrayList<>();

    public final CommandQueue<T> queue = new CommandQueue<>();

    public final DispatchTarget<T> target = new DispatchTarget<>(this);

    public void emit(T value) {
        queue.checkThread();
        queue.pending.add(value);
        // With the consumer null (no listener yet, or all removed), the value stays queued. In
        // LogsTest, emit(4) after unsubscribe reaches the next listener as 40.
        queue.drain(queue.consumer);
    }

    @Override
    public Subscribable.Subscription subscribe(final Subscribable.Listener<T> observer) {
        queue.checkThread();
        listeners.add(observer);
        queue.consumer = target;
        // Drains at once, so a value emitted before the first subscribe (1 in LogsTest) goes to
        // this listener.
        queue.drain(target);
        return new Subscribable.Subscription() {
            @Override
            public void unsubscribe() {
                queue.checkThread();
                // ArrayList.remove drops one equal entry, so a listener added twice stays
                // registered once.
                listeners.remove(observer);
                // With no listener left, values wait in the queue again.
                if (listeners.isEmpty()) {
                    queue.consumer = null;
                }
            }
        };
    }
}
