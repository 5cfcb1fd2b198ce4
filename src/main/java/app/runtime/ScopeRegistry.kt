/*
 * Tracks scopes by id and scope qualifiers in concurrent collections, with the root scope
 * registered under "_root_" and its qualifier added once construction runs. removeScope copies the
 * container's definition factories, then drops the scope's id entry.
 */
package app.runtime

import app.core.InstanceFactory
import app.di.DiContainer
import app.keys.RootScopeKey
import app.scope.DiScope
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(val instanceRegistry: DiContainer) {
    val atomicUploads: MutableSet<Any> =
        Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
    val progressFlows = ConcurrentHashMap<String, DiScope>()

    val rootScope: DiScope = DiScope(rootQualifier, "_root_", null, instanceRegistry, 8)

    init {
        atomicUploads.add(rootQualifier)
        progressFlows["_root_"] = rootScope
    }

    fun removeScope(scope: DiScope) {
        val registry = instanceRegistry.registry
        @Suppress("UNCHECKED_CAST")
        val factories =
            (registry.second as ConcurrentHashMap<String, InstanceFactory>).values.toTypedArray()
        val scopedFactories = ArrayList<InstanceFactory>()
        // No factory is collected as scoped, so the loop and the check below do nothing.
        for (factory in factories) {
        }
        val iterator = scopedFactories.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw ClassCastException()
        }
        // Only the id mapping is removed; the scope object and its qualifier stay as they are.
        progressFlows.remove(scope.id)
    }

    companion object {
        @JvmField
        val rootQualifier: RootScopeKey = RootScopeKey()
    }
}
