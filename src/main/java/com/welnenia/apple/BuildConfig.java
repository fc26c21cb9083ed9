package com.welnenia.apple;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
