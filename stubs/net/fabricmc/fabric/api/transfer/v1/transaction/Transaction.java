// Stand-in for the host (Fabric API): changes made in it are kept on commit and undone on close without commit.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements AutoCloseable {
    private final List<CloseCallback> callbacks = new ArrayList<>();
    private boolean closed;

    private Transaction() {
    }

    /**
     * Fabric's openOuter throws when an outer transaction is already open on the thread; this stub
     * never checks and opens another.
     */
    public static Transaction openOuter() {
        return new Transaction();
    }

    /** A storage enlists here on its first change; it hears once whether the transaction committed. */
    public void addCloseCallback(CloseCallback callback) {
        callbacks.add(callback);
    }

    public void commit() {
        end(true);
    }

    /** Without a commit before, every change is undone, the latest first. */
    @Override
    public void close() {
        end(false);
    }

    private void end(boolean committed) {
        if (closed) {
            return;
        }
        closed = true;
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            callbacks.get(i).onClose(committed);
        }
    }

    public interface CloseCallback {
        void onClose(boolean committed);
    }
}
