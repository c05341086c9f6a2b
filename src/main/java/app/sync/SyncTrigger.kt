/*
 * The kinds of trigger a sync can be tagged with, six in all.
 */
package app.sync

enum class SyncTrigger {
    EXPLICIT, TIMER, SESSION_CHANGE, PERSISTED_EVENTS, EVENT_THRESHOLD, EAGER_FLUSHING_EVENT
}
