package de.rallaza.govdata.testing.archunit.tests.generator.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a test method of a base test that the generated class overrides.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GenerateTestMethod
{
  /**
   * @return name of the base's method that returns the rule's ignore list; the generated class overrides it
   *         when the base declares it
   */
  String ignoreListGetter();

  /**
   * @return the modules in which the generated test is ignored
   */
  IgnoredProject[] ignoredProjects() default {};
}
