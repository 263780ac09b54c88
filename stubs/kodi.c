/* Stand-in for the native player library "kodi", which is not rebuilt: a focus loss queues event
 * 104 (pause), a gain 103 (resume); jni_FinishEventProcess ends each wait with 0. */
#include <jni.h>
#include <pthread.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t changed = PTHREAD_COND_INITIALIZER;
static unsigned queue[64], head, tail, finishes;

JNIEXPORT void JNICALL Java_org_lannozo_kodi_XBMCOnAudioFocusChangeListener__1onAudioFocusChange(
    JNIEnv *env, jobject self, jint focusChange)
{
  pthread_mutex_lock(&lock);
  if (focusChange != 0 && tail - head < 64)
    queue[tail++ % 64] = focusChange < 0 ? 104 : 103;
  pthread_cond_broadcast(&changed);
  pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_com_zaldevo_dbc_kodi_KodiExtraAdapter_jni_1WaitEvent(JNIEnv *env, jclass cls)
{
  pthread_mutex_lock(&lock);
  unsigned event = 0, finished = finishes;
  while (head == tail && finished == finishes)
    pthread_cond_wait(&changed, &lock);
  if (finished == finishes)
    event = queue[head++ % 64];
  pthread_mutex_unlock(&lock);
  return event;
}

JNIEXPORT jint JNICALL Java_com_zaldevo_dbc_kodi_KodiExtraAdapter_jni_1FinishEventProcess(JNIEnv *env, jclass cls)
{
  pthread_mutex_lock(&lock);
  finishes++;
  pthread_cond_broadcast(&changed);
  pthread_mutex_unlock(&lock);
  return 0;
}
