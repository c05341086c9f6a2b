/*
 * A declaration container that also exposes its underlying Java Class.
 */
package kotlin.internal.util

import kotlin.reflect.KDeclarationContainer as DeclarationContainer

interface ClassContainer: DeclarationContainer {
    public val jClass: Class<*>
}
