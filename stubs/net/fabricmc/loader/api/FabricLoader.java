// Stand-in for the host (Fabric Loader): reports the environment, folders and mods the launcher sets.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /**
     * The client side and the run folder hold until the launcher sets others; Fabric Loader takes
     * them from the real launch.
     */
    private EnvType environment = EnvType.CLIENT;
    private Path gameDir = Path.of("run");
    private final List<ModContainer> mods = new ArrayList<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public EnvType getEnvironmentType() {
        return environment;
    }

    public Path getGameDir() {
        return gameDir;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public Collection<ModContainer> getAllMods() {
        return List.copyOf(mods);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return mods.stream().filter(m -> m.getMetadata().getId().equals(id)).findFirst();
    }

    public boolean isModLoaded(String id) {
        return getModContainer(id).isPresent();
    }

    /** Launcher side: what the host would read from its command line and mods folder. */
    public void setEnvironmentType(EnvType environment) {
        this.environment = environment;
    }

    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir;
    }

    /**
     * Not in Fabric Loader: a mod added again under the same id replaces the earlier one here.
     */
    public void addMod(String id, String name, String version, Path... roots) {
        mods.removeIf(m -> m.getMetadata().getId().equals(id));
        mods.add(new ModContainer(new ModMetadata(id, name, new Version(version)), List.of(roots)));
    }

    public record ModContainer(ModMetadata getMetadata, List<Path> getRootPaths) {
    }

    public record ModMetadata(String getId, String getName, Version getVersion) {
    }

    public record Version(String getFriendlyString) {
    }
}
