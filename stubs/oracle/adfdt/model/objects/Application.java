/*
 * Stands in for the host IDE's application object: it keeps the application's list of binding
 * factories, one a namespace.
 */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's factory list.
 */
public class Application {

  private final List<Factory> m_factories = new ArrayList<Factory>();

  /**
   * @param nameSpace namespace of the factory
   * @return the factory registered for the namespace, or null
   */
  public Factory findFactory(String nameSpace) {
    for (Factory factory : m_factories) {
      if (nameSpace.equals(factory.getNameSpace())) {
        return factory;
      }
    }
    return null;
  }

  /**
   * @return a new factory, not yet added to the list
   */
  public Factory createFactory() {
    return new Factory();
  }

  /**
   * Adds the factory unless the list holds it already.
   */
  public void addFactory(Factory factory) {
    if (!m_factories.contains(factory)) {
      m_factories.add(factory);
    }
  }

  public List<Factory> getFactories() {
    return m_factories;
  }
}
