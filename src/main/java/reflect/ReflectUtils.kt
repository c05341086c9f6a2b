package reflect

import fensatix.FensaTix
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectUtils {

	@JvmStatic
	fun findClass(className: String): Class<*>? {
		// Once FensaTix has a report for this class, every method here returns null at once without
		// doing the lookup.
		if (FensaTix.isReported(ReflectUtils::class.java)) {
			return null
		}
		return try {
			try {
				// A missing class gives null without reporting; any other Throwable is passed to
				// FensaTix.report, then null.
				Class.forName(className)
			} catch (ex: ClassNotFoundException) {
				null
			}
		} catch (t: Throwable) {
			FensaTix.report(t, ReflectUtils::class.java)
			null
		}
	}

	@JvmStatic
	fun findMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
		if (FensaTix.isReported(ReflectUtils::class.java)) {
			return null
		}
		return try {
			try {
				clazz.getMethod(methodName, *args)
			} catch (ex: NoSuchMethodException) {
				null
			}
		} catch (t: Throwable) {
			FensaTix.report(t, ReflectUtils::class.java)
			null
		}
	}

	@JvmStatic
	fun invokeMethod(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any?): Any? {
		if (FensaTix.isReported(ReflectUtils::class.java)) {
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
			FensaTix.report(t, ReflectUtils::class.java)
			null
		}
	}
}
