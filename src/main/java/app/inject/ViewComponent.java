package app.inject;

/**
 * Base of AppComponent, whose attach hook runs during application creation.
 */
public abstract class ViewComponent implements AppHook, g.a.a.c.c.c.a, g.a.b.a {
}
