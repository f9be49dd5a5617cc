package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Single-argument function that checks its Throwable argument and discards it.
 * Both shared instances behave the same way.
 */
public final class ThrowableIgnorer extends Lambda implements Function1 {
    public final int mode;

    public ThrowableIgnorer(int mode) {
        super(1);
        this.mode = mode;
    }
    public static final ThrowableIgnorer silent = new ThrowableIgnorer(0);
    public static final ThrowableIgnorer quiet = new ThrowableIgnorer(1);

    @Override
    public final Object invoke(Object o) {
        // Both handled modes return null.
        switch (this.mode) {
            case 0:
                // An argument that is not a Throwable fails this cast with a ClassCastException.
                n.o.c.g.f((Throwable)o, "it");
                return null;
            case 1:
                n.o.c.g.f((Throwable)o, "it");
                return null;
            default:
                // Any mode other than 0 or 1 ends here, and throwing null raises a
                // NullPointerException.
                throw null;
        }
    }
}
