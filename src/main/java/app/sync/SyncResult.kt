/*
 * Possible outcomes of a sync attempt.
 */
package app.sync

enum class SyncResult {
    SUCCESS, SERVER_ERROR, NO_CONNECTIVITY, UNKNOWN_ERROR
}
