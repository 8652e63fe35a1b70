/*
 * Helpers of the DVT pattern options: the component element that binder parameters hold, and the
 * write of a property map onto an element as plain attributes.
 */
package oracle.adfdtinternal.view.dvt.binding.pattern.options.utils;

import java.util.Map;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.dvt.binding.pattern.options.DvtExtendedPatternOptions;

import org.w3c.dom.Element;

/**
 * DVT pattern options helpers.
 */
public class DvtPatternOptionsUtils {

  /**
   * Get the component element of the binder parameters.
   *
   * @param binderParams binder parameters
   * @return the component element, or null for null parameters
   */
  public static Element getRootElement(BinderParams binderParams) {
    return (binderParams != null ? binderParams.getRootElement() : null);
  }

  /**
   * Write the properties onto the element as attributes with no namespace; a null value removes
   * the attribute. A null element writes nothing.
   *
   * @param binderParams binder parameters
   * @param options the options the properties belong to
   * @param properties attribute names and values
   * @param element element to write on
   */
  public static void applyChanges(BinderParams binderParams, DvtExtendedPatternOptions options,
                                  Map<String, String> properties, Element element) {
    if (element != null) {
      for (Map.Entry<String, String> property : properties.entrySet()) {
        if (property.getValue() != null) {
          element.setAttributeNS(null, property.getKey(), property.getValue());
        } else {
          element.removeAttributeNS(null, property.getKey());
        }
      }
    }
  }
}
