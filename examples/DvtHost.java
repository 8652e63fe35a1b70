/*
 * Does the host IDE's part for the DVT databinding design time: registers the DVT patterns, makes
 * a design-time context for a page, binds each dvt:timelineSeries of the page to a collection of a
 * data control, and prints the page and its page definition.
 *
 * Run after the build: java -cp target/classes examples/DvtHost.java <page file> <collection name>
 */
import java.io.File;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.managers.FactoryManager;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.Factory;
import oracle.adfdt.view.common.binding.creator.CreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration;
import oracle.adfdt.view.dvt.binding.pattern.marker.MarkerOptions;
import oracle.adfdt.view.dvt.binding.pattern.timelineSeries.extension.TimelineSeriesExtendedProperties;
import oracle.adfdt.view.dvt.binding.provider.DvtCoreProvider;
import oracle.adfdt.view.dvt.binding.util.DVTDatabindingRegistration;
import oracle.adfdtinternal.dvt.datapresdt.binding.utils.DvtDataBindingDtCoreUtils;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The host's part, as a single-file program.
 */
public class DvtHost {

  public static void main(String[] args) throws Exception {
    if (args.length != 2) {
      System.err.println("usage: DvtHost <page file> <collection name>");
      System.exit(2);
    }

    // 1. Register the patterns, as the IDE does when it loads the plug-in.
    DVTDatabindingRegistration.registerDVTDatabindingDTatRT();
    System.out.println("Element object factories: " + FactoryManager.getInstance().getFactories());
    System.out.println("Definition factory of http://xmlns.oracle.com/adfm/dvt: " +
                       JUMetaObjectManager.getJUMom().getDefinitionFactory("http://xmlns.oracle.com/adfm/dvt"));
    DatabindingPatternRegistration registration = DatabindingPatternRegistration.getRegistrations().get(0);
    System.out.println("Model provider factories: " + registration.getModelProviderFactories());
    for (CreatorInfoConfigurationFactory configuration : registration.getCreatorConfigurationFactories()) {
      System.out.println("Creators: " + configuration.getCreators());
    }

    // 2. Open the page with an empty page definition.
    DocumentBuilderFactory builders = DocumentBuilderFactory.newInstance();
    builders.setNamespaceAware(true);
    Document page = builders.newDocumentBuilder().parse(new File(args[0]));
    Document pageDefinition = builders.newDocumentBuilder().newDocument();
    pageDefinition.appendChild(pageDefinition.createElementNS("http://xmlns.oracle.com/adfm/uimodel", "pageDefinition"));
    ADFDesignTimeContext context = new ADFDesignTimeContext(page, pageDefinition);
    DvtDataBindingDtCoreUtils.registerBindingFactory(context);
    for (Factory factory : context.findOrCreateApplication().getFactories()) {
      System.out.println("Application factory: " + factory.getNameSpace() + " -> " + factory.getClassName());
    }

    // 3. The host's data control, and the named collection of it.
    DataControl dataControl = new DataControl(new DataControlDefinition("HRDataControl", new StructureDefinition(
      new DefinitionContainer(List.of(new AccessorDefinition("Employees"), new AccessorDefinition("Departments"))))));
    List<AccessorDefinition> accessors = DvtDataBindingDtCoreUtils.getAccessors(
      DvtDataBindingDtCoreUtils.getDefinitionContainer(DvtDataBindingDtCoreUtils.getBaseStructureDefinition(dataControl)));
    AccessorDefinition collection = DvtDataBindingDtCoreUtils.findAccessorDefinition(accessors, args[1]);
    if (collection == null) {
      System.out.println("The data control has no collection " + args[1] + "; nothing is bound.");
      return;
    }

    // 4. The provider of the collection, from the registered model provider factory.
    ADFModelProviderFactory providerFactory = registration.getModelProviderFactories().iterator().next();
    DvtCoreProvider provider = (DvtCoreProvider)providerFactory.createProvider(context, dataControl, collection);
    String expression = provider.getValueExpression();
    System.out.println("Value expression: " + expression);

    // 5. Bind each timeline series of the page.
    for (Node node : DvtDataBindingDtCoreUtils.findNodesDeep(page, "dvt:timelineSeries", null, null)) {
      Element element = (Element)node;
      TimelineSeriesExtendedProperties series = new TimelineSeriesExtendedProperties();
      series.populateAttributesAndChildTags(element, List.of("oracle.adfdt.view.dvt.binding.pattern.common.shared"));
      if (series.getId() == null) {
        series.setId(DvtDataBindingDtCoreUtils.generateUniqueName(null, "ts", context));
      }
      series.setValue(expression);
      series.setVar("row");
      series.applyChanges(new BinderParams(context, element));
    }

    // 6. The marker, the page and the page definition.
    System.out.println("Marker to rebind: " + MarkerOptions.cloneFrom(null).isRebind(page.getDocumentElement()));
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    transformer.transform(new DOMSource(page), new StreamResult(System.out));
    System.out.println();
    transformer.transform(new DOMSource(pageDefinition), new StreamResult(System.out));
    System.out.println();
  }
}
