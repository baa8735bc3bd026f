/*
 * Declares the factory that Scanner looks up through Locator to obtain the presentation it
 * notifies at the end of each scan.
 */
package it.valladex.integritychecker.archive.ui;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * Provides the {@link ScanArchivePresentation}.
 *
 **********************************************************************************************************************/
public interface ScanArchivePresentationProvider
  {
    /**
     * Scanner calls this once per completed scan.
     */
    @Nonnull
    public ScanArchivePresentation createPresentation();
  }
