/*
 * Stand-in for the maker's it.valladex.actor.spi library, which can't be had: only the members this project calls.
 * Actors are plain objects whose Guava @Subscribe methods take the messages posted on the one shared EventBus.
 */
package it.valladex.actor.spi;

import it.valladex.netbeans.util.Locator;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import com.google.common.eventbus.EventBus;

/***********************************************************************************************************************
 *
 * Activates a pool of actors of one class: activation creates them and registers them on the shared {@link EventBus},
 * deactivation unregisters them.
 *
 **********************************************************************************************************************/
public final class ActorActivator
  {
    @Nonnull
    private final Class<?> actorClass;

    private int poolSize = 1;

    private final List<Object> actors = new ArrayList<>();

    private ActorActivator (final @Nonnull Class<?> actorClass)
      {
        this.actorClass = actorClass;
      }

    @Nonnull
    public static ActorActivator activatorFor (final @Nonnull Class<?> actorClass)
      {
        return new ActorActivator(actorClass);
      }

    @Nonnull
    public ActorActivator withPoolSize (final int poolSize)
      {
        this.poolSize = poolSize;
        return this;
      }

    synchronized void activate()
      {
        final EventBus eventBus = Locator.find(EventBus.class);

        while (actors.size() < poolSize)
          {
            try
              {
                final Object actor = actorClass.getDeclaredConstructor().newInstance();
                actors.add(actor);
                eventBus.register(actor);
              }
            catch (ReflectiveOperationException e)
              {
                throw new IllegalStateException("Cannot create " + actorClass.getName(), e);
              }
          }
      }

    synchronized void deactivate()
      {
        final EventBus eventBus = Locator.find(EventBus.class);

        for (final Object actor : actors)
          {
            eventBus.unregister(actor);
          }

        actors.clear();
      }
  }
