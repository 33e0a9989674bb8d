/*
 * Hamcrest matcher that accepts a Throwable that is an SSLException, including subclasses such as
 * SSLHandshakeException, or a SocketException; a null item matches none of these checks.
 */
package de.rallaza.govdata.testing.httpsTestServer;

import java.net.SocketException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.hamcrest.BaseMatcher;
import org.hamcrest.Description;

public class IsASslExceptionMatcher extends BaseMatcher<Throwable>
{

  @Override
  public boolean matches(Object item)
  {
    return item instanceof SSLHandshakeException || item instanceof SocketException
            || item instanceof SSLException;
  }

  @Override
  public void describeTo(Description description)
  {
    description.appendText("Is no SSLException");
  }

}
