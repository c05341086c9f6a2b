package app.tasks.provider;

/**
 * Abstract value type; subclasses supply the token string and its expiration.
 */
public abstract class Token {

  /** The token string. */
  public abstract String getValue();

  /** Expiration of the token. */
  public abstract long getExpiration();
}
