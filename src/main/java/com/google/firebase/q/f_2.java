package com.google.firebase.q;

public final class f_2 {

  /**
   * Returns the version string, or null if the version class is not on the classpath.
   */
  public static String a() {
    try {
      // If the class is absent at runtime, this access raises NoClassDefFoundError.
      return q.f_2.a.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
