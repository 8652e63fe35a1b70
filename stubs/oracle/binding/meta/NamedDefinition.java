/*
 * Stands in for the host runtime's named binding metadata: a definition known by its name.
 */
package oracle.binding.meta;

/**
 * A definition with a name.
 */
public class NamedDefinition {

  private final String m_name;

  public NamedDefinition(String name) {
    m_name = name;
  }

  public String getName() {
    return m_name;
  }
}
