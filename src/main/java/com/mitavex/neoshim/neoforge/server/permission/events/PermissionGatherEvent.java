/*
 * An event that gathers permission nodes: listeners add nodes, and whoever fires the event reads
 * them back from one shared list.
 */
package com.mitavex.neoshim.neoforge.server.permission.events;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.neoforge.server.permission.nodes.PermissionNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class PermissionGatherEvent extends Event {
    public static class Nodes extends PermissionGatherEvent {

        /**
         * Keeps insertion order and does not remove duplicates.
         */
        private final List<PermissionNode<?>> nodes = new ArrayList<>();

        public void addNodes(PermissionNode<?>... add) {
            // List.of throws on a null element, so a bad varargs call adds nothing.
            nodes.addAll(List.of(add));
        }

        public void addNodes(Iterable<PermissionNode<?>> add) {
            // Added one at a time; null entries are accepted here.
            add.forEach(nodes::add);
        }

        public Collection<PermissionNode<?>> getNodes() {
            // Returns the live backing list, not a copy.
            return this.nodes;
        }
    }
}
