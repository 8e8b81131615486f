package app.inject;

/**
 * AppComponent.ActivityScope extends this and creates its component at most once.
 */
public abstract class FragmentComponent implements g.a.a.c.c.a.a_2, g.a.a.c.c.c.c_2, g.a.a.b.a, g.a.b.a {
}
