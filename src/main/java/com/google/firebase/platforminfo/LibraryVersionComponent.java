package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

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
  public static Component<?> create(String name, String version) {
    // The version is fixed when the component is created.
    return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
  }

  /**
   * Creates a component whose version is extracted from the {@link Context}.
   */
  public static Component<?> fromContext(
      String libraryName, VersionExtractor<Context> extractor) {
    // The extractor runs inside the factory lambda, so it runs only when the component is
    // instantiated, with the injected Context.
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(
            c -> LibraryVersion.create(libraryName, extractor.extract(c.get(Context.class))))
        .build();
  }
}
