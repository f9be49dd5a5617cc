/*
 * Provides a single shared RxJava Consumer whose accept method takes any error object and performs
 * no action with it beyond reading a constant.
 */
package app.core;

import dev.orange.seventythree.MainActivity;

import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer {
  public static final ErrorLogger INSTANCE = new ErrorLogger();

  @Override
  public final void accept(Object error) {
    int DEFAULT_VALUE = MainActivity.DEFAULT_VALUE;
  }
}
