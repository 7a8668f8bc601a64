/*
 * Loads the mixin config from the classpath and, for every listed mixin, checks that each method
 * named by an @Inject or @ModifyVariable handler exists by name on the mixin's target class. The
 * target is read from the class bytes with ASM, because the annotation is not visible to
 * reflection. Every missing method is collected first and checked in one assert, so a single run
 * reports them all.
 */
package com.mitavex.neoshim.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

class MixinTargetsTest {
    @Test
    void everyListedMixinInjectsIntoAMethodItsTargetDeclares() throws Exception {
        // If the resource is missing, getResourceAsStream returns null and the reader fails before
        // any check runs.
        JsonObject config = JsonParser.parseReader(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("nicktaleapi.mixins.json"))).getAsJsonObject();
        List<String> names = new ArrayList<>();
        config.getAsJsonArray("mixins").forEach(e -> names.add(e.getAsString()));
        // Common and client mixins are checked together, so a client mixin with a bad target fails
        // too.
        config.getAsJsonArray("client").forEach(e -> names.add(e.getAsString()));
        assertFalse(names.contains("UseItemInputMixin") || names.contains("ServerPlayerLanguageAccessor"));

        List<String> missing = new ArrayList<>();
        for (String name : names) {
            // Each entry is a simple name and is loaded by joining it to the config's "package"
            // value with a dot.
            Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name);
            Class<?> target = targetOf(mixin);
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                ModifyVariable modify = handler.getAnnotation(ModifyVariable.class);
                // A method carrying neither annotation gives an empty array and adds nothing; if
                // both are present, @Inject wins.
                for (String method : inject != null ? inject.method() : modify != null ? modify.method() : new String[0]) {
                    // Everything from the first "(" is cut off, so "tick(I)V" is checked as
                    // "tick"; descriptors and overloads are not compared.
                    String methodName = method.split("\\(")[0];
                    // Only methods the target declares itself count, not inherited ones.
                    if (Arrays.stream(target.getDeclaredMethods()).noneMatch(m -> m.getName().equals(methodName))) {
                        missing.add(target.getSimpleName() + "." + methodName);
                    }
                }
            }
        }
        assertEquals(List.of(), missing);
    }

    // @Mixin stays in the class file only, so its target is read from the bytes.
    private static Class<?> targetOf(Class<?> mixin) throws Exception {
        ClassNode node = new ClassNode();
        // SKIP_CODE skips method bodies, since only the class annotations are needed.
        new ClassReader(mixin.getName()).accept(node, ClassReader.SKIP_CODE);
        // ASM stores annotation values as alternating names and values, so index 1 is the value of
        // the first attribute; this expects the first invisible annotation to be @Mixin with its
        // target list first.
        List<?> targets = (List<?>) node.invisibleAnnotations.get(0).values.get(1);
        return Class.forName(((Type) targets.get(0)).getClassName());
    }
}
