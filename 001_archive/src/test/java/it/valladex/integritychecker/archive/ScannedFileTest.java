package it.valladex.integritychecker.archive;

import java.nio.file.Path;

import javax.annotation.Nonnull;

import org.hamcrest.CoreMatchers;
import org.hamcrest.MatcherAssert;
import org.joda.time.DateTime;
import org.testng.annotations.Test;

/**
 * Checks that ScannedFile.Builder carries the file, signature and scan time through to the built
 * object.
 */
public class ScannedFileTest
  {
    @Test
    public void testBuilder (final @Nonnull Path path,
                             final @Nonnull String signature,
                             final @Nonnull DateTime scanDateTime)
      {
        final ScannedFile.Builder fixture = new ScannedFile.Builder().withFile(path).withSignature(signature).withScanDateTime(scanDateTime);
        final ScannedFile scannedFile = fixture.build();

        // sameInstance requires the built file to return the very objects given to the builder, so
        // a copy that is merely equal fails the test.
        MatcherAssert.assertThat(scannedFile.getFile(), CoreMatchers.sameInstance(path));
        MatcherAssert.assertThat(scannedFile.getSignature(), CoreMatchers.sameInstance(signature));
        MatcherAssert.assertThat(scannedFile.getScanDateTime(), CoreMatchers.sameInstance(scanDateTime));
      }
  }
