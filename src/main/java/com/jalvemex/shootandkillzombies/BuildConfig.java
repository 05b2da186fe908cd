package com.jalvemex.shootandkillzombies;

public final class BuildConfig {
  public final static boolean DEBUG  = Boolean.parseBoolean(null);
}
