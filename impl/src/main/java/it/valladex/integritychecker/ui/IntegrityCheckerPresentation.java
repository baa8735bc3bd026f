package it.valladex.integritychecker.ui;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/***********************************************************************************************************************
 *
 * The presentation of the Integrity Checker, which shows the statistics of a scan.
 *
 **********************************************************************************************************************/
public interface IntegrityCheckerPresentation
  {
    /*******************************************************************************************************************
     *
     * The statistics of a scan, as texts ready to be shown, and the progress as a fraction of the whole.
     *
     ******************************************************************************************************************/
    @Immutable
    @AllArgsConstructor @Getter @ToString @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
    public static class Statistics
      {
        @Nonnull
        String total;

        @Nonnull
        String processed;

        @Nonnull
        String elapsedTime;

        @Nonnull
        String remainingTime;

        @Nonnull
        String speed;

        @Nonnull
        String progressLabel;

        float progress;

        public Statistics()
          {
            this("", "", "", "", "", "", 0);
          }
      }

    /*******************************************************************************************************************
     *
     * Updates the presentation with fresh statistics; it can be called from any thread.
     *
     ******************************************************************************************************************/
    public void updateStatistics (@Nonnull Statistics statistics);
  }
