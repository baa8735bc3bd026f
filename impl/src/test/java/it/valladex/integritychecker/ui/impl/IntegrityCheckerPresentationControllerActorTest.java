/*
 * Calls statisticsOf directly with hand-made ScanProgress values. It checks the complete formatted
 * output, the cases where remaining time and speed cannot be computed, and an empty scan that must
 * not divide by zero.
 */
package it.valladex.integritychecker.ui.impl;

import it.valladex.integritychecker.archive.ScanProgress;
import it.valladex.integritychecker.ui.IntegrityCheckerPresentation.Statistics;

import org.hamcrest.CoreMatchers;
import org.hamcrest.MatcherAssert;
import org.joda.time.DateTime;
import org.testng.annotations.Test;

/**
 * Checks the statistics that the controller makes of each scan progress.
 */
public class IntegrityCheckerPresentationControllerActorTest
  {
    /**
     * A fixed start time; each case sets the report time by adding seconds to it, so only the
     * difference matters.
     */
    private static final DateTime START = new DateTime(2026, 12, 17, 8, 0);

    @Test
    public void testSizesTimesSpeedAndProgress()
      {
        // 3725 s have elapsed, 1 MB of 3 MB is done, and 3 of 4 files are processed.
        final Statistics statistics = IntegrityCheckerPresentationControllerActor.statisticsOf(
                new ScanProgress(START, START.plusSeconds(3725), 4, 3, 3 * 1024 * 1024, 1024 * 1024));

        // Trace: 3145728 bytes is 3.0 MB and 3725 s is 1:02:05. Remaining time is 3725000 ×
        // 2097152 / 1048576 ms = 7450 s, shown as 2:04:10. Speed is 1048576 × 1000 / 3725000 ≈
        // 281.49 bytes/s, which %.0f shows as 281. Progress is 1/3 as a float.
        MatcherAssert.assertThat(statistics.toString(), CoreMatchers.is("IntegrityCheckerPresentation.Statistics("
                + "total=3.0 MB, processed=1.0 MB, elapsedTime=1:02:05, remainingTime=2:04:10, speed=281 bytes/s, "
                + "progressLabel=3 of 4 files, progress=0.33333334)"));
      }

    @Test
    public void testRemainingTimeAndSpeedStayEmptyUntilTheyCanBeComputed()
      {
        // No bytes have been processed, so there is no rate and both fields are empty.
        final Statistics nothingProcessed = IntegrityCheckerPresentationControllerActor.statisticsOf(
                new ScanProgress(START, START.plusSeconds(2), 2, 0, 2048, 0));
        // The report time equals the start time, so elapsed is zero and both fields are empty even
        // though bytes have been processed.
        final Statistics noTimeElapsed = IntegrityCheckerPresentationControllerActor.statisticsOf(
                new ScanProgress(START, START, 2, 1, 2048, 1024));

        MatcherAssert.assertThat(nothingProcessed.getRemainingTime() + nothingProcessed.getSpeed(), CoreMatchers.is(""));
        MatcherAssert.assertThat(noTimeElapsed.getRemainingTime() + noTimeElapsed.getSpeed(), CoreMatchers.is(""));
      }

    @Test
    public void testAnEmptyFolderGivesNoNaN()
      {
        // With every value at zero, progress must be 0 and not NaN from 0/0.
        final Statistics statistics = IntegrityCheckerPresentationControllerActor.statisticsOf(
                new ScanProgress(START, START.plusSeconds(1), 0, 0, 0, 0));

        MatcherAssert.assertThat(statistics.getProgress(), CoreMatchers.is(0f));
        MatcherAssert.assertThat(statistics.getProgressLabel(), CoreMatchers.is("0 of 0 files"));
        MatcherAssert.assertThat(statistics.getTotal(), CoreMatchers.is("0 bytes"));
      }
  }
