package it.valladex.integritychecker.ui.impl;

import it.valladex.integritychecker.ui.IntegrityCheckerPresentation;
import it.valladex.integritychecker.ui.IntegrityCheckerPresentation.Statistics;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

/**
 * Checks that each panel shows the statistics it is given, with the progress scaled to its bar.
 */
public class IntegrityCheckerPresentationPanelsTest
  {
    /** Returns once the updates queued on the event dispatch thread have run. */
    public static void waitForEventQueue()
      throws Exception
      {
        EventQueue.invokeAndWait(new Runnable()
          {
            @Override
            public void run()
              {
              }
          });
      }

    /** The texts of the panel's labels and of its bar, with the bar's value, once the queued updates have run. */
    @Nonnull
    public static List<String> textsOf (final @Nonnull IntegrityCheckerPresentation presentation)
      throws Exception
      {
        waitForEventQueue();
        final List<String> texts = new ArrayList<>();

        for (final Component component : ((Container)presentation).getComponents())
          {
            if (component instanceof JLabel)
              {
                texts.add(((JLabel)component).getText());
              }
            else if (component instanceof JProgressBar)
              {
                texts.add(((JProgressBar)component).getString() + " " + ((JProgressBar)component).getValue());
              }
          }

        return texts;
      }

    @DataProvider
    public Object[][] panels()
      {
        return new Object[][] { { new IntegrityCheckerPresentationPanel() },
                                { new MacOSXIntegrityCheckerPresentationPanel() },
                                { new MacOSXIntegrityCheckerViewPanel() } };
      }

    @Test(dataProvider = "panels")
    public void testUpdateStatisticsShowsThemAll (final @Nonnull IntegrityCheckerPresentation panel)
      throws Exception
      {
        panel.updateStatistics(new Statistics("1.5 MB", "512 bytes", "0:01:02", "0:03:04", "2.0 KB/s", "1 of 2 files", 0.4567f));

        MatcherAssert.assertThat(textsOf(panel), Matchers.hasItems("Data amount:", "1.5 MB", "512 bytes", "0:01:02",
                                                                   "0:03:04", "2.0 KB/s", "1 of 2 files 457"));
      }
  }
