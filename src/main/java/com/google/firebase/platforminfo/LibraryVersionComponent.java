package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.m_2;
import com.google.firebase.components.t_2;
import com.google.firebase.platforminfo.g_2;

/**
 * Builds components that register a library name together with its version.
 */
public class LibraryVersionComponent {

  /**
   * Derives a version string from a value of type T.
   */
  public interface VersionExtractor<T> {

    String extract(T input);
  }

  /**
   * Creates a component holding the given library name and version.
   */
  public static m_2<?> create(String name, String version) {
    // The version is fixed when the component is created.
    return m_2.g(g_2.a(name, version), g_2.class);
  }

  /**
   * Creates a component whose version is extracted from the {@link Context}.
   */
  public static m_2<?> b(
      String libraryName, VersionExtractor<Context> extractor) {
    // The extractor runs inside the factory lambda, so it runs only when the component is
    // instantiated, with the injected Context.
    return m_2.h(g_2.class)
        .b(t_2.i(Context.class))
        .e(
            c -> g_2.a(libraryName, extractor.extract(c.a(Context.class))))
        .c();
  }
}
