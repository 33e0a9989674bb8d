/*
 * Builds ArchUnit conditions that compare a class's simple name or a method's name against a
 * minimum length. Each condition adds one event per checked item, and the event is satisfied when
 * the length is at least the minimum, so a rule fails only for the short names. A minimum of zero
 * or below can never fail. Every event carries the full name and the actual length, and ArchUnit
 * reports these in its failure text.
 */
package de.rallaza.govdata.testing.archunit.tests.conditions;

import com.tngtech.archunit.core.domain.JavaClass;
import com.tngtech.archunit.core.domain.JavaMethod;
import com.tngtech.archunit.lang.ArchCondition;
import com.tngtech.archunit.lang.ConditionEvents;
import com.tngtech.archunit.lang.SimpleConditionEvent;

/**
 * Offers {@link ArchCondition conditions} on the names of classes and methods.
 */
public final class Conditions
{

  /**
   * Only static factories; not meant to be instantiated.
   */
  private Conditions()
  {
    // nothing to do
  }

  /**
   * Returns a new {@link ArchCondition condition} which holds when the simple class name has at least the given
   * length. An anonymous class has an empty simple name.
   *
   * @param length
   *          minimal length of the simple class name
   * @return {@link ArchCondition condition}
   */
  public static ArchCondition<JavaClass> haveAtLeastAClassNameLengthOf(int length)
  {
    return new ArchCondition<JavaClass>("have a simple name of at least " + length + " characters")
    {
      @Override
      public void check(JavaClass javaClass, ConditionEvents events)
      {
        // An anonymous class yields 0 here. With a minimum of 3, WarningSample$1 is reported as
        // having a simple name of 0 characters.
        int actual = javaClass.getSimpleName().length();
        events.add(new SimpleConditionEvent(javaClass, actual >= length,
            "class " + javaClass.getFullName() + " has a simple name of " + actual + " characters"));
      }
    };
  }

  /**
   * Returns a new {@link ArchCondition condition} which holds when the method name has at least the given length.
   *
   * @param length
   *          minimal length of the method name
   * @return {@link ArchCondition condition}
   */
  public static ArchCondition<JavaMethod> haveAtLeastAMethodNameLengthOf(int length)
  {
    return new ArchCondition<JavaMethod>("have a name of at least " + length + " characters")
    {
      @Override
      public void check(JavaMethod javaMethod, ConditionEvents events)
      {
        // getName leaves out the owner and the parameters, so f() counts as 1. getFullName in the
        // message adds both, as in WarningSample.f().
        int actual = javaMethod.getName().length();
        events.add(new SimpleConditionEvent(javaMethod, actual >= length,
            "method " + javaMethod.getFullName() + " has a name of " + actual + " characters"));
      }
    };
  }
}
