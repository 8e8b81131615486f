/*
 * Supplies a TagEntry component whose key is the fixed name and whose value is the text the
 * Formatter makes from the container's Context.
 */
package app.diagnostics;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ContextInfoFactory implements ComponentFactory<TagEntry> {

    public final String name;
    public final Formatter<Context> formatter;

    public ContextInfoFactory(String name, Formatter<Context> formatter) {
        this.name = name;
        this.formatter = formatter;
    }

    @Override
    public final TagEntry create(ComponentContainer container) {
        // The formatter runs on each create call, so the value reflects the Context as it stood
        // when the component was built.
        return new AutoValue_TagEntry(name, formatter.format(container.get(Context.class)));
    }
}
