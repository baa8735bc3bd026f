/*
 * TestNG tests for ScannedFile and its Builder, each fed the same row from the scans data
 * provider. They cover two ways of building: the no-argument Builder with fluent setters, and the
 * three-argument constructor whose protected register hook a subclass overrides. They also check
 * that build refuses a missing signature and that equality depends on the scan time.
 */
package it.valladex.integritychecker.archive;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.hamcrest.CoreMatchers;
import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.joda.time.DateTime;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

/**
 * Checks that ScannedFile.Builder carries the file, signature and scan time through to the built
 * object.
 */
public class ScannedFileTest
  {
    @DataProvider
    public Object[][] scans()
      {
        // A single row, so each test that names this provider runs once with this path, signature
        // and scan time.
        return new Object[][] { { Paths.get("/some/folder/file.txt"), "900150983cd24fb0d6963f7d28e17f72", new DateTime(2026, 12, 17, 8, 30) } };
      }

    @Test(dataProvider = "scans")
    public void testBuilder (final @Nonnull Path path,
                             final @Nonnull String signature,
                             final @Nonnull DateTime scanDateTime)
      {
        // The fluent form: each with... call returns a builder, so the chain ends in the builder
        // that build() is then called on.
        final ScannedFile.Builder fixture = new ScannedFile.Builder().withFile(path).withSignature(signature).withScanDateTime(scanDateTime);
        final ScannedFile scannedFile = fixture.build();

        // sameInstance requires the built file to return the very objects given to the builder, so
        // a copy that is merely equal fails the test.
        MatcherAssert.assertThat(scannedFile.getFile(), CoreMatchers.sameInstance(path));
        MatcherAssert.assertThat(scannedFile.getSignature(), CoreMatchers.sameInstance(signature));
        MatcherAssert.assertThat(scannedFile.getScanDateTime(), CoreMatchers.sameInstance(scanDateTime));
      }

    @Test(dataProvider = "scans")
    public void testBuildRegistersTheBuiltFile (final @Nonnull Path path,
                                                final @Nonnull String signature,
                                                final @Nonnull DateTime scanDateTime)
      {
        final List<ScannedFile> registered = new ArrayList<>();
        // An anonymous subclass overrides register to capture whatever build passes to it in a
        // local list.
        final ScannedFile scannedFile = new ScannedFile.Builder(path, signature, scanDateTime)
          {
            @Override
            protected void register (final @Nonnull ScannedFile scannedFile)
              {
                registered.add(scannedFile);
              }
          }.build();

        // The contains matcher requires exactly one element, and that element must be the returned
        // object, so build must register the built file once and not a copy.
        MatcherAssert.assertThat(registered, Matchers.contains(CoreMatchers.sameInstance(scannedFile)));
      }

    @Test(dataProvider = "scans", expectedExceptions = NullPointerException.class)
    public void testBuildRefusesAMissingSignature (final @Nonnull Path path,
                                                   final @Nonnull String signature,
                                                   final @Nonnull DateTime scanDateTime)
      {
        // The signature is never set, so the test passes only if build throws
        // NullPointerException.
        new ScannedFile.Builder().withFile(path).withScanDateTime(scanDateTime).build();
      }

    @Test(dataProvider = "scans")
    public void testEqualityIncludesTheScanTime (final @Nonnull Path path,
                                                 final @Nonnull String signature,
                                                 final @Nonnull DateTime scanDateTime)
      {
        // The test relies on each withScanDateTime call replacing the previous time on this shared
        // builder before the next build.
        final ScannedFile.Builder builder = new ScannedFile.Builder().withFile(path).withSignature(signature);

        // Two separate builds from equal inputs must compare equal, so equality is by value rather
        // than identity.
        MatcherAssert.assertThat(builder.withScanDateTime(scanDateTime).build(),
                                 CoreMatchers.is(builder.withScanDateTime(scanDateTime).build()));
        // Times of 08:30:00 and 08:30:01 must give unequal files, even though file and signature
        // match.
        MatcherAssert.assertThat(builder.withScanDateTime(scanDateTime).build(),
                                 CoreMatchers.not(builder.withScanDateTime(scanDateTime.plusSeconds(1)).build()));
      }
  }
