/*
 * Stands in for the host IDE's EL helpers: it builds the expression that reads a binding.
 */
package oracle.adfdt.view.rich.binding.util;

/**
 * EL expression helpers.
 */
public class JSFExpressionUtils {

  /**
   * @return #{bindings.{id}.{key}}
   */
  public static String createBaseExpression(String id, String key) {
    return "#{bindings." + id + "." + key + "}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }
}
