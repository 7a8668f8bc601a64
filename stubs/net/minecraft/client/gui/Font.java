// Stand-in for the host (Minecraft): the GUI font, with a fixed 6 px advance per character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(Component text) {
        // Every character counts 6 px, where Minecraft sums each glyph's own advance.
        return text.getString().length() * 6;
    }
}
