/*
 * Stand-in for the maker's it.valladex.netbeans.util library, which can't be had: only the members this project calls.
 */
package it.valladex.netbeans.util;

import javax.annotation.Nonnull;

import org.openide.util.Lookup;

/***********************************************************************************************************************
 *
 * Finds the registered services in the default {@link Lookup}.
 *
 **********************************************************************************************************************/
public final class Locator
  {
    private Locator()
      {
      }

    /*******************************************************************************************************************
     *
     * Returns the instance of the given type in the default {@link Lookup}.
     *
     * @throws  IllegalStateException  when none is registered
     *
     ******************************************************************************************************************/
    @Nonnull
    public static <T> T find (final @Nonnull Class<T> type)
      {
        final T object = Lookup.getDefault().lookup(type);

        if (object == null)
          {
            throw new IllegalStateException("No registered instance of " + type.getName());
          }

        return object;
      }
  }
