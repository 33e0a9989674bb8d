/*
 * Checks the warning base's three name and injection rules against the warning sample package.
 * Each rule must fail with the offending member named, and must pass once that name is on the
 * ignore list. A single set backs all three getters, and each test creates its own instance, so
 * ignores never carry over between tests.
 */
package de.rallaza.govdata.testing.archunit.tests.src;

import com.tngtech.archunit.core.domain.JavaClasses;
import com.tngtech.archunit.core.importer.ClassFileImporter;

import de.rallaza.govdata.testing.archunit.samples.warning.WarningSample;

import java.util.HashSet;
import java.util.Set;

import org.assertj.core.api.Assertions;
import org.junit.jupiter.api.Test;

public class ArchUnitGlobalWarningBaseTest
{
  /**
   * This is the binary name, so nested classes are written with a dollar sign, as in SAMPLE +
   * "$Id".
   */
  private static final String SAMPLE = WarningSample.class.getName();

  /**
   * The module's test on the sample; its ignore lists are this one set.
   */
  private static class WarningTest extends ArchUnitGlobalWarningBase
  {
    private final Set<String> ignored = new HashSet<>();

    @Override
    protected JavaClasses classesToTest()
    {
      // Imports the whole warning package, including the sample's nested and anonymous classes.
      return new ClassFileImporter().importPackagesOf(WarningSample.class);
    }

    @Override
    public Set<String> ignoredAutowiredAndInjectFields()
    {
      return ignored;
    }

    @Override
    public Set<String> ignoredClassesWithTooShortNames()
    {
      return ignored;
    }

    @Override
    public Set<String> ignoredMethodsWithTooShortNames()
    {
      return ignored;
    }
  }

  @Test
  public void autowiredFieldFailsUnlessIgnored()
  {
    WarningTest test = new WarningTest();
    Assertions.assertThatThrownBy(test::testNoAutowiredFieldsAreUsed).hasMessageContaining(SAMPLE + ".service");

    // A field is keyed by its owner's name, a dot and the field name.
    test.ignored.add(SAMPLE + ".service");
    test.testNoAutowiredFieldsAreUsed();
  }

  @Test
  public void shortAndAnonymousClassNamesFailUnlessIgnored()
  {
    WarningTest test = new WarningTest();
    // The anonymous Runnable in f() is $1 with 0 characters and Id has 2. "(2 times)" shows that
    // no other class in the package is reported.
    Assertions.assertThatThrownBy(test::testClassNamesShouldNotBeTooShort)
        .hasMessageContaining("class " + SAMPLE + "$1 has a simple name of 0 characters")
        .hasMessageContaining("class " + SAMPLE + "$Id has a simple name of 2 characters")
        .hasMessageContaining("(2 times)");

    test.ignored.add(SAMPLE + "$1");
    test.ignored.add(SAMPLE + "$Id");
    test.testClassNamesShouldNotBeTooShort();
  }

  @Test
  public void shortMethodNameFailsUnlessIgnored()
  {
    WarningTest test = new WarningTest();
    Assertions.assertThatThrownBy(test::testMethodNamesShouldNotBeTooShort)
        .hasMessageContaining("method " + SAMPLE + ".f() has a name of 1 characters")
        .hasMessageContaining("(1 times)");

    // A method is keyed by its full name with its parameter list, the same form Conditions writes
    // into its message.
    test.ignored.add(SAMPLE + ".f()");
    test.testMethodNamesShouldNotBeTooShort();
  }
}
