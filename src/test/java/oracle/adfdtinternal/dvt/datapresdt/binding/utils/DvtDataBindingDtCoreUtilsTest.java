/*
 * J2 and J9 to J12: registering the binding factory, finding and removing nodes, unique ids, and
 * drilling from a provider or data control to its collections.
 */
package oracle.adfdtinternal.dvt.datapresdt.binding.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.Factory;
import oracle.adfdt.transaction.TransactionManager;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.dvt.binding.TestPages;
import oracle.adfdtinternal.view.dvt.binding.provider.DvtDTRTModelProviderFactory;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DataControlDefinition;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Covers the static helpers of DvtDataBindingDtCoreUtils: registering the binding factory,
 * searching and removing DOM nodes, generating unique names, and drilling from params, providers
 * and data controls down to accessors.
 */
public class DvtDataBindingDtCoreUtilsTest {

    private static final String DVT_MODEL = "http://xmlns.oracle.com/adfm/dvt";
    /**
     * The binding factory class that registration is expected to record for the DVT model
     * namespace.
     */
    private static final String FACTORY = "oracle.adfinternal.view.faces.dvt.model.binding.FacesBindingFactory";

    @Test
    public void registersBindingFactoryOnce() {
        // A context with no page or page definition still creates an application. Registering
        // twice must leave a single factory.
        ADFDesignTimeContext context = new ADFDesignTimeContext(null, null);
        DvtDataBindingDtCoreUtils.registerBindingFactory(context);
        DvtDataBindingDtCoreUtils.registerBindingFactory(context);
        Application application = context.findOrCreateApplication();
        assertEquals(1, application.getFactories().size());
        assertEquals(FACTORY, application.findFactory(DVT_MODEL).getClassName());

        Application other = new Application();
        Factory wrong = other.createFactory();
        wrong.setNameSpace(DVT_MODEL);
        wrong.setClassName("Other");
        other.addFactory(wrong);
        DvtDataBindingDtCoreUtils.registerBindingFactory(new ModelDesignTimeContext(other));
        assertEquals(List.of(wrong), other.getFactories());
        assertEquals(FACTORY, wrong.getClassName());
        // A context holding a null application: the call must return without throwing.
        DvtDataBindingDtCoreUtils.registerBindingFactory(new ModelDesignTimeContext(null));
    }

