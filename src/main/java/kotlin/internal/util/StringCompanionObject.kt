/*
 * Object with no members; it holds no state and defines no behavior.
 */
package kotlin.internal.util

public object StringCompanionObject {
}
