/*
 * An immutable triple of values. Two triples are equal when their three parts are equal, nulls
 * included, so a fresh instance finds the entry that an equal one keys in a map.
 */
package oracle.adfdt.view.dvt.binding.util;

import java.util.Objects;

/**
 * Three values held together.
 *
 * @param <A> type of the first value
 * @param <B> type of the second value
 * @param <C> type of the third value
 */
public class Three<A, B, C> {

  public Three(A one, B two, C three) {
    m_one = one;
    m_two = two;
    m_three = three;
  }

  public A getOne() {
    return m_one;
  }

  public B getTwo() {
    return m_two;
  }

  public C getThree() {
    return m_three;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof Three)) {
      return false;
    }
    Three that = (Three)other;
    return Objects.equals(m_one, that.m_one) && Objects.equals(m_two, that.m_two) &&
      Objects.equals(m_three, that.m_three);
  }

  @Override
  public int hashCode() {
    return Objects.hash(m_one, m_two, m_three);
  }

  private final A m_one;
  private final B m_two;
  private final C m_three;
}
