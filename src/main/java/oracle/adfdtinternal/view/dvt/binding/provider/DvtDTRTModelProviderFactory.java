/*
 * The model provider factory of the DVT patterns. It makes the provider that binds a component to
 * a collection of a data control through a tree binding whose collection model a
 * dvt:timelineSeries value reads.
 */
package oracle.adfdtinternal.view.dvt.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.dvt.binding.provider.DvtCoreProvider;
import oracle.binding.meta.NamedDefinition;

/**
 * Makes the DVT providers.
 */
public class DvtDTRTModelProviderFactory implements ADFModelProviderFactory {

  public DvtDTRTModelProviderFactory() {
  }

  /**
   * Create the provider of a collection; its bindings are made on first use.
   *
   * @param dtContext the DT context object
   * @param dataControl the Data Control DT object
   * @param collection the collection definition
   * @return the provider
   */
  @Override
  public ADFBaseProvider createProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                        NamedDefinition collection) {
    return new DvtCoreProvider(dtContext, dataControl, collection, null) {
      @Override
      protected String getModelKeyName() {
        return "collectionModel"; //$NON-NLS-1$
      }

      @Override
      protected BindingInfo getCtrlBindingInfo() {
        return new BindingInfo("tree"); //$NON-NLS-1$
      }
    };
  }
}
