/*
 * Base for providers that bind a DVT component to a collection of a data control, holding that
 * collection's definition and the CtrlValue bound to it. The CtrlValue comes from the constructor
 * or is created on first use: an iterator binding is generated for the definition, then a control
 * binding is built on it from the subclass's BindingInfo. Subclasses supply only the model key
 * name and that BindingInfo. The EL value expression is built from the CtrlValue's id and the
 * model key, so asking for it can trigger the creation of the bindings.
 */
package oracle.adfdt.view.dvt.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.BindingCreationCancelledException;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingGenerator;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;
import oracle.binding.meta.NamedDefinition;

/**
 * Base class for DVT template providers.
 */
public abstract class DvtCoreProvider extends ADFBaseProvider {

  public static final String CONTROL_BINDING = "Control_Binding"; //$NON-NLS-1$
  public static final String ROOT_NODE = "RootNode"; //$NON-NLS-1$
  public static final String TABLE_VAR_NAME = "table_var_name"; //$NON-NLS-1$

  
  /**
   * Protected so subclasses can read it; m_ctrlValue stays null until a binding is supplied or
   * created, and again after a cancelled creation.
   */
  protected NamedDefinition m_dataControlDefinition;
  protected CtrlValue m_ctrlValue;

  /**
   * Construct DvtCoreProvider.
   *
   * @param dtContext the DT context object
   * @param judtDataControl the Data Control DT object
   * @param dataControlDefinition the Data Control definition
   * @param ctrlValue the value control object
   */
  public DvtCoreProvider(ADFDesignTimeContext dtContext, DataControl judtDataControl,
                         NamedDefinition dataControlDefinition, CtrlValue ctrlValue) {
    super(dtContext, judtDataControl);
    m_dataControlDefinition = dataControlDefinition;
    m_ctrlValue = ctrlValue;
  }

  /**
   * Get the EL binding expression for this provider.
   * @return EL binding expression for this provider.
   */
  public String getValueExpression() {
    // Calls getCtrlObject, which may create the bindings; if creation was cancelled it passes
    // null, and the overload below then fails when it reads the id.
    return getValueExpression(getCtrlObject());
  }
  /**
   * Get the EL binding expression for this provider.
   * @param ctrlValue the CtrlValue object to get the value from
   * @return EL binding expression for this provider.
   */
  public String getValueExpression(CtrlValue ctrlValue) {
    // The argument must be non-null, since its id is read directly; the expression combines that
    // id with the subclass's model key.
    return JSFExpressionUtils.createBaseExpression(ctrlValue.getId(), getModelKeyName());
  }
  /**
   * Returns the data control definition of the CtrlObject.
   * @return the NamedDefinition of the CtrlObject.
   */
  public final NamedDefinition getDefinition() {
    return m_dataControlDefinition;
  }

  /**
   * Get the CtrlValue, creating it if it does not exist yet.
   *
   * @return CtrlValue, or null if its creation was cancelled.
   */
  public CtrlValue getCtrlObject() {
    // Lazy creation: the first call builds the bindings, and later calls reuse the stored object.
    // A cancelled creation leaves the field null, so the next call tries again.
    if (m_ctrlValue == null) {
      m_ctrlValue = createCtrlObject();
    }
    return m_ctrlValue;
  }

  /**
   * Return model key name.
   *
   * @return the String object with the key value
   */
  abstract protected String getModelKeyName();

  /**
   * Return CtrlValueBinding Info.
   *
   * @return BindingInfo for obtaining a CtrlValueBinding
   */
  protected abstract BindingInfo getCtrlBindingInfo();

  /**
   * Creates the CtrlValue object if it does not exist yet.
   *
   * This method calls {@link #createCtrlObject(NamedDefinition)} passing the 
   * data control definition of this provider.
   *
   * @return CtrlObject CtrlValue
   */
  protected CtrlValue createCtrlObject() {
    if (m_ctrlValue == null) {
      m_ctrlValue = createCtrlObject(m_dataControlDefinition);
    }
    return m_ctrlValue;
  }

  /**
   * Creates the CtrlValue object for a given collection definition.
   *
   * For the given collection definition:
   * <ul>
   *  <li>creates a new iterator binding</li>
   *  <li>creates a control binding</li>
   * </ul>
   *
   * @param dataControlDefinition collection definition to bind to.
   * @return CtrlObject CtrlValue, or null if the binding creation was cancelled.
   */
  protected CtrlValue createCtrlObject(NamedDefinition dataControlDefinition) {
    try {
      // Creates the iterator binding in the current application and binding container for this
      // provider's data control; this step must come first because the control binding is built on
      // the iterator.
      IteratorBinding iterBinding = ADFBindingGenerator.createIteratorBinding(getDTApplication(), getDTBaseBindingContainer(), getDataControl(), dataControlDefinition);

      // A range size of -1 asks for an unbounded range, so the component sees every row of the
      // collection rather than one page.
      iterBinding.setRangeSize(-1);
      return (CtrlValue)createControlBinding(dataControlDefinition, getCtrlBindingInfo(), iterBinding);
    } catch (BindingCreationCancelledException bcce) {
      // A cancelled dialog is reported through cancelCreateOrBind and ends with null rather than
      // an exception, so callers must check for null.
      ADFBindingUtils.cancelCreateOrBind();
    }
    
    return null;
  }
}
