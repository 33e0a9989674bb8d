/*
 * Defines three JUnit tests that each build an ArchUnit rule over the classes returned by the
 * abstract classesToTest, drop the members named in an ignore set, and check the rest. Each test
 * reads its ignore set from a public getter that returns an empty HashSet here and can be
 * overridden by a subclass. Each GenerateTestMethod annotation names its test's getter as a
 * string, and the class carries GenerateArchUnitTests with the name ArchUnitGlobalWarning.
 */
package de.rallaza.govdata.testing.archunit.tests.src;

import com.tngtech.archunit.core.domain.JavaClasses;
import com.tngtech.archunit.lang.ArchRule;
import com.tngtech.archunit.lang.syntax.ArchRuleDefinition;

import de.rallaza.govdata.testing.archunit.tests.conditions.Conditions;
import de.rallaza.govdata.testing.archunit.tests.generator.annotations.GenerateArchUnitTests;
import de.rallaza.govdata.testing.archunit.tests.generator.annotations.GenerateTestMethod;
import de.rallaza.govdata.testing.archunit.tests.generator.annotations.IgnoredProject;
import de.rallaza.govdata.testing.archunit.tests.generator.config.MavenModule;
import de.rallaza.govdata.testing.archunit.tests.predicates.IgnoreListPredicates;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Class for global ArchUnit rules to check some warnings.
 *
 */
@GenerateArchUnitTests(generatedClassName = "ArchUnitGlobalWarning")
public abstract class ArchUnitGlobalWarningBase
{
  /**
   * Get all classes to be checked.
   *
   * @return {@link JavaClasses}
   */
  protected abstract JavaClasses classesToTest();

  /**
   * Test that no autowired and no javax.inject fields are used.
   */
  @Test
  @GenerateTestMethod(
      ignoreListGetter = "ignoredAutowiredAndInjectFields",
      ignoredProjects = {
          @IgnoredProject(project = MavenModule.JOB_SERVICE,
              because = "the current Spring Boot version "
                  + "does not support constructor based injections for configurations.")
      })
  public void testNoAutowiredFieldsAreUsed()
  {
    // Ignore entries are compared with JavaField.getFullName, the owner's fully qualified name, a
    // dot and the field name, e.g. "de.rallaza.govdata.user.Foo.bar". A field fails if it carries
    // either annotation.
    ArchRule myRule = ArchRuleDefinition.fields()
        .that(IgnoreListPredicates.areNotInFieldSet(ignoredAutowiredAndInjectFields()))
        .should().notBeAnnotatedWith(Autowired.class)
        .andShould().notBeAnnotatedWith(Inject.class)
        .because("we want to use constructor based injections. "
            + "Classes using constructor based injections are Spring independend "
            + "and can be easily initialized without using dependency injection, "
            + "e.g. in unit tests.")
        // A module whose fields are all on the ignore list has nothing to check, which ArchUnit would report as a
        // failure.
        .allowEmptyShould(true);

    // Any remaining field with @Autowired or @Inject makes check throw an AssertionError, which
    // fails the test.
    myRule.check(classesToTest());
  }

  /**
   * Each call builds a new empty set, so entries added to a returned set by a caller are not kept;
   * a subclass must override the method to ignore fields.
   */
  public Set<String> ignoredAutowiredAndInjectFields()
  {
    return new HashSet<>();
  }

  /**
   * Test that no classes have too short names.
   */
  @Test
  @GenerateTestMethod(ignoreListGetter = "ignoredClassesWithTooShortNames")
  public void testClassNamesShouldNotBeTooShort()
  {
    // Entries are matched against JavaClass.getFullName, so they must be fully qualified, with $
    // before a nested class name. Unlike the field rule, this rule does not allow an empty
    // selection.
    ArchRule myRule = ArchRuleDefinition.classes()
        .that(IgnoreListPredicates.areNotInClassSet(ignoredClassesWithTooShortNames()))
        .should(Conditions.haveAtLeastAClassNameLengthOf(3))
        .because("too short class-names cannot describe the task of the method properly.");

    myRule.check(classesToTest());
  }

  public Set<String> ignoredClassesWithTooShortNames()
  {
    return new HashSet<>();
  }

  /**
   * Test that no method names are too short.
   */
  @Test
  @GenerateTestMethod(ignoreListGetter = "ignoredMethodsWithTooShortNames")
  public void testMethodNamesShouldNotBeTooShort()
  {
    // JavaMethod.getFullName includes the parameter types, e.g.
    // "de.rallaza.govdata.user.Foo.go(java.lang.String)", so an ignore entry holding only the
    // class and method name never matches.
    ArchRule myRule = ArchRuleDefinition.methods()
        .that(IgnoreListPredicates.areNotInMethodSet(ignoredMethodsWithTooShortNames()))
        .should(Conditions.haveAtLeastAMethodNameLengthOf(3))
        .because("too short method names cannot describe the task of the method properly.");

    myRule.check(classesToTest());
  }

  /**
   * An override must list methods in the getFullName form, parameter types included.
   */
  public Set<String> ignoredMethodsWithTooShortNames()
  {
    return new HashSet<>();
  }
}
