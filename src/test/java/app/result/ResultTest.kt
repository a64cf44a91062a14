/*
 * Checks Result's toString for success and failure, that Failure equality and hashCode follow the
 * exception object it wraps, and that ModuleNameResolver gives null for an anonymous continuation
 * subclass.
 */
package app.result

import app.result.coroutines.core.impl.BaseContinuation
import app.result.coroutines.core.impl.ModuleNameResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResultTest {
    @Test
    fun toStringTellsSuccessFromFailure() {
        val e = IllegalStateException("boom")
        assertEquals("Success(5)", Result<Int>(5).toString())
        // A Result built from a Failure renders as Failure followed by the exception's own
        // toString.
        assertEquals("Failure($e)", Result<Int>(Result.Failure(e)).toString())
    }

    @Test
    fun failuresAreEqualExactlyWhenTheirExceptionsAre() {
        val e = RuntimeException("x")
        assertEquals(Result.Failure(e), Result.Failure(e))
        assertEquals(Result.Failure(e).hashCode(), Result.Failure(e).hashCode())
        // Throwable equality is identity, so a new exception with the same message yields an
        // unequal Failure.
        assertNotEquals(Result.Failure(e), Result.Failure(RuntimeException("x")))
        assertNotEquals(Result.Failure(e), e)
    }

    @Test
    fun classOutsideANamedModuleHasNoModuleName() {
        val continuation = object : BaseContinuation() {}
        assertNull(ModuleNameResolver.getModuleName(continuation))
        // Asked twice on purpose, so the answer is checked again on a second lookup of the same
        // class.
        assertNull(ModuleNameResolver.getModuleName(continuation))
    }
}
