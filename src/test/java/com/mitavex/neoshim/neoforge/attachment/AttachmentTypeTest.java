/*
 * Checks attachment types on entities: values with a codec are stored under a compound in the
 * entity's data and survive save and load, values without one live in memory only, copy-on-death
 * values follow a player through restoreFrom, and the ValueIO helpers nest and merge tags. The
 * types are static and given ids once in setUp after the mod is bootstrapped, so all the tests
 * share them.
 */
package com.mitavex.neoshim.neoforge.attachment;

import static org.junit.jupiter.api.Assertions.*;

import com.mitavex.neoshim.EntityData;
import com.mitavex.neoshim.NeoShim;
import com.mitavex.neoshim.ValueIO;
import com.mitavex.neoshim.neoforge.common.util.ValueIOSerializable;
import com.mojang.serialization.Codec;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

class AttachmentTypeTest {
    static final EntityType<Entity> TYPE = new EntityType<>(Entity::new, MobCategory.MISC);
    /**
     * Defaults to 1, saves with the int codec, and is marked to copy on death.
     */
    static final AttachmentType<Integer> LEVEL = AttachmentType.builder(() -> 1).serialize(Codec.INT).copyOnDeath().build();
    /**
     * Has no codec, so it is never written to saved data.
     */
    static final AttachmentType<String> NOTE = AttachmentType.builder(() -> "none").build();
    /**
     * Saves through Counter's own serialize and deserialize methods instead of a codec.
     */
    static final AttachmentType<Counter> KILLS = AttachmentType.serializable(Counter::new).copyOnDeath().build();

    static class Counter implements ValueIOSerializable {
        int value;

        @Override
        public void serialize(ValueOutput output) {
            output.putInt("value", value);
        }

        @Override
        public void deserialize(ValueInput input) {
            // A missing "value" key reads as 0.
            value = input.getIntOr("value", 0);
        }
    }

    /**
     * Mod class with no setup, used only so the bootstrap has a class for "tlibattach".
     */
    public static class Plain {
    }

    @BeforeAll
    static void setUp(@TempDir Path dir) {
        FabricLoader.getInstance().setGameDir(dir);
        NeoShim.bootstrap("tlibattach", Plain.class);
        // Ids are set by hand; "level" has no namespace and is still used as the stored key as
        // written, as the next test expects.
        LEVEL.setId("level");
        NOTE.setId("note");
        KILLS.setId("tlibattach:kills");
    }

    @Test
    void codecTypeIsStoredInEntityDataAndPersists() {
        Entity entity = new Entity(TYPE, null);
        AttachmentType.set(entity, LEVEL, 4);
        // Codec values are written at once into the "neoshim_attachments" compound in the entity
        // data, keyed by the type's id.
        assertEquals(IntTag.valueOf(4), EntityData.of(entity).getCompoundOrEmpty("neoshim_attachments").get("level"));

        Entity loaded = new Entity(TYPE, null);
        // Saving one entity and loading the result into a fresh one must bring back 4.
        loaded.loadAttachments(entity.saveAttachments());
        assertEquals(4, AttachmentType.get(loaded, LEVEL));

        Entity broken = new Entity(TYPE, null);
        CompoundTag root = new CompoundTag();
        root.put("level", StringTag.valueOf("high"));
        EntityData.of(broken).put("neoshim_attachments", root);
        // "high" cannot decode as an int, so get falls back to the default 1 instead of throwing.
        assertEquals(1, AttachmentType.get(broken, LEVEL));
    }

    @Test
    void typeWithoutCodecLivesInMemoryOnly() {
        Entity entity = new Entity(TYPE, null);
        AttachmentType.set(entity, NOTE, "hello");
        assertEquals("hello", AttachmentType.get(entity, NOTE));
        // A fresh entity that was never set reads the supplier's default.
        assertEquals("none", AttachmentType.get(new Entity(TYPE, null), NOTE));

        Entity loaded = new Entity(TYPE, null);
        loaded.loadAttachments(entity.saveAttachments());
        // Without a codec nothing was saved, so the loaded entity sees only the default.
        assertEquals("none", AttachmentType.get(loaded, NOTE));
    }

    @Test
    void deathCloneCopiesTheAttachmentRootAndCopyOnDeathFabricValues() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer dead = server.placeNewPlayer("dead");
        ServerPlayer respawned = server.placeNewPlayer("respawned");
        ServerPlayer returned = server.placeNewPlayer("returned");
        AttachmentType.set(dead, LEVEL, 9);
        // get returns the stored Counter itself, so changing its field changes the attachment.
        AttachmentType.get(dead, KILLS).value = 5;

        respawned.restoreFrom(dead, false);
        // With false, both copy-on-death values are expected on the new player; with true, LEVEL
        // is expected to read its default 1.
        returned.restoreFrom(dead, true);

        assertEquals(9, AttachmentType.get(respawned, LEVEL));
        assertEquals(5, AttachmentType.get(respawned, KILLS).value);
        assertEquals(1, AttachmentType.get(returned, LEVEL));
    }

    @Test
    void valueIoChildAndStoredTagsReadBack() {
        Counter counter = new Counter();
        counter.value = 7;
        CompoundTag extra = new CompoundTag();
        extra.putInt("a", 2);
        TagValueOutput output = TagValueOutput.createWithoutContext(ProblemReporter.DISCARDING);
        // putChild writes the counter as a nested tag under "counter", while store merges the
        // extra tag's keys into the top level, which is why "a" reads back from the root.
        ValueIO.putChild(output, "counter", counter);
        ValueIO.store(output, extra);

        ValueInput input = TagValueInput.create(ProblemReporter.DISCARDING, RegistryAccess.EMPTY, output.buildResult());
        Counter read = new Counter();
        ValueIO.readChild(input, "counter", read);
        Counter untouched = new Counter();
        untouched.value = 3;
        // No "missing" child exists, so readChild leaves the object unchanged and its value stays
        // 3.
        ValueIO.readChild(input, "missing", untouched);
        assertEquals(7, read.value);
        assertEquals(3, untouched.value);
        assertEquals(2, input.getIntOr("a", 0));
    }
}
