package kotlin.internal.util

import app.reflection.DeclarationContainer

/**
 * A declaration container backed by the Java class exposed as jClass.
 */
interface ClassContainer: DeclarationContainer {
    public val jClass: Class<*>
}
