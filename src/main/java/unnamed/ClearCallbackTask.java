package unnamed;

import app.device.MediaScanner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * cache must be a MediaScanner, or invoke fails its cast.
 */
public final class ClearCallbackTask extends Lambda implements kotlin.jvm.functions.Function0 {
    // 0 reports cancellation, 1 reports to the listener and then detaches it
    public final int mode;
    public final Object cache;

    @Override
    public final Object invoke() {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            MediaScanner cache = (MediaScanner) this.cache;
            // The listener is read before it is cleared, so it is notified once; later mode 1
            // calls find null and do nothing.
            MediaScanner.ScanListener listener = cache.listener;
            if (listener != null) {
                listener.onScanStarted(cache);
            }
            ((MediaScanner) this.cache).listener = null;
            return Unit.INSTANCE;
        }
        // Unlike mode 1, this leaves the listener attached.
        MediaScanner cache = (MediaScanner) this.cache;
        MediaScanner.ScanListener listener = cache.listener;
        if (listener != null) {
            listener.onScanCancelled(cache);
        }
        return Unit.INSTANCE;
    }

    public ClearCallbackTask(int mode, Object cache) {
        super(0);
        this.mode = mode;
        this.cache = cache;
    }
}
