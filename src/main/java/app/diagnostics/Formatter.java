/*
 * Turns a value of type T into a String; ContextInfoFactory uses it on a Context.
 */
package app.diagnostics;

public interface Formatter<T> {
    String format(T t);
}
