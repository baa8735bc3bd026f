/*
 * Calls the UI activator before each test and deactivates it after, which brackets every test. One
 * test runs a real Scanner and reads the panel. The other posts progress by hand and checks the
 * action's enabled state once the queued event-thread updates have run.
 */
package it.valladex.integritychecker.ui.impl.action;

import it.valladex.integritychecker.archive.ScanProgress;
import it.valladex.integritychecker.archive.Scanner;
import it.valladex.integritychecker.ui.impl.IntegrityCheckerPresentationBuilder;
import it.valladex.integritychecker.ui.impl.IntegrityCheckerPresentationPanelsTest;
import it.valladex.integritychecker.ui.impl.IntegrityCheckerUIActivator;
import it.valladex.netbeans.util.Locator;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.Action;

import org.hamcrest.CoreMatchers;
import org.hamcrest.MatcherAssert;
import org.joda.time.DateTime;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

import com.google.common.eventbus.EventBus;

/**
 * Checks that a scan reaches the panel through the UI actors, and that the Scan action is off
 * while a scan runs and on again at its end.
 */
public class ScanActionEnablerActorTest
  {
    /**
     * Its activate and deactivate calls bracket every test in this class.
     */
    private final IntegrityCheckerUIActivator activator = new IntegrityCheckerUIActivator();

    /**
     * This is the single instance that the enabler switches.
     */
    private final Action scanAction = ScanAction.getDefault();

    @BeforeMethod
    public void activate()
      {
        activator.activate();
      }

    @AfterMethod
    public void deactivate()
      {
        activator.deactivate();
      }

    @Test
    public void testScanningAFolderShowsItsStatistics()
      throws Exception
      {
        final Path folder = Files.createTempDirectory("scan");
        // Files of 1536 and 512 bytes make a 2048-byte total, which is shown as 2.0 KB.
        Files.write(folder.resolve("a.txt"), new byte[1536]);
        Files.write(folder.resolve("b.txt"), new byte[512]);

        new Scanner().scan(folder);

        // After the last report, the panel shows the total and 2 of 2 files with a full bar value
        // of 1000.
        MatcherAssert.assertThat(IntegrityCheckerPresentationPanelsTest.textsOf(
                Locator.find(IntegrityCheckerPresentationBuilder.class).createPresentation()),
                CoreMatchers.hasItems("2.0 KB", "2 of 2 files 1000"));
        // textsOf has already drained the event queue, so the enable queued by the final report,
        // where processed equals total, has run.
        MatcherAssert.assertThat(scanAction.isEnabled(), CoreMatchers.is(true));
      }

    @Test
    public void testTheActionIsOffDuringAScanAndOnAtItsEnd()
      throws Exception
      {
        final DateTime start = new DateTime();

        // Halfway through, the enabler queues a disable.
        Locator.find(EventBus.class).post(new ScanProgress(start, start, 2, 1, 20, 10));
        MatcherAssert.assertThat(enabledAfterQueuedUpdates(), CoreMatchers.is(false));

        // With everything done, the enabler queues an enable.
        Locator.find(EventBus.class).post(new ScanProgress(start, start, 2, 2, 20, 20));
        MatcherAssert.assertThat(enabledAfterQueuedUpdates(), CoreMatchers.is(true));
      }

    private boolean enabledAfterQueuedUpdates()
      throws Exception
      {
        // The enabler changes the state through invokeLater, so the check has to wait until the
        // queued runnables have run.
        IntegrityCheckerPresentationPanelsTest.waitForEventQueue();
        return scanAction.isEnabled();
      }
  }
