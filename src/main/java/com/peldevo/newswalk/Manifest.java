package com.peldevo.newswalk;

/** Wrapper class for AndroidManifest.xml data. */
public final class Manifest {

  public static final class permission {
    /**
     * Compared as an exact string, so it must match the manifest declaration.
     */
    public static final String TT_PANGOLIN = "com.ljyx.mkmt.openadsdk.permission.TT_PANGOLIN";
  }
}
