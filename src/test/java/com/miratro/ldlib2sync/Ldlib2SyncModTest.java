/*
 * Tests check what constructing Ldlib2SyncMod writes under gameDir/ldlib2. load() runs
 * StandInLoader on a fresh temporary directory, files() lists the regular files written there, and
 * payload() reads the matching /ldlib2/ classpath resource so each file can be compared byte for
 * byte.
 */
package com.miratro.ldlib2sync;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.fml.loading.StandInLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Ldlib2SyncModTest {

    @TempDir
    Path gameDir;

    /**
     * StandInLoader sets fml.gameDir before constructing the mod, so the mod resolves its game
     * directory to this test's folder.
     */
    private Path load() throws IOException {
        StandInLoader.main(new String[] {gameDir.toString()});
        return gameDir.resolve("ldlib2");
    }

    private static byte[] payload(Path root, Path file) throws IOException {
        // Relativizing root/assets/mbd2/machine/bee.sm gives assets/mbd2/machine/bee.sm, the
        // resource name; a missing resource yields null and fails here.
        return Ldlib2SyncMod.class.getResourceAsStream("/ldlib2/" + root.relativize(file)).readAllBytes();
    }

    private static List<Path> files(Path root) throws IOException {
        // Try-with-resources closes the directory handles Files.walk holds open.
        try (Stream<Path> all = Files.walk(root)) {
            return all.filter(Files::isRegularFile).toList();
        }
    }

    @Test
    void freshGameDirGetsAllTenPayloads() throws IOException {
        Path root = load();
        List<Path> files = files(root);
        assertEquals(10, files.size());
        for (Path file : files) {
            assertArrayEquals(payload(root, file), Files.readAllBytes(file));
        }
    }

    @Test
    void nextLoadKeepsNonEmptyFilesAndRewritesEmptyOnes() throws IOException {
        Path root = load();
        Path edited = root.resolve("editor_layouts/projects.nbt");
        Path empty = root.resolve("assets/mbd2/machine/bee.sm");
        Files.write(edited, new byte[] {1});
        Files.write(empty, new byte[0]);
        // Loading again over the same directory is what tests keep-versus-rewrite.
        load();
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(edited));
        assertArrayEquals(payload(root, empty), Files.readAllBytes(empty));
    }

    @Test
    void fileThatCannotBeWrittenDoesNotStopTheOthers() throws IOException {
        // Only the parent is created, so the write below leaves machine as a regular file.
        Path machine = gameDir.resolve("ldlib2/assets/mbd2/machine");
        Files.createDirectories(machine.getParent());
        Files.write(machine, new byte[] {1}); // a plain file where bee.sm's folder must go
        assertEquals(10, files(load()).size()); // it and the nine other payloads
    }
}
