package it.valladex.integritychecker.ui.impl;

import it.valladex.actor.spi.ActorActivator;
import it.valladex.actor.spi.ActorGroupActivator;
import it.valladex.integritychecker.ui.impl.action.ScanActionEnablerActor;

/*******************************************************************************************************************
 *
 * The group which configures the {@link ActorGroupActivator} for the UI.
 *
 ******************************************************************************************************************/
public class IntegrityCheckerUIActivator extends ActorGroupActivator 
  {
    /*******************************************************************************************************************
     *
     * Creates an {@link IntegrityCheckerUIActivator} for activating all actors involved in the UI.
     *
     ******************************************************************************************************************/
    public IntegrityCheckerUIActivator() 
      {
        // Both actors belong to this group and are activated or deactivated together through it.
        // Each is registered with a pool size of 1.
        add(ActorActivator.activatorFor(IntegrityCheckerPresentationControllerActor.class).withPoolSize(1));
        add(ActorActivator.activatorFor(ScanActionEnablerActor.class).withPoolSize(1));
      }
  }
