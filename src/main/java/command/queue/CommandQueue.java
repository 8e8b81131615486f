package command.queue;

import command.callback.DispatchTarget;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Ordered queue whose elements are handed to the current consumer one at a time.
 */
public class CommandQueue<T> {

  /** A consumer of elements of a queue */
  public interface Subscriber<T> {
  }

  /**
   * Records the creating thread. checkThread throws on any other thread.
   */
  public final long ownerThreadId = Thread.currentThread().getId();

  public final ConcurrentLinkedQueue<T> pending = new ConcurrentLinkedQueue<T>();

  public Subscriber<T> consumer;
  public boolean dispatching = false;
  public int slot = -1;
  public T lastValue;

  /**
   * Consume all elements of the queue if there is a consumer (and it is not currently consuming).
   *
   * @param current the consumer running this drain operation, the operation will be abandoned as soon as a consumer changes
   */
  public final void drain(Subscriber<T> current) {
    // Drain the front as long as the given consumer is still the current one and no dispatch is running
    while (consumer != null && !dispatching && !pending.isEmpty() && consumer == current) {
      T v = pending.poll();
      // While a dispatch runs, a nested drain call, for example from a listener, returns without
      // polling, so elements go out one at a time in queue order.
      dispatching = true;
      dispatch(current, v);
      dispatching = false;
    }

    // If the consumer changed while we were drain()ing, drain again for the new one
    if (consumer != current) drain(consumer);
  }

  /**
   * Hands the value to the listeners behind the consumer, last registered first.
   */
  public final void dispatch(Subscriber<T> consumer, T next) {
    if (lastValue != null) next.equals(lastValue);
    
    lastValue = next;

    // The consumer must be a DispatchTarget; any other Subscriber fails the cast.
    DispatchTarget<T> dt = (DispatchTarget<T>) consumer;
    // Indices run from size-1 down to 0. With 3 listeners the order is 2, 1, 0.
    int size = dt.owner.listeners.size();
    while (--size >= 0) dt.owner.listeners.get(size).accept(next);
  }

  public final void checkThread() {
    if (ownerThreadId != Thread.currentThread().getId()) {
      throw new IllegalStateException("A command queue can only be accessed on the thread where it was created.");
    }
  }
}
