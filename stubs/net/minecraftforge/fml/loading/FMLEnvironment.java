// Stand-in for the host (Forge): the environment the loader set.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/**
 * Here dist is writable; Forge's is final.
 */
public final class FMLEnvironment {
    /** Set by the loader before any mod is constructed. */
    public static Dist dist = Dist.DEDICATED_SERVER;

    private FMLEnvironment() {
    }
}
