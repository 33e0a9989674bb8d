/*
 * Imports three JsonSample classes with ArchUnit and checks that the jsonInclude and
 * jsonViewsIndex predicates match on the annotation's value, not merely on the annotation being
 * present.
 */
package de.rallaza.govdata.testing.archunit.tests.predicates;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.tngtech.archunit.core.domain.JavaClass;
import com.tngtech.archunit.core.importer.ClassFileImporter;

import de.rallaza.govdata.testing.archunit.samples.JsonSample;

import org.assertj.core.api.Assertions;
import org.junit.jupiter.api.Test;

public class AnnotationPredicatesTest
{
  private final JavaClass annotated = new ClassFileImporter().importClass(JsonSample.class);

  /**
   * This class carries JsonView but names OtherView instead of Index, so the index predicate must
   * not match it.
   */
  private final JavaClass otherView = new ClassFileImporter().importClass(JsonSample.OtherViewSample.class);

  /**
   * The OtherView interface has no annotations at all, which makes it the negative case for both
   * predicates.
   */
  private final JavaClass unannotated = new ClassFileImporter().importClass(JsonSample.OtherView.class);

  @Test
  public void jsonIncludeMatchesOnlyItsValue()
  {
    Assertions.assertThat(annotated.isAnnotatedWith(AnnotationPredicates.jsonInclude(JsonInclude.Include.NON_NULL)))
        .isTrue();
    // The annotation is present but holds another include value, so the predicate must be false.
    Assertions.assertThat(annotated.isAnnotatedWith(AnnotationPredicates.jsonInclude(JsonInclude.Include.NON_EMPTY)))
        .isFalse();
    Assertions.assertThat(unannotated.isAnnotatedWith(AnnotationPredicates.jsonInclude(JsonInclude.Include.NON_NULL)))
        .isFalse();
  }

  @Test
  public void jsonViewsIndexMatchesOnlyTheIndexView()
  {
    Assertions.assertThat(annotated.isAnnotatedWith(AnnotationPredicates.jsonViewsIndex())).isTrue();
    Assertions.assertThat(otherView.isAnnotatedWith(AnnotationPredicates.jsonViewsIndex())).isFalse();
    Assertions.assertThat(unannotated.isAnnotatedWith(AnnotationPredicates.jsonViewsIndex())).isFalse();
  }
}
