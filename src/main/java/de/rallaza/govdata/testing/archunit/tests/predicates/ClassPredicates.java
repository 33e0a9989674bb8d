package de.rallaza.govdata.testing.archunit.tests.predicates;

import com.tngtech.archunit.base.DescribedPredicate;
import com.tngtech.archunit.core.domain.JavaAnnotation;
import com.tngtech.archunit.core.domain.JavaClass;

import java.util.Arrays;

/**
 * <p>Offers predicates for {@link JavaClass}.</p>
 *
 */
public final class ClassPredicates
{

  /**
   * Returns a new {@link DescribedPredicate predicate} which checks if the simple classname equals one of the given
   * names.
   *
   * @param names
   *          names to compare to item which is checked by the {@link DescribedPredicate predicate}
   * @return {@link DescribedPredicate predicate}
   */
  public static DescribedPredicate<JavaClass> haveSimpleName(String... names)
  {
    return new DescribedPredicate<JavaClass>("have one of following simple names: " + Arrays.toString(names))
    {

      @Override
      public boolean apply(JavaClass javaClass)
      {
        // The match is exact and case-sensitive. With no names given, this predicate accepts
        // nothing and doNotHaveSimpleName accepts every class.
        return Arrays.asList(names).contains(javaClass.getSimpleName());
      }
    };
  }

  /**
   * Returns a new {@link DescribedPredicate predicate} which checks if the simple classname equals none of the given
   * names.
   *
   * @param names
   *          names to compare to item which is checked by the {@link DescribedPredicate predicate}
   * @return {@link DescribedPredicate predicate}
   */
  public static DescribedPredicate<JavaClass> doNotHaveSimpleName(String... names)
  {
    return new DescribedPredicate<JavaClass>("do not have one of following simple names: " + Arrays.toString(names))
    {

      @Override
      public boolean apply(JavaClass javaClass)
      {
        // Exact complement of haveSimpleName for the same names.
        return !Arrays.asList(names).contains(javaClass.getSimpleName());
      }
    };
  }

  /**
   * Returns a new {@link DescribedPredicate predicate} which checks if the class is annotated with a specific
   * annotation.
   *
   * @param annotation
   *          annotation to compare to item which is checked by the {@link DescribedPredicate predicate}
   * @return {@link DescribedPredicate predicate}
   */
  public static DescribedPredicate<JavaClass> areAnnotatedWith(DescribedPredicate<? super JavaAnnotation> annotation)
  {
    // The inner predicate's description is reused, so rule failure text reads e.g. "are annotated
    // with class name defined by regex .*Transactional".
    return new DescribedPredicate<JavaClass>("are annotated with " + annotation.getDescription())
    {

      @Override
      public boolean apply(JavaClass input)
      {
        // Only annotations placed directly on the class are tested here. A class is not matched
        // just because one of its annotations is itself annotated with a matching one.
        return input.isAnnotatedWith(annotation);
      }
    };
  }

  /**
   * Returns a new {@link DescribedPredicate predicate} which checks if the class is not annotated with a specific
   * annotation.
   *
   * @param annotation
   *          annotation to compare to item which is checked by the {@link DescribedPredicate predicate}
   * @return {@link DescribedPredicate predicate}
   */
  public static DescribedPredicate<JavaClass> areNotAnnotatedWith(DescribedPredicate<? super JavaAnnotation> annotation)
  {
    return new DescribedPredicate<JavaClass>("are not annotated with " + annotation.getDescription())
    {

      @Override
      public boolean apply(JavaClass input)
      {
        return !input.isAnnotatedWith(annotation);
      }
    };
  }

}
