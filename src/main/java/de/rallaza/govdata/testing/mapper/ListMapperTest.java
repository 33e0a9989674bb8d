package de.rallaza.govdata.testing.mapper;

import com.google.common.collect.Lists;

import de.rallaza.govdata.common.mapper.ListMapper;

import java.util.List;

import org.assertj.core.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Adds list tests. A null list must map to null, not to an empty list.
 */
public abstract class ListMapperTest<S extends ListMapper<T, U>, T, U> extends MapperTest<S, T, U>
{
  /**
   * Testet das Mapping von einer Liste, welche <code>null</code> ist.
   */
  @Test
  public final void testMapListWithNull()
  {
    List<T> nullList = null;
    List<U> actual = sut.map(nullList);
    Assertions.assertThat(actual).isNull();
  }

  /**
   * Testet das Mapping von einer Liste mit Objekten, welche gefuellt und nicht gefuellt sind.
   */
  @Test
  public final void testMapListWith2Objects()
  {
    List<U> actual = sut.map(Lists.newArrayList(
        createSource(),
        createSourceWithNullObjects()));
    Assertions.assertThat(actual.size()).isEqualTo(2);
    // The index order must match the input order.
    verifyTarget(actual.get(0));
    verifyTargetWithNullObjects(actual.get(1));
  }
}
