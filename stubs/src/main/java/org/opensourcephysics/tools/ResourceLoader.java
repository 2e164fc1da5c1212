package org.opensourcephysics.tools;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Finds images and pages on the classpath: the name as given, then under each search path */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>();

  public static void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  public static void addAppletSearchPath(String path) { addSearchPath(path); }

  /** The resource's URL, or null where it is not found */
  public static URL getResource(String name) {
    URL url = find(name);
    for (int i = 0; url == null && i < searchPaths.size(); i++) url = find(searchPaths.get(i) + name);
    return url;
  }

  /**
   * Only the classpath is searched here, unlike the OSP ResourceLoader, which also reads files.
   */
  private static URL find(String path) {
    return ResourceLoader.class.getClassLoader().getResource(path.replace("/./", "/").replaceFirst("^\\.?/", ""));
  }
}
