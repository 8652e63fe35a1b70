/*
 * Base for option objects that each mirror one XML tag. It records attribute values by local name,
 * and nested child option objects keyed by namespace, local name and rank, then writes them onto a
 * DOM element. Reading works the other way: populateAttributesAndChildTags copies attributes and,
 * for DVT child tags, loads a same-named class from the given packages by reflection and recurses
 * into it. Both reading and cloning keep only names for which the concrete subclass exposes a
 * public getter and setter pair. Writing replaces the existing children of each tag type with
 * fresh elements, in the map's insertion order, recursing into each child.
 */
package oracle.adfdt.view.dvt.binding.pattern.options;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.utils.Two;
import oracle.adfdt.view.dvt.binding.util.Three;
import oracle.adfdtinternal.view.common.binding.creator.v2.ExtendedProperties;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ComplexExtendedProperties class
 *
 * @param <T>
 */
public abstract class ComplexExtendedProperties<T extends ComplexExtendedProperties> implements ExtendedProperties {

    /**
     * Shared by all subclasses; it logs at INFO for each package that lacks a tag's class and at
     * WARNING when no package has it.
     */
    private static Logger _sLOGGER = Logger.getLogger("ComplexExtendedProperties");
    
    /**
     * DVT Namespace
     */
    public static final String DVT_NS = "http://xmlns.oracle.com/dss/adf/faces";

    /**
     * JSF Namespace
     */
    public static final String F_NS = "http://java.sun.com/jsf/core";

    /**
     * ADF FACES Namespace
     */
    public static final String AF_NS = "http://xmlns.oracle.com/adf/faces/rich";

    /**
     * Returns the TagName for this class.
     *
     * @return String
     */
    /* Abstract class, sub-class must override to provide tagName */
    public abstract String getTagName();

    /**
     * Applies the changes to the root tag
     *
     * @param bindParams
     */
    @Override
    public void applyChanges(BinderParams bindParams) {

        Element rootElement = DvtPatternOptionsUtils.getRootElement(bindParams);
        // Uses the full write, with children included.
        applyChanges(bindParams, rootElement, false);
    }
    
    /**
     * Applies the changes to the root element
     *
     * @param bindParams
     */
    public void applyChanges(BinderParams bindParams, boolean onlyAttributes) {

        Element rootElement = DvtPatternOptionsUtils.getRootElement(bindParams);
        applyChanges(bindParams, rootElement, onlyAttributes);
    }

    /**
     * Applies the changes to an element
     *
     * @param bindParams   Binding container
     * @param rootElement  Element to apply the changes
     */
    public void applyChanges(BinderParams bindParams, Element rootElement) {
        applyChanges(bindParams, rootElement, false);
    }
    
    /**
     * Applies the changes to an element
     *
     * @param bindParams   Binding container
     * @param rootElement  Element to apply the changes
     * @param onlyAttributes Only apply attribute changes - not children
     */
    public void applyChanges(BinderParams bindParams, Element rootElement, boolean onlyAttributes) {

        // A null element falls back to the binding root; if that is also null, an
        // UnsupportedOperationException is raised instead of writing anything.
        if (rootElement == null) {
            rootElement = DvtPatternOptionsUtils.getRootElement(bindParams);
        }

        if (rootElement != null) {
            // The design-time context from the binder parameters is carried down so it can prepare
            // each new child element before it is appended.
            _applyToRootElement(bindParams.getDtContext(), rootElement, onlyAttributes);
        } else {
            throw new UnsupportedOperationException("Apply can only be called on an Element type.");
        }
    }

    /**
     * Set the attribute to the value
     *
     * @param localName
     * @param value
     */
    protected void setAttribute(String localName, String value) {
        if (localName == null) {
            throw new IllegalArgumentException("localName cannot be null");
        }
        // The map is created lazily; until the first set, getAttribute returns null for every
        // name.
        if (_attributeEntries == null) {
            _attributeEntries = new HashMap<String, String>();
        }

        // A null value is kept as an entry: when applied, it removes the attribute from the
        // element instead of setting it.
        _attributeEntries.put(localName, value);
    }

    /**
     * Retrieve the attribute value if it is set. If there
     * is no such attribute, return null.
     *
     * @param localName
     * @return the attribute value
     */
    protected String getAttribute(String localName) {

        if (localName == null || _attributeEntries == null) {
            return null;
        }

        return _attributeEntries.get(localName);
    }

