/*
 * Hosts the integrity checker presentation in a NetBeans window that opens at startup in the
 * editor area and is never persisted. The constructor gets the builder through a lookup, asks it
 * for the presentation, and places that component alone in a centered grid cell; the builder
 * caches the panel and returns the same instance on later calls. Opening the window activates a
 * group of UI actors and closing it deactivates them, so the actors live only while the window is
 * open.
 */
package it.valladex.integritychecker.ui.impl;

import it.valladex.actor.spi.ActorGroupActivator;
import it.valladex.integritychecker.ui.IntegrityCheckerPresentation;
import it.valladex.netbeans.util.Locator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;

import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*******************************************************************************************************************
 *
 * The NetBeans TopComponent for the IntegrityCheckerPresentation.
 *
 * It also activates the IntegrityCheckerUIActivator, which is an ActorGroupActivator for all the Actors involved in
 * the UI.
 * 
 *
 ******************************************************************************************************************/
@TopComponent.Description
(
    preferredID = "IntegrityCheckerPresentationTopComponent",
    persistenceType = TopComponent.PERSISTENCE_NEVER
)
@TopComponent.Registration(mode = "editor", openAtStartup = true)
public final class IntegrityCheckerPresentationTopComponent extends TopComponent 
  {
    private static final Logger log = LoggerFactory.getLogger(IntegrityCheckerPresentationTopComponent.class);
    
    private final IntegrityCheckerPresentationBuilder presentationBuilder;
    
    private final IntegrityCheckerPresentation presentation;
    
    private final ActorGroupActivator activator;
    
    /*******************************************************************************************************************
     *
     * Creates a {@link IntegrityCheckerPresentationTopComponent}.
     *
     ******************************************************************************************************************/
    @SuppressWarnings("OverridableMethodCallInConstructor")
    public IntegrityCheckerPresentationTopComponent() 
      {
        this.presentationBuilder = Locator.find(IntegrityCheckerPresentationBuilder.class);
        this.presentation = presentationBuilder.createPresentation();
        // The activator is built once per window, but it is activated and deactivated on every
        // open and close.
        this.activator = new IntegrityCheckerUIActivator();
        
        setLayout(new GridBagLayout());
        
        final GridBagConstraints c = new GridBagConstraints();
        // A single cell at the origin with the default fill of none and a CENTER anchor keeps the
        // panel at its preferred size, centered as the window grows.
        c.gridwidth = 1;
        c.gridheight = 1;
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.CENTER;
        // The cast assumes the presentation is a Swing component; any other implementation fails
        // here with a ClassCastException.
        add((JComponent)presentation, c);
        
        setName(NbBundle.getMessage(IntegrityCheckerPresentationTopComponent.class, 
                                    "CTL_IntegrityCheckerPresentationTopComponent"));
        
        // These window-system flags stop the user from closing, dragging, maximizing or undocking
        // the window, keeping it fixed in the editor area.
        putClientProperty("netbeans.winsys.tc.closing_disabled", true);
        putClientProperty("netbeans.winsys.tc.dragging_disabled", true);
        putClientProperty("netbeans.winsys.tc.maximization_disabled", true);
        putClientProperty("netbeans.winsys.tc.undocking_disabled", true);
      }

    /*******************************************************************************************************************
     *
     * {@inheritDoc}
     *
     ******************************************************************************************************************/
    @Override 
    public void componentOpened() 
      {
        // Starts the UI actors, each with a pool size of one, when the window appears.
        activator.activate();
      }

    /*******************************************************************************************************************
     *
     * {@inheritDoc}
     *
     ******************************************************************************************************************/
    @Override 
    public void componentClosed() 
      {
        // Pairs with the activation in componentOpened, so the actors are stopped whenever the
        // window goes away.
        activator.deactivate();
      }
  }
