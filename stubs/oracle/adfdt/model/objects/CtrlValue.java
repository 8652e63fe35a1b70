/*
 * Stands in for the host IDE's value binding: a control binding whose id is its element's id.
 */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

/**
 * A value control binding.
 */
public class CtrlValue extends ControlBinding {

  public CtrlValue(Element element) {
    super(element);
  }

  public String getId() {
    return getElement().getAttribute("id"); //$NON-NLS-1$
  }
}
