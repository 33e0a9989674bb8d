package de.rallaza.govdata.testing.archunit.samples.faulty.messaging;

/**
 * A messaging class without a Transactional annotation.
 */
public class UntransactedSender
{
}
