// Stand-in for the host (Minecraft): the spawn category of a mob.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, AMBIENT, WATER_CREATURE, MISC }
