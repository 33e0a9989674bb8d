package de.rallaza.govdata.testing.archunit.tests.src;

import com.google.common.collect.Sets;
import com.tngtech.archunit.base.DescribedPredicate;
import com.tngtech.archunit.core.domain.JavaClass;
import com.tngtech.archunit.core.domain.JavaClasses;
import com.tngtech.archunit.lang.ArchRule;
import com.tngtech.archunit.lang.syntax.ArchRuleDefinition;

import de.rallaza.govdata.testing.archunit.tests.generator.annotations.GenerateArchUnitTests;
import de.rallaza.govdata.testing.archunit.tests.generator.annotations.GenerateTestMethod;
import de.rallaza.govdata.testing.archunit.tests.predicates.AnnotationPredicates;
import de.rallaza.govdata.testing.archunit.tests.predicates.ClassPredicates;
import de.rallaza.govdata.testing.archunit.tests.predicates.IgnoreListPredicates;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Test class for messaging and transaction rules.
 */
@GenerateArchUnitTests(generatedClassName = "ArchUnitGlobalTransactionTest")
public abstract class ArchUnitGlobalTransactionTestBase
{
  /**
   * Get all classes to be checked.
   *
   * @return {@link JavaClasses}
   */
  protected abstract JavaClasses classesToTest();

  /**
   * List of all classes that should be put into the package messaging due to the fact that they directly communicate
   * with the message queue.
   * Every class in this list is a violation of the rule {@link #classesWithJmsDependenciesShouldBeLocatedInPackageMessaging()}.
   */
  // @formatter:off
  public static final Set<String> classesThatShouldBeInMessagingPackageOrJmsIndependent
  = Sets.newHashSet(
      "de.rallaza.govdata.assetmanagement.service.MessageServiceImpl",
      "de.rallaza.meinsbw.group.service.BenutzergruppenMessagingServiceImpl",
      "de.rallaza.meinsbw.group.service.lok.LokMessagingServiceImpl",
      "de.rallaza.meinsbw.idm.service.MessagingServiceImpl",
      "de.rallaza.govdata.indexapplication.service.MessageServiceImpl",
      "de.rallaza.govdata.indexapplication.service.PortalsucheIndizierungServiceImpl",
      "de.rallaza.govdata.indexapplication2.service.MessageServiceImpl",
      "de.rallaza.govdata.indexapplication2.service.PortalsucheIndizierungServiceImpl",
      "de.rallaza.govdata.indexapplication.controller.IndexApplicationController",
      "de.rallaza.govdata.index.queue.adapter.repository.IndexQueueRepository",
      "de.rallaza.govdata.job.reindex.leistung.ReindexLeistungAddLeistungReferencesTasklet",
      "de.rallaza.govdata.prozessmanagement.service.MessagingService",
      "de.rallaza.govdata.suche.gui.service.MessageServiceImpl",
      "de.rallaza.govdata.user.service.OrganisationseinheitenServiceImpl",
      "de.rallaza.govdata.zufi.service.BehoerdengruppenServiceImpl",
      "de.rallaza.govdata.zufi.service.RegionenServiceImpl"
      );
  // @formatter:on

  public final JavaClasses classesToTest = classesToTest()
      .that(JavaClass.Predicates.TOP_LEVEL_CLASSES
          .and(ClassPredicates.areNotAnnotatedWith(AnnotationPredicates.annotationClass(".*Configuration"))));

  /**
   * Any dependency on org.springframework.jms or its subpackages counts, except types simply named
   * JmsListener or JMSException. Listener annotations and exception handling alone therefore do
   * not trigger the rule. The exclusion is by simple name only.
   */
  public static DescribedPredicate<JavaClass> directlyWritesMessagesIntoMessageQueue =
      JavaClass.Predicates.resideInAPackage("org.springframework.jms..")
          .and(ClassPredicates.doNotHaveSimpleName("JmsListener", "JMSException"))
          .as("may write messages to meassage queue");

  /**
   * Predicate used in {@link #classesWithJmsDependenciesShouldBeLocatedInPackageMessaging()}
   */
  public static DescribedPredicate<JavaClass> resideInPackageMessagingOrShouldInFuture =
      IgnoreListPredicates.areInClassSet(classesThatShouldBeInMessagingPackageOrJmsIndependent)
          .or(JavaClass.Predicates.resideInAPackage("..messaging.."))
          .as("reside in package messaging (or should in future see " +
              "classesThatShouldBeInMessagingPackageOrJmsIndependent list in base test)");

