/*
 * Keeps the Scan action's enabled state in step with scanning. The action is turned on when the
 * actor is created, off for any progress report with files still pending, and on again when
 * processed equals total.
 */
package it.valladex.integritychecker.ui.impl.action;

import it.valladex.integritychecker.archive.ScanProgress;

import java.awt.EventQueue;

import javax.annotation.Nonnull;

import com.google.common.eventbus.Subscribe;

/***********************************************************************************************************************
 *
 * The actor which switches the {@link ScanAction} on when activated, off while a scan runs, and on again at its end.
 *
 **********************************************************************************************************************/
public class ScanActionEnablerActor
  {
    public ScanActionEnablerActor()
      {
        // Creating the actor enables the action, which therefore stays off until the actor has
        // been created.
        setScanActionEnabled(true);
      }

    @Subscribe
    public void onScanProgress (final @Nonnull ScanProgress progress)
      {
        // The opening report for an empty folder already reads 0 of 0, so the action stays on.
        setScanActionEnabled(progress.getProcessedFileCount() == progress.getTotalFileCount());
      }

    private static void setScanActionEnabled (final boolean enabled)
      {
        // The Swing state is changed on the event thread, because reports may arrive on any
        // thread.
        EventQueue.invokeLater(new Runnable()
          {
            @Override
            public void run()
              {
                ScanAction.getDefault().setEnabled(enabled);
              }
          });
      }
  }