    /**
     * Set a complex child tag with the given attributes and values.
     *
     * @param namespace
     * @param localName
     * @param childTag
     */
    protected void setComplexChild(String namespace, String localName, T childTag) {
        // Rank 1 is the default slot, the same one that getComplexChild reads when no rank is
        // given.
        setComplexChild(namespace, localName, Integer.valueOf(1), childTag);
    }

    /**
     * Sets a complex child tag at the given rank.
     *
     * @param namespace
     * @param localName
     * @param rank
     * @param childTag
     */
    protected void setComplexChild(String namespace, String localName, Object rank, T childTag) {
        
        if (localName == null) {
            throw new IllegalArgumentException("localName cannot be null");
        }

        if (_complexChildrenEntries == null) {
            // LinkedHashMap keeps insertion order, which fixes the order in which children are
            // appended by _applyToRootElement; putting an existing key again replaces the value
            // but keeps its original position.
            _complexChildrenEntries = new LinkedHashMap<Three<String, String, Object>, T>();
        }

        // The key is the triple of namespace, local name and rank, so one tag can hold several
        // children as long as their ranks differ.
        Three<String, String, Object> _key = new Three<String, String, Object>(namespace, localName, rank);
        _complexChildrenEntries.put(_key, childTag);
    }


    /**
     * This is used to return all child tags with the given namespace and name.
     *
     * @param namespace
     * @param localName
     * @return List of Children T, or null if there are none
     */
    protected List<T> getComplexChildAsList(String namespace, String localName) {
        List<T> _list = null;

        for (Map.Entry<Three<String, String, Object>, T> complexEntry : _complexChildrenEntries.entrySet()) {
            T childTag = complexEntry.getValue();

            if (childTag != null) {
                // Matching uses the child's own tag name together with the key's namespace, and
                // results come back in map insertion order regardless of rank.
                if (childTag.getTagName().equals(localName) && complexEntry.getKey().getOne().equals(namespace)) {
                    if (_list == null) {
                        _list = new ArrayList<T>();
                    }
                    _list.add(childTag);

                }
            }
        }
        // Returns null, not an empty list, when nothing matches.
        return _list;
    }

    /**
     * This is used to set the child tag list. The namespace here is, for now, the 
     * uri namespace that is the same for the entire list. If other child tags with
     * different namespaces are needed, use setComplexChild.
     *
     * @param namespace
     * @param childTagList
     */
    protected void setComplexChildAsList(String namespace, List<T> childTagList) {

        if (childTagList != null && !childTagList.isEmpty()) {
            for (int i=0; i < childTagList.size(); i++) {
                // Ranks are list indexes starting at 0, so a list [a, b, c] is stored with ranks
                // 0, 1 and 2, and getComplexChild without a rank, which asks for rank 1, returns
                // b.
                setComplexChild(namespace, childTagList.get(i).getTagName(), Integer.valueOf(i), childTagList.get(i));
            }
        }
    }

    protected void removeComplexChildList(String namespace, String localName) {
        // Keys are gathered first and removed after the loop, because removing from the map while
        // iterating its entry set would throw ConcurrentModificationException.
        List<Three> keysToRemove = new ArrayList<Three>();
        for (Map.Entry<Three<String, String, Object>, T> complexEntry : _complexChildrenEntries.entrySet()) {
            T childTag = complexEntry.getValue();
            if (childTag != null && childTag.getTagName().equals(localName) && complexEntry.getKey().getOne().equals(namespace)) {
                keysToRemove.add(complexEntry.getKey());
            }
        }
        if (!keysToRemove.isEmpty()) {
            for (Three _key : keysToRemove) {
                _complexChildrenEntries.remove(_key);
            }
        }
    }

    /**
     * This is used to return the requested child tag. This should only be used
     * if there is only one of this type. Otherwise, use getComplexChildAsList
     *
     * @param namespace
     * @param localName
     * @return T 
     */
    protected T getComplexChild(String namespace, String localName) {
        // Reads rank 1, the slot that setComplexChild fills when no rank is given.
        return getComplexChild(namespace, localName, Integer.valueOf(1));
    }

    /**
     * This is used to return the requested child tag with the rank specified, if it exists 
     *
     * @param namespace
     * @param localName
     * @param rank
     * @return Complex child tag or null if not found
     */
    protected T getComplexChild(String namespace, String localName, Object rank) {
        if (localName == null || _complexChildrenEntries == null) {
            return null;
        }

        // A fresh key is built for the lookup with the rank exactly as given, so an Integer rank
        // must be passed to match keys stored by the setters.
        return _complexChildrenEntries.get(new Three<String, String, Object>(namespace, localName, rank));
    }

