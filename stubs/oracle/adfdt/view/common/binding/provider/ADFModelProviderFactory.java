/*
 * Stands in for the host IDE's factory of binding providers, which a pattern registration hands to
 * the host.
 */
package oracle.adfdt.view.common.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

/**
 * Makes the provider that binds a component to a collection.
 */
public interface ADFModelProviderFactory {

  ADFBaseProvider createProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition collection);
}
