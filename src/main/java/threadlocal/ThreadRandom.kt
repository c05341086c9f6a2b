/*
 * Provides a Kotlin Random whose integers come from the calling thread's ThreadLocalRandom; the
 * suppression permits extending the library's internal base class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package threadlocal

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom as BaseRandom

internal class ThreadRandom : BaseRandom () {

    override fun nextInt (from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override val impl: Random get() =
        ThreadLocalRandom.current()
}
