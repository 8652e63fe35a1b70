/*
 * Stands in for the host IDE's registry of databinding patterns: a registration runs the setup of
 * its source, then keeps the model provider factories and creator configurations that the source
 * constructs, less the patterns whose properties are left out.
 */
package oracle.adfdt.view.common.binding.registration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.CreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;

/**
 * One registration of databinding patterns.
 */
public class DatabindingPatternRegistration {

  /**
   * Supplies the patterns of one registration.
   */
  public abstract static class Source {

    private final String m_name;

    public Source(String name) {
      m_name = name;
    }

    public abstract void setup(RegistrationConfiguration configuration);

    public abstract Collection<ADFModelProviderFactory> constructModelProviderFactories(RegistrationConfiguration configuration);

    public abstract Collection<CreatorInfoConfigurationFactory> constructCreatorConfigurationFactories(RegistrationConfiguration configuration);
  }

  private static final List<DatabindingPatternRegistration> s_registrations = new ArrayList<DatabindingPatternRegistration>();

  private final Source m_source;
  private String[] m_excludedProperties = new String[0];
  private Collection<ADFModelProviderFactory> m_modelProviderFactories;
  private Collection<CreatorInfoConfigurationFactory> m_creatorConfigurationFactories;

  private DatabindingPatternRegistration(Source source) {
    m_source = source;
  }

  public static DatabindingPatternRegistration create(Source source) {
    return new DatabindingPatternRegistration(source);
  }

  public DatabindingPatternRegistration withoutPatternProperties(String[] properties) {
    m_excludedProperties = properties;
    return this;
  }

  /**
   * Runs the source's setup and keeps what it constructs.
   */
  public void register() {
    RegistrationConfiguration configuration = new RegistrationConfiguration(m_excludedProperties);
    m_source.setup(configuration);
    m_modelProviderFactories = m_source.constructModelProviderFactories(configuration);
    m_creatorConfigurationFactories = m_source.constructCreatorConfigurationFactories(configuration);
    s_registrations.add(this);
  }

  public static List<DatabindingPatternRegistration> getRegistrations() {
    return s_registrations;
  }

  public Collection<ADFModelProviderFactory> getModelProviderFactories() {
    return m_modelProviderFactories;
  }

  public Collection<CreatorInfoConfigurationFactory> getCreatorConfigurationFactories() {
    return m_creatorConfigurationFactories;
  }
}
