/*
 * Stands in for the host IDE's extended properties of a pattern: options that write themselves onto
 * the bound component.
 */
package oracle.adfdtinternal.view.common.binding.creator.v2;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;

/**
 * Properties that are applied to a bound component.
 */
public interface ExtendedProperties {

  void applyChanges(BinderParams binderParams);
}
