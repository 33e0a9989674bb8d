// Stand-in for govdata-common, which no registry serves: only the members this library uses.
package de.rallaza.govdata.common.mapper;

import java.util.Collection;

/**
 * A {@link Mapper} that also maps collections.
 *
 * @param <S> source type
 * @param <T> target type
 */
public interface CollectionMapper<S, T> extends Mapper<S, T>
{
  /**
   * Maps each element in iteration order; a null collection gives null.
   *
   * @param sources the sources, may be null
   * @return the mapped targets
   */
  Collection<T> map(Collection<S> sources);
}
