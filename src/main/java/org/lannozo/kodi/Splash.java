package org.lannozo.kodi;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;

public class Splash extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Starts the native player and takes the audio focus for it.
    System.loadLibrary("kodi");
    getSystemService(AudioManager.class).requestAudioFocus(new XBMCOnAudioFocusChangeListener(),
        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
  }
}
