/*
 * Stores a Parcelable in an Intent by wrapping it in a Bundle, and reads it back out.
 */
package com.tm.utilities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

public class IntentUtils {

  public static Intent putParcelableExtra(Intent intent, String key, Parcelable Value) {
    // The Bundle goes into the intent under the same key it uses for the value, so reading it back
    // uses that key twice.
    Bundle bundle = new Bundle();
    bundle.putParcelable(key, Value);
    return intent.putExtra(key, bundle);
  }

  public static <T extends Parcelable> T getParcelableExtra(Intent intent, String key) {
    // A missing bundle makes getParcelable throw; that and any other exception here are caught and
    // turned into null.
    try {
      return (T) intent.getBundleExtra(key).getParcelable(key);
    } catch (Exception e) {
      NpLogger.logWarning("IntentUtils", e.getMessage());
      return null;
    }
  }

}
