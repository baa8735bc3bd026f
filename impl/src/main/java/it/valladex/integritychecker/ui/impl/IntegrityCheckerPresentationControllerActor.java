/*
 * Turns each ScanProgress posted on the bus into display-ready Statistics and hands them to the
 * presentation obtained from Locator's IntegrityCheckerPresentationBuilder. statisticsOf depends
 * only on the progress it is given, so it can be tested without a bus. formatSize scales bytes by
 * powers of 1024, and formatTime renders milliseconds as hours, minutes and seconds.
 */
package it.valladex.integritychecker.ui.impl;

import it.valladex.integritychecker.archive.ScanProgress;
import it.valladex.integritychecker.ui.IntegrityCheckerPresentation.Statistics;
import it.valladex.netbeans.util.Locator;

import java.util.Locale;

import javax.annotation.Nonnull;

import com.google.common.eventbus.Subscribe;

/***********************************************************************************************************************
 *
 * The actor which turns each {@link ScanProgress} into the {@link Statistics} of the presentation.
 *
 **********************************************************************************************************************/
public class IntegrityCheckerPresentationControllerActor
  {
    /**
     * The scale stops at TB, so a larger size stays in TB with a value above 1024.
     */
    private static final String[] UNITS = { "bytes", "KB", "MB", "GB", "TB" };

    /**
     * This runs on whichever thread delivered the event; the presentation interface accepts
     * updateStatistics calls from any thread.
     */
    @Subscribe
    public void onScanProgress (final @Nonnull ScanProgress progress)
      {
        Locator.find(IntegrityCheckerPresentationBuilder.class).createPresentation()
                                                               .updateStatistics(statisticsOf(progress));
      }

    /*******************************************************************************************************************
     *
     * Remaining time and speed stay empty until something has been processed in some time.
     *
     ******************************************************************************************************************/
    @Nonnull
    static Statistics statisticsOf (final @Nonnull ScanProgress progress)
      {
        final long elapsed = progress.getDateTime().getMillis() - progress.getStartDateTime().getMillis();
        final long processed = progress.getProcessedSize();
        final long total = progress.getTotalSize();
        // This guard protects the divisions below: with no bytes processed there is no rate to
        // extrapolate, and with zero elapsed time the speed would divide by zero.
        final boolean measurable = (processed > 0) && (elapsed > 0);

        // Remaining time scales the elapsed time by the ratio of bytes left to bytes done; for
        // example, 3725 s elapsed with 1 of 3 MB done gives 7450 s, shown as 2:04:10. Speed is
        // processed bytes times 1000 divided by elapsed milliseconds. Progress is the byte
        // fraction, set to 0 for an empty total so it is not NaN.
        return new Statistics(formatSize(total),
                              formatSize(processed),
                              formatTime(elapsed),
                              measurable ? formatTime(elapsed * (total - processed) / processed) : "",
                              measurable ? formatSize(processed * 1000.0 / elapsed) + "/s" : "",
                              progress.getProcessedFileCount() + " of " + progress.getTotalFileCount() + " files",
                              (total == 0) ? 0 : (float)processed / total);
      }

    @Nonnull
    private static String formatSize (double size)
      {
        int unit = 0;

        // The loop divides by 1024 while the value is at least 1024 and a larger unit exists; for
        // example, 3145728 takes two steps to reach 3.0, which is shown in MB.
        for (; (size >= 1024) && (unit < UNITS.length - 1); unit++)
          {
            size /= 1024;
          }

        // Plain bytes are shown without decimals and larger units with one; Locale.ENGLISH makes
        // the decimal separator a dot.
        return String.format(Locale.ENGLISH, (unit == 0) ? "%.0f %s" : "%.1f %s", size, UNITS[unit]);
      }

    @Nonnull
    private static String formatTime (final long millis)
      {
        final long seconds = millis / 1000;
        // Milliseconds are truncated to whole seconds and hours are not wrapped; for example,
        // 3725000 ms gives 1:02:05.
        return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
      }
  }
