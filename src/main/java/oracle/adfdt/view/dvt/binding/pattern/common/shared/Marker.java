/*
 * The options of the marker tag. populateAttributesAndChildTags loads this class by name for a
 * dvt:marker child, through its public no-argument constructor.
 */
package oracle.adfdt.view.dvt.binding.pattern.common.shared;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

/**
 * Extended properties of the marker tag.
 */
public class Marker extends ComplexExtendedProperties {

    public Marker()
    {
        super();
    }

    @Override public String getTagName()
    {
        return "marker";
    }
}
