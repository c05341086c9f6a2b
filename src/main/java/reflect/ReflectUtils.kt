package reflect

import fensatix.a_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectUtils {

	@JvmStatic
	fun findClass(className: String): Class<*>? {
		// When a_2.d returns true for this class, every method here returns null at once without
		// doing the lookup.
		if (a_2.d(ReflectUtils::class.java)) {
			return null
		}
		return try {
			try {
				// A missing class gives null without reporting; any other Throwable is passed to
				// a_2.b, then null.
				Class.forName(className)
			} catch (ex: ClassNotFoundException) {
				null
			}
		} catch (t: Throwable) {
			a_2.b(t, ReflectUtils::class.java)
			null
		}
	}

	@JvmStatic
	fun findMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
		if (a_2.d(ReflectUtils::class.java)) {
			return null
		}
		return try {
			try {
				clazz.getMethod(methodName, *args)
			} catch (ex: NoSuchMethodException) {
				null
			}
		} catch (t: Throwable) {
			a_2.b(t, ReflectUtils::class.java)
			null
		}
	}

	@JvmStatic
	fun invokeMethod(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any?): Any? {
		if (a_2.d(ReflectUtils::class.java)) {
			return null
		}
		return try {
			try {
				// clazz.cast throws if obj is not an instance; that is reported and null is
				// returned. A void method also returns null here.
				method.invoke(clazz.cast(obj), *args)
			} catch (ex: IllegalAccessException) {
				null
			} catch (ex: InvocationTargetException) {
				null
			}
		} catch (t: Throwable) {
			a_2.b(t, ReflectUtils::class.java)
			null
		}
	}
}
