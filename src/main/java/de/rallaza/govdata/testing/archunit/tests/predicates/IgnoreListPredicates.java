package de.rallaza.govdata.testing.archunit.tests.predicates;

import com.tngtech.archunit.base.DescribedPredicate;
import com.tngtech.archunit.core.domain.JavaClass;
import com.tngtech.archunit.core.domain.JavaField;
import com.tngtech.archunit.core.domain.JavaMethod;

import java.util.Set;

/**
 * Ignore lists are compared exactly against getFullName(), so entries must be fully qualified.
 * Fields look like com.example.Foo.bar, and methods include their parameter types, e.g.
 * com.example.Foo.bar(java.lang.String). A simple name never matches.
 */
public final class IgnoreListPredicates
{

  /**
   * Only static factories; not meant to be instantiated.
   */
  private IgnoreListPredicates()
  {
    // nothing to do
  }

  /**
   * <p>
   * Returns a {@link DescribedPredicate} which checks if given class is on the class ignore list of a test.
   * </p>
   *
   * @param ignoredClasses
   *          class ignore list of the test
   * @return {@link DescribedPredicate}
   */
  public static DescribedPredicate<JavaClass> areInClassSet(final Set<String> ignoredClasses)
  {
    return new DescribedPredicate<JavaClass>("are on the class ignore list")
    {
      @Override
      public boolean apply(JavaClass input)
      {
        // The set is read each time the predicate is applied, so later changes to it take effect.
        // A null set fails only when the predicate is first applied.
        return ignoredClasses.contains(input.getFullName());
      }
    };
  }

  /**
   * <p>
   * Returns a {@link DescribedPredicate} which checks if given class is not on the class ignore list of a test.
   * </p>
   *
   * @param ignoredClasses
   *          class ignore list of the test
   * @return {@link DescribedPredicate}
   */
  public static DescribedPredicate<JavaClass> areNotInClassSet(final Set<String> ignoredClasses)
  {
    return new DescribedPredicate<JavaClass>("are not on the class ignore list")
    {
      @Override
      public boolean apply(JavaClass input)
      {
        return !ignoredClasses.contains(input.getFullName());
      }
    };
  }

  /**
   * <p>
   * Returns a {@link DescribedPredicate} which checks if given field is not on the field ignore list of a test.
   * </p>
   *
   * @param ignoredFields
   *          field ignore list of the test
   * @return {@link DescribedPredicate}
   */
  public static DescribedPredicate<JavaField> areNotInFieldSet(final Set<String> ignoredFields)
  {
    return new DescribedPredicate<JavaField>("are not on field ignore list")
    {
      @Override
      public boolean apply(JavaField javaField)
      {
        return !ignoredFields.contains(javaField.getFullName());
      }
    };
  }

  /**
   * <p>
   * Returns a {@link DescribedPredicate} which checks if given method is not on the method ignore list of a test.
   * </p>
   *
   * @param ignoredMethods
   *          method ignore list of the test
   * @return {@link DescribedPredicate}
   */
  public static DescribedPredicate<JavaMethod> areNotInMethodSet(final Set<String> ignoredMethods)
  {
    return new DescribedPredicate<JavaMethod>("are not on the method ignore list")
    {
      @Override
      public boolean apply(JavaMethod input)
      {
        return !ignoredMethods.contains(input.getFullName());
      }
    };
  }

}
