// Stand-in for govdata-common, which no registry serves: only the members this library uses.
package de.rallaza.govdata.common.json;

/**
 * Jackson views shared by the govdata modules.
 */
public class BaseJsonViews
{
  /**
   * View of the fields shown in an index (list) of resources.
   */
  public interface Index
  {
  }
}