    /**
     * Applies the attributes and complex children to the rootElement.
     *
     * @param rootElement
     */
    protected final void _applyToRootElement(ADFDesignTimeContext dtContext, Element rootElement) {
        _applyToRootElement(dtContext, rootElement, false);
    }

    /**
     * Applies the attributes and complex children to the rootElement.
     * Set onlyAttributes equal to true to only apply the attributes to the root element.
     * 
     * @param rootElement
     * @param onlyAttributes
     */
    protected final void _applyToRootElement(ADFDesignTimeContext dtContext, Element rootElement, boolean onlyAttributes) {
        if (_attributeEntries != null) {

            for (Map.Entry<String, String> attributeEntry : _attributeEntries.entrySet()) {

                String localName = attributeEntry.getKey();
                String value = attributeEntry.getValue();

                if (value != null) {
                    // Attributes are written with no namespace, so the map keys serve as plain
                    // attribute names.
                    rootElement.setAttributeNS(null, localName, value);
                } else {
                    rootElement.removeAttributeNS(null, localName);
                }
            }
        }

        
        if (_complexChildrenEntries != null && !onlyAttributes) {
            // Tracks which namespace and name pairs have already been written in this pass.
            // Existing DOM children of a type are cleared only before its first new child, and
            // later entries of the same type are appended after it.
            List<Two<String, String>> _namesVisited = new ArrayList<Two<String, String>>();
            for (Map.Entry<Three<String, String, Object>, T> complexEntry : _complexChildrenEntries.entrySet()) {
                Three<String, String, Object> key = complexEntry.getKey();
                String namespace = key.getOne();
                String localName = key.getTwo();
                T childTag = complexEntry.getValue();

                if (childTag != null) {
                    Element childTagElement = null;
                    Two<String, String> entry = new Two<String, String>(namespace, localName);
                    
                    
                    if (!_namesVisited.contains(entry)) {
                        
                        //if the namespace, localname are not in the list, we need to check the previous children and
                        //remove any of this type. 
                        NodeList children = rootElement.getChildNodes();
                        
                        if ((children != null) && (children.getLength() > 0)) {
                            // Matches are collected before any removal because the NodeList from
                            // getChildNodes is live, and removing inside the loop would shift
                            // indexes and skip siblings.
                            List<Element> elemsToRemove = new ArrayList<Element>();
                            for (int i=0; i < children.getLength(); i++) {
                                if (Node.ELEMENT_NODE == children.item(i).getNodeType()) {
                                    Element _elem = (Element)children.item(i);
                                    // An element matches when its local name equals the key's local
                                    // name and its namespace URI equals the key's namespace, two null
                                    // namespaces counting as equal.
                                    if (localName.equals(_elem.getLocalName()) && Objects.equals(_elem.getNamespaceURI(), namespace)) {
                                       elemsToRemove.add(_elem);
                                    }
                                }
                            }
                            
                            if (!elemsToRemove.isEmpty()) {
                                for (Element _remove : elemsToRemove) {
                                    rootElement.removeChild(_remove);
                                }
                            }
                        }
                        
                    }
                    // A new element is created in the root's document, filled recursively with the
                    // child's own attributes and children, then handed to the design-time context
                    // before being appended. As a result, siblings of one type end up in map order
                    // after any other children.
                    childTagElement = rootElement.getOwnerDocument().createElementNS(namespace, localName);
                    childTag._applyToRootElement(dtContext, childTagElement);
                    dtContext.prepareAppendElement(rootElement, childTagElement);
                    rootElement.appendChild(childTagElement);
                     _namesVisited.add(entry);
                    
                    
                } else {         
                // A null child value means removal: only the first existing element with the same
                // namespace and local name is deleted, and two null namespaces count as matching.
                Element toDelete = null;
                    for (Node child = rootElement.getFirstChild(); child != null; child = child.getNextSibling()) {
                        if (Node.ELEMENT_NODE == child.getNodeType()) {
                            Element childElem = (Element)child;

                            String foundNamespace = childElem.getNamespaceURI();
                            if (((foundNamespace == null && namespace == null) || (foundNamespace != null && foundNamespace.equals(namespace))) &&
                                  localName.equals(childElem.getLocalName())) {
                                toDelete = childElem;
                                break;
                            }    
                        }
                    }

                    if (toDelete != null) {
                        rootElement.removeChild(toDelete);
                    }
                }
            }
        }
    }
    
