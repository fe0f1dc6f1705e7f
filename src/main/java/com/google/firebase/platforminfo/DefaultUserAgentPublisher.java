package com.google.firebase.platforminfo;

import com.google.firebase.components.m_2;
import com.google.firebase.components.t_2;
import com.google.firebase.platforminfo.e_2;
import com.google.firebase.platforminfo.g_2;
import com.google.firebase.platforminfo.i_2;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements i_2 {

  private final String a;
  private final e_2 b;

  DefaultUserAgentPublisher(
      Set<g_2> globalLibraryVersions, e_2 libraryVersionRegistrar) {
    // The global part is built once here. The registrar is asked again on every a() call.
    this.a = d(globalLibraryVersions);
    this.b = libraryVersionRegistrar;
  }

  public static m_2<i_2> component() {
    return m_2.a(i_2.class)
        .b(t_2.j(g_2.class))
        .e(
            c ->
                new DefaultUserAgentPublisher(
                    c.d(g_2.class),
                    e_2.a()))
        .c();
  }

  // Joins the entries as "name/version", separated by spaces.
  private static String d(Set<g_2> libraryVersions) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<g_2> it = libraryVersions.iterator(); it.hasNext(); ) {
      g_2 libraryVersion = it.next();
      builder.append(libraryVersion.b()).append('/').append(libraryVersion.c());

      // No separator follows the last entry. An empty set yields "", and order follows the set's
      // iterator.
      if (it.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  @Override
  public String a() {
    // With no registered versions only the global part is returned, which avoids a trailing space.
    if (b.b().isEmpty()) {
      return a;
    } else {
      return a + ' ' + d(b.b());
    }
  }
}
