/*
 * Exercises the launcher ad screen and the player event bridge under Robolectric, driving time
 * through the paused main looper. The first test checks the ad view, key handling, a single
 * hand-off to Splash once the ad's timers run, and that a destroyed screen hands off nothing. The
 * second checks Splash's audio focus request, then drives the adapter's static event methods: an
 * event sent before any handler is set is lost, and a focus loss arrives as a pause ahead of a
 * later play.
 */
package com.caldato.adextra;

import static com.zaldevo.dbc.kodi.KodiExtraAdapter.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.*;
import android.view.*;

import com.caldato.tv.huashi.kodixbmc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lannozo.kodi.Splash;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager.AudioFocusRequest;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherShowsTheAdThenStartsSplashOnce() {
        VideoAdActivity activity = Robolectric.setupActivity(VideoAdActivity.class);
        View iv = activity.findViewById(R.id.iv);
        assertEquals(View.VISIBLE, iv.getVisibility());
        // Back is consumed while the ad shows, but other keys are passed on.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, null));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.INVISIBLE, iv.getVisibility());
        assertEquals(Splash.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second poll returns null, proving Splash was started only once.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        // Destroyed before its timers fire, so the idle below shows pending callbacks no longer
        // start Splash.
        activity = Robolectric.buildActivity(VideoAdActivity.class).setup().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playerEventsReachTheHandler() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).create().get();
        AudioFocusRequest request = shadowOf(splash.getSystemService(AudioManager.class)).getLastAudioFocusRequest();
        assertEquals(AudioManager.STREAM_MUSIC, request.streamType);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.durationHint);

        eventNotify(EVENT_NOTIFIED_TYPE_PLAY); // no handler yet: dropped
        List<Integer> events = new ArrayList<>();
        setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                events.add(msg.what);
            }
        });
        // The waiter and the polling thread get 0, which is neither forwarded nor delayed.
        int[] result = {-1};
        Thread waiter = new Thread(() -> result[0] = jni_WaitEvent());
        waiter.start();
        // The finish call repeats because the waiter may not be blocked yet when one lands; 40
        // rounds of 50 ms cap the wait near two seconds.
        for (int i = 0; i < 40 && waiter.isAlive(); i++) {
            jni_FinishEventProcess();
            waiter.join(50);
        }
        assertEquals(0, result[0]);
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // The pause may be posted from another thread, so this polls and idles the looper until it
        // lands.
        for (int i = 0; i < 40 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        eventNotify(EVENT_NOTIFIED_TYPE_PLAY);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(EVENT_NOTIFIED_TYPE_PAUSE, EVENT_NOTIFIED_TYPE_PLAY), events);
    }
}
