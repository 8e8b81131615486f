/*
 * Holds a key/value pair of text; AutoValue supplies the implementation, with equality based on
 * both values.
 */
package app.diagnostics;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TagEntry {

    public abstract String key();

    public abstract String value();
}
