/*
 * Stands in for the host IDE's base of a pattern's options, which hold its extended properties.
 */
package oracle.adfdtinternal.view.common.binding.creator.v2;

/**
 * Options of a pattern.
 */
public abstract class ExtendedPatternOptions {

  public abstract ExtendedProperties getExtendedProperties();
}
