/*
 * Stands in for the host IDE's iterator binding: it wraps the iterator's element of the page
 * definition and writes its range size there.
 */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

/**
 * An iterator binding of a page definition.
 */
public class IteratorBinding {

  private final Element m_element;

  public IteratorBinding(Element element) {
    m_element = element;
  }

  public Element getElement() {
    return m_element;
  }

  public void setRangeSize(int rangeSize) {
    m_element.setAttribute("RangeSize", Integer.toString(rangeSize)); //$NON-NLS-1$
  }
}
