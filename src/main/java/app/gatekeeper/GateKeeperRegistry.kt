/*
 * Holds named boolean flags per app id in a two-level concurrent map, where each put replaces an
 * app's whole set.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {

    val gateKeepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Returns null for an app id never put; otherwise it returns the flags in the inner map's
     * iteration order, not the order they were put.
     */
    fun findGateKeepers(appId: String): List<GateKeeper>? {
        val list = gateKeepers[appId]
        return list?.let { `map` ->
            `map`.map {
                it.value
            }
        }
    }

    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val map = ConcurrentHashMap<String, GateKeeper>()
        // Keyed by name, so when two entries share a name the later one wins.
        gateKeeperList.forEach {
            map[it.name] = it
        }

        // Swapped in as one finished map, so readers see the old set or the new one.
        gateKeepers[appId] = map
    }

}
