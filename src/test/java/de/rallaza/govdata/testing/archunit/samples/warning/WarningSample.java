package de.rallaza.govdata.testing.archunit.samples.warning;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * An autowired field, a method name of one character and an anonymous class.
 */
public class WarningSample
{
  @Autowired
  private Object service;

  public Runnable f()
  {
    return new Runnable()
    {
      @Override
      public void run()
      {
        service.toString();
      }
    };
  }
}
