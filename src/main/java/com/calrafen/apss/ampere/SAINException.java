/*
 * A checked exception that only wraps a cause given at construction.
 */
package com.calrafen.apss.ampere;

public final class SAINException extends Exception {

  private static final long serialVersionUID = -1905706408478150713L;

  SAINException(final Throwable cause) {
    super(cause);
  }
}
