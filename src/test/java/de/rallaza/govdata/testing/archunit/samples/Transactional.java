package de.rallaza.govdata.testing.archunit.samples;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stands for any annotation whose name ends in Transactional.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Transactional
{
}
