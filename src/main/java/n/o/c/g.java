/*
 * Static forwards to Kotlin's Intrinsics: each null check hands its arguments straight on, so a
 * null value throws there with the given name where one is passed, and k throws every time, naming
 * the property.
 */
package n.o.c;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null-check intrinsics under the name that the decompiled listeners call.
 */
public final class g {
  /**
   * A private constructor means the class is only used through its static calls.
   */
  private g() {}

  public static void c(Object value) {
    Intrinsics.checkNotNull(value);
  }

  public static void d(Object value, String expression) {
    Intrinsics.checkNotNullExpressionValue(value, expression);
  }

  public static void e(Object value, String paramName) {
    Intrinsics.checkNotNullParameter(value, paramName);
  }

  public static void f(Object value, String paramName) {
    Intrinsics.checkNotNullParameter(value, paramName);
  }

  public static void k(String propertyName) {
    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
  }
}
