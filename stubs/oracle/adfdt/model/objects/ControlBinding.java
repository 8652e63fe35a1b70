/*
 * Stands in for the host IDE's control binding: it wraps the binding's element of the page
 * definition.
 */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

/**
 * A control binding of a page definition.
 */
public class ControlBinding {

  private final Element m_element;

  public ControlBinding(Element element) {
    m_element = element;
  }

  public Element getElement() {
    return m_element;
  }
}
