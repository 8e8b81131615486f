package app.diagnostics;

import android.content.Context;

import f.b.d.j.a0;
import f.b.d.j.o;
import f.b.d.j.p;

public final class ContextInfoFactory implements p {

    public final String name;
    public final Formatter<Context> formatter;

    public ContextInfoFactory(String name, Formatter<Context> formatter) {
        this.name = name;
        this.formatter = formatter;
    }

    @Override
    public final Object a(o container) {
        // Each call builds a fresh entry that pairs the stored name with the formatted Context
        // from the container.
        return new AutoValue_TagEntry(name, formatter.format((Context) ((a0) container).a(Context.class)));
    }
}
