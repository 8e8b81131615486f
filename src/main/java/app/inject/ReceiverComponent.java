package app.inject;

/**
 * Extended by ViewModelFactories, which maps view-model class names to providers.
 */
public abstract class ReceiverComponent implements g.a.a.c.b.c.b, g.a.b.a {
}
