/*
 * Tests ServerLang lookup, formatting and player language. Lang JSON is read from assets/<mod
 * id>/lang through the class loader of a given owner class. The @BeforeAll step writes JSON files
 * into a temp directory and builds a proxy class whose loader is a URLClassLoader over that
 * directory. forMod then finds the files through it. A lookup tries the exact locale, then an
 * alias, then another locale of the same language, then en_us, and finally returns the key itself.
 * Loaded results are cached until clearCache.
 */
package com.mitavex.api.server.text;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerPlayer;

class ServerLangTest {
    @TempDir
    static Path root;
    static ServerLang lang;

    private static void write(String locale, String json) throws IOException {
        Path dir = Files.createDirectories(root.resolve("assets/langtest/lang"));
        // Fixtures are written with single quotes so they need no escaping; those are turned into
        // double quotes before writing.
        Files.writeString(dir.resolve(locale + ".json"), json.replace('\'', '"'));
    }

    @BeforeAll
    static void loadLangFiles() throws IOException {
        write("en_us", "{'greet':'Hello %s','only.en':'English','price':'%.1f coins','bad':'odd %q','nested':{'a':'b'}}");
        write("de_de", "{'greet':'Hallo %s','only.de':'Deutsch'}");
        write("de_at", "{'greet':'Servus %s'}");
        write("no_no", "{'greet':'Hei %s'}");
        URLClassLoader loader = new URLClassLoader(new URL[] {root.toUri().toURL()});
        // A proxy class is defined by the loader that implements its interface, here the
        // URLClassLoader, so forMod gets an owner whose loader sees root.
        Class<?> owner = Proxy.newProxyInstance(loader, new Class<?>[] {Runnable.class}, (p, m, a) -> null).getClass();
        // The alias sends NN_NO onto the no_no file; the later "nn_no" lookup shows alias matching
        // ignores case.
        lang = ServerLang.forMod(owner, "langtest").alias("NN_NO", "no_no");
    }

    @Test
    void lookupFallsBackFromExactToAliasToBaseLocaleToEnglishToKey() throws IOException {
        // Locale case is ignored: DE_AT reads de_at.json.
        assertEquals("Servus %s", lang.raw("DE_AT", "greet"));
        // A key missing from de_at falls back to de_de, another locale of the same language, and
        // after that to en_us.
        assertEquals("Deutsch", lang.raw("de_at", "only.de"));
        assertEquals("English", lang.raw("de_at", "only.en"));
        assertEquals("Hei %s", lang.raw("nn_no", "greet"));
        // fr_fr has no file yet and a null locale has none at all; both end at en_us.
        assertEquals("Hello %s", lang.raw("fr_fr", "greet"));
        assertEquals("Hello %s", lang.raw(null, "greet"));
        assertEquals("missing.key", lang.raw("de_at", "missing.key"));
        // has counts fallbacks, so a key found only in en_us is present for nn_no. A nested object
        // is not a string entry, so "nested" is absent.
        assertTrue(lang.has("nn_no", "only.en"));
        assertFalse(lang.has("en_us", "missing.key"));
        assertFalse(lang.has("en_us", "nested"));

        write("fr_fr", "{'greet':'Salut %s'}");
        // The earlier fr_fr miss is cached, so the new file is not seen until clearCache.
        assertEquals("Hello %s", lang.raw("fr_fr", "greet"));
        lang.clearCache();
        assertEquals("Salut %s", lang.raw("fr_fr", "greet"));
    }

    @Test
    void getFormatsArgsWithComponentsAsTextAndKeepsBadPlaceholdersRaw() {
        // Under a German default locale 1234.5 would print with a comma. The en_us result with a
        // dot shows formatting does not follow the JVM default locale.
        Locale.setDefault(Locale.GERMANY);
        // A Component argument is formatted as its text.
        assertEquals("Hallo Alex", lang.get("de_de", "greet", Component.literal("Alex")));
        assertEquals("1234.5 coins", lang.get("en_us", "price", 1234.5));
        // An invalid conversion such as %q leaves the raw entry instead of failing.
        assertEquals("odd %q", lang.get("en_us", "bad", 1));
        // With no arguments the entry comes back unformatted, so %s stays.
        assertEquals("Hello %s", lang.get("en_us", "greet"));
    }

    @Test
    void playerTextFollowsTheClientLanguage() {
        ServerPlayer player = new MinecraftServer().placeNewPlayer("Alex");
        player.updateOptions(new ClientInformation("DE_AT", 8));
        // PlayerLanguage lowercases the client's language. Blank text and a null player both give
        // en_us.
        assertEquals("de_at", PlayerLanguage.of(player));
        // text resolves in the player's language and returns a Component, so de_at's greeting is
        // used.
        assertEquals("Servus Alex", lang.text(player, "greet", "Alex").getString());
        player.updateOptions(new ClientInformation(" ", 8));
        assertEquals("en_us", PlayerLanguage.of(player));
        assertEquals("en_us", PlayerLanguage.of(null));
        assertEquals("Hello Bob", lang.get((ServerPlayer) null, "greet", "Bob"));
    }
}
