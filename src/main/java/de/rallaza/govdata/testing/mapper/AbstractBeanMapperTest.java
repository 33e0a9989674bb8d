/*
 * JUnit 4 base test for a BeanMapper between two bean types. Subclasses supply the mapper and one
 * matching test bean of each type, and the inherited tests map these beans and compare the results
 * through assertEquality. In bidirectional mode, the default, each test maps one way and back and
 * checks both results, so map and mapReverse must invert each other on the test beans. Otherwise
 * only the A to B tests check anything. Hooks let subclasses enable the in-place tests, exclude
 * boolean properties or change the comparison, and createMapper is called again for each mapping
 * step.
 */
package de.rallaza.govdata.testing.mapper;

import de.rallaza.govdata.common.mapper.BeanMapper;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.assertj.core.api.Assertions;
import org.junit.Assume;
import org.junit.Test;

public abstract class AbstractBeanMapperTest<TYPE_A, TYPE_B>
{
  protected abstract BeanMapper<TYPE_A, TYPE_B> createMapper() throws Exception;

  protected abstract TYPE_A createATestBean();

  /**
   * Must equal what the mapper produces from createATestBean, and in bidirectional mode must map
   * back to that A bean.
   */
  protected abstract TYPE_B createBTestBean();

  @Test
  public void testAToBMapping() throws Exception
  {
    // Round trip: A mapped to B must equal the expected B, and that B mapped back must equal the
    // original A.
    if (useBiDirectionalMappingTests())
    {
      TYPE_A expectedA = createATestBean();
      TYPE_B expectedB = createBTestBean();
      TYPE_B actualB = createMapper().map(expectedA);
      TYPE_A actualA = createMapper().mapReverse(actualB);
      assertEquality(actualA, expectedA);
      assertEquality(actualB, expectedB);
    }
    else
    {
      TYPE_A a = createATestBean();
      TYPE_B actual = createMapper().map(a);
      TYPE_B expected = createBTestBean();
      assertEquality(actual, expected);
    }
  }

  @Test
  public void testAToBMappingOfSameFields() throws Exception
  {
    // An assumption rather than an assertion, so with the default false JUnit reports this test as
    // skipped instead of failed.
    Assume.assumeTrue(beanMapperOnlyMapsFieldsExistingInBothBeans());
    if (useBiDirectionalMappingTests())
    {
      TYPE_A expectedA = createATestBean();
      TYPE_B expectedB = createBTestBean();
      // Empty targets are built by reflection from the subclass's type arguments so that the
      // in-place map overloads fill existing objects.
      TYPE_A actualA = createTypeAInstance();
      TYPE_B actualB = createTypeBInstance();
      createMapper().map(expectedA, actualB);
      createMapper().mapReverse(actualB, actualA);
      assertEquality(actualA, expectedA);
      assertEquality(actualB, expectedB);
    }
    else
    {
      TYPE_A a = createATestBean();
      TYPE_B actual = createTypeBInstance();
      createMapper().map(a, actual);
      TYPE_B expected = createBTestBean();
      assertEquality(actual, expected);
    }
  }

  @Test
  public void testBToAMappingOfSameFields() throws Exception
  {
    Assume.assumeTrue(beanMapperOnlyMapsFieldsExistingInBothBeans());
    if (useBiDirectionalMappingTests())
    {
      TYPE_A expectedA = createATestBean();
      TYPE_B expectedB = createBTestBean();
      TYPE_A actualA = createTypeAInstance();
      TYPE_B actualB = createTypeBInstance();
      createMapper().mapReverse(expectedB, actualA);
      createMapper().map(actualA, actualB);
      assertEquality(actualA, expectedA);
      assertEquality(actualB, expectedB);
    }
  }

  @Test
  public void testBToAMapping() throws Exception
  {
    // Without bidirectional mode this test runs no checks and passes.
    if (useBiDirectionalMappingTests())
    {
      TYPE_A expectedA = createATestBean();
      TYPE_B expectedB = createBTestBean();
      TYPE_A actualA = createMapper().mapReverse(expectedB);
      TYPE_B actualB = createMapper().map(actualA);
      assertEquality(actualA, expectedA);
      assertEquality(actualB, expectedB);
    }
  }

