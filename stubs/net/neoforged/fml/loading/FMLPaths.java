// Stand-in for NeoForge's FMLPaths: the game directory is the property fml.gameDir, else the working directory.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    public Path get() {
        return Path.of(System.getProperty("fml.gameDir", "")).toAbsolutePath();
    }
}
