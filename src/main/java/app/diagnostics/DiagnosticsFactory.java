package app.diagnostics;

import f.b.d.j.a0;
import f.b.d.j.o;
import f.b.d.j.p;

import java.util.Set;

public final class DiagnosticsFactory implements p {

    public static final DiagnosticsFactory INSTANCE = new DiagnosticsFactory();

    @Override
    public final Object a(o container) {
        Set<TagEntry> entries = ((a0) container).c(TagEntry.class);
        TagRegistry registry = TagRegistry.instance;
        // Double-checked creation: the second read under the class lock keeps two threads from
        // each building their own registry.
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
