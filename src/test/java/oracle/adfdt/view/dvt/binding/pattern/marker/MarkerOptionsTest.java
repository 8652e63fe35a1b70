/*
 * J8: finding the marker of a component and writing the edited marker properties onto it.
 */
package oracle.adfdt.view.dvt.binding.pattern.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.dvt.binding.TestPages;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * Checks that MarkerUtils finds the marker under a component and that MarkerOptions writes its
 * edited properties onto that marker. It also checks that nothing is written and no rebind is
 * reported when the component has no marker.
 */
public class MarkerOptionsTest {

    @Test
    public void findsMarkerAndWritesEditedProperties() {
        Element root = TestPages.parse("<dvt:timeline " + TestPages.DVT + "><dvt:marker id='m1'/>" +
                                       "<g><marker id='m2'/></g></dvt:timeline>").getDocumentElement();
        Element plain = (Element)root.getLastChild().getFirstChild();
        assertEquals(plain, MarkerUtils.findMarker(new BinderParams(null, root)));
        assertTrue(MarkerUtils.isRebindMarker(root));

        MarkerOptions options = MarkerOptions.cloneFrom(null);
        options.getProperties().put("shape", "square");
        options.getProperties().put("id", null);
        options.applyChanges(new BinderParams(null, root));
        assertEquals("square", plain.getAttribute("shape"));
        assertFalse(plain.hasAttribute("id"));

        Element dvtMarker = (Element)root.getFirstChild();
        // The copy gets its own property map. Adding fillColor to the copy leaves the source's map
        // without it, while the shape taken over from the source still reaches the dvt:marker.
        MarkerOptions copy = MarkerOptions.cloneFrom(options);
        copy.getProperties().put("fillColor", "red");
        copy.applyChanges(null, dvtMarker);
        assertEquals("square", dvtMarker.getAttribute("shape"));
        assertFalse(options.getProperties().containsKey("fillColor"));
        // Removing g leaves only the dvt:marker, and findMarker on the bare element then returns
        // that one.
        root.removeChild(root.getLastChild());
        assertEquals(dvtMarker, MarkerUtils.findMarker(root));
    }

    @Test
    public void noMarkerMeansNoRebindAndNothingWritten() {
        // The page has no marker tag at all. applyChanges must leave the component without the
        // shape attribute, and isRebind must give false both for the root and for null.
        Element root = TestPages.parse("<timeline><series/></timeline>").getDocumentElement();
        MarkerOptions options = MarkerOptions.cloneFrom(null);
        options.getProperties().put("shape", "square");
        options.applyChanges(new BinderParams(null, root));
        assertFalse(options.isRebind(root));
        assertFalse(options.isRebind(null));
        assertFalse(MarkerUtils.isRebindMarker(null));
        assertFalse(root.hasAttribute("shape"));
    }
}
