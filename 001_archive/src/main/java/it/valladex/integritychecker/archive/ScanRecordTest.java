package it.valladex.integritychecker.archive;

import java.nio.file.Path;

import javax.annotation.Nonnull;

import org.hamcrest.CoreMatchers;
import org.hamcrest.MatcherAssert;
import org.joda.time.DateTime;
import org.testng.annotations.Test;

public class ScanRecordTest
  {
    @Test
    public void testBuilder (@Nonnull final Path path,
                             @Nonnull final String signature,
                             @Nonnull final DateTime scanDateTime)
      {
        // Each with-call returns the builder, so all three fields are set by chaining before
        // build.
        final ScanRecord.Builder fixture = new ScanRecord.Builder().withFile(path)
                                                                   .withSignature(signature)
                                                                   .withScanDateTime(scanDateTime);

        final ScanRecord scanRecord = fixture.build();
        // sameInstance checks that the record holds the exact objects given to the builder, so a
        // copy or an equal value would fail.
        MatcherAssert.assertThat(scanRecord.getFile(), CoreMatchers.sameInstance(path));
        MatcherAssert.assertThat(scanRecord.getSignature(), CoreMatchers.sameInstance(signature));
        MatcherAssert.assertThat(scanRecord.getScanDateTime(), CoreMatchers.sameInstance(scanDateTime));
      }
  }
