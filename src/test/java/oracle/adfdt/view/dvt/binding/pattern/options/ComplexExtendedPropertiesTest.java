/*
 * J4 to J7: reading a page tag into option objects, writing them back, copying them, and the
 * timeline series accessors.
 */
package oracle.adfdt.view.dvt.binding.pattern.options;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.dvt.binding.TestPages;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.Marker;
import oracle.adfdt.view.dvt.binding.pattern.timelineSeries.extension.TimelineSeriesExtendedProperties;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a tag into ComplexExtendedProperties objects, writes them back to the page and copies
 * them. Also checks that TimelineSeriesExtendedProperties turns its typed values into attribute
 * strings.
 */
public class ComplexExtendedPropertiesTest {

    /**
     * The package searched by name for the option class of a child tag; Marker lives here.
     */
    private static final List<String> PACKAGES = List.of("oracle.adfdt.view.dvt.binding.pattern.common.shared");

    /** Options of a timeline tag that accept an id and a marker child. */
    public static class Timeline extends ComplexExtendedProperties<Marker> {
        @Override public String getTagName() {
            return "timeline";
        }
        public String getId() {
            return getAttribute("id");
        }
        public void setId(String id) {
            setAttribute("id", id);
        }
        public Marker getMarker() {
            return getComplexChild(DVT_NS, "marker");
        }
        public void setMarker(Marker marker) {
            setComplexChild(DVT_NS, "marker", marker);
        }
        public Marker getLabel() {
            return getComplexChild(DVT_NS, "label");
        }
        public void setLabel(Marker label) {
            setComplexChild(DVT_NS, "label", label);
        }
    }

    /**
     * Counts only marker elements in the DVT namespace, anywhere under root; a marker with no
     * namespace is not counted.
     */
    private static int markers(Element root) {
        return root.getElementsByTagNameNS(ComplexExtendedProperties.DVT_NS, "marker").getLength();
    }

    @Test
    public void readsAndWritesTagWithChildren() {
        // The page has startTime, which Timeline has no accessor for, a marker with no namespace,
        // a dvt:marker and a dvt:timeAxis. Only the dvt:marker counts for markers().
        Document page = TestPages.parse("<dvt:timeline " + TestPages.DVT + " id='tl1' startTime='x'>" +
                                        "<marker/><dvt:marker/><dvt:timeAxis/></dvt:timeline>");
        Element root = page.getDocumentElement();
        BinderParams params = new BinderParams(new ADFDesignTimeContext(page, null), root);
        Timeline timeline = new Timeline();
        timeline.populateAttributesAndChildTags(root, PACKAGES);
        assertEquals("tl1", timeline.getId());
        assertNull(timeline.getAttribute("startTime"));
        assertNotNull(timeline.getMarker());

        timeline.setId(null);
        // Both applyChanges forms run on the same element. Afterwards id is gone, there is still
        // exactly one dvt:marker and it is root's last child, and dvt:timeAxis is left in place.
        // So a repeated apply does not duplicate the marker.
        timeline.applyChanges(params);
        timeline.applyChanges(params, root);
        assertFalse(root.hasAttribute("id"));
        assertEquals(1, markers(root));
        assertEquals("dvt:marker", root.getLastChild().getNodeName());
        assertEquals(1, root.getElementsByTagNameNS(ComplexExtendedProperties.DVT_NS, "timeAxis").getLength());

        timeline.setMarker(null);
        // With the marker cleared, the overload taking true leaves the existing dvt:marker on the
        // page. The three-argument form with a null element and false removes it.
        timeline.applyChanges(params, true);
        assertEquals(1, markers(root));
        timeline.applyChanges(params, null, false);
        assertEquals(0, markers(root));
    }

    @Test
    public void readsRepeatsAroundOtherTags() {
        Element root = TestPages.parse("<dvt:timeline " + TestPages.DVT + "><dvt:marker/><dvt:label/><dvt:marker/>" +
                                       "</dvt:timeline>").getDocumentElement();
        Timeline timeline = new Timeline();
        timeline.populateAttributesAndChildTags(root, List.of(PACKAGES.get(0), Timeline.class.getPackageName()));
        assertEquals(2, timeline.getComplexChildAsList(ComplexExtendedProperties.DVT_NS, "marker").size());
        assertNotNull(timeline.getLabel());
    }

    /**
     * Binder params without an element make applyChanges throw UnsupportedOperationException
     * instead of writing nowhere.
     */
    @Test(expected = UnsupportedOperationException.class)
    public void applyWithoutElementFails() {
        new Timeline().applyChanges(new BinderParams(null, null));
    }

    @Test
    public void cloneKeepsOnlyAcceptedChildren() {
        Timeline source = new Timeline();
        source.setId("tl1");
        source.setMarker(new Marker());

        Timeline copy = new Timeline();
        // cloneFrom copies the id and the marker child. Changing the copy's id afterwards leaves
        // the source's id as tl1.
        copy.cloneFrom(source);
        copy.setId("tl2");
        assertEquals("tl1", source.getId());
        assertNotNull(copy.getMarker());

        // Cloning into timeline series options keeps the id attribute but drops the marker child,
        // which that class is not expected to hold.
        TimelineSeriesExtendedProperties series = new TimelineSeriesExtendedProperties();
        series.cloneFrom(source);
        assertEquals("tl1", series.getId());
        assertNull(series.getComplexChild(ComplexExtendedProperties.DVT_NS, "marker"));
    }

    @Test
    public void timelineSeriesProperties() {
        TimelineSeriesExtendedProperties series = new TimelineSeriesExtendedProperties();
        // The value ' a  b ' splits on whitespace into {a, b}, dropping the leading, trailing and
        // doubled spaces. setPartialTriggers writes {c, d} back joined by a single space, as "c
        // d".
        series.populateAttributes(TestPages.parse("<timelineSeries partialTriggers=' a  b '/>").getDocumentElement());
        assertArrayEquals(new String[] { "a", "b" }, series.getPartialTriggers());
        // An expression such as #{x} makes isRendered return false, and isRenderedAsString hands
        // back the raw string.
        series.setRenderedAsString("#{x}");
        assertFalse(series.isRendered());
        assertEquals("#{x}", series.isRenderedAsString());

        series.setPartialTriggers(new String[] { "c", "d" });
        assertEquals("c d", series.getAttribute("partialTriggers"));
        series.setRendered(true);
        assertTrue(series.isRendered());
        // A non-string value is stored as its text: Integer 3 reads back as "3".
        series.setValue(Integer.valueOf(3));
        assertEquals("3", series.getValue());
    }
}

/** Options of a label tag, loaded by name as a timeline's child. */
class Label extends Marker {
    /**
     * Gives the tag name "label", under which this class stands for a dvt:label child.
     */
    @Override public String getTagName() {
        return "label";
    }
}
