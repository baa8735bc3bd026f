package it.valladex.integritychecker.archive.ui.impl.netbeans;

import it.valladex.integritychecker.archive.ui.ScanArchivePresentation;
import it.valladex.integritychecker.archive.ui.ScanArchivePresentationProvider;
import it.valladex.swing.SwingPresentationBuilder;

import org.openide.util.lookup.ServiceProvider;

/*******************************************************************************
 *
 * Provides the NetBeans implementation of the {@link ScanArchivePresentation}.
 *
 ******************************************************************************/
@ServiceProvider(service = ScanArchivePresentationProvider.class)
public class NetBeansScanArchivePresentationProvider extends SwingPresentationBuilder<ScanArchivePresentation, NetBeansScanArchivePresentation>
                                                     implements ScanArchivePresentationProvider {
}
