/*
 * Describes diagnostics as key/value text. The tag set passed to the constructor is formatted once
 * and kept. The shared registry's tags are formatted again on each describe call and appended.
 */
package app.diagnostics;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class SummaryReporter implements Describer {

    public final String summary;
    public final TagRegistry registry;

    public SummaryReporter(Set<TagEntry> entries, TagRegistry registry) {
        this.summary = formatTags(entries);
        this.registry = registry;
    }

    /**
     * Writes each entry as key/value and separates entries with single spaces, in the set's
     * iteration order. For example, (a,1) and (b,2) give "a/1 b/2", and an empty set gives an
     * empty string.
     */
    public static String formatTags(Set<TagEntry> entries) {
        StringBuilder builder = new StringBuilder();
        Iterator<TagEntry> i = entries.iterator();
        while (i.hasNext()) {
            TagEntry entry = i.next();
            builder.append(entry.key()).append('/').append(entry.value());
            if (i.hasNext()) builder.append(' ');
        }
        return builder.toString();
    }

    @Override
    public String describe() {
        Set<TagEntry> tags;
        synchronized (registry.tags) {
            tags = Collections.unmodifiableSet(registry.tags);
        }
        // With no registry tags the fixed summary is returned alone; otherwise a space and the
        // registry tags follow, so "a/1" plus {x/y} gives "a/1 x/y".
        if (tags.isEmpty()) return summary;
        Set<TagEntry> currentTags;
        synchronized (registry.tags) {
            currentTags = Collections.unmodifiableSet(registry.tags);
        }
        return summary + ' ' + formatTags(currentTags);
    }
}
