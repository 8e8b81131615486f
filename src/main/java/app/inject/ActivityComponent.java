package app.inject;

import app.ui.AboutActivityInjector;
import app.ui.MainActivityInjector;

/**
 * ActivityComponentBuilder, nested in AppComponent.ActivityScope, extends this class.
 */
public abstract class ActivityComponent implements MainActivityInjector, AboutActivityInjector, g.a.a.c.b.a, g.a.a.c.c.f_2.a, g.a.b.a {
}
