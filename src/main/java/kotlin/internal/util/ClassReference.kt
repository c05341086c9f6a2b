/*
 * Wraps a Java Class as a ClassContainer whose equals and hashCode use only jClass, so references
 * with different moduleName are equal; members always throws KotlinReflectionNotSupportedError.
 */
package kotlin.internal.util

class ClassReference(
    override val jClass: Class<*>,
    private  val moduleName: String
) : ClassContainer {
    override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw KotlinReflectionNotSupportedError()

     override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString() =
        jClass.toString() + " (Kotlin reflection is not available)"
}
