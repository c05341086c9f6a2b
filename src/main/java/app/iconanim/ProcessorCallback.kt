package app.iconanim

import com.mikepenz.iconics.animation.IconicsAnimationProcessor

/**
 * Observes the lifecycle of an animation processor.
 */
interface ProcessorCallback {
    /**
     * Called before the processor starts.
     *
     * @param processor The processor which is about to start
     */
    fun onPrepare(processor: IconicsAnimationProcessor)

    /**
     * Called once the processor has finished.
     *
     * @param processor The processor which has just stopped
     */
    fun onFinish(processor: IconicsAnimationProcessor)
}
