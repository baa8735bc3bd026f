/*
 * Registers a recording notification displayer in the lookup, then gets the scan archive
 * presentation through Locator and checks that it is the NetBeans implementation. A notify call
 * must pass the message as the details text, and the returned notification must be cleared later.
 * The test waits on a latch for the clear and checks that close to five seconds passed first.
 */
package it.valladex.integritychecker.archive.ui.impl.netbeans;

import it.valladex.integritychecker.archive.ui.ScanArchivePresentation;
import it.valladex.integritychecker.archive.ui.ScanArchivePresentationProvider;
import it.valladex.netbeans.util.Locator;

import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.hamcrest.CoreMatchers;
import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.openide.awt.Notification;
import org.openide.awt.NotificationDisplayer;
import org.openide.util.lookup.ServiceProvider;
import org.testng.annotations.Test;

/**
 * Checks that the registered provider gives the NetBeans presentation, whose notification shows
 * the message and is cleared after five seconds.
 */
public class NetBeansScanArchivePresentationTest
  {
    /** Records the notifications in place of the platform's balloons. */
    @ServiceProvider(service = NotificationDisplayer.class)
    public static class NotificationRecorder extends NotificationDisplayer
      {
        /**
         * The list is static so the test can read what the lookup-created instance recorded.
         */
        static final List<String> messages = new CopyOnWriteArrayList<>();

        /**
         * The latch counts down when a notification is cleared; await returns true once it reaches
         * zero.
         */
        static final CountDownLatch cleared = new CountDownLatch(1);

        @Override
        public Notification notify (final String title, final Icon icon, final String detailsText,
                                    final ActionListener detailsAction, final Priority priority)
          {
            // Only the details text is recorded; the title, icon, action and priority are ignored.
            messages.add(detailsText);
            // The returned notification does nothing except count down the latch when it is
            // cleared.
            return new Notification()
              {
                @Override
                public void clear()
                  {
                    cleared.countDown();
                  }
              };
          }

        @Override
        public Notification notify (final String title, final Icon icon, final JComponent balloonDetails,
                                    final JComponent popupDetails, final Priority priority)
          {
            // This component-based overload throws, so any call to it cannot pass unnoticed.
            throw new UnsupportedOperationException();
          }
      }

    @Test
    public void testNotifyShowsTheMessageAndClearsIt()
      throws Exception
      {
        final ScanArchivePresentation presentation = Locator.find(ScanArchivePresentationProvider.class).createPresentation();
        MatcherAssert.assertThat(presentation, CoreMatchers.instanceOf(NetBeansScanArchivePresentation.class));

        // The monotonic clock is read just before notify so the delay until the clear can be
        // measured.
        final long start = System.nanoTime();
        presentation.notify("Scanned 2 files in /some/folder");

        MatcherAssert.assertThat(NotificationRecorder.messages, Matchers.contains("Scanned 2 files in /some/folder"));
        // The test waits up to ten seconds for the delayed clear; false would mean it never
        // happened.
        MatcherAssert.assertThat(NotificationRecorder.cleared.await(10, TimeUnit.SECONDS), CoreMatchers.is(true));
        // The bound is 100 ms below five seconds, which leaves room for timer imprecision.
        MatcherAssert.assertThat(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start), Matchers.greaterThanOrEqualTo(4900L));
      }
  }
