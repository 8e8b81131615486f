package app.diagnostics;

import java.util.HashSet;
import java.util.Set;

public class TagRegistry {

    /**
     * Set lazily by DiagnosticsFactory; volatile for its double-checked read.
     */
    public static volatile TagRegistry instance;

    // Guarded by its own monitor when read.
    public final Set<TagEntry> tags = new HashSet<>();
}
