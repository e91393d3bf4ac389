/*
 * Keeps the latest set of GateKeeper entries for each app id, keyed by keeper name in concurrent
 * maps.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {

    private val keepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Returns null for an app id that was never set. Otherwise it returns a fresh list copied from
     * the name map.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return keepersByApp[appId]?.run {
            val list = ArrayList<GateKeeper>(size)
            for ((_, v) in this) {
                list.add(v)
            }
            list
        }
    }

    /**
     * Builds a complete new map before storing it, so an entry with a duplicate name overwrites
     * the earlier one.
     */
    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val map = ConcurrentHashMap<String, GateKeeper>()
        for (gateKeeper in gateKeeperList) {
            map[gateKeeper.name] = gateKeeper
        }
        // Swaps the whole map in a single put, so it replaces any earlier set for this app id.
        keepersByApp[appId] = map
    }

}
