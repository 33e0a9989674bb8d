// Stand-in for govdata-common, which no registry serves: only the members this library uses.
package de.rallaza.govdata.common.mapper;

import java.util.Set;

/**
 * A {@link Mapper} that also maps sets.
 *
 * @param <S> source type
 * @param <T> target type
 */
public interface SetMapper<S, T> extends Mapper<S, T>
{
  /**
   * Maps each element; a null set gives null.
   *
   * @param sources the sources, may be null
   * @return the mapped targets
   */
  Set<T> map(Set<S> sources);
}
