package app.inject;

import app.ui.DetailFragmentInjector;
import app.ui.FragmentInjector;
import app.ui.ListFragmentInjector;

/**
 * The FragmentScope nested in ActivityComponentBuilder extends this class.
 */
public abstract class ServiceComponent implements FragmentInjector, ListFragmentInjector, DetailFragmentInjector, g.a.b.a {
}
