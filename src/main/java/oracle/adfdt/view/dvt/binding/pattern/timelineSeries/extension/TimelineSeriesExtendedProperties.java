/*
 * Exposes the timelineSeries tag's attributes as typed getters and setters, keeping every value as
 * a string through the inherited getAttribute and setAttribute. Reads and writes go straight to
 * that attribute store, so the class holds no state of its own and the order of calls does not
 * matter. partialTriggers is kept as one space-separated string and converted to and from an array
 * on each access. The visible and rendered flags have two pairs of accessors: a boolean pair that
 * parses or prints "true"/"false", and an AsString pair that passes the raw text through
 * unchanged.
 */
package oracle.adfdt.view.dvt.binding.pattern.timelineSeries.extension;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

/**
 * Extended properties of the timelineSeries tag.
 * This class is derived from ComplexExtendedProperties and stores each
 * property as an attribute of the tag.
 */
public class TimelineSeriesExtendedProperties 
  extends ComplexExtendedProperties 
{

    public TimelineSeriesExtendedProperties()
    {
        super();
    }

    @Override public String getTagName()
    {
      return "timelineSeries";
    }

    /**
     * Joins the array with single spaces, appending a space after each element and trimming the
     * result; {"a","b"} becomes "a b". A null or empty array yields null, so the attribute is
     * cleared rather than set to an empty string.
     */
    private String getStringFromArray(String[] values) {
      if (values == null  ||  values.length == 0) {
        return null;
      }
      
      StringBuilder result = new StringBuilder();
      for (int i = 0; i < values.length; i++) {
        result.append(values[i]);
        result.append(" ");
      }
      
      return result.toString().trim();
    }
    
    /**
     * Splits on whitespace with the default StringTokenizer delimiters, so runs of spaces are
     * skipped: "  a  b " gives {"a","b"}. Because of this, an element that contained a space when
     * it was written comes back as two elements.
     */
    private String[] getArrayFromString(String value) {
      if (value == null) {
        return null;
      }
      
      List<String> listValues = new ArrayList<String>();
      StringTokenizer st = new StringTokenizer(value);
      while (st.hasMoreTokens()) {
        listValues.add(st.nextToken());
      }
      
      return listValues.toArray(new String[listValues.size()]);
    }
    
    public String getBinding() {
      return getAttribute("binding");    
    }
    
    public void setBinding(String binding) { 
      setAttribute("binding", binding);    
    }

    public String getContentDelivery() {
      return getAttribute("contentDelivery");    
    }
    
    public void setContentDelivery(String contentDelivery) { 
      setAttribute("contentDelivery", contentDelivery);    
    }
    
    public String getEmptyText() {
      return getAttribute("emptyText");    
    }
    
    public void setEmptyText(String emptyText) { 
      setAttribute("emptyText", emptyText);    
    }

    public String getId() {
      return getAttribute("id");    
    }
    
    public void setId(String id) { 
      setAttribute("id", id);    
    }
    
    public String getInlineStyle() {
      return getAttribute("inlineStyle");    
    }
    
    public void setInlineStyle(String inlineStyle) { 
      setAttribute("inlineStyle", inlineStyle);    
    }
        
    /**
     * Returns null when the attribute is absent, and a new array on each call, so changing the
     * returned array does not change the stored value.
     */
    public String[] getPartialTriggers() {
      return getArrayFromString(getAttribute("partialTriggers"));    
    }
    
    public void setPartialTriggers(String[] partialTriggers) { 
      if (partialTriggers == null) {
        setAttribute("partialTriggers", null);
      }
      else {
        setAttribute("partialTriggers", getStringFromArray(partialTriggers));
      }
    }
    
    /**
     * Boolean.parseBoolean is true only for "true", in any letter case; an absent attribute or any
     * other text, such as an expression, reads as false.
     */
    public boolean isRendered() {
      return Boolean.parseBoolean(getAttribute("rendered"));    
    }
    
    public void setRendered(boolean rendered) { 
      setAttribute("rendered", Boolean.toString(rendered));    
    }
    
    /**
     * Returns the stored text as it is, which keeps a value the boolean getter would flatten to
     * false.
     */
    public String isRenderedAsString() {
      return getAttribute("rendered");    
    }
    
    public void setRenderedAsString(String rendered) { 
      setAttribute("rendered", rendered);    
    }

    public String getStyleClass() {
      return getAttribute("styleClass");    
    }
    
    public void setStyleClass(String styleClass) { 
      setAttribute("styleClass", styleClass);    
    }
    
    public Object getValue() {
      return getAttribute("value");    
    }
    
    /**
     * Stores value.toString(), so getValue later returns that String rather than the object that
     * was passed in.
     */
    public void setValue(Object value) { 
      if (value == null) {
        setAttribute("value", null);
      }
      else {
        setAttribute("value", value.toString());
      }
    }
    
    public String getVar() {
      return getAttribute("var");    
    }
    
    public void setVar(String var) { 
      setAttribute("var", var);    
    }
    
    public String getVarStatus() {
      return getAttribute("varStatus");    
    }
    
    public void setVarStatus(String varStatus) { 
      setAttribute("varStatus", varStatus);    
    }

    public boolean isVisible() {
      return Boolean.parseBoolean(getAttribute("visible"));    
    }
    
    public void setVisible(boolean visible) { 
      setAttribute("visible", Boolean.toString(visible));    
    }

    public String isVisibleAsString() {
      return getAttribute("visible");    
    }
    
    public void setVisibleAsString(String visible) { 
      setAttribute("visible", visible);    
    }

}
