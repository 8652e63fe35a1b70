/*
 * Static DOM and binding-metadata helpers used while DVT bindings are designed. One group walks
 * the DOM: it reads an id attribute, finds a direct child by name, and searches a subtree
 * depth-first by node name and/or id, collecting either every match or only the first. Another
 * group registers the FacesBindingFactory for the DVT namespace in an application, and removes a
 * node inside a transaction. A third group drills from a data control to its top-level structure
 * and its accessor definitions. Most helpers return null on null input instead of throwing, except
 * where a DOM cast or a context call is made directly.
 */
package oracle.adfdtinternal.dvt.datapresdt.binding.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.Factory;
import oracle.adfdt.transaction.Task;
import oracle.adfdt.transaction.TransactionManager;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdtinternal.view.common.binding.BaseADFDesignTimeContext;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Core utility class to hold all dvt binding DT core utils.
 */
public class DvtDataBindingDtCoreUtils {
  
  /**
   * Static cache of names already in use, shared by every caller in the process; it is filled from
   * the view document the first time a name is generated and then grows as names are handed out.
   */
  private static Set<String> m_existingNames = null;
  
  public static Set<String> getExistingNames() {
    return m_existingNames;
  }
  
  public static Set<String> setExistingNames(Set<String> existingNames) {
    m_existingNames = existingNames;
    return m_existingNames;
  }
  
  /**
   * Generate a unique name.
   * 
   * @param existingNames  names already in use.
   * @param name  prefix of name to generate.
   * @param adfDesignTimeContext  adf design time context.
   *
   * @return name generated.
   */
  public static String generateUniqueName(Set<String> existingNames, String name, ADFDesignTimeContext adfDesignTimeContext) {
    // Generates a name from the prefix that is in none of the names in use: the given set, else
    // the cache, else the view ids of the context's document, gathered and stored as the cache.
    // The name is added to that set. It returns null when the name or the context is null.
    String strID = null;

    if (name != null  &&  adfDesignTimeContext != null) {
      if (existingNames == null) {
        existingNames = getExistingNames();
        if (existingNames == null) {
          if (adfDesignTimeContext != null) {
            existingNames = BaseADFDesignTimeContext.gatherViewIds(adfDesignTimeContext.getViewDocument());
            setExistingNames(existingNames);
          }
          else {
            existingNames = setExistingNames(new HashSet<String>());
          }
        }
      }
      strID = BaseADFDesignTimeContext.generateName(existingNames, name);
  
      if (strID != null) {
        // Records the new name so that a later call working on the same set does not hand it out
        // again.
        existingNames.add(strID);
      }
    }
    
    return strID;
  }

  /**
   * Get the id from the given node.
   *
   * @param node  node with attributes.
   *
   * @return id attribute in the given node.
   */
  public static String getID(Node node)
  {
    String strID = null;
    
    if (node != null) {
      NamedNodeMap namedNodeMap = node.getAttributes();
      
      if (namedNodeMap != null) {
        int nLength = namedNodeMap.getLength();
  
        // Scans every attribute and keeps the value of the one named "id"; it returns null when
        // there is no such attribute or when the node has no attributes, as with a text node.
        for (int nIndex = 0; nIndex < nLength; ++nIndex) {
          node = namedNodeMap.item(nIndex);
  
          if ("id".equals(node.getNodeName())) { //$NON-NLS-1$
            strID = node.getNodeValue();
          }
        }
      }
    }
    
    return strID;
  }

  /**
   * Get the ADFDesignTimeContext from the binder params.
   * Return null if not found.
   *
   * @param binderParams  binder parameters to get the ADFDesignTimeContext from.
   *
   * @return ADFDesignTimeContext retrieved from the binder params.
   */
  public static ADFDesignTimeContext getADFDesignTimeContext(BinderParams binderParams)
  {
    // Null-safe: a missing BinderParams gives null rather than an exception.
    return (binderParams != null ? binderParams.getDtContext() : null);
  }

  /**
   * Register the FacesBindingFactory for the DVT namespace in the application
   * of the given context, unless it is already registered.
   */
  public static void registerBindingFactory(ADFDesignTimeContext dtContext)
  {
    // findOrCreateApplication may create the application, so this overload always reaches the
    // shared registration step unless the context itself is null.
    Application cpxApp = dtContext.findOrCreateApplication();
    registerBindingFactory(cpxApp);
  }

