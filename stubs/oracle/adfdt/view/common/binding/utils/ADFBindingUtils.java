/*
 * Stands in for the host IDE's binding helpers: it reports a cancelled binding creation in the log.
 */
package oracle.adfdt.view.common.binding.utils;

import java.util.logging.Logger;

/**
 * Binding helpers.
 */
public class ADFBindingUtils {

  private static final Logger s_logger = Logger.getLogger("ADFBindingUtils"); //$NON-NLS-1$

  public static void cancelCreateOrBind() {
    s_logger.info("The creation of the bindings was cancelled."); //$NON-NLS-1$
  }
}
