/*
 * Stands in for the host IDE's context helpers that gather the ids of a page and make a new id.
 */
package oracle.adfdtinternal.view.common.binding;

import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Id helpers of a page.
 */
public class BaseADFDesignTimeContext {

  /**
   * @return a new mutable set of every id attribute value in the document
   */
  public static Set<String> gatherViewIds(Document document) {
    Set<String> ids = new HashSet<String>();
    NodeList elements = document.getElementsByTagName("*"); //$NON-NLS-1$
    for (int i = 0; i < elements.getLength(); i++) {
      Element element = (Element)elements.item(i);
      if (element.hasAttribute("id")) { //$NON-NLS-1$
        ids.add(element.getAttribute("id")); //$NON-NLS-1$
      }
    }
    return ids;
  }

  /**
   * @return the prefix plus the first number from 1 that makes a name not in the set
   */
  public static String generateName(Set<String> names, String prefix) {
    int n = 1;
    while (names.contains(prefix + n)) {
      n++;
    }
    return prefix + n;
  }
}
