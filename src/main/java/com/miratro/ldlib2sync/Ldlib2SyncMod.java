/*
 * Copies a fixed list of resources bundled under the jar's /ldlib2/ tree into the game directory's
 * ldlib2 folder when the mod is constructed, keeping the same relative paths. Non-empty
 * destination files are left as they are, a missing resource only logs a warning, and each file's
 * I/O errors are caught so the rest still run.
 */
package com.miratro.ldlib2sync;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(Ldlib2SyncMod.MODID)
public class Ldlib2SyncMod {

    public static final String MODID = "nast_ldlib2_sync";

    private static final Logger LOG = LoggerFactory.getLogger("NASTLdlib2Sync");

    /** 资源在 jar 内的根目录。 */
    private static final String PAYLOAD_ROOT = "/ldlib2/";

    /** 要落到 <gamedir>/ldlib2/ 下的相对路径 = jar 内 /ldlib2/ 树的相对路径。 */
    private static final List<String> FILES = List.of(
            "assets/mbd2/machine/bee.sm",
            "assets/mbd2/recipe_type/bc.rt",
            "assets/ldlib2/resources/global/bee.renderer.nbt",
            "assets/ldlib2/resources/global/bee1.renderer.nbt",
            "assets/ldlib2/resources/renderer.meta.nbt",
            "editor_layouts/create_machine_project.nbt",
            "editor_layouts/multiblock_machine_project.nbt",
            "editor_layouts/projects.nbt",
            "editor_layouts/recipe_type_project.nbt",
            "editor_layouts/single_machine_project.nbt"
    );

    public Ldlib2SyncMod() {
        Path root = FMLPaths.GAMEDIR.get().resolve("ldlib2");
        int copied = 0;
        for (String rel : FILES) {
            Path dst = root.resolve(rel);
            try {
                // A zero-byte file counts as absent and gets overwritten.
                if (Files.exists(dst) && Files.size(dst) > 0) {
                    continue; // 已存在 → 保留用户修改，不覆盖
                }
                try (InputStream in = Ldlib2SyncMod.class.getResourceAsStream(PAYLOAD_ROOT + rel)) {
                    if (in == null) {
                        LOG.warn("payload missing from jar: {}", rel);
                        continue;
                    }
                    // For example, "editor_layouts/projects.nbt" needs
                    // <gamedir>/ldlib2/editor_layouts to exist first.
                    Files.createDirectories(dst.getParent());
                    // REPLACE_EXISTING is needed for the zero-byte case, because without it
                    // Files.copy throws when the target already exists.
                    Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING);
                    copied++;
                }
            } catch (IOException e) {
                LOG.error("failed to extract {} to {}", rel, dst, e);
            }
        }
        // The summary is logged only when at least one file was written.
        if (copied > 0) {
            LOG.info("extracted {} ldlib2 runtime asset(s) to {}", copied, root);
        }
    }
}
