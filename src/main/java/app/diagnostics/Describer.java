/*
 * Returns a text description; SummaryReporter gives one built from diagnostic tags.
 */
package app.diagnostics;

public interface Describer {
    String describe();
}
