/*
 * Test helper: parses a page from a string, namespace-aware as the host does, and makes the host's
 * data control with the named collections.
 */
package oracle.adfdt.view.dvt.binding;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Document;

/**
 * Pages and data controls for the tests.
 */
public final class TestPages {

    /** Declares the dvt prefix. */
    public static final String DVT = "xmlns:dvt='http://xmlns.oracle.com/dss/adf/faces'";

    public static Document parse(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static DataControl dataControl(AccessorDefinition... collections) {
        return new DataControl(new DataControlDefinition("DC", new StructureDefinition(new DefinitionContainer(Arrays.asList(collections)))));
    }
}
