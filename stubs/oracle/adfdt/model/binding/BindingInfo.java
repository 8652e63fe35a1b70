/*
 * Stands in for the host IDE's binding info: the type of control binding to create, e.g. "tree".
 */
package oracle.adfdt.model.binding;

/**
 * Describes a control binding to create.
 */
public class BindingInfo {

  private final String m_bindingType;

  public BindingInfo(String bindingType) {
    m_bindingType = bindingType;
  }

  public String getBindingType() {
    return m_bindingType;
  }
}
