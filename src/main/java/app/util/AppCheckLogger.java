package app.util;

import android.util.Log;

public class AppCheckLogger {
  public static final AppCheckLogger DEFAULT = new AppCheckLogger("FirebaseAppCheck");
  public final String tag;
  /**
   * Starts at INFO, so DEBUG passes only when the platform enables it for this tag.
   */
  public int minLevel;

  public AppCheckLogger(String tag) {
    this.tag = tag;
    this.minLevel = Log.INFO;
  }

  public static AppCheckLogger getDefault() {
    return DEFAULT;
  }

  public final boolean isLoggable(int level) {
    // A level passes when it is at or above minLevel, or when the platform enables this tag at
    // that level.
    return minLevel <= level || Log.isLoggable(tag, level);
  }

  public void debug(String message) {
    debug(message, null);
  }

  public void debug(String message, Throwable throwable) {
    // Only the level check is made; the message is not written.
    isLoggable(Log.DEBUG);
  }

  public void error(String message) {
    error(message, null);
  }

  public void error(String message, Throwable throwable) {
    // Only the level check is made; the message is not written.
    isLoggable(Log.ERROR);
  }
}
