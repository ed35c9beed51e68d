/*
 * Groups fixed integer id values under named static fields; the class only holds constants.
 */
package androidx.fragment;

public final class R$id {

  /**
   * Private so no instances can be made; fields are read statically.
   */
  private R$id() {
  }

  public static final int fragment_container_view_tag = 2131362181;

  public static final int special_effects_controller_view_tag = 2131362692;

  public static final int visible_removing_fragment_view_tag = 2131362997;
}
