/*
 * Stands in for the host IDE's base of binding providers: it holds the design-time context and the
 * data control, and appends control bindings to the page definition's binding container.
 */
package oracle.adfdt.view.common.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.BindingCreationCancelledException;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Element;

/**
 * Base class of binding providers.
 */
public abstract class ADFBaseProvider {

  private final ADFDesignTimeContext m_dtContext;
  private final DataControl m_dataControl;

  public ADFBaseProvider(ADFDesignTimeContext dtContext, DataControl dataControl) {
    m_dtContext = dtContext;
    m_dataControl = dataControl;
  }

  public DataControl getDataControl() {
    return m_dataControl;
  }

  public Application getDTApplication() {
    return m_dtContext.findOrCreateApplication();
  }

  /**
   * @return the root element of the page definition
   */
  public Element getDTBaseBindingContainer() {
    return m_dtContext.getPageDefinition().getDocumentElement();
  }

  /**
   * Appends {@code <{binding type} id="{name}" IterBinding="{iterator id}"/>} to the container.
   *
   * @return the new binding, a CtrlValue
   * @throws BindingCreationCancelledException when the creation is cancelled
   */
  protected ControlBinding createControlBinding(NamedDefinition definition, BindingInfo bindingInfo,
                                                IteratorBinding iteratorBinding)
    throws BindingCreationCancelledException {
    Element container = getDTBaseBindingContainer();
    Element binding = container.getOwnerDocument().createElementNS(container.getNamespaceURI(), bindingInfo.getBindingType());
    binding.setAttribute("id", definition.getName()); //$NON-NLS-1$
    binding.setAttribute("IterBinding", iteratorBinding.getElement().getAttribute("id")); //$NON-NLS-1$ //$NON-NLS-2$
    container.appendChild(binding);
    return new CtrlValue(binding);
  }
}