    @Test
    public void findsNodes() {
        // view starts with a whitespace text node. a1 holds b1, and b2 holds c.
        Document page = TestPages.parse("<view> <a id='a1'><b id='b1'/></a><b id='b2'><c/></b></view>");
        Element view = page.getDocumentElement();
        Node b2 = view.getLastChild();
        // findNode looks only at direct children, so it returns b2 but not c, which is a
        // grandchild; a null parent gives null.
        assertSame(b2, DvtDataBindingDtCoreUtils.findNode(view, "b"));
        assertNull(DvtDataBindingDtCoreUtils.findNode(view, "c"));
        assertNull(DvtDataBindingDtCoreUtils.findNode(null, "b"));
        // findNodeDeep searches in document order, so b1 inside a comes before b2. With an id it
        // matches that id, with a null tag it matches on the id alone, and with both null it finds
        // nothing.
        assertEquals("b1", DvtDataBindingDtCoreUtils.getID(DvtDataBindingDtCoreUtils.findNodeDeep(view, "b", null, null)));
        assertSame(b2, DvtDataBindingDtCoreUtils.findNodeDeep(view, "b", "b2", null));
        assertSame(b2, DvtDataBindingDtCoreUtils.findNodeDeep(view, null, "b2", null));
        assertEquals(List.of(b2), DvtDataBindingDtCoreUtils.findNodesDeep(page, null, "b2", null));
        assertNull(DvtDataBindingDtCoreUtils.findNodeDeep(view, null, null, null));
        // Both b elements are found from the document. A null root yields an empty list, not null.
        assertEquals(2, DvtDataBindingDtCoreUtils.findNodesDeep(page, "b", null, null).size());
        assertTrue(DvtDataBindingDtCoreUtils.findNodesDeep(null, "b", null, null).isEmpty());
        // getID gives null for an element without an id and for null.
        assertNull(DvtDataBindingDtCoreUtils.getID(view));
        assertNull(DvtDataBindingDtCoreUtils.getID(null));

        Element binding = TestPages.parse("<graph><pivotTableDataMap/></graph>").getDocumentElement();
        // The pivotTableDataMap child of the control binding's element is found; a null binding
        // gives null.
        assertSame(binding.getFirstChild(), DvtDataBindingDtCoreUtils.findPivotTableDataMapNode(new ControlBinding(binding)));
        assertNull(DvtDataBindingDtCoreUtils.findPivotTableDataMapNode(null));

        // traverse prints to System.out, which is redirected here and restored in finally so later
        // output is not lost. Each element prints as "Node: <name>", parent before child: b, then
        // c.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            DvtDataBindingDtCoreUtils.traverse(b2);
        } finally {
            System.setOut(out);
        }
        assertEquals(Arrays.asList("Node: b", "Node: c"), Arrays.asList(printed.toString().split("\\R")));
    }

    @Test
    public void generatesUniqueNames() {
        // The page already has ts1. With no name set passed, the shared static names are used, so
        // they are cleared first. The first call yields ts2 and the second ts3, because ts2 is now
        // taken.
        ADFDesignTimeContext context = new ADFDesignTimeContext(TestPages.parse("<view><s id='ts1'/></view>"), null);
        DvtDataBindingDtCoreUtils.setExistingNames(null);
        assertEquals("ts2", DvtDataBindingDtCoreUtils.generateUniqueName(null, "ts", context));
        assertEquals("ts3", DvtDataBindingDtCoreUtils.generateUniqueName(null, "ts", context));
        // A given set is checked and extended: it yields ts2 again, and the set gains it. The
        // static set also ends up holding ts1, ts2 and ts3.
        Set<String> given = new HashSet<String>(Set.of("ts1"));
        assertEquals("ts2", DvtDataBindingDtCoreUtils.generateUniqueName(given, "ts", context));
        assertEquals(Set.of("ts1", "ts2"), given);
        assertEquals(Set.of("ts1", "ts2", "ts3"), DvtDataBindingDtCoreUtils.getExistingNames());
        // A null prefix or a null context yields null.
        assertNull(DvtDataBindingDtCoreUtils.generateUniqueName(null, null, context));
        assertNull(DvtDataBindingDtCoreUtils.generateUniqueName(null, "ts", null));
    }

    @Test
    public void removesNodeUnderTransaction() {
        Element view = TestPages.parse("<view><a/></view>").getDocumentElement();
        Node a = view.getFirstChild();
        // removeNode detaches the node inside a TransactionManager. Calling it again on the
        // detached node, or on null, must not throw.
        DvtDataBindingDtCoreUtils.removeNode(a, new TransactionManager());
        assertNull(view.getFirstChild());
        DvtDataBindingDtCoreUtils.removeNode(a, new TransactionManager());
        DvtDataBindingDtCoreUtils.removeNode(null, new TransactionManager());
    }

    @Test
    public void drillsToCollections() {
        AccessorDefinition employees = new AccessorDefinition("Employees");
        DataControl dataControl = TestPages.dataControl(null, employees, new AccessorDefinition("Departments"));
        ADFDesignTimeContext context = new ADFDesignTimeContext(null, null);
        // The context comes from the binder params, and the data control from the provider; null
        // inputs give null.
        assertSame(context, DvtDataBindingDtCoreUtils.getADFDesignTimeContext(new BinderParams(context, null)));
        assertNull(DvtDataBindingDtCoreUtils.getADFDesignTimeContext(null));
        assertSame(dataControl, DvtDataBindingDtCoreUtils.getDataControl(
            new DvtDTRTModelProviderFactory().createProvider(context, dataControl, employees)));
        assertNull(DvtDataBindingDtCoreUtils.getDataControl(null));

        List<AccessorDefinition> accessors = DvtDataBindingDtCoreUtils.getAccessors(
            DvtDataBindingDtCoreUtils.getDefinitionContainer(DvtDataBindingDtCoreUtils.getBaseStructureDefinition(dataControl)));
        assertEquals(2, accessors.size());
        // Names match case-sensitively, so "employees" finds nothing; a null list gives null.
        assertSame(employees, DvtDataBindingDtCoreUtils.findAccessorDefinition(accessors, "Employees"));
        assertNull(DvtDataBindingDtCoreUtils.findAccessorDefinition(accessors, "employees"));
        assertNull(DvtDataBindingDtCoreUtils.findAccessorDefinition(null, "Employees"));
        // A data control without a definition has no base structure, and a null one gives null at
        // each step.
        assertNull(DvtDataBindingDtCoreUtils.getBaseStructureDefinition(new DataControl(null)));
        assertNull(DvtDataBindingDtCoreUtils.getBaseStructureDefinition(null));
        assertNull(DvtDataBindingDtCoreUtils.getDefinitionContainer(null));
        // A data control with no collections yields an empty list, not null.
        assertEquals(new ArrayList<AccessorDefinition>(), DvtDataBindingDtCoreUtils.getAccessors(TestPages.dataControl()
            .getDataControlDefinition().getStructure().getAccessorDefinitions()));
    }
}