  /**
   * Register the FacesBindingFactory.
   */
  public static void registerBindingFactory(ModelDesignTimeContext dtContext)
  {
    // getApplication can return null here, and the private overload then does nothing.
    Application cpxApp = dtContext.getApplication();
    registerBindingFactory(cpxApp);
  }

  private static void registerBindingFactory(Application cpxApp)
  {
    if (null ==  cpxApp) {
      return; 
    }
    Factory factory =
      cpxApp.findFactory("http://xmlns.oracle.com/adfm/dvt"); //$NON-NLS-1$
    // Already registered with the expected class, so the method leaves the application as it is.
    if ( factory != null && "oracle.adfinternal.view.faces.dvt.model.binding.FacesBindingFactory".equals(factory.getClassName())) {
      return;
    }
    // A new factory is created and given the namespace only when none exists; a factory already
    // mapped to another class for this namespace is reused and its class name replaced.
    if (null  ==  factory) {
      factory = cpxApp.createFactory();
      factory.setNameSpace("http://xmlns.oracle.com/adfm/dvt"); //$NON-NLS-1$
    }

    factory.setClassName("oracle.adfinternal.view.faces.dvt.model.binding.FacesBindingFactory");
    // Runs for both the new and the reused factory, after the class name has been set.
    cpxApp.addFactory(factory);
  }

  /**
   * Find on the nodeRoot passed in the child node that matches the node name passed in.
   *
   * @param nodeRoot  node to search for the node name.
   * @param strNodeName  name of the node to look for.
   *
   * @return node found with the given node name if found, otherwise return null. 
   */
  public static Node findNode(Node nodeRoot, String strNodeName)
  {
    Node nodeFound = null;
    
    // Get the API to get the child nodes
    if (nodeRoot != null  &&  strNodeName != null) {
      NodeList nodeList = nodeRoot.getChildNodes();
      
      if (nodeList != null) {
        Node node = null;

        // Get the length of the array list and walk thru it finding
        // the node with the given name.
        int nLength = nodeList.getLength();

        // Checks only direct children, not grandchildren, and stops at the first child whose node
        // name matches, so document order decides between duplicates.
        for (int nIndex = 0; nIndex < nLength; ++nIndex) {
          node = nodeList.item(nIndex);
          
          if (node != null  &&  strNodeName.equals(node.getNodeName())) {
            nodeFound = node;
            break;
          }
        }
      }
    }
    
    return nodeFound;
  }
  
  /**
   * Find all nodes that match the node name and/or node id passed in.
   *
   * @param node  root node to look for the child node.
   * @param strNodeName  node name to look for.
   * @param strNodeID  node ID to look for.
   * @param nodesFound  nodes found to return that match the input parameters.
   *
   * @return list of nodes found that match node name and/or node id, empty if none match.
   */
  public static List<? extends Node> findNodesDeep(Node node, String strNodeName, String strNodeID, List<Node> nodesFound)
  {
    // Callers may pass null to start a search; the same list is passed down the recursion and
    // collects the matches.
    if (nodesFound == null) {
      nodesFound = new ArrayList<Node>();
    }
    
    // With both criteria null nothing is searched and the empty or given list comes back, never
    // null.
    if (node != null  &&  (strNodeName != null || strNodeID != null)) {
      Node nodeFound = findNode(node, strNodeName, strNodeID);
      
      if (nodeFound != null) {
        nodesFound.add(nodeFound);
      }

      if (node.hasChildNodes()) {
        NodeList nodeList = node.getChildNodes();
        
        if (nodeList != null) {
          int nLength = nodeList.getLength();
          
          // Each child is passed to a recursive call that tests the child itself and then its
          // subtree, so matches are collected in document pre-order.
          for (int nIndex = 0; nIndex < nLength; ++nIndex) {
            node = nodeList.item(nIndex);
            findNodesDeep(node, strNodeName, strNodeID, nodesFound);
          }
        }
      }
    }
    
    return nodesFound;
  }

