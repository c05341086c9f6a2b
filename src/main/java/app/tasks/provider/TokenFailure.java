package app.tasks.provider;

/**
 * Describes a failure to obtain a token.
 */
public abstract class TokenFailure {
  /**
   * The exception behind the failure; getMessage carries its error text.
   */
  public abstract Exception getException();

  /** The error message. **/
  public abstract String getMessage();
}
