/*
 * Stand-in for the maker's it.valladex.swing library, which can't be had: only the members this project calls.
 */
package it.valladex.swing;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * Builds a presentation of type {@code I}, implemented by {@code T} (the second type argument of the subclass), on
 * the event dispatch thread.
 *
 **********************************************************************************************************************/
public abstract class SwingPresentationBuilder<I, T extends I>
  {
    @Nonnull
    public I createPresentation()
      {
        try
          {
            final Class<?> type = (Class<?>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            final Object[] presentation = new Object[1];
            final Runnable creator = new Runnable()
              {
                @Override
                public void run()
                  {
                    try
                      {
                        presentation[0] = type.getDeclaredConstructor().newInstance();
                      }
                    catch (ReflectiveOperationException e)
                      {
                        throw new IllegalStateException("Cannot create " + type.getName(), e);
                      }
                  }
              };

            if (EventQueue.isDispatchThread())
              {
                creator.run();
              }
            else
              {
                EventQueue.invokeAndWait(creator);
              }

            return (I)presentation[0];
          }
        catch (InterruptedException | InvocationTargetException e)
          {
            throw new IllegalStateException(e);
          }
      }
  }
