/*
 * J1: registration of the DVT patterns with the host.
 */
package oracle.adfdt.view.dvt.binding.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.dvt.objects.DvtElementObjectFactory;
import oracle.adfdt.model.managers.FactoryManager;
import oracle.adfdt.view.common.binding.creator.CreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration;
import oracle.adfdtinternal.view.dvt.binding.provider.DvtDTRTModelProviderFactory;
import oracle.adfinternal.view.faces.dvt.model.binding.FacesBindingFactory;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

import org.junit.Test;

/**
 * Checks what registerDVTDatabindingDTatRT puts into the host's registries: the element object
 * factory, the definition factory of the DVT model namespace, the model provider factory and the
 * creators.
 */
public class DVTDatabindingRegistrationTest {

    /**
     * Collects the creator tag names of every configuration factory of the registration, keeping
     * their order.
     */
    private static List<String> creators(DatabindingPatternRegistration registration) {
        List<String> tags = new ArrayList<String>();
        for (CreatorInfoConfigurationFactory configuration : registration.getCreatorConfigurationFactories()) {
            tags.addAll(configuration.getCreators());
        }
        return tags;
    }

    @Test
    public void registersPatternsLeavingOutEditorCreators() {
        DVTDatabindingRegistration.registerDVTDatabindingDTatRT();
        List<DatabindingPatternRegistration> registrations = DatabindingPatternRegistration.getRegistrations();
        DatabindingPatternRegistration registration = registrations.get(registrations.size() - 1);

        // The singleton DvtElementObjectFactory is registered, the DVT model namespace maps to
        // FacesBindingFactory, and the first model provider factory is
        // DvtDTRTModelProviderFactory.
        assertTrue(FactoryManager.getInstance().getFactories().contains(DvtElementObjectFactory.getInstance()));
        assertTrue(JUMetaObjectManager.getJUMom().getDefinitionFactory("http://xmlns.oracle.com/adfm/dvt") instanceof FacesBindingFactory);
        assertTrue(registration.getModelProviderFactories().iterator().next() instanceof DvtDTRTModelProviderFactory);
        // There are seven configuration factories, yet only these six timeline tags are registered
        // as creators.
        assertEquals(7, registration.getCreatorConfigurationFactories().size());
        assertEquals(List.of("dvt:timeAxis", "dvt:timelineItem", "dvt:timelineSeries", "dvt:marker", "dvt:timeline",
                             "dvt:timelineOverview"), creators(registration));

        // A registration made and registered straight from DVT_PATTERN_SOURCE keeps its full
        // creator list, which starts with dvt:graph. That tag is absent from the list above.
        DatabindingPatternRegistration all = DatabindingPatternRegistration.create(DVTDatabindingRegistration.DVT_PATTERN_SOURCE);
        all.register();
        assertEquals("dvt:graph", creators(all).get(0));
    }
}
