/*
 * The binding options of the marker pattern.
 */
package oracle.adfdt.view.dvt.binding.pattern.options;

/**
 * Marker binding options.
 */
public class MarkerBindingOptions extends BindingOptions {
}
