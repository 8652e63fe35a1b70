/*
 * Stands in for the host IDE's design-time data control: it holds the data control's definition.
 */
package oracle.adfdt.model.objects;

import oracle.binding.meta.DataControlDefinition;

/**
 * A design-time data control.
 */
public class DataControl {

  private final DataControlDefinition m_definition;

  public DataControl(DataControlDefinition definition) {
    m_definition = definition;
  }

  public DataControlDefinition getDataControlDefinition() {
    return m_definition;
  }
}
