/*
 * Forwards the owning scanner to its listener's onMediaScanned, if a listener is set.
 */
package app.device

class CompletionTask(val scanner: MediaScanner) : () -> Unit {

    override fun invoke() {
        scanner.listener?.onMediaScanned(scanner)
    }
}