    /**
     * Clone attributes and complex children.
     *
     * @param properties ComplexExtendedProperties
     */
    public void cloneFrom(ComplexExtendedProperties properties) {
        // The attribute map is copied into a new HashMap, but the child option objects are shared
        // with the source rather than copied.
        this._attributeEntries = properties._attributeEntries != null
            ? new HashMap<String, String>(properties._attributeEntries) : null;
        // Starts from an empty map, so children this class cannot accept are dropped and nothing
        // is kept from before.
        this._complexChildrenEntries = new LinkedHashMap<Three<String, String, Object>, T>();
        LinkedHashMap<Three<String, String, Object>, T> source = properties._complexChildrenEntries;
        
        Method[] thisClassMethods = this.getClass().getMethods();
        

            if (source != null) {
                for (Map.Entry<Three<String, String, Object>, T> complexEntry : source.entrySet()) {
                    Three<String, String, Object> key = complexEntry.getKey();
                    String namespace = key.getOne();
                    String localName = key.getTwo();
                    // Ranks are read as Integers here, which is how the setters in this class
                    // store them.
                    int rank = ((Integer)key.getThree()).intValue();
                    T childTag = complexEntry.getValue();

                    String setterCallable = getMethodName(localName);
                    
                    // An entry is kept only if this class has public methods named get and set
                    // followed by the capitalised local name; for a child tag "series" those are
                    // getSeries and setSeries.
                    if (isMethodCallable(thisClassMethods, setterCallable)) {
                    this._complexChildrenEntries.put(new Three<String,String,Object>(namespace, localName, rank), childTag);
                    }
                }
            }
    }

    /**
     * Populate the attributes
     *
     * @param rootElement Element
     */
    public void populateAttributes(Element rootElement) {
        if (rootElement != null) {
            // Each attribute is stored under its qualified name only when this class has a public
            // getter and setter for the capitalised name, for example getOrientation and
            // setOrientation for "orientation"; all other attributes are ignored.
            NamedNodeMap attrs = rootElement.getAttributes();
            Method[] thisClassMethods = this.getClass().getMethods();
            
            for (int i = 0; i < attrs.getLength(); i++) {
                Node attr = attrs.item(i);
                
                if (attr.getNodeType() == Node.ATTRIBUTE_NODE) {
                    String attrName = ((Attr)attr).getName();
                    String attrValue = ((Attr)attr).getValue();

                    String setterName = getMethodName(attrName);
                    
                    if (isMethodCallable(thisClassMethods, setterName)) {
                        setAttribute(attrName, attrValue);
                    }

                } //end if
            } // end for
        }
    }
    
