/*
 * Plugs the DVT databinding patterns into the generic DatabindingPatternRegistration through one
 * Source object. When the registration runs, the source's setup registers the DVT element object
 * factory and a FacesBindingFactory for the DVT namespace. It then supplies one model provider
 * factory and seven declarative creator configurations, each read from an XML resource on the
 * classpath. The deprecated entry point registers this source with two pattern properties
 * excluded.
 */
package oracle.adfdt.view.dvt.binding.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import oracle.adfdt.model.dvt.objects.DvtElementObjectFactory;
import oracle.adfdt.model.managers.FactoryManager;
import oracle.adfdt.view.common.binding.creator.CreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.creator.DeclarativeCreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration;
import oracle.adfdt.view.common.binding.registration.RegistrationConfiguration;
import oracle.adfdtinternal.view.dvt.binding.provider.DvtDTRTModelProviderFactory;
import oracle.adfinternal.view.faces.dvt.model.binding.FacesBindingFactory;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

/**
 * Registers the DVT databinding patterns.
 */
public final class DVTDatabindingRegistration {
    
  /**
   * A single shared source instance; because the DvtSource constructor is private, this field is
   * where callers get it.
   */
  public static DatabindingPatternRegistration.Source DVT_PATTERN_SOURCE = new DvtSource();

  @Deprecated
  public static void registerDVTDatabindingDTatRT()
  {
    // Patterns that carry these property names are left out of this registration through
    // withoutPatternProperties.
    String[] forbiddenDtAtRtProperties = 
    { 
      "requires-editor", //$NON-NLS-1$
      "swing" //$NON-NLS-1$
    };
    DatabindingPatternRegistration.create(DVT_PATTERN_SOURCE).
      withoutPatternProperties(forbiddenDtAtRtProperties).
      register();
  }
  
  
  private static class DvtSource extends DatabindingPatternRegistration.Source {

    private DvtSource() {
      super("DVT Patterns"); //$NON-NLS-1$
    }

    @Override
    public void setup(RegistrationConfiguration configuration) {
      // Register the DVT element object factory and the FacesBindingFactory for the DVT namespace.
      FactoryManager.getInstance().registerFactory(DvtElementObjectFactory.getInstance());
      // Maps the DVT namespace to a new FacesBindingFactory in the JUMetaObjectManager; it is the
      // same namespace and class that DvtDataBindingDtCoreUtils writes into an application's
      // factory list.
      JUMetaObjectManager.getJUMom().registerDefinitionFactory("http://xmlns.oracle.com/adfm/dvt",  new FacesBindingFactory()); //$NON-NLS-1$
    }
    
    @Override
    public Collection<ADFModelProviderFactory> constructModelProviderFactories(RegistrationConfiguration configuration) {
      return Collections.singleton(new DvtDTRTModelProviderFactory());
      
    }
  
    @Override
    public Collection<CreatorInfoConfigurationFactory> constructCreatorConfigurationFactories(RegistrationConfiguration configuration) {
    
      ArrayList<CreatorInfoConfigurationFactory> factories = new ArrayList<CreatorInfoConfigurationFactory>();
      // Each factory reads its creator definitions from the named classpath resource, and they are
      // kept in the order they are added.
      factories.add(new DeclarativeCreatorInfoConfigurationFactory("oracle/adfdtinternal/view/dvt/binding/pattern/advanced-graph-creator-configuration.xml", configuration)); //$NON-NLS-1$
      factories.add(new DeclarativeCreatorInfoConfigurationFactory("oracle/adfdtinternal/view/dvt/binding/pattern/time-axis-creator-configuration.xml", configuration)); //$NON-NLS-1$
      factories.add(new DeclarativeCreatorInfoConfigurationFactory("oracle/adfdtinternal/view/dvt/binding/pattern/timeline-item-creator-configuration.xml", configuration)); //$NON-NLS-1$
      factories.add(new DeclarativeCreatorInfoConfigurationFactory("oracle/adfdtinternal/view/dvt/binding/pattern/timeline-series-creator-configuration.xml", configuration)); //$NON-NLS-1$
      factories.add(new DeclarativeCreatorInfoConfigurationFactory("oracle/adfdtinternal/view/dvt/binding/pattern/marker-creator-configuration.xml", configuration)); //$NON-NLS-1$
      factories.add(new DeclarativeCreatorInfoConfigurationFactory("oracle/adfdtinternal/view/dvt/binding/pattern/timeline-creator-configuration.xml", configuration)); //$NON-NLS-1$
      factories.add(new DeclarativeCreatorInfoConfigurationFactory("oracle/adfdtinternal/view/dvt/binding/pattern/timeline-overview-creator-configuration.xml", configuration)); //$NON-NLS-1$
      // Returned as a read-only view, so a caller cannot add or remove factories from the list.
      return Collections.unmodifiableCollection(factories);
    }
  }



}
