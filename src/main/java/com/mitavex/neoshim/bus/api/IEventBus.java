package com.mitavex.neoshim.bus.api;

import java.util.function.Consumer;

/**
 * API compatible con el {@code IEventBus} de NeoForge.
 */
public interface IEventBus {

    /** Listener sin tipo: recibe todos los eventos; el cuerpo filtra con {@code instanceof} / pattern matching. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Listener tipado: recibe solo eventos del tipo indicado. */
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Registra una instancia o una clase con métodos {@code @SubscribeEvent} de un parámetro. */
    void register(Object target);

    /** Dispara el evento y lo devuelve (para consultar estado tras cancelar). */
    <T extends Event> T post(T event);
}
