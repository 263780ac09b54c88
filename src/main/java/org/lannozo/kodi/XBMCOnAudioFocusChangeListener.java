/*
 * Passes each audio focus change code from AudioManager unchanged to the native
 * _onAudioFocusChange method.
 */
package org.lannozo.kodi;

import android.media.AudioManager;

public class XBMCOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

  @Override
  public void onAudioFocusChange(int focusChange)
  {
    _onAudioFocusChange(focusChange);
  }

  native void _onAudioFocusChange(int focusChange);
}
