/*
 * Stands in for the host IDE's creator configuration: the tags that a pattern's creators make.
 */
package oracle.adfdt.view.common.binding.creator;

import java.util.List;

/**
 * The creators of one pattern.
 */
public interface CreatorInfoConfigurationFactory {

  /**
   * @return the tag of each creator
   */
  List<String> getCreators();
}
