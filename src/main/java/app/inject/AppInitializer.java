package app.inject;

public final class AppInitializer implements f.b.b.b.a.v.c {

    public static final AppInitializer INSTANCE = new AppInitializer();

    /**
     * Adds nothing to the builder; shared through the INSTANCE singleton.
     */
    @Override
    public final void a(f.b.b.b.a.v.b builder) {
    }
}
