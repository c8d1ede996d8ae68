/*
 * Checks that loading a path with no jar resource throws IOException.
 */
package ru.ralbetix;

import java.io.IOException;
import org.junit.Test;

public class NativeUtilsTest {
    @Test(expected = IOException.class)
    public void missingLibraryThrows() throws IOException {
        NativeUtils.loadLibraryFromJar("/lib/missing.dll");
    }
}
