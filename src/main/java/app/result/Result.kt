/*
 * Holds either a success value or a Failure wrapping a Throwable in one untyped field, told apart
 * by a type check.
 */
package app.result

import java.io.Serializable

@JvmInline
value class Result<out T> internal constructor(
    val value: Any?
) : Serializable {

  override fun toString(): String = when(value) {
    is Failure -> value.toString()
    else -> "Success($value)"
  }

  class Failure(
      @JvmField val exception: Throwable
  ) : Serializable {
    /**
     * Two failures are equal only when their exceptions are equal.
     */
    override fun equals(other: Any?): Boolean = other is Failure
        && exception == other.exception

    override fun hashCode(): Int = exception.hashCode()

    override fun toString(): String = "Failure($exception)"
  }

  companion object EMPTY
}
