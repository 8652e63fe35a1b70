/*
 * The base type of a pattern's binding options, as DvtExtendedPatternOptions hands them out.
 */
package oracle.adfdt.view.dvt.binding.pattern.options;

/**
 * Binding options of a DVT pattern.
 */
public class BindingOptions {
}
