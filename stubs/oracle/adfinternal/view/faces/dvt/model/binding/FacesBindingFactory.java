/*
 * Stands in for the host runtime's binding factory of the DVT namespace; the design time only
 * registers it, so it is empty.
 */
package oracle.adfinternal.view.faces.dvt.model.binding;

/**
 * Runtime binding factory of the DVT namespace.
 */
public class FacesBindingFactory {
}
