/*
 * Stands in for the host IDE's binder parameters: the design-time context and the component element
 * being bound.
 */
package oracle.adfdt.view.common.binding.creator.v2;

import oracle.adfdt.ADFDesignTimeContext;

import org.w3c.dom.Element;

/**
 * Parameters of one binding.
 */
public class BinderParams {

  private final ADFDesignTimeContext m_dtContext;
  private final Element m_rootElement;

  public BinderParams(ADFDesignTimeContext dtContext, Element rootElement) {
    m_dtContext = dtContext;
    m_rootElement = rootElement;
  }

  public ADFDesignTimeContext getDtContext() {
    return m_dtContext;
  }

  public Element getRootElement() {
    return m_rootElement;
  }
}