    /**
     * Populate the attributes and complex child tags.
     *
     * @param rootElement Element
     * @param packages The list of packages to look for this class type.
     *
     *
     */
    public void populateAttributesAndChildTags(Element rootElement, List<String> packages) {

        if (rootElement != null) {
            // Attributes of this element are read first; then each element child is considered in
            // document order, and text and other nodes are skipped.
            populateAttributes(rootElement);
            String tagName = rootElement.getTagName();
            Method[] thisClassMethods = this.getClass().getMethods();
            
            NodeList childNodes = rootElement.getChildNodes();

            //tag names of the children added so far, to rank repeated tags
            List<String> oldTagNames = new ArrayList<String>();
            
            
            for (int i=0; i < childNodes.getLength(); i++) {
                Node _node =childNodes.item(i);

                if (_node == null || _node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                Element child = (Element)_node;
                tagName = child.getTagName();
                
    
                if (tagName.indexOf(":") > 0) {
                    // A prefix is stripped, so "dvt:series" becomes "series" for the class and
                    // method lookups; the namespace is read from the node itself.
                    tagName = tagName.substring(tagName.indexOf(":") + 1);
                } 
                
                // Only children in the DVT namespace, or JSF core children named attribute, go
                // further; all others are skipped.
                String namespace = child.getNamespaceURI();
                // A complex extended property will have one of the following namespaces:
                // DVT_NS... or F_NS... with tagName = attribute
                if (!ComplexExtendedProperties.DVT_NS.equals(namespace) && 
                    !(ComplexExtendedProperties.F_NS.equals(namespace) && tagName.equals("attribute"))) {
                    continue;
                }
         
                // The class name is the tag with its first letter capitalised, tried in each
                // package in list order; the first package that loads it wins.
                String className = getClassName(tagName);
                
                try {
                    Class clazz = null;

                    for (String _package : packages) {
                        try {
                            clazz = Class.forName(_package + "." + className); //NOT I18N
                            if (clazz != null) {
                                break;
                            }
                        } catch (ClassNotFoundException e) {
                            // A missing class in one package is only logged, so the remaining
                            // packages can still be tried.
                            _sLOGGER.log(Level.INFO, "Class for tagname " + tagName + " could not be found in package " + _package);  //NOT I18N
                            //no need for throwing exception here...
                        }
                    }

                    if (clazz == null) {

                        _sLOGGER.log(Level.WARNING, "Class for tagname " + tagName + " could not be loaded.");  //NOT I18N
                        // When no package has the class, this child is skipped with a warning and
                        // the read carries on.
                        continue;
                    }
                    
                    // The class is instantiated through its public no-argument constructor, and
                    // objects that are not ComplexExtendedProperties are dropped.
                    Object o = clazz.newInstance();
                    if (o instanceof ComplexExtendedProperties) {
                        String setterCallable = getMethodName(tagName);
                        
                        
                        if (!isMethodCallable(thisClassMethods, setterCallable)) {
                            // A child type for which this class exposes no getter and setter is
                            // ignored, so the subclass's public methods decide which tags are
                            // accepted.
                            continue;
                        }
                        
                        T extprop = (T)o;
                        // The child is filled from its own subtree, using the same package list,
                        // before it is stored.
                        extprop.populateAttributesAndChildTags(child, packages);
                        
                        if (oldTagNames.contains(tagName)) {
                            // A tag that repeats an already stored tag gets rank i+1 from its
                            // position among all child nodes. For example, with whitespace text
                            // nodes in between, series children at indexes 1, 3 and 5 get ranks 1,
                            // 4 and 6, the first taking the default rank.
                            setComplexChild(child.getNamespaceURI(), tagName, Integer.valueOf(i+1), extprop);
                            
                        } else {
                            setComplexChild(child.getNamespaceURI(), tagName, extprop);
                        }
                        
                        oldTagNames.add(tagName);
                        
                    }

                } catch (Exception e) {
                    if (packages != null) {
                        // Any other failure, such as a class that cannot be instantiated, is
                        // reported as an UnsupportedOperationException naming the class.
                        throw new UnsupportedOperationException("Options class for tag " + className + " could not be found.");  //NOT I18N
                    }
                }
            }
        }

    }

    /**
     * Format the classname for reflection 
     *
     * @param tagname String to format
     *
     * @return the formatted string
     */    
    private static String getClassName (String tagname) {
        char ch = tagname.charAt(0);
        String strRetVal;
        
        // Only the first character changes: "barChart" becomes "BarChart", and an already
        // capitalised name is returned as is.
        if (Character.isLowerCase(ch)) {
            ch = Character.toUpperCase(ch);
            strRetVal = Character.toString(ch) + tagname.substring(1);
        } else {
            strRetVal = tagname;
        }
        return strRetVal;
    }
    
    /**
     * Format the give string to a method name
     *
     * @param tagname String to format
     *
     * @return Method name
     */        
    private static String getMethodName (String tagname) {
        // Method names are built the same way as class names, and isMethodCallable adds the get
        // and set prefixes.
        return getClassName(tagname);
    }
    
    /**
     * Find the method taking in account attributes 
     * and children and figure out if a method exists to
     * apply the attributes and children
     *
     * @param methods Method[]
     * @param name String name of the property to search for
     *
     * @return true if both a getter and a setter exist, false otherwise
     */        
    private boolean isMethodCallable(Method[] methods, String name) {

        boolean bRetVal = false;
        String getMethodName = "get" + name; //NOT I18N
        String setMethodName = "set" + name; //NOT I18N
        
        // getMethods lists public methods only, inherited ones included, and matching is by name
        // alone, ignoring parameter and return types.
        if (_findMethod(methods,getMethodName) && _findMethod(methods, setMethodName)) {
            bRetVal = true;
        }
            
        return bRetVal;
    }

    /**
     * Find the specified method
     *
     * @param methods  All the methods of a class
     * @param name Name of the method to find
     * 
     *
     * @return true if found, false otherwise
     */        
    private boolean _findMethod(Method[] methods, String name) {
        
        boolean bRetVal = false;
        Method _m = null;
        
       for (int i=0; i < methods.length;i++) {
            _m = methods[i];
     
            // Stops at the first method whose name matches exactly.
            if (_m.getName().equals(name)) {
                bRetVal = true;
                break;
            }
       }
        return bRetVal;
    }
    

    
    /**
     * LinkedHashMap containing the tags as a stack in order 
     * they were added in order of first time added.
     */    
    private LinkedHashMap<Three<String, String, Object>, T> _complexChildrenEntries = 
        new LinkedHashMap<Three<String, String, Object>, T>();

    /**
     * HashMap containing attribute values for the T
     */        
    private HashMap<String, String> _attributeEntries;

}
