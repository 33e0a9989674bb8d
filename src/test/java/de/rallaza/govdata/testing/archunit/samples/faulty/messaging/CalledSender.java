/*
 * Faulty sample that passes the Transactional rule. The access rule fails on the web class that
 * calls it.
 */
package de.rallaza.govdata.testing.archunit.samples.faulty.messaging;

import de.rallaza.govdata.testing.archunit.samples.Transactional;

/**
 * A messaging class that is called from outside a service package.
 */
@Transactional
public class CalledSender
{
  public void send()
  {
    // nothing to do
  }
}
