package com.mitavex.neoshim.fml;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * IMC compatible con NeoForge. Los mensajes se guardan en memoria y se consultan
 * por mod destino.
 */
public final class InterModComms {
    /** Mensaje IMC, igual que {@code InterModComms.IMCMessage} de NeoForge. */
    public record IMCMessage(String senderModId, String modId, String method, Supplier<?> messageSupplier) {}

    /**
     * Messages accumulate, so every later call to messages returns the earlier ones for that mod
     * again.
     */
    static final List<IMCMessage> MESSAGES = new CopyOnWriteArrayList<>();

    private InterModComms() {}

    /** Encola un mensaje (autor desconocido). Siempre devuelve cierto, como NeoForge. */
    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        return sendTo("unknown", modId, method, thing);
    }

    /** Encola un mensaje. Siempre devuelve cierto, como NeoForge. */
    public static boolean sendTo(String senderModId, String modId, String method, Supplier<?> thing) {
        // The supplier is stored unevaluated and runs only when a receiver calls it.
        MESSAGES.add(new IMCMessage(senderModId, modId, method, thing));
        return true;
    }

    /** Mensajes para un mod concreto. */
    public static List<IMCMessage> messages(String modId) {
        // Exact, case-sensitive id match. An unknown id gives an empty, unmodifiable list.
        return MESSAGES.stream().filter(m -> m.modId().equals(modId)).toList();
    }
}
