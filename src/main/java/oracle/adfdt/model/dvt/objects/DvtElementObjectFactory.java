/*
 * The DVT element object factory that the registration hands to the host's FactoryManager. There
 * is one instance.
 */
package oracle.adfdt.model.dvt.objects;

/**
 * Element object factory of the DVT namespace.
 */
public final class DvtElementObjectFactory {

  private static final DvtElementObjectFactory s_instance = new DvtElementObjectFactory();

  private DvtElementObjectFactory() {
  }

  public static DvtElementObjectFactory getInstance() {
    return s_instance;
  }
}
