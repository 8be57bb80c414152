// Stand-in for the Fabric loader's FabricLoader: tells the game directory that the launcher started with.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {

    private static FabricLoader instance;

    private final Path gameDir;

    /**
     * Stand-in only: made by the launcher.
     */
    public FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
        instance = this;
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    public Path getGameDir() {
        return gameDir;
    }

}
