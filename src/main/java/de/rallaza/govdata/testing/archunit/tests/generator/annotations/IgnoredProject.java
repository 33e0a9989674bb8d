package de.rallaza.govdata.testing.archunit.tests.generator.annotations;

import de.rallaza.govdata.testing.archunit.tests.generator.config.MavenModule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A module in which a generated test is ignored, and why.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface IgnoredProject
{
  /**
   * @return the module
   */
  MavenModule project();

  /**
   * @return the reason, written into the generated {@code @Ignore}
   */
  String because();
}
