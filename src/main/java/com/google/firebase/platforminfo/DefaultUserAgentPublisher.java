/*
 * Builds a user-agent string of name/version pairs for the libraries known to the app. Versions
 * contributed as components are joined once, at construction. Versions held by
 * GlobalLibraryVersionRegistrar are read and appended on every getUserAgent call, so versions
 * registered later still show up.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {

  private final String globalUserAgent;
  private final GlobalLibraryVersionRegistrar libraryVersionRegistrar;

  DefaultUserAgentPublisher(
      Set<LibraryVersion> globalLibraryVersions, GlobalLibraryVersionRegistrar libraryVersionRegistrar) {
    // The global part is built once here. The registrar is asked again on every getUserAgent() call.
    this.globalUserAgent = toUserAgent(globalLibraryVersions);
    this.libraryVersionRegistrar = libraryVersionRegistrar;
  }

  public static Component<UserAgentPublisher> component() {
    // Depends on the set of all LibraryVersion components, so every component added into that set
    // becomes part of the global string.
    return Component.builder(UserAgentPublisher.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(
            c ->
                new DefaultUserAgentPublisher(
                    c.setOf(LibraryVersion.class),
                    GlobalLibraryVersionRegistrar.getInstance()))
        .build();
  }

  // Joins the entries as "name/version", separated by spaces.
  private static String toUserAgent(Set<LibraryVersion> libraryVersions) {
    // Order follows the set's iterator: for {a 1.0, b 2.0} the result is "a/1.0 b/2.0", and an
    // empty set gives an empty string.
    StringBuilder builder = new StringBuilder();
    for (Iterator<LibraryVersion> it = libraryVersions.iterator(); it.hasNext(); ) {
      LibraryVersion libraryVersion = it.next();
      builder.append(libraryVersion.getLibraryName()).append('/').append(libraryVersion.getVersion());

      if (it.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  @Override
  public String getUserAgent() {
    // When versions are registered, one space joins the two parts; for example, "x/1 y/2" plus
    // registered "z/3" gives "x/1 y/2 z/3".
    if (libraryVersionRegistrar.getRegisteredVersions().isEmpty()) {
      return globalUserAgent;
    } else {
      return globalUserAgent + ' ' + toUserAgent(libraryVersionRegistrar.getRegisteredVersions());
    }
  }
}
