/*
 * Offers a File menu action that lets the user pick a folder and runs a Scanner on it in a
 * background RequestProcessor task, so the hashing does not run on the event thread. The action is
 * a single eagerly created instance returned by getDefault. It starts disabled, and
 * ScanActionEnablerActor switches it through setEnabled according to the ScanProgress reports that
 * the scan posts.
 */
package it.valladex.integritychecker.ui.impl.action;

import it.valladex.integritychecker.archive.Scanner;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.nio.file.Path;

import javax.annotation.Nonnull;
import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;
import org.openide.windows.WindowManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***********************************************************************************************************************
 *
 * Asks for a folder and scans it in the background. It is off until the {@link ScanActionEnablerActor} switches it
 * on, so it is not lazy.
 *
 **********************************************************************************************************************/
public final class ScanAction extends AbstractAction
  {
    private static final Logger log = LoggerFactory.getLogger(ScanAction.class);

    /**
     * The instance is created when the class loads, so the menu registration and the enabler actor
     * both refer to this one object.
     */
    private static final ScanAction INSTANCE = new ScanAction();

    /**
     * The constructor is private, so getDefault is the only way to obtain the action; the display
     * name comes from the CTL_ScanAction key in the package's resource bundle.
     */
    private ScanAction()
      {
        super(NbBundle.getMessage(ScanAction.class, "CTL_ScanAction"));
        // The action starts off, so the menu item stays greyed until the enabler actor's
        // constructor turns it on.
        setEnabled(false);
      }

    /*******************************************************************************************************************
     *
     * Returns the one instance, which the menu shows and the enabler switches.
     *
     ******************************************************************************************************************/
    @ActionID(category = "File", id = "it.valladex.integritychecker.ui.impl.action.ScanAction")
    @ActionRegistration(displayName = "#CTL_ScanAction", lazy = false)
    @ActionReference(path = "Menu/File", position = 100)
    @Nonnull
    public static ScanAction getDefault()
      {
        // Because the registration uses lazy = false, the platform uses the object returned here,
        // so changes to its enabled state show in the menu.
        return INSTANCE;
      }

    @Override
    public void actionPerformed (final @Nonnull ActionEvent event)
      {
        final JFileChooser fileChooser = new JFileChooser();
        // Only folders can be selected, because Scanner walks a directory tree.
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        // The dialog is modal over the main window; if the user cancels, nothing happens.
        if (fileChooser.showOpenDialog(WindowManager.getDefault().getMainWindow()) == JFileChooser.APPROVE_OPTION)
          {
            // The path is taken out of the chooser before posting, so the background task does not
            // touch the chooser.
            final Path folder = fileChooser.getSelectedFile().toPath();
            // The whole scan, including hashing every file, runs on the shared RequestProcessor
            // instead of the calling thread.
            RequestProcessor.getDefault().post(new Runnable()
              {
                @Override
                public void run()
                  {
                    try
                      {
                        new Scanner().scan(folder);
                      }
                    catch (IOException e)
                      {
                        // A failed scan is only logged here; this path shows the user no message.
                        log.error("Cannot scan " + folder, e);
                      }
                  }
              });
          }
      }
  }
