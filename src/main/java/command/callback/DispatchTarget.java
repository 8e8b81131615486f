/*
 * Holds only its emitter. EventEmitter.subscribe sets it as the queue's consumer and drains into
 * it, so queued values reach a new listener.
 */
package command.callback;

import command.queue.CommandQueue;

/**
 * The consumer an EventEmitter hands its queue while it has listeners.
 */
public final class DispatchTarget<T> implements CommandQueue.Subscriber<T> {

    public final EventEmitter<T> owner;

    public DispatchTarget(EventEmitter<T> owner) {
        this.owner = owner;
    }
}
