/*
 * Stands in for the host IDE's factory manager: it keeps the element object factories that
 * plug-ins register.
 */
package oracle.adfdt.model.managers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of element object factories.
 */
public class FactoryManager {

  private static final FactoryManager s_instance = new FactoryManager();

  private final List<Object> m_factories = new ArrayList<Object>();

  public static FactoryManager getInstance() {
    return s_instance;
  }

  public void registerFactory(Object factory) {
    m_factories.add(factory);
  }

  public List<Object> getFactories() {
    return m_factories;
  }
}
