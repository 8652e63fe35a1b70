/*
 * Holds editable marker settings as a string property map, an object option map, a Marker of
 * extended properties and MarkerBindingOptions. It writes the property map onto a marker element
 * through DvtPatternOptionsUtils.applyChanges. That element is either passed in or found by
 * MarkerUtils.findMarker under the binding root. Copies made through the copy constructor or
 * cloneFrom carry over only the property map; the option map, extended properties and binding
 * options start fresh in every instance.
 */
package oracle.adfdt.view.dvt.binding.pattern.marker;

import java.util.HashMap;
import java.util.Map;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.Marker;
import oracle.adfdt.view.dvt.binding.pattern.options.DvtExtendedPatternOptions;
import oracle.adfdt.view.dvt.binding.pattern.options.MarkerBindingOptions;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;

import org.w3c.dom.Element;

/**
 * MarkerOptions class
 */
public class MarkerOptions extends DvtExtendedPatternOptions {

    /**
     * Constructor
     */
    MarkerOptions() {
        // Delegating with null leaves every map empty, which is the same state cloneFrom(null)
        // produces.
        this(null);
    }

    /**
     * Constructor
     *
     * @param options
     */
    MarkerOptions(MarkerOptions options) {

        if (options != null) {
            // A new HashMap is built so that edits to the copy's properties do not reach the
            // source; m_options is not copied and stays empty.
            m_properties = new HashMap<String, String>(options.m_properties);
        }
    }

    /**
     *
     * @param binderParams    Binding container
     */
    public void applyChanges(BinderParams binderParams) {

        // This is null when the root holds no marker element in either the plain or the
        // dvt-prefixed form, and the null is passed on unchanged.
        Element elementMarker = MarkerUtils.findMarker(binderParams);

        DvtPatternOptionsUtils.applyChanges(binderParams, this, getProperties(), elementMarker);
    }

    /**
     *
     * @param binderParams    Binding container
     * @param elementMarker   Marker element
     */
    public void applyChanges(BinderParams binderParams, Element elementMarker) {

        DvtPatternOptionsUtils.applyChanges(binderParams, this, getProperties(), elementMarker);
    }

    /**
     * Get the properties to edit
     *
     * @return Properties to edit
     */
    Map<String, String> getProperties() {
        // Returns the live map, not a copy, so callers in this package edit the options directly.
        return m_properties;
    }

    /**
     * Get the options to edit
     *
     * @return Options to edit
     */
    Map<String, Object> getOptions() {
        return m_options;
    }

    void setDefaultProperties() {

    }

    /**
    * Get the Marker properties
    *
    * @return Marker properties
    */
    @Override
    public Marker getExtendedProperties() {
        // Each instance owns its own Marker and MarkerBindingOptions, which are created with the
        // object and, being final, never replaced.
        return m_extendedProperties;
    }

    /**
     * Get the marker binding options
     *
     * @return Marker binding options
     */
    @Override
    public MarkerBindingOptions getBindingOptions() {
        return m_bindingOptions;
    }

    /**
     * Create a copy of the given options, copying its properties
     *
     * @param options
     * @return New copy of MarkerOptions
     */
    public static MarkerOptions cloneFrom(MarkerOptions options) {

        MarkerOptions newOptions = new MarkerOptions(options);

        return newOptions;
    }

    /**
     * Determines if this binding can be rebound
     *
     * @param elementRoot   DOM root node
     *
     * @return true if this binding can be rebound, false otherwise
     */
    public boolean isRebind(Element elementRoot) {
        boolean bIsRebind = false;

        if (elementRoot != null) {
            Element elementMarker = MarkerUtils.findMarker(elementRoot);

            // True exactly when a marker element, plain or dvt-prefixed, exists anywhere below the
            // root; a null root gives false.
            bIsRebind = elementMarker != null;
        }

        return bIsRebind;
    }

    final private Marker m_extendedProperties = new Marker();

    final private MarkerBindingOptions m_bindingOptions = new MarkerBindingOptions();

    Map<String, String> m_properties = new HashMap<String, String>();
    Map<String, Object> m_options = new HashMap<String, Object>();
}
