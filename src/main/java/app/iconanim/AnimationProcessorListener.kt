package app.iconanim

import com.mikepenz.iconics.animation.IconicsAnimationProcessor

/**
 * An interface to process events coming from a running animation.
 */
interface AnimationProcessorListener {
    /**
     * Called when a processor started.
     */
    fun onProcessorStarted(processor: IconicsAnimationProcessor, first: Boolean)

    /**
     * Called when a processor finished.
     */
    fun onProcessorFinished(processor: IconicsAnimationProcessor)

    /**
     * Called when a processor has been cancelled.
     */
    fun onProcessorCancelled(processor: IconicsAnimationProcessor)

    /**
     * Called when the animation has been paused
     */
    @Suppress("UNUSED")
    fun onProcessorPaused(processor: IconicsAnimationProcessor)

    /**
     * Called when the animation has been resumed
     */
    @Suppress("UNUSED")
    fun onProcessorResumed(processor: IconicsAnimationProcessor)

    /**
     * Called when a processor is repeated.
     */
    @Suppress("UNUSED")
    fun onProcessorRepeated(processor: IconicsAnimationProcessor, lastProgression: Boolean)
}
