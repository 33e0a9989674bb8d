package de.rallaza.govdata.testing.mapper;

import de.rallaza.govdata.common.mapper.Mapper;

import org.assertj.core.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Base for mapper tests. Subclasses supply the mapper, the two sources and their checks. A null
 * source must map to null.
 */
public abstract class MapperTest<S extends Mapper<T, U>, T, U>
{
  protected S sut;

  protected abstract S createSut();

  protected abstract T createSource();

  protected abstract T createSourceWithNullObjects();

  protected abstract void verifyTarget(U target);

  protected abstract void verifyTargetWithNullObjects(U target);

  @BeforeEach
  public void before()
  {
    // A fresh mapper for each test keeps state from leaking between tests.
    sut = createSut();
  }

  /**
   * Testet das Mapping wenn die Quelle <code>null</code> ist.
   *
   */
  @Test
  public final void testMapWithNull()
  {
    U actual = sut.map(null);
    Assertions.assertThat(actual).isNull();
  }

  /**
   * Testet das Mapping einer Quelle bei welcher alle Quell-Objekte und Eigenschaften
   * <code>null</code> sind.
   *
   */
  @Test
  public final void testMapWithNullObjects()
  {
    // The source has all nested objects and properties null. The mapper must not fail on it.
    T sourceWithNullObjects = createSourceWithNullObjects();
    U actual = sut.map(sourceWithNullObjects);
    verifyTargetWithNullObjects(actual);
  }

  /**
   * Testet das Mapping einer Quelle zu einem Ziel. Alle Ziel-Eigenschaften muessen mit den
   * Quell-Eigenschaften gesetzt sein.
   *
   */
  @Test
  public final void testMapWithObjects()
  {
    T source = createSource();
    U target = sut.map(source);
    verifyTarget(target);
  }
}
