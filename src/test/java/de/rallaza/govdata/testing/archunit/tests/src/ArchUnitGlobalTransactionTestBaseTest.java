/*
 * Runs the transaction base's three rule methods against sample packages. The compliant package
 * and a package without messaging classes must pass every rule, and each faulty sample must fail
 * exactly one rule until its name is placed on the matching ignore list. The subclasses choose
 * what is imported by overriding classesToTest. A rule method throws on a violation and returns
 * normally otherwise, which is why the checks switch between assertThatThrownBy and plain calls.
 */
package de.rallaza.govdata.testing.archunit.tests.src;

import com.tngtech.archunit.core.domain.JavaClasses;
import com.tngtech.archunit.core.importer.ClassFileImporter;

import de.rallaza.govdata.testing.archunit.samples.faulty.JmsUser;
import de.rallaza.govdata.testing.archunit.samples.faulty.messaging.UntransactedSender;
import de.rallaza.govdata.testing.archunit.samples.faulty.web.Caller;

import java.util.HashSet;
import java.util.Set;

import org.assertj.core.api.Assertions;
import org.junit.jupiter.api.Test;

public class ArchUnitGlobalTransactionTestBaseTest
{
  /**
   * The trailing dot lets a subpackage name be appended directly, as in SAMPLES + "faulty".
   */
  private static final String SAMPLES = "de.rallaza.govdata.testing.archunit.samples.";

  /**
   * Compliant samples: a Transactional messaging class that uses JMS, called from a service.
   */
  private static class CompliantTest extends ArchUnitGlobalTransactionTestBase
  {
    @Override
    protected JavaClasses classesToTest()
    {
      return new ClassFileImporter().importPackages(SAMPLES + "compliant");
    }
  }

  /**
   * A module without messaging classes.
   */
  private static class NoMessagingTest extends ArchUnitGlobalTransactionTestBase
  {
    @Override
    protected JavaClasses classesToTest()
    {
      // The warning samples contain no JMS users and no messaging classes, and the test shows that
      // all three rules still pass on them.
      return new ClassFileImporter().importPackages(SAMPLES + "warning");
    }
  }

  /**
   * Samples with one fault for each rule; both ignore lists of the module are this one set.
   */
  private static class FaultyTest extends ArchUnitGlobalTransactionTestBase
  {
    /**
     * One mutable set backs both ignore getters. Each test builds its own FaultyTest, so what one
     * test adds never reaches another.
     */
    private final Set<String> ignored = new HashSet<>();

    @Override
    protected JavaClasses classesToTest()
    {
      return new ClassFileImporter().importPackages(SAMPLES + "faulty");
    }

    @Override
    public Set<String> ignoredClassesInPackageMessagingNotAnnotatedWithTransactional()
    {
      return ignored;
    }

    @Override
    public Set<String> ignoredClassesThatAccessMessagingLayer()
    {
      return ignored;
    }
  }

  @Test
  public void compliantClassesPassAllRules()
  {
    CompliantTest test = new CompliantTest();
    test.classesWithJmsDependenciesShouldBeLocatedInPackageMessaging();
    test.classesWithJmsDependenciesShouldBeAnnotatedWithTransactional();
    test.messagingLayersOrClassesShouldBeAccessedCorrectly();
  }

  @Test
  public void moduleWithoutMessagingClassesPassesAllRules()
  {
    NoMessagingTest test = new NoMessagingTest();
    test.classesWithJmsDependenciesShouldBeLocatedInPackageMessaging();
    test.classesWithJmsDependenciesShouldBeAnnotatedWithTransactional();
    test.messagingLayersOrClassesShouldBeAccessedCorrectly();
  }

  @Test
  public void jmsUserOutsideMessagingFailsUnlessOnTheBaseList()
  {
    FaultyTest test = new FaultyTest();
    // UntransactedSender has no JMS dependency, so it must not appear in this rule's message.
    Assertions.assertThatThrownBy(test::classesWithJmsDependenciesShouldBeLocatedInPackageMessaging)
        .hasMessageContaining(JmsUser.class.getName() + ".")
        .hasMessageNotContaining(UntransactedSender.class.getName());

    // This list is a static set on the base, shared by every instance in the JVM. The entry is
    // therefore removed in finally, or later tests would silently exempt JmsUser.
    ArchUnitGlobalTransactionTestBase.classesThatShouldBeInMessagingPackageOrJmsIndependent
        .add(JmsUser.class.getName());
    try
    {
      // Passes once JmsUser is listed, which shows that the base list exempts classes from the
      // location rule.
      test.classesWithJmsDependenciesShouldBeLocatedInPackageMessaging();
    }
    finally
    {
      ArchUnitGlobalTransactionTestBase.classesThatShouldBeInMessagingPackageOrJmsIndependent
          .remove(JmsUser.class.getName());
    }
  }

  @Test
  public void messagingClassWithoutTransactionalFailsUnlessIgnored()
  {
    FaultyTest test = new FaultyTest();
    // "(1 times)" is the number of violations ArchUnit counted, so UntransactedSender is the only
    // offender. CalledSender is annotated and passes.
    Assertions.assertThatThrownBy(test::classesWithJmsDependenciesShouldBeAnnotatedWithTransactional)
        .hasMessageContaining(UntransactedSender.class.getName())
        .hasMessageContaining("(1 times)");

    // The fully qualified class name is what the ignore list is matched against.
    test.ignored.add(UntransactedSender.class.getName());
    test.classesWithJmsDependenciesShouldBeAnnotatedWithTransactional();
  }

  @Test
  public void messagingClassCalledOutsideServiceFailsUnlessIgnored()
  {
    FaultyTest test = new FaultyTest();
    // Nothing calls UntransactedSender, so only Caller's call into CalledSender breaks the access
    // rule.
    Assertions.assertThatThrownBy(test::messagingLayersOrClassesShouldBeAccessedCorrectly)
        .hasMessageContaining(Caller.class.getName())
        .hasMessageNotContaining(UntransactedSender.class.getName());

    // For this rule the calling class is what gets ignored, not the messaging class it calls.
    test.ignored.add(Caller.class.getName());
    test.messagingLayersOrClassesShouldBeAccessedCorrectly();
  }
}
