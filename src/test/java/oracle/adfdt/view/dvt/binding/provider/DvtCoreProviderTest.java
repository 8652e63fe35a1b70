/*
 * J3: binding a DVT component to a collection through the provider of the registered factory.
 */
package oracle.adfdt.view.dvt.binding.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration;
import oracle.adfdt.view.dvt.binding.TestPages;
import oracle.adfdt.view.dvt.binding.util.DVTDatabindingRegistration;
import oracle.binding.meta.AccessorDefinition;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Checks the provider made by the model provider factory of the DVT registration: its value
 * expression, and the bindings it adds to the page definition.
 */
public class DvtCoreProviderTest {

    @Test
    public void bindsCollectionOnceAndCancelledCreationGivesNull() {
        DVTDatabindingRegistration.registerDVTDatabindingDTatRT();
        List<DatabindingPatternRegistration> registrations = DatabindingPatternRegistration.getRegistrations();
        // Takes the last entry of the registration list and its first model provider factory.
        ADFModelProviderFactory factory = registrations.get(registrations.size() - 1).getModelProviderFactories().iterator().next();
        Document pageDefinition = TestPages.parse("<pageDefinition/>");
        ADFDesignTimeContext context = new ADFDesignTimeContext(TestPages.parse("<page/>"), pageDefinition);
        AccessorDefinition employees = new AccessorDefinition("Employees");
        DataControl dataControl = TestPages.dataControl(employees);

        DvtCoreProvider provider = (DvtCoreProvider)factory.createProvider(context, dataControl, employees);
        assertEquals("#{bindings.Employees.collectionModel}", provider.getValueExpression());
        assertEquals("#{bindings.Employees.collectionModel}", provider.getValueExpression());
        assertSame(employees, provider.getDefinition());
        // The first page definition child is the iterator, with RangeSize -1. The provider's
        // control object is a tree element.
        Element iterator = (Element)pageDefinition.getDocumentElement().getFirstChild();
        assertEquals("-1", iterator.getAttribute("RangeSize"));
        assertEquals("tree", provider.getCtrlObject().getElement().getTagName());
        assertEquals(2, pageDefinition.getDocumentElement().getChildNodes().getLength());

        // A collection the data control does not hold ("Nobody") yields a provider without a
        // control object.
        DvtCoreProvider cancelled = (DvtCoreProvider)factory.createProvider(context, dataControl, new AccessorDefinition("Nobody"));
        assertNull(cancelled.getCtrlObject());
    }
}
