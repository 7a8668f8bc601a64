// Stand-in for the host (Minecraft): where problems met while reading or writing data go.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {};
}
