/*
 * Stand-in for the maker's it.valladex.actor.spi library, which can't be had: only the members this project calls.
 */
package it.valladex.actor.spi;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * A group of {@link ActorActivator}s, activated and deactivated together.
 *
 **********************************************************************************************************************/
public class ActorGroupActivator
  {
    private final List<ActorActivator> activators = new ArrayList<>();

    protected void add (final @Nonnull ActorActivator activator)
      {
        activators.add(activator);
      }

    public void activate()
      {
        for (final ActorActivator activator : activators)
          {
            activator.activate();
          }
      }

    public void deactivate()
      {
        for (final ActorActivator activator : activators)
          {
            activator.deactivate();
          }
      }
  }
