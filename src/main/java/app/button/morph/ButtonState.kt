/*
 * Lists the phases ProgressButtonController moves a morphing progress button through.
 */
package app.button.morph

enum class ButtonState {
    BEFORE_DRAW,
    IDLE,
    MORPHING,
    MORPHING_REVERT,
    WAITING_PROGRESS,
    PROGRESS,
    WAITING_DONE,
    DONE,
    WAITING_TO_STOP,
    STOPPED
}
