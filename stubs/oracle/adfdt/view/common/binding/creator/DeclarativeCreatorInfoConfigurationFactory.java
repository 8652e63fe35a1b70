/*
 * Stands in for the host IDE's declarative creator configuration: it reads the creators of a
 * pattern from an XML resource on the class path, a <creator-configuration> holding
 * <creator tag="..." properties="..."/> elements, and keeps those whose properties name none of
 * the properties that the registration leaves out.
 */
package oracle.adfdt.view.common.binding.creator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.view.common.binding.registration.RegistrationConfiguration;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Creator configuration read from a resource.
 */
public class DeclarativeCreatorInfoConfigurationFactory implements CreatorInfoConfigurationFactory {

  private final List<String> m_creators = new ArrayList<String>();

  /**
   * @param resource class path of the XML resource
   * @param configuration the registration's configuration
   * @throws IllegalArgumentException when the resource is absent or can't be read
   */
  public DeclarativeCreatorInfoConfigurationFactory(String resource, RegistrationConfiguration configuration) {
    InputStream in = getClass().getClassLoader().getResourceAsStream(resource);
    if (in == null) {
      throw new IllegalArgumentException("No creator configuration " + resource); //$NON-NLS-1$
    }
    try (in) {
      NodeList creators = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("creator"); //$NON-NLS-1$
      for (int i = 0; i < creators.getLength(); i++) {
        Element creator = (Element)creators.item(i);
        String[] properties = creator.getAttribute("properties").trim().split("[\\s,]+"); //$NON-NLS-1$ //$NON-NLS-2$
        if (Collections.disjoint(configuration.getExcludedProperties(), List.of(properties))) {
          m_creators.add(creator.getAttribute("tag")); //$NON-NLS-1$
        }
      }
    } catch (Exception e) {
      throw new IllegalArgumentException("Creator configuration " + resource + " can't be read", e); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  @Override
  public List<String> getCreators() {
    return m_creators;
  }
}
