package ru.ralbetix;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Represents a class for loading native libraries.
 */
public class NativeUtils {
    /**
     * Loads the library at the specified path in the jar.
     *
     * @param path The path of the library in the jar.
     * @throws IOException if the library is missing or can't be copied
     */
    public static void loadLibraryFromJar(String path) throws IOException {
        // A leading "/" resolves from the classpath root; otherwise the path is relative to the
        // ru/ralbetix package.
        try (InputStream in = NativeUtils.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IOException("No library at " + path);
            }
            Path file = Files.createTempFile(null, null);
            Files.write(file, in.readAllBytes());
            // System.load takes an absolute file path, not a library name.
            System.load(file.toString());
        }
    }
}
