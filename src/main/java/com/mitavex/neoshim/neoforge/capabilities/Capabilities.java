/*
 * Declares name-only capability handles as records, so two handles of the same record type are
 * equal when their names match. The item block and entity handles share a name but are different
 * types.
 */
package com.mitavex.neoshim.neoforge.capabilities;

/** 方块/实体能力的命名句柄，模组按句柄登记。 */
public final class Capabilities {

  private Capabilities() {
  }

  public static final class Item {

    public static final BlockCapability BLOCK = new BlockCapability("item_handler");
    public static final EntityCapability ENTITY = new EntityCapability("item_handler");
    public static final EntityCapability ENTITY_AUTOMATION =
        new EntityCapability("item_handler_automation");

    private Item() {
    }
  }

  public record BlockCapability(String name) {
  }

  public record EntityCapability(String name) {
  }
}
