// Stand-in for govdata-common, which no registry serves: only the members this library uses.
package de.rallaza.govdata.common.mapper;

import java.util.List;

/**
 * A {@link Mapper} that also maps lists.
 *
 * @param <S> source type
 * @param <T> target type
 */
public interface ListMapper<S, T> extends Mapper<S, T>
{
  /**
   * Maps each element in order; a null list gives null.
   *
   * @param sources the sources, may be null
   * @return the mapped targets
   */
  List<T> map(List<S> sources);
}
