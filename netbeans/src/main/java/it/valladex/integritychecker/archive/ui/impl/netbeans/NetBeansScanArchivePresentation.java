/*
 * Shows a scan-archive message to the user by logging it at info level and then raising a NetBeans
 * notification with an empty title and a blank icon. A task posted to the default RequestProcessor
 * clears that notification after 5000 ms.
 */
package it.valladex.integritychecker.archive.ui.impl.netbeans;

import it.valladex.integritychecker.archive.ui.ScanArchivePresentation;

import javax.annotation.Nonnull;
import javax.swing.ImageIcon;

import org.openide.awt.Notification;
import org.openide.awt.NotificationDisplayer;
import org.openide.util.RequestProcessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetBeansScanArchivePresentation implements ScanArchivePresentation
  {
    private static final Logger log = LoggerFactory.getLogger(NetBeansScanArchivePresentation.class);

    @Override
    public void notify (final @Nonnull String message)
      {
        log.info(message);
        // Kept final so the delayed anonymous Runnable can capture it and clear this notification.
        final Notification notification = NotificationDisplayer.getDefault().notify("", new ImageIcon(), message, null);

        // Clears the notification after five seconds.
        RequestProcessor.getDefault().post(new Runnable()
          {
            @Override
            public void run ()
              {
                notification.clear();
              }
          }, 5000);
      }
  }
