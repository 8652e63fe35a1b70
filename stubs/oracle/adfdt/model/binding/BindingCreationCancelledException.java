/*
 * Stands in for the host IDE's exception that tells a binding creation was cancelled.
 */
package oracle.adfdt.model.binding;

/**
 * Thrown when the creation of a binding is cancelled.
 */
public class BindingCreationCancelledException extends Exception {

  public BindingCreationCancelledException(String message) {
    super(message);
  }
}
