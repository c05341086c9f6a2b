/*
 * Mutable pair of last sync result and failure count, starting at SUCCESS and zero.
 */
package app.sync

class SyncState {
    var result = SyncResult.SUCCESS
    var failures = 0
}
