/*
 * Faulty sample: a web class calling a messaging class, which breaks the access rule.
 */
package de.rallaza.govdata.testing.archunit.samples.faulty.web;

import de.rallaza.govdata.testing.archunit.samples.faulty.messaging.CalledSender;

public class Caller
{
  public void call(CalledSender sender)
  {
    sender.send();
  }
}
