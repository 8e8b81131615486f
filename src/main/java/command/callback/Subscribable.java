package command.callback;

/**
 * Interface for classes that can be subscribed to.
 */
public interface Subscribable<E> {

    interface Listener<E> {
        /** Receives an emitted value */
        void accept(E value);
    }

    /**
     * Handle returned by subscribe for the registration it made.
     */
    interface Subscription {
        void unsubscribe();
    }

    /**
     * Registers the given observer.
     */
    Subscribable.Subscription subscribe(Subscribable.Listener<E> observer);

}
