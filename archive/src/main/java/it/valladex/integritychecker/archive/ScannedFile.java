/*
 * Models the result of scanning one file as an immutable value of path, signature and scan time,
 * with Lombok generating its constructor, getters, equality and text form. The nested builder is
 * itself immutable: each with-method returns a new builder with one field replaced, and build()
 * turns the current three values into a ScannedFile and hands it to register before returning it.
 */
package it.valladex.integritychecker.archive;

import java.nio.file.Path;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

import org.joda.time.DateTime;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;
import lombok.With;
import lombok.experimental.FieldDefaults;

/***********************************************************************************************************************
 *
 * A file that has been scanned, with its signature and the time of the scan.
 *
 ***********************************************************************************************************************/
@Immutable
@RequiredArgsConstructor @Getter @ToString @EqualsAndHashCode @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
public class ScannedFile
  {
    @Nonnull
    Path file;

    @Nonnull
    String signature;

    /**
     * Like file and signature, this takes part in equals and hashCode, so two scans of the same
     * file at different times are unequal.
     */
    @Nonnull
    DateTime scanDateTime;

    @AllArgsConstructor @With @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE) @Immutable
    public static class Builder
      {
        Path file;

        String signature;

        DateTime scanDateTime;

        /**
         * Starts with all three fields null; any field left unset is passed to build() as null.
         */
        public Builder()
          {
            this(null, null, null);
          }

        @Nonnull
        public ScannedFile build()
          {
            final ScannedFile scannedFile = new ScannedFile(file, signature, scanDateTime);
            // register runs before the caller receives the instance, so an override sees every
            // file built.
            register(scannedFile);
            return scannedFile;
          }

        /** Hook for subclasses to be notified of each built instance; does nothing by default. */
        protected void register (final @Nonnull ScannedFile scannedFile)
          {
          }
      }
  }
