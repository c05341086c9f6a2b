/*
 * Static helpers for null checks, hashing and UTF-8 decoding, plus shared charset constants and
 * empty-array singletons. The byte-range hash starts from the range length, folds in each byte
 * with a multiplier of 31, and turns a zero result into 1.
 */
package com.google.protobuf;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class y_2 {
    public static final Charset a = Charset.forName("US-ASCII");
    public static final Charset b = Charset.forName("UTF-8");
    public static final Charset c = Charset.forName("ISO-8859-1");
    /**
     * Shared zero-length array; e wraps this same array, and f is built from it.
     */
    public static final byte[] d = new byte[0];
    public static final ByteBuffer e = ByteBuffer.wrap(d);
    public static final com.google.protobuf.h_2 f = com.google.protobuf.h_2.h(d);

    public interface d_2<T extends c_2> {
        T a(int i);
    }

    public interface c_2 {
        int c();
    }

    public interface e_2 {
        boolean a(int i);
    }

    public interface i_2<E> extends List<E>, RandomAccess {
        boolean i1();

        i_2<E> i(int i);

        void u();
    }

    public interface g_2 extends i_2<Integer> {
        void A(int i);

        int getInt(int i);

        g_2 i(int i);
    }

    public interface a_2 extends i_2<Boolean> {
    }

    public interface h_2 extends i_2<Long> {
    }

    public interface b_2 extends i_2<Double> {
    }

    public interface f_2 extends i_2<Float> {
    }

    public static <T> T a(T obj) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException();
    }

    public static <T> T b(T obj, String str) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(str);
    }

    /**
     * XORs the high 32 bits into the low 32, so for example n = 1L << 32 hashes to 1.
     */
    public static int f(long n) {
        return (int) (n ^ (n >>> 32));
    }

    public static int c(boolean v) {
        // Uses the same two constants as Boolean.hashCode.
        return v ? 1231 : 1237;
    }

    public static int d(byte[] bytes) {
        int h = e(bytes, 0, bytes.length);
        if (h == 0) {
            return 1;
        }
        return h;
    }

    /**
     * Bytes are signed, so 0xFF adds -1; offset and length must lie inside buffer or indexing
     * throws.
     */
    public static int i(int h, byte[] buffer, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            h = (h * 31) + buffer[i];
        }
        return h;
    }

    public static String j(byte[] bytes) {
        return new String(bytes, b);
    }

    /**
     * Seeds with length, so an empty range gives i(0, …) = 0, which maps to 1.
     */
    public static int e(byte[] bytes, int offset, int length) {
        int h = i(length, bytes, offset, length);
        if (h == 0) {
            return 1;
        }
        return h;
    }

    public static boolean g(byte[] bytes) {
        return p1_2.m(bytes);
    }

    public static Object h(Object destination, Object source) {
        return ((p0_2) destination).c().m0((p0_2) source).w0();
    }
}
