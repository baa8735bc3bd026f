/*
 * Builds the window and fetches the presentation from the builder through Locator, then checks
 * that the window contains that same panel and has the expected title. It posts progress on the
 * shared bus while the window is open and again after it is closed, reading the panel each time
 * once the event queue has drained.
 */
package it.valladex.integritychecker.ui.impl;

import it.valladex.integritychecker.archive.ScanProgress;
import it.valladex.integritychecker.ui.IntegrityCheckerPresentation;
import it.valladex.netbeans.util.Locator;

import org.hamcrest.CoreMatchers;
import org.hamcrest.MatcherAssert;
import org.joda.time.DateTime;
import org.testng.annotations.Test;

import com.google.common.eventbus.EventBus;

/**
 * Checks that the window shows the builder's panel, and that the panel follows the scan only while
 * the window is open.
 */
public class IntegrityCheckerPresentationTopComponentTest
  {
    @Test
    public void testTheWindowShowsTheScanOnlyWhileOpen()
      throws Exception
      {
        final IntegrityCheckerPresentationTopComponent topComponent = new IntegrityCheckerPresentationTopComponent();
        final IntegrityCheckerPresentation presentation = Locator.find(IntegrityCheckerPresentationBuilder.class).createPresentation();
        final DateTime start = new DateTime();

        // The window's first child must be the very panel the builder returns, so updates sent to
        // the builder's presentation appear in the window.
        MatcherAssert.assertThat(topComponent.getComponent(0), CoreMatchers.sameInstance(presentation));
        MatcherAssert.assertThat(topComponent.getName(), CoreMatchers.is("Integrity Checker"));

        topComponent.componentOpened();
        // This report is 1 of 3 files and 100 of 300 bytes, so the fraction 0.333 appears on the
        // bar as the value 333.
        Locator.find(EventBus.class).post(new ScanProgress(start, start.plusSeconds(1), 3, 1, 300, 100));
        MatcherAssert.assertThat(IntegrityCheckerPresentationPanelsTest.textsOf(presentation), CoreMatchers.hasItem("1 of 3 files 333"));

        // Closing the window must stop updates: the second report, 2 of 3, must not reach the
        // panel, which still shows the first.
        topComponent.componentClosed();
        Locator.find(EventBus.class).post(new ScanProgress(start, start.plusSeconds(2), 3, 2, 300, 200));
        MatcherAssert.assertThat(IntegrityCheckerPresentationPanelsTest.textsOf(presentation), CoreMatchers.hasItem("1 of 3 files 333"));
      }
  }
