/*
 * Each member trips one warning rule. The tests expect the field as WarningSample.service, $1 with
 * 0 characters, $Id with 2, and f() with 1.
 */
package de.rallaza.govdata.testing.archunit.samples.warning;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * An autowired field as the only field, a method name of one character, an anonymous class and a class name of two
 * characters.
 */
public class WarningSample
{
  @Autowired
  private Object service;

  public static Runnable f()
  {
    return new Runnable()
    {
      @Override
      public void run()
      {
        // nothing to do
      }
    };
  }

  public static class Id
  {
    // nothing to do
  }
}
