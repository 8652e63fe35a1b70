/*
 * Stands in for the host IDE's registration configuration: the pattern properties that a
 * registration leaves out.
 */
package oracle.adfdt.view.common.binding.registration;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The configuration of one pattern registration.
 */
public class RegistrationConfiguration {

  private final Set<String> m_excludedProperties;

  public RegistrationConfiguration(String[] excludedProperties) {
    m_excludedProperties = new HashSet<String>(Arrays.asList(excludedProperties));
  }

  /**
   * @return the pattern properties left out
   */
  public Set<String> getExcludedProperties() {
    return m_excludedProperties;
  }
}
