/*
 * Stands in for the host runtime's data control metadata: a named data control and its top-level
 * structure.
 */
package oracle.binding.meta;

/**
 * The definition of a data control.
 */
public class DataControlDefinition extends NamedDefinition {

  private final StructureDefinition m_structure;

  public DataControlDefinition(String name, StructureDefinition structure) {
    super(name);
    m_structure = structure;
  }

  public StructureDefinition getStructure() {
    return m_structure;
  }
}
