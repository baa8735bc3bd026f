package it.valladex.integritychecker.archive.ui.impl.netbeans;

import it.valladex.integritychecker.archive.ui.ScanArchivePresentation;
import it.valladex.integritychecker.archive.ui.ScanArchivePresentationProvider;
import it.valladex.swing.SwingPresentationBuilder;

/*******************************************************************************
 *
 * Provides the NetBeans implementation of the {@link ScanArchivePresentation}.
 *
 ******************************************************************************/
public class NetBeansScanArchivePresentationProvider extends SwingPresentationBuilder<ScanArchivePresentation, NetBeansScanArchivePresentation>
                                                     implements ScanArchivePresentationProvider {
}
