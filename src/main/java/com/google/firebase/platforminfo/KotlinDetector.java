/*
 * Reports the Kotlin runtime version text when the Kotlin standard library can be loaded at run
 * time, and null otherwise.
 */
package com.google.firebase.platforminfo;

import kotlin.KotlinVersion;

public final class KotlinDetector {

  /**
   * Returns the version string, or null if the version class is not on the classpath.
   */
  public static String detectVersion() {
    try {
      // If the class is absent at runtime, this access raises NoClassDefFoundError.
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
