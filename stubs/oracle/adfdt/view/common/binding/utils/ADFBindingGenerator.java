/*
 * Stands in for the host IDE's binding generator: it appends an iterator binding for a collection
 * of a data control to the page definition's binding container.
 */
package oracle.adfdt.view.common.binding.utils;

import java.util.Iterator;

import oracle.adfdt.model.binding.BindingCreationCancelledException;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Element;

/**
 * Generates bindings.
 */
public class ADFBindingGenerator {

  /**
   * Appends {@code <iterator id="{name}Iterator" Binds="{name}" DataControl="{data control}"/>}
   * to the container.
   *
   * @param application the application of the page
   * @param container the binding container
   * @param dataControl the data control that holds the collection
   * @param collection the collection to iterate
   * @return the new iterator binding
   * @throws BindingCreationCancelledException when the collection is not among the data control's
   *         accessors
   */
  public static IteratorBinding createIteratorBinding(Application application, Element container,
                                                      DataControl dataControl, NamedDefinition collection)
    throws BindingCreationCancelledException {
    DataControlDefinition definition = dataControl.getDataControlDefinition();
    Iterator<AccessorDefinition> accessors = definition.getStructure().getAccessorDefinitions().iterator();
    boolean found = false;
    while (!found && accessors.hasNext()) {
      found = accessors.next().getName().equals(collection.getName());
    }
    if (!found) {
      throw new BindingCreationCancelledException(collection.getName() + " is not a collection of " + definition.getName()); //$NON-NLS-1$
    }

    Element iterator = container.getOwnerDocument().createElementNS(container.getNamespaceURI(), "iterator"); //$NON-NLS-1$
    iterator.setAttribute("id", collection.getName() + "Iterator"); //$NON-NLS-1$ //$NON-NLS-2$
    iterator.setAttribute("Binds", collection.getName()); //$NON-NLS-1$
    iterator.setAttribute("DataControl", definition.getName()); //$NON-NLS-1$
    container.appendChild(iterator);
    return new IteratorBinding(iterator);
  }
}
