/*
 * Stands in for the host runtime's definition container: the accessor definitions of a structure.
 */
package oracle.binding.meta;

import java.util.Iterator;
import java.util.List;

/**
 * A container of accessor definitions.
 */
public class DefinitionContainer {

  private final List<AccessorDefinition> m_definitions;

  public DefinitionContainer(List<AccessorDefinition> definitions) {
    m_definitions = definitions;
  }

  public boolean isEmpty() {
    return m_definitions.isEmpty();
  }

  public Iterator<AccessorDefinition> iterator() {
    return m_definitions.iterator();
  }
}
