/*
 * Sample classes for the JSON annotation predicates. The outer class carries NON_NULL and the
 * Index view, and the nested class carries only another view.
 */
package de.rallaza.govdata.testing.archunit.samples;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonView;

import de.rallaza.govdata.common.json.BaseJsonViews;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonView(BaseJsonViews.Index.class)
public class JsonSample
{
  /**
   * Another view than Index.
   */
  public interface OtherView
  {
  }

  @JsonView(OtherView.class)
  public static class OtherViewSample
  {
  }
}
