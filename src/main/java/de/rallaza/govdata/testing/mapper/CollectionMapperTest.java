package de.rallaza.govdata.testing.mapper;

import com.google.common.collect.Lists;

import de.rallaza.govdata.common.mapper.CollectionMapper;

import java.util.Collection;
import java.util.Iterator;

import org.assertj.core.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Adds collection tests. A null collection must map to null, not to an empty collection.
 */
public abstract class CollectionMapperTest<S extends CollectionMapper<T, U>, T, U>
    extends MapperTest<S, T, U>
{
  /**
   * Testet das Mapping von einer Liste, welche <code>null</code> ist.
   */
  @Test
  public final void testMapCollectionWithNull()
  {
    Collection<T> nullCollection = null;
    Collection<U> actual = sut.map(nullCollection);
    Assertions.assertThat(actual).isNull();
  }

  /**
   * Testet das Mapping von einer Liste mit Objekten, welche gefuellt und nicht gefuellt sind.
   */
  @Test
  public final void testMapCollectionWith2Objects()
  {
    Collection<U> actual = sut.map(Lists.newArrayList(
        createSource(),
        createSourceWithNullObjects()));
    Assertions.assertThat(actual.size()).isEqualTo(2);
    // Assumes the result keeps source order: the filled target first, then the target with null
    // objects.
    Iterator<U> iterator = actual.iterator();
    verifyTarget(iterator.next());
    verifyTargetWithNullObjects(iterator.next());
  }
}
