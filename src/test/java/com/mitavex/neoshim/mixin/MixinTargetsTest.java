package com.mitavex.neoshim.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

class MixinTargetsTest {
    @Test
    void everyListedMixinInjectsIntoAMethodItsTargetDeclares() throws Exception {
        JsonObject config;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("nicktaleapi.mixins.json")) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        List<String> names = new ArrayList<>();
        config.getAsJsonArray("mixins").forEach(e -> names.add(e.getAsString()));
        config.getAsJsonArray("client").forEach(e -> names.add(e.getAsString()));
        assertFalse(names.contains("UseItemInputMixin"));
        assertFalse(names.contains("ServerPlayerLanguageAccessor"));

        List<String> missing = new ArrayList<>();
        for (String name : names) {
            Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name);
            Class<?> target = Class.forName(targetOf(mixin));
            for (Method handler : mixin.getDeclaredMethods()) {
                List<String> methods = new ArrayList<>();
                if (handler.isAnnotationPresent(Inject.class)) methods.addAll(List.of(handler.getAnnotation(Inject.class).method()));
                if (handler.isAnnotationPresent(ModifyVariable.class)) methods.addAll(List.of(handler.getAnnotation(ModifyVariable.class).method()));
                for (String method : methods) {
                    String methodName = method.split("\\(")[0];
                    if (Arrays.stream(target.getDeclaredMethods()).noneMatch(m -> m.getName().equals(methodName))) {
                        missing.add(target.getSimpleName() + "." + methodName);
                    }
                }
            }
        }
        assertEquals(List.of(), missing);
    }

    // @Mixin is kept in the class file only, so it is read from the bytes.
    private static String targetOf(Class<?> mixin) throws Exception {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getClassLoader().getResourceAsStream(mixin.getName().replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) {
                List<?> targets = (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1);
                return ((Type) targets.get(0)).getClassName();
            }
        }
        throw new AssertionError("No @Mixin on " + mixin.getName());
    }
}
