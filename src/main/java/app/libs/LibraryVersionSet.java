/*
 * Formats a fixed set of LibraryVersion entries into one space-separated name/version string at
 * construction. On describe it appends the entries currently held by a default-kind CompatWrapper
 * whose delegate is a HashSet. Code that adds to that HashSet should lock on it, as describe does,
 * so the copies made here stay consistent.
 */
package app.libs;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
  public final String versionString;
  public final CompatWrapper source;

  public LibraryVersionSet(Set<LibraryVersion> versions, CompatWrapper addedVersions) {
    this.versionString = formatVersions(versions);
    this.source = addedVersions;
  }

  /**
   * Joins entries as name/version separated by single spaces with none trailing, in the set's
   * iteration order; an empty set gives an empty string, and entries a 1 and b 2 can give "a/1
   * b/2".
   */
  public static String formatVersions(Set<LibraryVersion> versions) {
    StringBuilder sb = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = versions.iterator(); iterator.hasNext(); ) {
      LibraryVersion libraryVersion = iterator.next();
      sb.append(libraryVersion.libraryName).append('/').append(libraryVersion.version);
      if (iterator.hasNext()) sb.append(' ');
    }
    return sb.toString();
  }

  /**
   * Appends whatever the source wrapper's HashSet holds after the fixed entries, copying that set
   * under its lock so that the copy is formatted.
   */
  public final String describe() {
    CompatWrapper registry = source;
    Set<LibraryVersion> registered;
    synchronized ((HashSet) registry.delegate) {
      registered = Collections.unmodifiableSet(new HashSet<LibraryVersion>((HashSet) registry.delegate));
    }
    // The emptiness check uses this first copy, while the appended text comes from a second copy
    // taken under the same lock, so changes made in between show up there.
    if (registered.isEmpty()) return versionString;
    StringBuilder sb = new StringBuilder().append(versionString).append(' ');
    Set<LibraryVersion> current;
    synchronized ((HashSet) registry.delegate) {
      current = Collections.unmodifiableSet(new HashSet<LibraryVersion>((HashSet) registry.delegate));
    }
    return sb.append(formatVersions(current)).toString();
  }
}
