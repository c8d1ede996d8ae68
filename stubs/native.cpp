// Stand-in for lib/native.dll, SessionManager's bridge to the media sessions of Windows,
// which can't run here: it keeps the sessions in memory.
#include <jni.h>
#include <chrono>
#include <map>
#include <string>

struct Session {
    jint status = 1;
    jlong position = 0;
    jint track = 0;
};

static std::map<std::string, Session> sessions;
static jobject callback;

template <typename Apply>
static void change(JNIEnv *env, jstring appId, Apply apply) {
    const char *chars = env->GetStringUTFChars(appId, nullptr);
    Session &session = sessions[chars];
    env->ReleaseStringUTFChars(appId, chars);
    apply(session);
    if (!callback) return;
    jclass info = env->FindClass("ru/ralbetix/SessionManager$MediaInfo");
    jclass event = env->FindClass("ru/ralbetix/SessionManager$NewSessionEvent");
    jstring empty = env->NewStringUTF("");
    jlong now = std::chrono::system_clock::now().time_since_epoch() / std::chrono::milliseconds(1);
    jobject mediaInfo = env->NewObject(info,
        env->GetMethodID(info, "<init>", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;[BJJJIZZ)V"),
        appId, empty, empty, nullptr, (jlong) 0, session.position, now, session.status, JNI_TRUE, session.track > 0);
    env->CallVoidMethod(callback,
        env->GetMethodID(env->GetObjectClass(callback), "accept", "(Ljava/lang/Object;)V"),
        env->NewObject(event, env->GetMethodID(event, "<init>", "(Lru/ralbetix/SessionManager$MediaInfo;)V"), mediaInfo));
}

extern "C" {

JNIEXPORT void JNICALL Java_ru_ralbetix_SessionManager_init0(JNIEnv *env, jobject, jobject newSessionEventCallback) {
    callback = env->NewGlobalRef(newSessionEventCallback);
}

JNIEXPORT void JNICALL Java_ru_ralbetix_SessionManager_play0(JNIEnv *env, jobject, jstring appId) {
    change(env, appId, [](Session &session) { session.status = 4; });
}

JNIEXPORT void JNICALL Java_ru_ralbetix_SessionManager_pause0(JNIEnv *env, jobject, jstring appId) {
    change(env, appId, [](Session &session) { session.status = 5; });
}

JNIEXPORT void JNICALL Java_ru_ralbetix_SessionManager_next0(JNIEnv *env, jobject, jstring appId) {
    change(env, appId, [](Session &session) { session.track++; session.position = 0; });
}

JNIEXPORT void JNICALL Java_ru_ralbetix_SessionManager_prev0(JNIEnv *env, jobject, jstring appId) {
    change(env, appId, [](Session &session) { if (session.track > 0) session.track--; session.position = 0; });
}

JNIEXPORT void JNICALL Java_ru_ralbetix_SessionManager_changePosition0(JNIEnv *env, jobject, jstring appId, jlong newPosition) {
    change(env, appId, [=](Session &session) { session.position = newPosition; });
}

JNIEXPORT void JNICALL Java_ru_ralbetix_SessionManager_shutdown0(JNIEnv *env, jobject) {
    env->DeleteGlobalRef(callback);
    callback = nullptr;
}

}
