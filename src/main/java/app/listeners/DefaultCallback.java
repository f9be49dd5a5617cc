package app.listeners;

/**
 * Shared stateless callback instance that adds no behaviour of its own.
 */
public final class DefaultCallback implements k.c.b.d.c0.e.b {
  public static final DefaultCallback INSTANCE = new DefaultCallback();
}
