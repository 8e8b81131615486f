package unnamed;

import app.device.MediaScanner;

import app.util.IoUtilsKt;

import java.util.Comparator;

/**
 * Both arguments must be of the type the mode selects, or the cast throws ClassCastException.
 */
public final class KeyComparator<T> implements Comparator<T> {
    // 0 compares MediaItem keys, 1 compares SkippedItem keys
    public final int mode;

    @Override
    public final int compare(T o, T o1) {
        int mode = this.mode;
        // Any other mode throws NullPointerException.
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            return IoUtilsKt.compareKeys(((MediaScanner.SkippedItem) o).key, ((MediaScanner.SkippedItem) o1).key);
        }
        return IoUtilsKt.compareKeys(((MediaScanner.MediaItem) o).key, ((MediaScanner.MediaItem) o1).key);
    }

    public KeyComparator(int mode) {
        this.mode = mode;
    }
}
