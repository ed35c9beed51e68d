/*
 * Startup component: getDependencies lists the initializers to run first, then create builds this
 * one's value.
 */
package startup;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {
   T create(Context context);

   List<Class<? extends Initializer<?>>> getDependencies();
}
