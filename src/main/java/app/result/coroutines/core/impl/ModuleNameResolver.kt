/*
 * Finds the module name of a continuation's class through reflection, so the code also runs where
 * the module API is missing. The first call looks up the three methods and stores them in cache,
 * or stores EMPTY if any lookup throws. Later calls reuse that result. getModuleName then walks
 * from class to module to descriptor to name, and returns null if any step is missing.
 */
package app.result.coroutines.core.impl

import java.lang.reflect.Method

internal object ModuleNameResolver {
  private var cache: ModuleMethods? = null
  private val EMPTY = ModuleMethods(null, null, null)

  // Looks up Class.getModule, Module.getDescriptor and ModuleDescriptor.name reflectively;
  // caches EMPTY when the module API is not available.
  private fun resolveMethods(continuation: BaseContinuation): ModuleMethods {
    try {
      val getModule = Class::class.java.getDeclaredMethod("getModule")
      val getDescriptor: Method = continuation.javaClass.classLoader
          .loadClass("java.lang.Module")
          .getDeclaredMethod("getDescriptor")
      val getName: Method = continuation.javaClass.classLoader
          .loadClass("java.lang.module.ModuleDescriptor")
          .getDeclaredMethod("name")
      val methods = ModuleMethods(getModule, getDescriptor, getName)
      cache = methods
      return methods
    } catch (e: Exception) {
      cache = EMPTY
      return EMPTY
    }
  }

  fun getModuleName(continuation: BaseContinuation): String? {
    val methods = cache ?: resolveMethods(continuation)

    // An identity check: EMPTY means the module API could not be resolved, so there is no name to
    // read.
    if (methods === EMPTY) {
      return null
    }

    if (methods.getModuleMethod != null) {
      val module: Any? = methods.getModuleMethod.invoke(continuation.javaClass)
      if (module != null && methods.getDescriptorMethod != null) {
        val descriptor: Any? = methods.getDescriptorMethod.invoke(module)
        // An unnamed module has no descriptor, so its name stays null.
        if (descriptor != null) {
          val name = methods.nameMethod?.invoke(descriptor)
          // Any result that is not a String, including null, falls through to the final return of
          // null.
          if (name is String) {
            return name
          }
        }
      }
    }
    return null
  }

  private class ModuleMethods(
      val getModuleMethod: Method?,
      val getDescriptorMethod: Method?,
      val nameMethod: Method?
  )
}
