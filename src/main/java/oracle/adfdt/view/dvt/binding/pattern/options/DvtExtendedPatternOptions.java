package oracle.adfdt.view.dvt.binding.pattern.options;

import oracle.adfdtinternal.view.common.binding.creator.v2.ExtendedPatternOptions;

/**
 * DVT extended pattern options.
 * This class provides the basic functions for the extended pattern options
 * for DVT Binder.
 */
public abstract class DvtExtendedPatternOptions<O> extends ExtendedPatternOptions {
    /**
     * Get the binding options.
     *
     * @return The binding options.
     */
    public abstract <O extends BindingOptions> O getBindingOptions();
}
