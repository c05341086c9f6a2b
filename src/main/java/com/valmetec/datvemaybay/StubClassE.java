/*
 * Declares an empty final class with no fields or methods.
 */
package com.valmetec.datvemaybay;

public final class StubClassE {
}
