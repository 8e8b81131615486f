/*
 * Builds the Describer component. It collects every TagEntry the container provides into a set,
 * pairs that set with the one shared TagRegistry (creating the registry on first use), and wraps
 * both in a SummaryReporter.
 */
package app.diagnostics;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class DiagnosticsFactory implements ComponentFactory<Describer> {

    public static final DiagnosticsFactory INSTANCE = new DiagnosticsFactory();

    @Override
    public final Describer create(ComponentContainer container) {
        Set<TagEntry> entries = container.setOf(TagEntry.class);
        TagRegistry registry = TagRegistry.instance;
        // Double-checked creation: the volatile read skips the lock once the registry exists, and
        // the second read inside the lock keeps two threads from each storing a new registry.
        if (registry == null) {
            synchronized (TagRegistry.class) {
                registry = TagRegistry.instance;
                if (registry == null) {
                    registry = new TagRegistry();
                    TagRegistry.instance = registry;
                }
            }
        }
        return new SummaryReporter(entries, registry);
    }
}
