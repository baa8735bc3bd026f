package it.valladex.integritychecker.archive.ui;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * The presentation that tells the user about the scan archive.
 *
 **********************************************************************************************************************/
public interface ScanArchivePresentation
  {
    public void notify (@Nonnull String message);
  }
