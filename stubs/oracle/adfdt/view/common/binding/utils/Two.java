/*
 * Stands in for the host IDE's pair: two values that are equal when both parts are equal.
 */
package oracle.adfdt.view.common.binding.utils;

import java.util.Objects;

/**
 * A pair of values.
 */
public class Two<A, B> {

  private final A m_one;
  private final B m_two;

  public Two(A one, B two) {
    m_one = one;
    m_two = two;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Two && Objects.equals(m_one, ((Two)other).m_one) && Objects.equals(m_two, ((Two)other).m_two);
  }

  @Override
  public int hashCode() {
    return Objects.hash(m_one, m_two);
  }
}
