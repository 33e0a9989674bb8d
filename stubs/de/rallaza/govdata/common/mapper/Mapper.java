// Stand-in for govdata-common, which no registry serves: only the members this library uses.
package de.rallaza.govdata.common.mapper;

/**
 * Maps a source object to a target object.
 *
 * @param <S> source type
 * @param <T> target type
 */
public interface Mapper<S, T>
{
  /**
   * Maps the source; a null source gives null.
   *
   * @param source the source, may be null
   * @return the mapped target
   */
  T map(S source);
}
