package app.ui;

public abstract class BaseAboutActivity extends e.b.c.h_2 implements g.a.b.b {

  public volatile g.a.a.c.c.a componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public BaseAboutActivity() {
    // The listener is registered in the constructor, so injection runs once a context is
    // available.
    m(new AboutContextListener(this));
  }

  @Override
  public final Object e() {
    // Double-checked lazy creation: volatile lets the unlocked check see a fully built manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new g.a.a.c.c.a(this);
        }
      }
    }
    return componentManager.e();
  }

  @Override
  public e.q.y.b o() {
    return f.b.b.c.a.v(
        this, super.o());
  }
}
