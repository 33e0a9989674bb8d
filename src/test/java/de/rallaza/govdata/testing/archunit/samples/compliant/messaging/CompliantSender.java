/*
 * Compliant sample: a Transactional class in a messaging package, and the only class here that
 * depends on JmsTemplate.
 */
package de.rallaza.govdata.testing.archunit.samples.compliant.messaging;

import de.rallaza.govdata.testing.archunit.samples.Transactional;

import org.springframework.jms.core.JmsTemplate;

@Transactional
public class CompliantSender
{
  private final JmsTemplate jmsTemplate;

  public CompliantSender(JmsTemplate jmsTemplate)
  {
    this.jmsTemplate = jmsTemplate;
  }

  public void send(String text)
  {
    jmsTemplate.convertAndSend("queue", text);
  }
}
