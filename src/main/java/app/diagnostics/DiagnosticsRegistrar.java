/*
 * Registers two Firebase components. The Describer's factory receives the set of all TagEntry
 * components. The single TagEntry here is built from the Context, using getPackageName under the
 * key android-package.
 */
package app.diagnostics;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Arrays;
import java.util.List;

/**
 * Declares the diagnostics components: a Describer built from every TagEntry, and the TagEntry
 * that names the app's package, built from the Context.
 */
public final class DiagnosticsRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        // intoSetBuilder adds this TagEntry to the set that Dependency.setOf hands the Describer,
        // alongside any TagEntry other registrars contribute.
        return Arrays.asList(
                Component.builder(Describer.class)
                        .add(Dependency.setOf(TagEntry.class))
                        .factory(DiagnosticsFactory.INSTANCE)
                        .build(),
                Component.intoSetBuilder(TagEntry.class)
                        .add(Dependency.required(Context.class))
                        .factory(new ContextInfoFactory("android-package", Context::getPackageName))
                        .build());
    }
}
