/*
 * Advances the fragment's page counter, then asks it to load likes again.
 */
package app.profile.likes

class LoadNextPageAction(
  val fragment: LikesFragment
) : () -> Unit {

  override fun invoke() {
    fragment.page++

    fragment.loadLikes()
  }

}