  /**
   * Find the first node that matches the node name and/or node id passed in.
   *
   * @param node  root node to look for the child node.
   * @param strNodeName  node name to look for.
   * @param strNodeID  node ID to look for.
   * @param nodeFound  node to return that matches the input parameters.
   *
   * @return node found that match node name and/or node id if found, otherwise return null.
   */
  public static Node findNodeDeep(Node node, String strNodeName, String strNodeID, Node nodeFound)
  {
    // A non-null nodeFound ends the search at once; the recursion uses this to stop once any
    // branch has found a match.
    if (nodeFound != null) {
      return nodeFound;
    }

    if (node != null  &&  (strNodeName != null || strNodeID != null)) {
      nodeFound = findNode(node, strNodeName, strNodeID);

      if (nodeFound != null) {
        return nodeFound;
      }

      if (node.hasChildNodes()) {
        NodeList nodeList = node.getChildNodes();
        
        if (nodeList != null) {
          int nLength = nodeList.getLength();
          
          // The loop condition stops at the first child subtree that produces a match, so the
          // first match in depth-first pre-order is returned.
          for (int nIndex = 0; nIndex < nLength  &&  nodeFound == null; ++nIndex) {
            node = nodeList.item(nIndex);
            nodeFound = findNode(node, strNodeName, strNodeID);
            nodeFound = findNodeDeep(node, strNodeName, strNodeID, nodeFound);
          }
        }
      }
    }
    
    return nodeFound;
  }

  /**
   * Check whether the node matches the node name and/or node id passed in.
   * 
   * @param node  node to check.
   * @param strNodeName  node name to look for.
   * @param strNodeID    node ID to look for.
   *
   * @return the node if it matches node name and/or node id, otherwise return null.
   */
  public static Node findNode(Node node, String strNodeName, String strNodeID)
  {
    Node nodeFound = null;
    
    if (node != null) {
      // Both given means both must match; with only one given, only that one is tested. Only
      // element nodes carry an id, so other nodes never match an id.
      if (strNodeName != null  &&  strNodeID != null) {
        if (strNodeName.equals(node.getNodeName()) && strNodeID.equals(((Element)node).getAttribute("id"))) {
          nodeFound = node;
        }
      }
      else if (strNodeName != null) {
        if (strNodeName.equals(node.getNodeName())) {
          nodeFound = node;
        }
      }
      else if (strNodeID != null) {
        if (node.getNodeType() == Node.ELEMENT_NODE  &&  strNodeID.equals(((Element)node).getAttribute("id"))) {
          nodeFound = node;
        }
      }
    }
    
    return nodeFound;
  }
  
  /**
   * Traverse the tree and print the name of every node.
   * 
   * @param node root node of the tree to traverse.
   */
  public static void traverse(Node node) {
    // Prints the name of each node in pre-order to standard output, recursing through every child.
    if (node != null) {
      System.out.println("Node: " + node.getNodeName()); //$NON-NLS-1$

      if (node.hasChildNodes()) {
          NodeList nodeList = node.getChildNodes();
          int     nSize = nodeList.getLength();

          for (int nIndex = 0; nIndex < nSize; ++nIndex) {
            node = nodeList.item(nIndex);
            traverse(node);
          }
      }
    }
  }

  /**
   * Find the pivotTableDataMap child node of the control binding element.
   *
   * @param controlBinding  control binding with the pivotTableDataMap.
   *
   * @return node with the pivotTableDataMap.
   */
  public static Node findPivotTableDataMapNode(ControlBinding controlBinding)
  {
    Node nodePivotTableDataMap = null;
    
    if (controlBinding != null) {
      Element elementRoot = controlBinding.getElement();
      
      if (elementRoot != null) {
        // Looks only among the binding element's direct children and returns null when there is no
        // element or no such child.
        nodePivotTableDataMap = DvtDataBindingDtCoreUtils.findNode(elementRoot, "pivotTableDataMap"); //$NON-NLS-1$
      }
    }

    return nodePivotTableDataMap;
  }
  
