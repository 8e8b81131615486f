/*
 * Orders scanner entries by path using Kotlin's compareValues, which puts null paths first; the
 * mode picks whether both arguments are cast to Media or to Skipped.
 */
package app.device;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class KeyComparator<T> implements Comparator<T> {
    // 0 compares Media paths, 1 compares Skipped paths
    public final int mode;

    @Override
    public final int compare(T o, T o1) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                // Any mode other than 0 or 1 ends here, and throwing null raises a
                // NullPointerException.
                throw null;
            }
            return ComparisonsKt.compareValues(((MediaScanner.Skipped) o).getPath(), ((MediaScanner.Skipped) o1).getPath());
        }
        return ComparisonsKt.compareValues(((MediaScanner.Media) o).getPath(), ((MediaScanner.Media) o1).getPath());
    }

    public KeyComparator(int mode) {
        this.mode = mode;
    }
}
