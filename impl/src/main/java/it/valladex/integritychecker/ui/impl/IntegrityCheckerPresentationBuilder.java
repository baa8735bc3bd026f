package it.valladex.integritychecker.ui.impl;

import it.valladex.integritychecker.ui.IntegrityCheckerPresentation;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

import org.openide.util.Utilities;
import org.openide.util.lookup.ServiceProvider;

/*******************************************************************************************************************
 *
 * An object which builds a {@link IntegrityCheckerPresentation}. This is done in a utility class because that the 
 * presentation construction may depend on the platform (eg. Mac OS or not).
 * 
 *
 ******************************************************************************************************************/
@ServiceProvider(service = IntegrityCheckerPresentationBuilder.class)
public class IntegrityCheckerPresentationBuilder 
  {
    /**
     * Created lazily and then cached, so every call on the same builder returns one presentation
     * instance. It is null until the first call.
     */
    private @CheckForNull IntegrityCheckerPresentation view;
    
    @Nonnull
    public synchronized IntegrityCheckerPresentation createPresentation()
      { 
        // The method is synchronized, so concurrent first calls cannot each see null and build two
        // panels.
        if (view == null)
          {
            view = Utilities.isMac() ? new MacOSXIntegrityCheckerPresentationPanel() 
                                     : new IntegrityCheckerPresentationPanel();
          }

        return view;
      } 
  }
