/*
 * Locates the marker element in a bound page's DOM by searching deep, first for an unprefixed
 * marker tag and then for the dvt-prefixed one. The search starts either from a given element or
 * from the root element taken from the binder parameters. The rebind check is simply whether that
 * search finds anything.
 */
package oracle.adfdt.view.dvt.binding.pattern.marker;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdtinternal.dvt.datapresdt.binding.utils.DvtDataBindingDtCoreUtils;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;

import org.w3c.dom.Element;

/**
 * MarkerUtils class
 */
public class MarkerUtils {

    /**
     * Determines if this is a rebind marker
     *
     * @param elementRoot   DOM root node
     *
     * @return true if this is rebind marker, false otherwise
     */
    public static boolean isRebindMarker(Element elementRoot) {

        boolean bIsRebind = false;

        if (elementRoot != null) {

            final Element elementMarker = findMarker(elementRoot);

            bIsRebind = (elementMarker != null);
        }

        return bIsRebind;
    }

    /**
     * Finds the marker element
     *
     * @param elementRoot
     * @return Marker element
     */
    public static Element findMarker(Element elementRoot) {

        // The unprefixed name is tried first and the prefixed search runs only when it finds
        // nothing, so a plain marker wins if both exist.
        Element elementMarker = (Element) DvtDataBindingDtCoreUtils.findNodeDeep(elementRoot, "marker", null, null);

        if (elementMarker == null) {
            elementMarker = (Element) DvtDataBindingDtCoreUtils.findNodeDeep(elementRoot, MarkerUtils.addDvtPrefix("marker"), null, null);
        }

        return elementMarker;
    }

    /**
     * Finds the marker element
     *
     * @param binderParams    Binding container
     * @return Marker element
     */
    public static Element findMarker(BinderParams binderParams) {

        Element elementRoot = DvtPatternOptionsUtils.getRootElement(binderParams);

        // A null root from getRootElement is passed on to the deep search unchanged.
        return findMarker(elementRoot);
    }

    private static String addDvtPrefix(String strName) {

        String strNameDVT = null;

        if (strName != null) {
            // For "marker" this yields "dvt:marker"; a null name gives null.
            strNameDVT = DVT_XMLNS_PREFIX + ":" + strName; //NOT I18N
        }

        return strNameDVT;
    }

    private static final String DVT_XMLNS_PREFIX = "dvt"; //NOT I18N
}
