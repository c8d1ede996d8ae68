/*
 * Drives one app through play, pause, seek, next and previous, checking the media info the
 * callback last stored after each call.
 */
package ru.ralbetix;

import static org.junit.Assert.*;

import org.junit.Test;

public class SessionManagerTest {
    private SessionManager.MediaInfo info;

    @Test
    public void reportsEachJob() throws Exception {
        SessionManager.loadLibrary();
        // Assertions rely on the callback having run before each call returns.
        SessionManager.init(event -> info = event.mediaInfo());
        SessionManager.play("app");
        assertEquals("app", info.app());
        assertEquals(SessionManager.PLAYING, info.status());
        SessionManager.pause("app");
        assertEquals(SessionManager.PAUSED, info.status());
        SessionManager.changePosition("app", 42000);
        assertEquals(42000, info.position());
        SessionManager.next("app");
        assertEquals(0, info.position());
        assertTrue(info.prevEnabled());
        SessionManager.prev("app");
        assertFalse(info.prevEnabled());
        SessionManager.shutdown();
        // Resetting lets the null check show no event follows shutdown.
        info = null;
        SessionManager.play("app");
        assertNull(info);
    }
}
