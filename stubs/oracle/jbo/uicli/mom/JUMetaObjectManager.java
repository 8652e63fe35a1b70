/*
 * Stands in for the host runtime's meta object manager: it maps a namespace to the definition
 * factory that serves it.
 */
package oracle.jbo.uicli.mom;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of definition factories by namespace.
 */
public class JUMetaObjectManager {

  private static final JUMetaObjectManager s_mom = new JUMetaObjectManager();

  private final Map<String, Object> m_definitionFactories = new HashMap<String, Object>();

  public static JUMetaObjectManager getJUMom() {
    return s_mom;
  }

  public void registerDefinitionFactory(String nameSpace, Object factory) {
    m_definitionFactories.put(nameSpace, factory);
  }

  public Object getDefinitionFactory(String nameSpace) {
    return m_definitionFactories.get(nameSpace);
  }
}