  /**
   * Remove the node from the Dom.  Define the Task and run it under a transaction.
   * 
   * @param node  node to be removed under a transcation.
   * @param transactionManager  manager to run task under.
   */
  public static final void removeNode(Node node, TransactionManager transactionManager) {
    // The node must be effectively final for the anonymous Task to capture it; a null or detached
    // node makes the task do nothing.
    Task task = new Task() {
      public void run() {
        if (node != null) {
          Node nodeParent = node.getParentNode();
          
          if (nodeParent != null) {
            nodeParent.removeChild(node);
          }
        }
      }
    };
    
    // The removal runs through the transaction manager rather than on the DOM directly, under the
    // task label "setAttribute".
    transactionManager.runTaskUnderTransaction("setAttribute", task); //$NON-NLS-1$
  }

  /**
   * Get the JUDataControl from the provider.
   * 
   * @param adfBaseProvider  provider used to get data control from.
   *  
   * @return judtDataControl if found otherwise return null.
   */
  public static DataControl getDataControl(ADFBaseProvider adfBaseProvider) {
    DataControl judtDataControl;

    // Returns null when no provider is given.
    judtDataControl = (adfBaseProvider != null ?
                       adfBaseProvider.getDataControl() : null);

    return judtDataControl;
  }

  /**
   * Get the top level structure definition of the data control definition.
   * 
   * @param dataControl  data control used to get definition.
   *
   * @return structureDefinition of the dataControl, or null.
   */
  public static StructureDefinition getBaseStructureDefinition(DataControl dataControl) {
    StructureDefinition structureDefinition = null;

    // Each step of the chain is checked, so a data control without a definition gives null.
    if (dataControl != null  &&  dataControl.getDataControlDefinition() != null) {
      structureDefinition =
          dataControl.getDataControlDefinition().getStructure();
    }

    return structureDefinition;
  }

  /**
   * Get a class of {@link DefinitionContainer} that contains the accessor definitions.
   *
   * @param structureDefinition  structure to get the definition containers of.
   *
   * @return definitionContainer of the given structure definition.
   */
  public static DefinitionContainer getDefinitionContainer(StructureDefinition structureDefinition) {

    DefinitionContainer definitionContainer;
    // Returns null for a null structure.
    definitionContainer =
       (structureDefinition != null) ?
             structureDefinition.getAccessorDefinitions() :
             null;
             
    return definitionContainer;
  }

  /**
   * Get the list of AccessorDefinitions from the given definition container.
   *
   * @param definitionContainer  list of definitions to get.
   *
   * @return list of accessor definitions.
   */
  public static List<AccessorDefinition> getAccessors(DefinitionContainer definitionContainer)
  {
    // Always returns a new list, empty for a null or empty container, and skips null entries so
    // callers need not check elements.
    List<AccessorDefinition>  listAccessors = new ArrayList<AccessorDefinition>();
    
    if (definitionContainer != null  &&  !definitionContainer.isEmpty()) {
      Iterator<AccessorDefinition>  iteratorAccessors = definitionContainer.iterator();
      AccessorDefinition            accessorDefinition = null;

      if (iteratorAccessors != null) {
        while(iteratorAccessors.hasNext()) {
          accessorDefinition = iteratorAccessors.next();

          if (accessorDefinition != null) {
            listAccessors.add(accessorDefinition);
          }
        }
      }
    }
    
    return listAccessors;
  }
  
  /**
   * Find the first accessor with the given name.
   *
   * @param listAccessorDefinitions list of accessor definitions to look for given name in.
   * @param strName  name to look for.
   *
   * @return accessorDefinition with the given name if found, otherwise return null.
   */
  public static AccessorDefinition findAccessorDefinition(List<AccessorDefinition> listAccessorDefinitions, String strName) {
    AccessorDefinition accessorDefinitionFound  = null;
    
    // A null name, a null list or an empty list returns null without iterating.
    if (strName != null  &&  listAccessorDefinitions != null  &&  !listAccessorDefinitions.isEmpty()) {
      Iterator<AccessorDefinition>  iterator = listAccessorDefinitions.iterator();
      AccessorDefinition            accessorDefinition = null;
      
      if (iterator != null) {
        while(iterator.hasNext()) {
          accessorDefinition = iterator.next();
          
          if (accessorDefinition != null) {
            // Exact, case-sensitive match; the first accessor with that name wins and the loop
            // stops there.
            if (strName.equals(accessorDefinition.getName())) {
              accessorDefinitionFound= accessorDefinition;
              break;
            }
          }
        }
      }
    }
    
    return accessorDefinitionFound;
  }
}