  /**
   * It is a convention that classes that directly access the message queue
   * have to reside in a messaging package.
   * 
   * Classes that are violating this rule at the moment are listed in
   * {@link #classesThatShouldBeInMessagingPackageOrJmsIndependent}.
   */
  @Test
  @GenerateTestMethod(ignoreListGetter = "ignoredClassesAreHardCodedInBaseTest")
  public void classesWithJmsDependenciesShouldBeLocatedInPackageMessaging()
  {
    // Only classes outside a messaging package and absent from
    // classesThatShouldBeInMessagingPackageOrJmsIndependent are checked. Exempting a class here
    // means adding its fully qualified name to that static set.
    ArchRule myRule = ArchRuleDefinition
        .noClasses().that(DescribedPredicate.doNot(resideInPackageMessagingOrShouldInFuture))
        .should().dependOnClassesThat(directlyWritesMessagesIntoMessageQueue);

    // The field holds only top-level classes not annotated with a type whose name ends in
    // Configuration. It is filled while the base constructor runs, before subclass fields are set,
    // so an implementation of classesToTest() must not rely on its own instance fields.
    myRule.check(classesToTest);
  }

  public Set<String> ignoredClassesThatShouldBeInMessagingPackageOrJmsIndependent()
  {
    return new HashSet<>();
  }

  /**
   * It is a convention, that classes that directly access the message queue
   * have to reside in a messaging package. As those classes should always
   * appear within a transaction, they should be annotated with @Transactional
   */
  @Test
  @GenerateTestMethod(ignoreListGetter = "ignoredClassesInPackageMessagingNotAnnotatedWithTransactional")
  public void classesWithJmsDependenciesShouldBeAnnotatedWithTransactional()
  {
    // Covers both messaging-package classes and the listed classes not yet moved. Any annotation
    // whose fully qualified name ends in Transactional passes, so
    // org.springframework.transaction.annotation.Transactional and javax.transaction.Transactional
    // are both accepted.
    ArchRule myRule = ArchRuleDefinition
        .classes().that(IgnoreListPredicates.areNotInClassSet(
            ignoredClassesInPackageMessagingNotAnnotatedWithTransactional()))
        .and(resideInPackageMessagingOrShouldInFuture)
        .should().beAnnotatedWith(AnnotationPredicates.annotationClass(".*Transactional"))
        .because("messages are part of transactions")
        // A module without messaging classes has nothing to check, which ArchUnit would report as a failure.
        .allowEmptyShould(true);

    myRule.check(classesToTest);
  }

  /**
   * Returns a new empty set on each call, so no class is exempt by default. Overrides supply fully
   * qualified class names.
   */
  public Set<String> ignoredClassesInPackageMessagingNotAnnotatedWithTransactional()
  {
    return new HashSet<>();
  }

  /**
   * As messaging layers directly access the MessagingSystem (the message
   * queue),
   * they should only be accessed by services. So the message queue access is
   * kept in a specific layer, while the business logic does not have to know
   * anything about messaging at all.
   * Other classes that should directly access the messaging layer can be
   * introduced for some special cases.
   */
  @Test
  @GenerateTestMethod(ignoreListGetter = "ignoredClassesThatAccessMessagingLayer")
  public void messagingLayersOrClassesShouldBeAccessedCorrectly()
  {
    // Accessors must be in a ..service.. package or named in the ignore set. A messaging class
    // outside a service package that calls another messaging class violates this rule as well.
    // Dependents rather than accesses, because ArchUnit counts a class's use of its own members as
    // an access to it, but not as a dependency on it.
    ArchRule myRule = ArchRuleDefinition
        .classes().that(resideInPackageMessagingOrShouldInFuture)
        .should().onlyHaveDependentClassesThat(
            JavaClass.Predicates.resideInAPackage("..service..")
                .or(IgnoreListPredicates.areInClassSet(ignoredClassesThatAccessMessagingLayer())))
        .because("messages are part of transactions")
        // A module without messaging classes has nothing to check, which ArchUnit would report as a failure.
        .allowEmptyShould(true);

    // Unlike the two rules above, this uses the unfiltered classesToTest(). Nested and
    // Configuration-annotated classes are checked here and count as accessors.
    myRule.check(classesToTest());
  }

  /**
   * Empty by default. Entries are fully qualified class names allowed to access messaging classes
   * from outside a service package.
   */
  public Set<String> ignoredClassesThatAccessMessagingLayer()
  {
    return new HashSet<>();
  }
}
