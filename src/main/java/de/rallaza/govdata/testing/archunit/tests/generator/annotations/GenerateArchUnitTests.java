package de.rallaza.govdata.testing.archunit.tests.generator.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an ArchUnit base test for which the generator writes a test class into each module.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GenerateArchUnitTests
{
  /**
   * @return simple name of the class written into each module
   */
  String generatedClassName();
}
