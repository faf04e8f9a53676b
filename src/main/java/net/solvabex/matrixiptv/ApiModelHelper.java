/*
 * Wraps Android framework constructors and one ExoPlayer DefaultTimeBar call in static methods, so
 * callers reach these version-specific APIs through a single class. The methods with bodies only
 * forward their arguments and either return the new object or make the one call.
 */
package net.solvabex.matrixiptv;

import android.app.NotificationChannel;
import android.graphics.Rect;
import android.media.AudioFocusRequest;
import android.media.MediaCodec;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.util.List;

/** Helper class for APIs that can only run on specific versions of Android. */
public final class ApiModelHelper {

  public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
    return new NotificationChannel(id, name, importance);
  }

  public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int focusGain) {
    return  new AudioFocusRequest.Builder(focusGain) ;
  }
  /**
   * Starts from all the settings of an existing request, so a caller can change a few fields and
   * build a new request.
   */
  public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(AudioFocusRequest audioFocusRequest){
      return new AudioFocusRequest.Builder(audioFocusRequest);
  }
  /**
   * Describes pattern encryption: blocksToEncrypt encrypted blocks followed by blocksToSkip clear
   * blocks, repeated across the data.
   */
  public static MediaCodec.CryptoInfo.Pattern createCryptoInfoPattern(int blocksToEncrypt, int blocksToSkip){
    return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
  }

  public static void noOp() {}

  /**
   * Passes the rectangles to the time bar so the system does not treat swipes inside them as back
   * or home gestures.
   */
  public static void setSystemGestureExclusionRects(DefaultTimeBar defaultTimeBar,
                                                    List<Rect> list){
    defaultTimeBar.setSystemGestureExclusionRects(list);
  }
  public static void noOp2(){

  }
}
