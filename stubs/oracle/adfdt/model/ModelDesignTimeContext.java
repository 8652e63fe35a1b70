/*
 * Stands in for the host IDE's design-time context of a model project: it holds the project's
 * application, which may be null.
 */
package oracle.adfdt.model;

import oracle.adfdt.model.objects.Application;

/**
 * Design-time context of a model project.
 */
public class ModelDesignTimeContext {

  private final Application m_application;

  public ModelDesignTimeContext(Application application) {
    m_application = application;
  }

  public Application getApplication() {
    return m_application;
  }
}
