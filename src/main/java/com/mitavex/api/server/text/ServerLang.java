package com.mitavex.api.server.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Translations for strings rendered on the <em>server side</em> and sent per player.
 *
 * <p>{@code ServerLang} loads each mod's own {@code assets/<modid>/lang/<locale>.json} and
 * returns a fully-resolved String in the <em>player's</em> locale, so every recipient gets their own.
 *
 * <pre>{@code
 * ServerLang loc = ServerLang.forMod(MyEntry.class, "mymod");   // finds assets/mymod/lang/*.json
 * String title = loc.get("zh_cn", "match.title");
 * Component c  = loc.text(player, "quest.match_started", code); // per-player Component
 * }</pre>
 *
 * <p><strong>Locale fallback:</strong> player locale exact → {@link #alias} entry → same-language
 * base locale → {@code en_us} → the key itself (so a missing entry is visible, not blank).
 */
public final class ServerLang {
    private final ClassLoader loader;
    private final String modId;
    /**
     * Per-locale tables load lazily on first lookup. A missing or unreadable file is cached as an
     * empty map and is not retried until clearCache.
     */
    private final Map<String, Map<String, String>> cache = new ConcurrentHashMap<>();
    private final Map<String, String> aliases = new ConcurrentHashMap<>();

    private ServerLang(ClassLoader loader, String modId) {
        this.loader = loader;
        this.modId = modId;
    }

    /** Loads translations for {@code modId} from {@code owner}'s class loader (the mod passes its main entry class). */
    public static ServerLang forMod(Class<?> owner, String modId) {
        return new ServerLang(owner.getClassLoader(), modId);
    }

    /** Aliases a Minecraft locale to an existing translation file when Mojang's name differs from the asset name. */
    public ServerLang alias(String minecraftLocale, String assetLocale) {
        aliases.put(minecraftLocale.toLowerCase(Locale.ROOT), assetLocale.toLowerCase(Locale.ROOT));
        return this;
    }

    /** Raw (unformatted placeholders) lookup, resolved for {@code lang} with the fallback chain. */
    public String raw(String lang, String key) {
        // A null lang is treated as en_us. Locales are lowercased, so en_US and en_us share one
        // table.
        String l = lang == null ? "en_us" : lang.toLowerCase(Locale.ROOT);
        String v = table(l).get(key);
        // The alias is checked per key, only after the exact locale misses it. An existing file
        // with partial entries still falls through to the alias for the rest.
        if (v == null && aliases.containsKey(l)) v = table(aliases.get(l)).get(key);
        if (v == null) {
            int cut = l.indexOf('_');
            // cut > 0 skips locales with no underscore or a leading one. For de_at the base is de,
            // giving de_de; for en_us it gives en_en.
            if (cut > 0) {
                String base = l.substring(0, cut);
                v = table(base + "_" + base).get(key);   // same-language base locale (de_at -> de_de)
            }
        }
        if (v == null) v = table("en_us").get(key);
        // Returning the key itself is what has() relies on to detect a miss.
        return v != null ? v : key;
    }

    public boolean has(String lang, String key) {
        // This is also false when a translation's text equals its own key, since that cannot be
        // told apart from a miss.
        return !raw(lang, key).equals(key);
    }

    /** Formats {@code key} for {@code lang} with {@link String#format} args (Component args use their plain string). */
    public String get(String lang, String key, Object... args) {
        String v = raw(lang, key);
        if (args == null || args.length == 0) return v;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            // Components are flattened to plain text because String.format would otherwise use
            // their toString.
            plain[i] = (args[i] instanceof Component c) ? c.getString() : args[i];
        }
        try {
            // Locale.ROOT keeps number formatting independent of the server's default locale. For
            // example, %.1f of 1234.5 stays 1234.5 rather than 1234,5.
            return String.format(Locale.ROOT, v, plain);
        } catch (RuntimeException e) {
            return v;   // bad placeholder (e.g. a raw %x) — show the unformatted string rather than crash
        }
    }

    /** Formatted translation in the {@code player}'s locale. */
    public String get(ServerPlayer player, String key, Object... args) {
        return get(PlayerLanguage.of(player), key, args);
    }

    /** Literal per-player {@link Component}, ready for {@code sendSystemMessage} / {@code ClientboundSetActionBarTextPacket}. */
    public Component text(ServerPlayer player, String key, Object... args) {
        return Component.literal(get(player, key, args));
    }

    /** Drops cached tables so edited lang files reload. */
    public void clearCache() {
        cache.clear();
    }

    private Map<String, String> table(String lang) {
        // The mapping function must not touch cache itself, since ConcurrentHashMap forbids that
        // inside computeIfAbsent; load never does.
        return cache.computeIfAbsent(lang, this::load);
    }

    private Map<String, String> load(String lang) {
        String path = "assets/" + modId + "/lang/" + lang + ".json";
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) return Collections.emptyMap();
            // A root that is not a JSON object throws and is caught below, which yields an empty
            // table.
            JsonObject obj = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                .getAsJsonObject();
            Map<String, String> out = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                // Only primitive values are kept; nested objects, arrays and JSON null are
                // skipped.
                if (e.getValue().isJsonPrimitive()) out.put(e.getKey(), e.getValue().getAsString());
            }
            return out;
        } catch (Exception e) {
            return Collections.emptyMap();
        }
    }
}
