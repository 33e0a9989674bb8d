/*
 * Compliant sample: a class in a service package that calls the messaging class.
 */
package de.rallaza.govdata.testing.archunit.samples.compliant.service;

import de.rallaza.govdata.testing.archunit.samples.compliant.messaging.CompliantSender;

public class CompliantService
{
  public void notify(CompliantSender sender)
  {
    sender.send("done");
  }
}
