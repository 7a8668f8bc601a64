package com.mitavex.api.client.hub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * The unified, data-driven feature shelf. Features self-register from their own client init, so the
 * shelf grows as content ships and costs nothing when empty.
 * <p>
 * Rendering is absent from the model; entries only supply a label, an icon and an open action.
 */
public final class MitavexHub {
	private MitavexHub() {
	}

	public record Entry(
			String id,
			Supplier<Component> label,
			Supplier<ItemStack> icon,
			BooleanSupplier visible,
			Runnable open,
			int order
	) {
	}

	/**
	 * Copy-on-write, so registering while entries() iterates cannot throw; each iteration reads a
	 * snapshot.
	 */
	private static final List<Entry> ENTRIES = new CopyOnWriteArrayList<>();

	/** Same-id re-registration replaces. */
	public static void register(Entry entry) {
		if (entry == null) {
			return;   // null entries are ignored
		}
		// The replacement is appended rather than kept in place; entries() sorts anyway, so
		// position does not matter.
		ENTRIES.removeIf(e -> e.id().equals(entry.id()));
		ENTRIES.add(entry);
	}

	/** Shorthand for an always-visible entry with an item icon. */
	public static void register(String id, Supplier<Component> label, Supplier<ItemStack> icon, Runnable open, int order) {
		register(new Entry(id, label, icon, () -> true, open, order));
	}

	/** Visible entries, ordered by order then id; a failing visibility check hides the entry. */
	public static List<Entry> entries() {
		List<Entry> list = new ArrayList<>();
		for (Entry e : ENTRIES) {
			boolean show;
			try {
				show = e.visible().getAsBoolean();
			} catch (RuntimeException ex) {
				show = false;
			}
			if (show) {
				list.add(e);
			}
		}
		// Equal order values fall back to id order, so the result does not depend on registration
		// order.
		list.sort(Comparator.comparingInt(Entry::order).thenComparing(Entry::id));
		return list;
	}

}
