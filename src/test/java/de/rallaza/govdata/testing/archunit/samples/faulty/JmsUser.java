/*
 * Faulty sample whose JmsTemplate dependency fails the rule that JMS users must live in messaging
 * packages.
 */
package de.rallaza.govdata.testing.archunit.samples.faulty;

import org.springframework.jms.core.JmsTemplate;

/**
 * Uses JMS outside a messaging package.
 */
public class JmsUser
{
  public void send(JmsTemplate jmsTemplate)
  {
    jmsTemplate.convertAndSend("queue", "text");
  }
}
