package app.device;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Tells the scanner's listener that the scan started or finished.
 */
public final class ClearCallbackTask extends Lambda implements kotlin.jvm.functions.Function0 {
    // 0 reports the start of the scan, 1 reports its end and then detaches the listener
    public final int mode;
    public final MediaScanner scanner;

    @Override
    public final Object invoke() {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            // The listener is read before it is cleared, so it is notified once; later mode 1
            // calls find null and do nothing.
            MediaScanner.ScanListener listener = scanner.listener;
            if (listener != null) {
                listener.onScanFinished(scanner);
            }
            scanner.listener = null;
            return Unit.INSTANCE;
        }
        // Unlike mode 1, this leaves the listener attached.
        MediaScanner.ScanListener listener = scanner.listener;
        if (listener != null) {
            listener.onScanStarted(scanner);
        }
        return Unit.INSTANCE;
    }

    public ClearCallbackTask(int mode, MediaScanner scanner) {
        super(0);
        this.mode = mode;
        this.scanner = scanner;
    }
}
