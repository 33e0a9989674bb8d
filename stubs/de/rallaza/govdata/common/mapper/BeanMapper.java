// Stand-in for govdata-common, which no registry serves: only the members this library uses.
package de.rallaza.govdata.common.mapper;

/**
 * Maps beans of two types in both directions.
 *
 * @param <A> first bean type
 * @param <B> second bean type
 */
public interface BeanMapper<A, B>
{
  /**
   * Maps an A to a new B.
   *
   * @param source the source
   * @return the new target
   */
  B map(A source);

  /**
   * Maps an A into an existing B.
   *
   * @param source the source
   * @param target the target that receives the values
   */
  void map(A source, B target);

  /**
   * Maps a B to a new A.
   *
   * @param source the source
   * @return the new target
   */
  A mapReverse(B source);

  /**
   * Maps a B into an existing A.
   *
   * @param source the source
   * @param target the target that receives the values
   */
  void mapReverse(B source, A target);
}
