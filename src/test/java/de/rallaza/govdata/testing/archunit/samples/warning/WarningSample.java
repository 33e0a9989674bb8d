package de.rallaza.govdata.testing.archunit.samples.warning;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * An autowired field as the only field, a method name of one character and an anonymous class.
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
}
