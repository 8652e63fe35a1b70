/*
 * Stands in for the host runtime's structure metadata: a structure and its accessor definitions.
 */
package oracle.binding.meta;

/**
 * The definition of a structure.
 */
public class StructureDefinition {

  private final DefinitionContainer m_accessorDefinitions;

  public StructureDefinition(DefinitionContainer accessorDefinitions) {
    m_accessorDefinitions = accessorDefinitions;
  }

  public DefinitionContainer getAccessorDefinitions() {
    return m_accessorDefinitions;
  }
}