  @Test
  public void testAToBMappingBooleansTrue() throws Exception
  {
    if (useBiDirectionalMappingTests())
    {
      TYPE_A a = createATestBean();
      // All boolean properties of A are forced to one value, and only the A round trip is
      // compared; B is not checked against createBTestBean.
      setBooleanPropertiesTrue(a, true);

      TYPE_B b = createMapper().map(a);

      TYPE_A actual = createMapper().mapReverse(b);
      assertEquality(actual, a);
    }
  }

  @Test
  public void testBToAMappingBooleansTrue() throws Exception
  {
    if (useBiDirectionalMappingTests())
    {
      TYPE_B b = createBTestBean();
      setBooleanPropertiesTrue(b, true);

      TYPE_A a = createMapper().mapReverse(b);

      TYPE_B actual = createMapper().map(a);
      assertEquality(actual, b);
    }
  }

  @Test
  public void testAToBMappingBooleansFalse() throws Exception
  {
    if (useBiDirectionalMappingTests())
    {
      TYPE_A a = createATestBean();
      setBooleanPropertiesTrue(a, false);

      TYPE_B b = createMapper().map(a);

      TYPE_A actual = createMapper().mapReverse(b);
      assertEquality(actual, a);
    }
  }

  @Test
  public void testBToAMappingBooleansFalse() throws Exception
  {
    if (useBiDirectionalMappingTests())
    {
      TYPE_B b = createBTestBean();
      setBooleanPropertiesTrue(b, false);

      TYPE_A a = createMapper().mapReverse(b);

      TYPE_B actual = createMapper().map(a);
      assertEquality(actual, b);
    }
  }

  protected List<String> getExcludedBooleans()
  {
    return Collections.emptyList();
  }

  protected boolean useBiDirectionalMappingTests()
  {
    return true;
  }

  protected boolean beanMapperOnlyMapsFieldsExistingInBothBeans()
  {
    return false;
  }

  /**
   * Collects the public single-argument setters that take boolean or Boolean, drops those whose
   * property name is in getExcludedBooleans, then invokes each one with value, so false is set
   * just as true is. If a setter throws, the test fails with a RuntimeException.
   */
  protected void setBooleanPropertiesTrue(Object obj, boolean value)
  {
    List<Method> booleanSetters = new ArrayList<>();
    for (Method m : obj.getClass().getMethods())
    {
      // getMethods also returns inherited public methods, so boolean setters declared in
      // superclasses are set as well.
      if (m.getName().startsWith("set") && m.getParameterTypes() != null
              && m.getParameterTypes().length == 1
              && (Boolean.class.isAssignableFrom(m.getParameterTypes()[0])
                      || boolean.class.isAssignableFrom(m.getParameterTypes()[0])))
      {
        String property = getProperty(m);
        if (!getExcludedBooleans().contains(property))
        {
          booleanSetters.add(m);
        }
      }
    }
    for (Method m : booleanSetters)
    {
      try
      {
        m.invoke(obj, value);
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
    }
  }

  private String getProperty(Method m)
  {
    // Example: setActive yields active, so entries in getExcludedBooleans must use this
    // uncapitalized form.
    return StringUtils.uncapitalize(StringUtils.removeStart(m.getName(), "set"));
  }

  /**
   * Uses the beans' equals through AssertJ; subclasses may override this method to compare in
   * another way.
   */
  protected void assertEquality(Object actual, Object expected)
  {
    Assertions.assertThat(actual).isEqualTo(expected);
  }

  @SuppressWarnings("unchecked")
  private TYPE_A createTypeAInstance() throws Exception
  {
    // Requires the concrete test class to extend this class directly with plain class arguments:
    // the type name goes to Class.forName, and newInstance needs an accessible no-argument
    // constructor.
    ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
    String typeName = pt.getActualTypeArguments()[0].getTypeName();
    return (TYPE_A) Class.forName(typeName).newInstance();
  }

  @SuppressWarnings("unchecked")
  private TYPE_B createTypeBInstance() throws Exception
  {
    ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
    String typeName = pt.getActualTypeArguments()[1].getTypeName();
    return (TYPE_B) Class.forName(typeName).newInstance();
  }
}
