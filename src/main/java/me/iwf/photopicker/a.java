package me.iwf.photopicker;

public final class a {
  public static final boolean a = false;
  public static final String b = "me.iwf.photopicker";
  /**
   * This holds the same value as b and is kept as a deprecated alias.
   */
  @Deprecated public static final String c = b;
  public static final String d = "release";
  public static final String e = "";
  public static final int f = -1;
  public static final String g = "";
}
