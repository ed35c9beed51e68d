/*
 * A final class with no fields that overrides equals and hashCode.
 */
package cydalor;

public final class KeyEntryP {

  @Override
  public final boolean equals(Object object) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }

}
