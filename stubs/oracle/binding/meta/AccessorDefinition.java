/*
 * Stands in for the host runtime's accessor metadata: a named collection of a structure.
 */
package oracle.binding.meta;

/**
 * The definition of a collection accessor.
 */
public class AccessorDefinition extends NamedDefinition {

  public AccessorDefinition(String name) {
    super(name);
  }
}
