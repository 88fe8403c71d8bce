// Stand-in for NeoForge's mod loader: points the game directory at its argument, then constructs the mod.
package net.neoforged.fml.loading;

import com.miratro.ldlib2sync.Ldlib2SyncMod;

public class StandInLoader {
    public static void main(String[] args) {
        System.setProperty("fml.gameDir", args[0]);
        new Ldlib2SyncMod();
    }
}
