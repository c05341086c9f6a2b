/*
 * Holds the int resource IDs of two XML resources as compile-time constants.
 */
package vn.wellaren.paymentsdk;

public final class R$xml {
    public static final int image_share_filepaths = 2132213763;
    public static final int py_filepaths = 2132213765;
}
