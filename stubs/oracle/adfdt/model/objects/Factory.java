/*
 * Stands in for the host IDE's factory entry of an application: a namespace and the class of the
 * binding factory that serves it.
 */
package oracle.adfdt.model.objects;

/**
 * A factory entry of an application.
 */
public class Factory {

  private String m_nameSpace;
  private String m_className;

  public String getNameSpace() {
    return m_nameSpace;
  }

  public void setNameSpace(String nameSpace) {
    m_nameSpace = nameSpace;
  }

  public String getClassName() {
    return m_className;
  }

  public void setClassName(String className) {
    m_className = className;
  }
}
