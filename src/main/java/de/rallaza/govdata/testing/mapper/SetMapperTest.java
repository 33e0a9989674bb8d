package de.rallaza.govdata.testing.mapper;

import com.google.common.collect.Sets;

import de.rallaza.govdata.common.mapper.SetMapper;

import java.util.Set;

import org.assertj.core.api.Assertions;
import org.junit.jupiter.api.Test;

public abstract class SetMapperTest<S extends SetMapper<T, U>, T, U>
    extends MapperTest<S, T, U>
{
  /**
   * Testet das Mapping von einem Set mit <code>null</code>.
   */
  @Test
  public final void testMapSetWithNull()
  {
    Set<T> nullSet = null;
    Set<U> actual = sut.map(nullSet);
    Assertions.assertThat(actual).isNull();
  }

  /**
   * Testet das Mapping von einem Set mit Objekten, welche gefuellt und nicht gefuellt sind.
   */
  @Test
  public final void testMapSetWith2Objects()
  {
    // The two sources must differ under equals and hashCode, otherwise the set holds one element
    // and the size check fails. Only the size is checked because set order is undefined.
    Set<U> actual = sut.map(Sets.newHashSet(
        createSource(),
        createSourceWithNullObjects()));
    Assertions.assertThat(actual.size()).isEqualTo(2);
  }

  /**
   * Testet das Mapping von einem Set mit einem gefuellten Objekt.
   */
  @Test
  public final void testMapSetWithFilledObject()
  {
    Set<T> set = Sets.newHashSet(createSource());
    Set<U> actual = sut.map(set);
    // With a single element, the iterator is certain to return the filled target.
    U actualObject = actual.iterator().next();
    verifyTarget(actualObject);
  }
}
