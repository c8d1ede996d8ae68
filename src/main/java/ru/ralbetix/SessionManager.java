package ru.ralbetix;

import java.io.IOException;
import java.util.function.Consumer;

/**
 * Represents a class for managing a session.
 */
@SuppressWarnings("unused")
public class SessionManager {
    private static final SessionManager instance;

    /**
     * Plain int codes, so compare them by value.
     */
    public static final int CLOSED = 0;
    public static final int OPENED = 1;
    public static final int CHANGING = 2;
    public static final int STOPPED = 3;
    public static final int PLAYING = 4;
    public static final int PAUSED = 5;

    /**
     * Represents all information about a session.
     */
    public record MediaInfo(String app, String artist, String title, byte[] image, long duration, long position, long lastUpdatedTime, int status, boolean nextEnabled, boolean prevEnabled){}

    public record NewSessionEvent(MediaInfo mediaInfo){}

    static {
        // Creating the instance does not load the library, so loading this class works without the
        // DLL present.
        instance = new SessionManager();
    }

    /**
     * Constructs a new instance of the {@link SessionManager} class.
     */
    public SessionManager(){}

    /**
     * Initializes a callback to receive updates of the manager.
     *
     * @param newSessionEventCallback The callback to be executed when a new session event occurs.
     */
    public static void init(Consumer<NewSessionEvent> newSessionEventCallback) {
        instance.init0(newSessionEventCallback);
    }

    /**
     * Native methods are instance methods, so native code receives the shared instance as its
     * receiver; other instances are never used by the static methods.
     */
    private native void init0(Consumer<NewSessionEvent> newSessionEventCallback);

    /**
     * Plays the session with the specified application ID.
     *
     * @param appId The application ID of the session to play.
     */
    public static void play(String appId) {
        instance.play0(appId);
    }

    private native void play0(String appId);

    /**
     * Pauses the session with the specified application ID.
     *
     * @param appId The application ID of the session to be paused.
     */
    public static void pause(String appId) {
        instance.pause0(appId);
    }

    private native void pause0(String appId);

    /**
     * Skips to the next item in the session specified by the application ID.
     *
     * @param appId The application ID of the session.
     */
    public static void next(String appId) {
        instance.next0(appId);
    }

    private native void next0(String appId);

    /**
     * Goes to the previous item in the session with the specified application ID.
     *
     * @param appId The application ID of the session.
     */
    public static void prev(String appId) {
        instance.prev0(appId);
    }

    private native void prev0(String appId);

    /**
     * Changes the current position of the session with the specified application ID.
     *
     * @param appId The application ID of the session.
     * @param position The new position to set.
     */
    public static void changePosition(String appId, long position) {
        instance.changePosition0(appId, position);
    }

    /**
     * JNI binds by method name and signature, not parameter names, so the names may differ but the
     * types may not change.
     */
    private native void changePosition0(String appId, long newPosition);

    /**
     * Shuts down the native system.
     */
    public static void shutdown() {
        instance.shutdown0();
    }

    private native void shutdown0();

    /**
     * Loads the native library for accessing native methods.
     *
     * @throws IOException if there is an error loading the library
     */
    public static void loadLibrary() throws IOException {
        // Must run before any other call here; until the library is loaded, every native method
        // throws UnsatisfiedLinkError. The leading slash makes this a resource path inside the
        // jar.
        NativeUtils.loadLibraryFromJar("/lib/native.dll");
    }
}
