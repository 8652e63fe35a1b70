/*
 * Stands in for the host IDE's design-time context of a page: it holds the page (view) document
 * and its page definition, makes the application of the project on first use, and prepares a new
 * element before it is appended to the page.
 */
package oracle.adfdt;

import oracle.adfdt.model.objects.Application;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Design-time context of one page.
 */
public class ADFDesignTimeContext {

  private final Document m_viewDocument;
  private final Document m_pageDefinition;
  private Application m_application;

  /**
   * @param viewDocument the page
   * @param pageDefinition the page definition that holds the page's bindings
   */
  public ADFDesignTimeContext(Document viewDocument, Document pageDefinition) {
    m_viewDocument = viewDocument;
    m_pageDefinition = pageDefinition;
  }

  public Document getViewDocument() {
    return m_viewDocument;
  }

  public Document getPageDefinition() {
    return m_pageDefinition;
  }

  /**
   * @return the application of this context, made on the first call
   */
  public Application findOrCreateApplication() {
    if (m_application == null) {
      m_application = new Application();
    }
    return m_application;
  }

  /**
   * Gives the new child the prefix that the parent's document binds to the child's namespace.
   *
   * @param parent element the child is appended to
   * @param child new element
   */
  public void prepareAppendElement(Element parent, Element child) {
    String prefix = parent.lookupPrefix(child.getNamespaceURI());
    if (prefix != null) {
      child.setPrefix(prefix);
    }
  }
}
