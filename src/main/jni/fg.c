/* Native library fg: jniInitGame hands back the game it is given. */
#include <jni.h>

JNIEXPORT jobject JNICALL Java_com_midavel_gmushroom_MushroomActivity_jniInitGame(JNIEnv *env, jobject self, jobject activity, jobject game)
{
    return game;
}
